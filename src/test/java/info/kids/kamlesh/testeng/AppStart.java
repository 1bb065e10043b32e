/*
 * Walks one full start and prints what it finds instead of asserting. launchAndFetch waits until
 * Ques holds the fetched questions. The service the launch asked to start is then built from that
 * intent, started, and idled until it stops itself. setUp must come first so the proxy points at
 * the local server, and tearDown must come last to clear it.
 */
package info.kids.kamlesh.testeng;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here, as README says: `mvn -B test -Dtest=AppStart`. Robolectric
 * opens the launcher MainActivity online against the question server from stubs/, runs the job
 * it schedules, and prints what the screen and the database then hold. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestHost.setUp();
        MainActivity activity = TestHost.launchAndFetch();
        for (int id : new int[]{R.id.btnEasy, R.id.btnShare}) {
            ImageView button = activity.findViewById(id);
            System.out.println("MainActivity shows " + activity.getResources().getResourceEntryName(id)
                    + " \"" + button.getContentDescription() + "\", shown: " + button.isShown());
        }
        System.out.println("Ques after the start's fetch: " + TestHost.count("select * from Ques") + " questions");
        // Takes the service intent that the app's job scheduling started during the launch.
        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        MyKidsKBCService service = Robolectric.buildService(MyKidsKBCService.class, job).create().startCommand(0, 1).get();
        // idleUntil fails the run if the service has not stopped itself within 10 s.
        TestHost.idleUntil(() -> shadowOf(service).isStoppedBySelf());
        // Compare this with the earlier count to see what the job added.
        System.out.println("Ques after the background job: " + TestHost.count("select * from Ques") + " questions");
        TestHost.tearDown();
    }
}
