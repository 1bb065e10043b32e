/*
 * Shows a full-screen menu of four buttons. Three of them open MainPage with the extra "myStatus"
 * set to EASY, MEDIUM or HARD. The fourth opens ClsScore with "ScrStatus" set to CHCK. Two
 * MediaPlayer instances are built from raw sounds while the screen is set up, and they are kept in
 * fields so that onDestroy can release them.
 */
package info.kids.kamlesh.testeng;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class ClsSecond extends Activity {

    Button btnEasy,btnMedium,btnHard,btnScore;
    /**
     * Both players are created in onCreate and released in onDestroy, so each one lasts only as
     * long as this activity.
     */
    MediaPlayer playwrong, playright;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requesting to turn the title OFF
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Making it full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set the View to the activity_second layout
        setContentView(R.layout.activity_second);


        //--------Button Easy Start------------------------------
        btnEasy = findViewById(R.id.btnEasy);

        playwrong = MediaPlayer.create(this, R.raw.wrong);
        btnEasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The three difficulty buttons differ only in the string passed under "myStatus";
                // the target activity and the key are the same for all of them.
                Intent i = new Intent(getApplicationContext(),
                        MainPage.class);
                i.putExtra("myStatus", "EASY");
                startActivity(i);
            }
        });

        //--------Button Medium Start------------------------------
        btnMedium = findViewById(R.id.btnMedium);

        playright = MediaPlayer.create(this, R.raw.right2);
        btnMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(),
                        MainPage.class);
                i.putExtra("myStatus", "MEDIUM");
                startActivity(i);
            }
        });

        //--------Button Hard------------------------------
        btnHard = findViewById(R.id.btnHard);
        btnHard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(),
                        MainPage.class);
                i.putExtra("myStatus", "HARD");
                startActivity(i);
            }
        });

        //--------Button Score------------------------------
        btnScore = findViewById(R.id.btnScore);
        btnScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Score opens a different screen and uses its own key, ScrStatus, in place of
                // myStatus.
                Intent i = new Intent(getApplicationContext(),
                        ClsScore.class);
                i.putExtra("ScrStatus", "CHCK");
                startActivity(i);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release frees the native resources of each player; both fields are assigned in onCreate
        // before any click can happen.
        playwrong.release();
        playright.release();
    }

}
