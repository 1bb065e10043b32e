/*
 * Two helpers that keep no fields, so a new instance can be made wherever one is needed.
 */
package info.kids.kamlesh.testeng;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network helpers for MainActivity: whether the device is online, and the base address of the
 * question server that "Ques.ashx?MId=" is appended to.
 */
public class clsUtility {

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, and a network that is still connecting gives
        // false.
        return info != null && info.isConnected();
    }

    /**
     * The context is ignored, and the base address is fixed.
     */
    public String SetUrl(Context context) {
        return "http://quizdata.example/ques/";
    }
}
