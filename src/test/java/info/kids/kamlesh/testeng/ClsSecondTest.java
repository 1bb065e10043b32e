/*
 * Follows the picker's navigation by reading the intent each click starts rather than opening
 * every screen. Checks the score screen's text against a row changed in tblScore.
 */
package info.kids.kamlesh.testeng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClsSecondTest {

    @Test
    public void playOpensThePickerWhoseButtonsOpenMainPageAndClsScore() {
        MainActivity main = TestHost.launch();
        main.findViewById(R.id.btnEasy).performClick();
        Intent second = shadowOf(main).getNextStartedActivity();
        assertEquals(ClsSecond.class.getName(), second.getComponent().getClassName());
        ClsSecond picker = Robolectric.buildActivity(ClsSecond.class, second).setup().get();
        int[] buttons = {R.id.btnEasy, R.id.btnMedium, R.id.btnHard};
        String[] categories = {"EASY", "MEDIUM", "HARD"};
        for (int b = 0; b < buttons.length; b++) {
            picker.findViewById(buttons[b]).performClick();
            // getNextStartedActivity takes the oldest started intent, so each click's intent must
            // be read before the next click.
            Intent started = shadowOf(picker).getNextStartedActivity();
            assertEquals(MainPage.class.getName(), started.getComponent().getClassName());
            assertEquals(categories[b], started.getStringExtra("myStatus"));
        }
        picker.findViewById(R.id.btnScore).performClick();
        Intent score = shadowOf(picker).getNextStartedActivity();
        assertEquals(ClsScore.class.getName(), score.getComponent().getClassName());
        // The score button sends CHCK, so the score screen opens without the congratulation.
        assertEquals("CHCK", score.getStringExtra("ScrStatus"));
    }

    @Test
    public void scoreScreenShowsTheStoredScoresAlone() {
        // The launch leaves tblScore with its three categories at 0, which the update and ClsScore
        // then read.
        TestHost.launch();
        TestHost.db().execSQL("update tblScore set Score='5000' where Category='MEDIUM'");
        Intent check = new Intent(RuntimeEnvironment.getApplication(), ClsScore.class).putExtra("ScrStatus", "CHCK");
        ClsScore score = Robolectric.buildActivity(ClsScore.class, check).setup().get();
        assertEquals(View.GONE, score.findViewById(R.id.txtHead).getVisibility());
        // This exact text depends on the row order EASY, MEDIUM, HARD as stored and on trim
        // removing the last newline.
        assertEquals("EASY : 0\nMEDIUM : 5000\nHARD : 0", ((TextView) score.findViewById(R.id.txtScore)).getText().toString());
    }
}
