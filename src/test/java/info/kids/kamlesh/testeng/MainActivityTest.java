/*
 * Checks MainActivity's start against a local question server: table setup, the fetch of questions
 * newer than the highest local Id, the background job it starts, sharing, and the exit dialog.
 * Each test runs between setUp's proxy settings and tearDown. The counts read the same database
 * file the app writes.
 */
package info.kids.kamlesh.testeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    @After
    public void tearDown() {
        TestHost.tearDown();
    }

    @Test
    public void startOpensButtonsAndPreparesTablesOnce() {
        MainActivity activity = TestHost.launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnEasy).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnShare).getVisibility());
        // A score set before the second launch must survive it, which shows the start does not
        // reset tblScore.
        TestHost.db().execSQL("update tblScore set Score='3000' where Category='EASY'");
        TestHost.launch();
        // The main looper is not idled after the launches, so these counts show the tables as the
        // start leaves them, before any fetch.
        assertEquals(0, TestHost.count("select * from Ques"));
        assertEquals(0, TestHost.count("select * from temptbl"));
        assertEquals(3, TestHost.count("select * from tblScore"));
        assertEquals("3000", TestHost.score("EASY"));
        assertEquals("0", TestHost.score("MEDIUM"));
        assertEquals("0", TestHost.score("HARD"));
    }

    @Test
    public void startFetchesTheQuestionsAfterTheLocalMaximumOnlyWhenOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the start skips the fetch; the original info is kept in online so
        // it can be restored later.
        shadowOf(cm).setActiveNetworkInfo(null);
        TestHost.launch();
        // Five seconds covers any delayed fetch the start would post.
        TestHost.idle(5);
        assertEquals(0, TestHost.count("select * from Ques where Id > 0"));

        // Id 17 becomes the local maximum, so the fetch asks for MId=17 and only rows above it
        // come back.
        TestHost.db().execSQL("insert into Ques(Id) values(17)");
        shadowOf(cm).setActiveNetworkInfo(online);
        TestHost.launch();
        TestHost.idle(2);
        TestHost.idleUntil(() -> TestHost.count("select * from Ques") == 5);
        // The four fetched rows plus the inserted one make the five waited for above.
        assertEquals(4, TestHost.count("select * from Ques where Id > 17"));
    }

    @Test
    public void markerReplyAndFailedRequestInsertNothing() {
        MainActivity activity = TestHost.launch();
        // A non-numeric MId gets the server's error marker reply, which AddData must ignore.
        String marker = activity.GetUrlData("http://quizdata.example/ques/Ques.ashx?MId=x");
        assertTrue(marker.contains("Abc123ErrorXyz123"));
        activity.AddData(marker);
        // No server context matches this path, so the 404 reply reaches the test from GetUrlData
        // as an empty string.
        assertEquals("", activity.GetUrlData("http://quizdata.example/ques/Missing.ashx"));
        assertEquals(0, TestHost.count("select * from Ques"));
    }

    @Test
    public void scheduledJobFetchesTheNewQuestionsAndStops() {
        TestHost.launch();
        Intent scheduled = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyKidsKBCService.class.getName(), scheduled.getComponent().getClassName());
        // Both runs use the same intent; the second must add no duplicates and leave exactly
        // QUESTIONS rows.
        for (int run = 0; run < 2; run++) {
            ServiceController<MyKidsKBCService> job = Robolectric.buildService(MyKidsKBCService.class, scheduled);
            job.create().startCommand(0, 1);
            // A run is finished once the service stops itself; idleUntil fails after 10 s.
            TestHost.idleUntil(() -> shadowOf(job.get()).isStoppedBySelf());
            assertEquals(TestHost.QUESTIONS, TestHost.count("select * from Ques"));
        }
    }

    @Test
    public void shareOpensAChooserAroundPlainText() {
        MainActivity activity = TestHost.launch();
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The SEND intent is carried inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("KBC Kids Quiz", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("install"));
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity activity = TestHost.launch();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only dismisses the dialog; idling one second lets the dismissal run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestHost.idle(1);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle(1);
        // The positive button finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
