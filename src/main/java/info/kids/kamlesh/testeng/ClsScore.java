/*
 * Reads every tblScore row once in onCreate into one "Category : Score" line each, and shows the
 * heading only after a won game; scores changed while the screen is open show only after it is
 * opened again.
 */
package info.kids.kamlesh.testeng;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Score screen. It lists the best score of each category from tblScore. "ScrStatus" = "COMP"
 * (a game just won) heads the list with a congratulation; "CHCK" shows the list alone.
 */
public class ClsScore extends Activity {

    TextView txtHead, txtScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requesting to turn the title OFF
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Making it full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // setContentView must come after the window feature and flags, because Android throws if a
        // feature is requested once content is set.
        setContentView(R.layout.activity_score);

        txtHead = findViewById(R.id.txtHead);
        txtScore = findViewById(R.id.txtScore);

        // Comparing against the literal also handles a missing extra, which hides the heading.
        if ("COMP".equals(getIntent().getStringExtra("ScrStatus"))) {
            txtHead.setText("Congratulation ! You won 7 Crore Rs.");
        } else {
            txtHead.setVisibility(View.GONE);
        }

        SQLiteDatabase db = openOrCreateDatabase("KBCKIDS.db", Context.MODE_PRIVATE, null);
        // There is no ORDER BY, so the lines follow the order SQLite returns; if tblScore does not
        // exist, rawQuery throws.
        Cursor c = db.rawQuery("select Category,Score from tblScore", null);
        String strScore = "";
        while (c.moveToNext()) {
            // Every row adds a trailing newline, so rows EASY 0 and HARD 0 give "EASY : 0\nHARD :
            // 0\n" before the trim.
            strScore += c.getString(0) + " : " + c.getString(1) + "\n";
        }
        c.close();
        db.close();
        // trim drops the last newline, and an empty table leaves the text empty.
        txtScore.setText(strScore.trim());
    }
}
