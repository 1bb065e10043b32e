/*
 * Plays MainPage over the questions fetched in setUp. The right option is found by looking up the
 * question text on screen in Ques. The tests check the prize, the ladder drawables, the lifelines,
 * the back dialog and how the best score is stored. Answers play out on the main looper's clock:
 * tests idle 7 s to reach the next question. After a wrong answer, 2 s show the right option in
 * green and 5 more restart the game.
 */
package info.kids.kamlesh.testeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    /**
     * The option views in screen order; option() returns the first match in this order.
     */
    private static final int[] OPTIONS = {R.id.txtOption1, R.id.txtOption2, R.id.txtOption3, R.id.txtOption4};
    private MainPage page;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        TestHost.launchAndFetch();
    }

    @After
    public void tearDown() {
        TestHost.tearDown();
    }

    private void start(Intent intent) {
        page = Robolectric.buildActivity(MainPage.class, intent).setup().get();
    }

    private void startEasy() {
        start(new Intent(RuntimeEnvironment.getApplication(), MainPage.class).putExtra("myStatus", "EASY"));
    }

    /** The column of the question on screen, read from Ques. */
    private String shown(String column) {
        String question = ((TextView) page.findViewById(R.id.textQues)).getText().toString();
        // This assumes each question text is unique in Ques; if nothing matches, the cursor has no
        // first row and getString throws.
        try (Cursor c = TestHost.db().rawQuery("select " + column + " from Ques where Question=?", new String[]{question})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** The first option on screen that is (or is not) the right answer, not blanked by a lifeline. */
    private TextView option(boolean right) {
        for (int id : OPTIONS) {
            TextView option = page.findViewById(id);
            String text = option.getText().toString();
            // A lifeline leaves an option empty, so empty texts are skipped; the right answer is
            // looked up again for every option.
            if (!text.isEmpty() && text.equals(shown("Option_Right")) == right) {
                return option;
            }
        }
        throw new AssertionError("no such option");
    }

    private TextView answer(boolean right) {
        TextView option = option(right);
        option.performClick();
        return option;
    }

    private int background(View view) {
        // getCreatedFromResId gives the drawable resource the background was created from, which
        // the tests compare with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private int rung(int child) {
        // Child 15 of ll_Level is the first level and child 14 the second, so the ladder climbs
        // toward lower indices.
        return background(((LinearLayout) page.findViewById(R.id.ll_Level)).getChildAt(child));
    }

    private String price() {
        return ((TextView) page.findViewById(R.id.textPrice)).getText().toString();
    }

    private void pressBackAndChoose(int button) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Three seconds let the dialog's click and any work it posts run.
        TestHost.idle(3);
    }

    @Test
    public void rightAnswerShowsThePrizeKeepsTheScoreAndClimbs() {
        startEasy();
        assertEquals("I LEVEL", shown("Category"));
        assertEquals(R.drawable.roundedlevel, rung(15));
        // One right answer turns the option green, shows 1000 and stores 1000 as the EASY best
        // straight away, before the game moves on.
        assertEquals(R.drawable.roundedmenugreen, background(answer(true)));
        assertEquals("1000", price());
        assertEquals("1000", TestHost.score("EASY"));
        // Seven seconds reach the second question, which lights rung 14 and blanks rung 15.
        TestHost.idle(7);
        assertEquals("II LEVEL", shown("Category"));
        assertEquals(R.drawable.roundedlevel, rung(14));
        assertEquals(R.drawable.roundedlevelblank, rung(15));
    }

    @Test
    public void wrongAnswerResetsLadderPrizeAndLifelines() {
        startEasy();
        answer(true);
        TestHost.idle(7);
        // The first lifeline is spent on level II, so the reset below must enable it again and
        // lock the second.
        page.findViewById(R.id.btnFifty).performClick();
        TextView right = option(true);
        assertEquals(R.drawable.roundedmenured, background(answer(false)));
        TestHost.idle(2);
        assertEquals(R.drawable.roundedmenugreen, background(right));
        TestHost.idle(5);
        assertEquals("I LEVEL", shown("Category"));
        // The prize goes back to 0, but the stored best keeps the 1000 from the first answer.
        assertEquals("0", price());
        assertEquals("1000", TestHost.score("EASY"));
        assertEquals(R.drawable.roundedlevel, rung(15));
        assertEquals(R.drawable.roundedlevelblank, rung(14));
        assertTrue(page.findViewById(R.id.btnFifty).isEnabled());
        assertFalse(page.findViewById(R.id.btnFifty2).isEnabled());
    }

    @Test
    public void lifelinesBlankTwoWrongOptionsAndUnlockInOrder() {
        startEasy();
        Button[] lifelines = {page.findViewById(R.id.btnFifty), page.findViewById(R.id.btnFifty2), page.findViewById(R.id.btnFifty3)};
        for (int used = 0; used < lifelines.length; used++) {
            for (int l = 0; l < lifelines.length; l++) {
                // Lifelines unlock one at a time: before use, only the one at index used is
                // enabled.
                assertEquals(l == used, lifelines[l].isEnabled());
            }
            lifelines[used].performClick();
            int blanked = 0;
            for (int id : OPTIONS) {
                TextView option = page.findViewById(id);
                // A blanked option has empty text and is disabled; every lifeline blanks exactly
                // two.
                if (option.getText().length() == 0 && !option.isEnabled()) {
                    blanked++;
                }
            }
            assertEquals(2, blanked);
            answer(true);
            TestHost.idle(7);
        }
        for (Button lifeline : lifelines) {
            assertFalse(lifeline.isEnabled());
        }
    }

    @Test
    public void sixteenRightAnswersWinSevenCroreAndOpenTheScoreScreen() {
        // Starting from the picker gives MainPage the same intent a tap on EASY would.
        ClsSecond picker = Robolectric.buildActivity(ClsSecond.class).setup().get();
        picker.findViewById(R.id.btnEasy).performClick();
        start(shadowOf(picker).getNextStartedActivity());
        Set<String> questions = new HashSet<>();
        // Sixteen right answers climb the whole ladder, and the set checks that no question
        // repeats.
        for (int q = 0; q < 16; q++) {
            questions.add(shown("Question"));
            answer(true);
            TestHost.idle(7);
        }
        assertEquals(16, questions.size());
        assertEquals("7 Crore", TestHost.score("EASY"));
        // Winning finishes MainPage and starts ClsScore with ScrStatus COMP.
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("COMP", next.getStringExtra("ScrStatus"));
        ClsScore score = Robolectric.buildActivity(ClsScore.class, next).setup().get();
        assertTrue(((TextView) score.findViewById(R.id.txtHead)).getText().toString().startsWith("Congratulation"));
        assertTrue(((TextView) score.findViewById(R.id.txtScore)).getText().toString().contains("EASY : 7 Crore"));
    }

    @Test
    public void backOffersCancelReplayAndQuit() {
        startEasy();
        answer(true);
        TestHost.idle(7);
        // Neutral dismisses the dialog and stays at level II.
        pressBackAndChoose(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("II LEVEL", shown("Category"));
        // Negative restarts at I LEVEL with a prize of 0.
        pressBackAndChoose(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("I LEVEL", shown("Category"));
        assertEquals("0", price());
        assertEquals(R.drawable.roundedlevel, rung(15));
        assertEquals(R.drawable.roundedlevelblank, rung(14));
        answer(true);
        // Only 1 s after a right answer, the restart lands while the move to the next question is
        // still pending; after 7 s the game must still be at I LEVEL with the question shown.
        TestHost.idle(1);
        pressBackAndChoose(DialogInterface.BUTTON_NEGATIVE);
        TestHost.idle(7);
        assertEquals("I LEVEL", shown("Category"));
        assertEquals(R.drawable.roundedlevel, rung(15));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_Ques).getVisibility());
        assertFalse(page.isFinishing());
        pressBackAndChoose(DialogInterface.BUTTON_POSITIVE);
        assertTrue(page.isFinishing());
    }

    @Test
    public void insertDataKeepsTheBestScoreWithTheCroreLabels() {
        startEasy();
        // Each pair is a score offered and the best expected after it. A lower number never
        // replaces a higher one. Crore labels rank above any number, so 5000000 loses to 1 Crore,
        // and 7 Crore ranks above 1 Crore.
        String[][] steps = {{"3000", "3000"}, {"2000", "3000"}, {"1 Crore", "1 Crore"}, {"5000000", "1 Crore"},
                {"7 Crore", "7 Crore"}, {"1 Crore", "7 Crore"}, {"1000", "7 Crore"}};
        for (String[] step : steps) {
            page.insertData("EASY", step[0]);
            assertEquals(step[0], step[1], TestHost.score("EASY"));
        }
    }
}
