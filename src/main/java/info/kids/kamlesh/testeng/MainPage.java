/*
 * Runs one game of a sixteen-question quiz ladder for the category passed in the launching Intent.
 * Each round BindQues draws a random question for the current level from the SQLite Ques table,
 * and an option tap checks it against the stored answer. A chain of delayed steps on the shared
 * handler then hides the board, may show an ad, binds the next question and moves the ladder
 * highlight. A correct answer records the reached prize in tblScore through insertData, a wrong
 * one restarts at the first level, and clearing the sixteenth level opens ClsScore. Three one-use
 * 50-50 lifelines unlock in turn and come back on a wrong answer or a restart.
 */
package info.kids.kamlesh.testeng;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Registers itself as the rewarded video listener in AdLoaded; the callbacks at the end only log
 * or do nothing, so a reward never changes game state.
 */
public class MainPage extends Activity implements RewardedVideoAdListener {
    /**
     * textPrice is looked up only in BindAmt, so it stays null until the first correct answer.
     */
    TextView txtOption1, txtOption2, txtOption3, txtOption4, textQues, textPrice, Level1;
    /**
     * Sixteen level names filled by init and used as the Category value in the question query; the
     * index is quesPos.
     */
    String[] QuesLevel;
    /**
     * Text of the correct option for the shown question, compared case-insensitively with the
     * option labels; it is set only when BindQues finds a row.
     */
    String Answer = "";
    LinearLayout ll_Ques, ll_Option;
    /**
     * quesPos is the QuesLevel index (0 to 15) of the current question; quesPosLevel is the
     * ll_Level child index of the lit rung, counting down from 15 at the first level. After each
     * correct answer quesPos + quesPosLevel stays 15, e.g. 3 and 12 after three correct answers. A
     * wrong answer zeroes quesPos at once but quesPosLevel only later, in waitFun.
     */
    int quesPos = 0, quesPosLevel = 15;
    /**
     * Lifeline flags: 0 unused, 1 used; FiftFiftyONOFF turns them into button enabling and
     * BindQues into button artwork.
     */
    int Fifty = 0, Fifty2 = 0, Fifty3 = 0;
    SQLiteDatabase db;
    String MainCat = "";
    String strquery = "";
    /**
     * Shared cursor reused by BindQues and insertData; each closes it before returning.
     */
    Cursor c = null;
    Button btnFifty, btnFifty2, btnFifty3, btnRight, btnWrong;
    /**
     * player is set to loop the wrong sound; playwrong and playright are one-shot feedback sounds.
     * All three are released in onDestroy.
     */
    MediaPlayer player, playwrong, playright;
    /** Runs the delayed steps between questions, so that Replay can drop the pending ones. */
    Handler handler = new Handler();
    private String TAG = MainPage.class.getSimpleName();

    /**
     * Replaced by a new instance on every FullAds call.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Loaded once in AdLoaded and shown by the third lifeline or before level XIV when it is
     * ready.
     */
    private RewardedVideoAd mAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mainpage);

        db = openOrCreateDatabase("KBCKIDS.db", Context.MODE_PRIVATE, null);
        // Emptying temptbl makes every question eligible again for a new game.
        db.delete("temptbl", null, null);

        Intent i = getIntent();
        // The launching Intent must carry extras with a "myStatus" string; it filters the Ques
        // rows and names the tblScore row.
        MainCat = i.getExtras().getString("myStatus");

        txtOption1 = findViewById(R.id.txtOption1);
        txtOption2 = findViewById(R.id.txtOption2);
        txtOption3 = findViewById(R.id.txtOption3);
        txtOption4 = findViewById(R.id.txtOption4);
        textQues = findViewById(R.id.textQues);
        ll_Ques = findViewById(R.id.ll_Ques);
        ll_Option = findViewById(R.id.ll_Option);
        btnFifty = findViewById(R.id.btnFifty);
        btnFifty2 = findViewById(R.id.btnFifty2);
        btnFifty3 = findViewById(R.id.btnFifty3);
        // init has to run before BindQues below, which indexes QuesLevel.
        init();

        AdLoaded();

        // With all flags at 0 only the first lifeline is enabled.
        FiftFiftyONOFF();
        LinearLayout ll_Level = findViewById(R.id.ll_Level);
        // Lights the bottom rung, child 15, which matches the first question.
        TextView tb = (TextView) ll_Level.getChildAt(quesPosLevel);
        tb.setBackgroundResource(R.drawable.roundedlevel);
        BindQues(QuesLevel[quesPos]);
        player = MediaPlayer.create(MainPage.this, R.raw.wrong);
        player.setLooping(true);
        playwrong = MediaPlayer.create(MainPage.this, R.raw.wrong);
        playright = MediaPlayer.create(MainPage.this, R.raw.clapping);
        // Each option listener follows the same pattern: on a match the option turns green and the
        // game is either won or advanced one level; on a miss it turns red, quesPos drops to 0,
        // and waitWrong later reveals the answer among the other three options.
        txtOption1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (txtOption1.getText().toString().equalsIgnoreCase(Answer)) {
                    txtOption1.setBackgroundResource(R.drawable.roundedmenugreen);
                    playright.start();
                    Toast.makeText(getApplicationContext(), "Congratulation !", Toast.LENGTH_LONG).show();
                    // quesPos is 15 only while the sixteenth question (XVI LEVEL) is shown;
                    // winning skips BindAmt and stores the top label directly.
                    if (quesPos == 15) {
                        Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Rs. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "7 Crore");
                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        // Posted on a fresh Handler rather than the shared one, so Replay's
                        // removeCallbacksAndMessages does not cancel it.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent i = new Intent(getApplicationContext(), ClsScore.class);
                                finish();
                                // Tells ClsScore the game was completed.
                                i.putExtra("ScrStatus", "COMP");
                                startActivity(i);
                            }
                        }, 3000);
                    } else {
                        // quesPos must advance before llVisibleFalse, because waitTwo later reads
                        // it to pick the ad and the next level name.
                        ++quesPos;
                        // Reads the prize of the rung just cleared and then moves quesPosLevel one
                        // rung up.
                        BindAmt(quesPosLevel);
                        // Options stay disabled until BindQues enables them again, so a second tap
                        // cannot score twice.
                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        // Starts a 7-second transition: 3 s before the board hides, 1 s for the ad
                        // step, 3 s until the next question.
                        llVisibleFalse("right");
                    }
                } else {
                    txtOption1.setBackgroundResource(R.drawable.roundedmenured);
                    playwrong.start();
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    // With quesPos at 0 the later waitTwo picks QuesLevel[0] and shows no ad.
                    quesPos = 0;
                    // Passes the three untapped options; the tapped one is already marked wrong.
                    waitWrong(txtOption2, txtOption3, txtOption4);
                }
            }
        });
        // Same flow as option 1; only the toast text and the options handed to waitWrong differ.
        txtOption2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (txtOption2.getText().toString().equalsIgnoreCase(Answer)) {
                    txtOption2.setBackgroundResource(R.drawable.roundedmenugreen);
                    playright.start();
                    Toast.makeText(getApplicationContext(), "Good !", Toast.LENGTH_LONG).show();
                    if (quesPos == 15) {
                        Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Rs. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "7 Crore");
                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent i = new Intent(getApplicationContext(), ClsScore.class);
                                finish();
                                i.putExtra("ScrStatus", "COMP");
                                startActivity(i);
                            }
                        }, 3000);
                    } else {
                        ++quesPos;
                        BindAmt(quesPosLevel);
                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        llVisibleFalse("right");
                    }
                } else {
                    txtOption2.setBackgroundResource(R.drawable.roundedmenured);
                    playwrong.start();
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    quesPos = 0;
                    waitWrong(txtOption1, txtOption3, txtOption4);
                }
            }
        });
        txtOption3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (txtOption3.getText().toString().equalsIgnoreCase(Answer)) {
                    txtOption3.setBackgroundResource(R.drawable.roundedmenugreen);
                    playright.start();
                    Toast.makeText(getApplicationContext(), "Very Good !", Toast.LENGTH_LONG).show();
                    if (quesPos == 15) {
                        Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Rs. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "7 Crore");
                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent i = new Intent(getApplicationContext(), ClsScore.class);
                                finish();
                                i.putExtra("ScrStatus", "COMP");
                                startActivity(i);
                            }
                        }, 3000);
                    } else {
                        ++quesPos;
                        BindAmt(quesPosLevel);
                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        llVisibleFalse("right");
                    }
                } else {
                    txtOption3.setBackgroundResource(R.drawable.roundedmenured);
                    playwrong.start();
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    quesPos = 0;
                    waitWrong(txtOption1, txtOption2, txtOption4);
                }
            }
        });
        txtOption4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (txtOption4.getText().toString().equalsIgnoreCase(Answer)) {
                    txtOption4.setBackgroundResource(R.drawable.roundedmenugreen);
                    playright.start();
                    Toast.makeText(getApplicationContext(), "Well Done !", Toast.LENGTH_LONG).show();
                    if (quesPos == 15) {
                        Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Rs. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "7 Crore");
                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent i = new Intent(getApplicationContext(), ClsScore.class);
                                finish();
                                i.putExtra("ScrStatus", "COMP");
                                startActivity(i);
                            }
                        }, 3000);
                    } else {
                        ++quesPos;
                        BindAmt(quesPosLevel);
                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        llVisibleFalse("right");
                    }
                } else {
                    txtOption4.setBackgroundResource(R.drawable.roundedmenured);
                    playwrong.start();
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    quesPos = 0;
                    waitWrong(txtOption3, txtOption2, txtOption1);
                }
            }
        });
        // The flag makes a repeat tap do nothing, since the button is only disabled at the next
        // FiftFiftyONOFF call.
        btnFifty.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (Fifty == 0) {
                    FunLive();
                    Fifty = 1;
                }
            }
        });
        btnFifty2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Fifty2 == 0) {
                    // Requests an interstitial, but FunLive runs at once without waiting for the
                    // ad.
                    FullAds();
                    FunLive();
                    Fifty2 = 1;
                }
            }
        });
        btnFifty3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (Fifty3 == 0) {
                    // Shows the rewarded video only if it has already loaded; the options are
                    // trimmed either way.
                    if (mAd.isLoaded()) {
                        mAd.show();
                        Log.e("Ad", "Loaded");
                    } else {
                        Log.e("Ad", "Dont Loaded");
                    }
                    FunLive();
                    Fifty3 = 1;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        playwrong.release();
        playright.release();
    }

    /**
     * Enables only the next unused lifeline, in order. Example: Fifty 1, Fifty2 0, Fifty3 0
     * enables just btnFifty2. Any other combination leaves the buttons as they are.
     */
    public void FiftFiftyONOFF() {
        if (Fifty == 0 && Fifty2 == 0 && Fifty3 == 0) {
            btnFifty.setEnabled(true);
            btnFifty2.setEnabled(false);
            btnFifty3.setEnabled(false);
        } else if (Fifty == 1 && Fifty2 == 0 && Fifty3 == 0) {
            btnFifty.setEnabled(false);
            btnFifty2.setEnabled(true);
            btnFifty3.setEnabled(false);
        } else if (Fifty == 1 && Fifty2 == 1 && Fifty3 == 0) {
            btnFifty.setEnabled(false);
            btnFifty2.setEnabled(false);
            btnFifty3.setEnabled(true);
        } else if (Fifty == 1 && Fifty2 == 1 && Fifty3 == 1) {
            btnFifty.setEnabled(false);
            btnFifty2.setEnabled(false);
            btnFifty3.setEnabled(false);
        }
    }

    public void AdLoaded() {
        // Loads one rewarded video for the activity, with its callbacks going to this activity.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        mAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    /**
     * Blanks and disables two options other than the answer, keeping the answer and one more.
     * Which pair goes depends on where the answer sits: with the answer in option 3, options 1 and
     * 4 are cleared, leaving 2 and 3. If no option matches Answer, nothing changes.
     */
    public void FunLive() {
        if (txtOption1.getText().toString().equalsIgnoreCase(Answer)) {
            txtOption2.setText("");
            txtOption4.setText("");
            txtOption2.setEnabled(false);
            txtOption4.setEnabled(false);
        } else if (txtOption2.getText().toString().equalsIgnoreCase(Answer)) {
            txtOption1.setText("");
            txtOption4.setText("");
            txtOption1.setEnabled(false);
            txtOption4.setEnabled(false);
        } else if (txtOption3.getText().toString().equalsIgnoreCase(Answer)) {
            txtOption1.setText("");
            txtOption4.setText("");
            txtOption1.setEnabled(false);
            txtOption4.setEnabled(false);
        } else if (txtOption4.getText().toString().equalsIgnoreCase(Answer)) {
            txtOption1.setText("");
            txtOption3.setText("");
            txtOption1.setEnabled(false);
            txtOption3.setEnabled(false);
        }

    }

    /**
     * After tm ms this shows a question of level (a QuesLevel name) and moves the ladder
     * highlight. On "right", intpos is lit and the rung below it (intpos + 1) is cleared; any
     * other status is treated as a restart.
     */
    public void waitFun(final String level, final int intpos, final String status, int tm) {
        // Posted on the shared handler so Replay can cancel it. Example for right: after the first
        // correct answer intpos is 14, so child 14 is lit and child 15 goes blank.
        handler.postDelayed(new Runnable() {
            public void run() {

                BindQues(level);

                LinearLayout ll_Level = findViewById(R.id.ll_Level);
                if (status.equalsIgnoreCase("right")) {
                    TextView textView = (TextView) ll_Level.getChildAt(intpos);
                    TextView textViewblank = (TextView) ll_Level.getChildAt(intpos + 1);
                    textView.setBackgroundResource(R.drawable.roundedlevel);
                    textViewblank.setBackgroundResource(R.drawable.roundedlevelblank);
                } else {
                    // The ladder returns to the bottom rung here, not when the wrong option was
                    // tapped.
                    quesPosLevel = 15;
                    TextView textView = (TextView) ll_Level.getChildAt(quesPosLevel);
                    textView.setBackgroundResource(R.drawable.roundedlevel);
                    // intpos 15 means no rung was climbed, so there is nothing to clear; otherwise
                    // BindAmt has run at least once, and that is what assigns textPrice.
                    if (intpos != 15) {
                        TextView textViewblank = (TextView) ll_Level.getChildAt(intpos);
                        textViewblank.setBackgroundResource(R.drawable.roundedlevelblank);
                        textPrice.setText("0");
                    }
                }
            }
        }, tm);
    }

    /**
     * After 2 s colours the first of the three passed options that matches Answer, then starts the
     * hide step with status wrong and gives back all lifelines.
     */
    public void waitWrong(final TextView opt, final TextView opt2, final TextView opt3) {
        handler.postDelayed(new Runnable() {
            public void run() {
                if (opt.getText().toString().equalsIgnoreCase(Answer)) {
                    opt.setBackgroundResource(R.drawable.roundedmenugreen);
                } else if (opt2.getText().toString().equalsIgnoreCase(Answer)) {
                    opt2.setBackgroundResource(R.drawable.roundedmenugreen);
                } else if (opt3.getText().toString().equalsIgnoreCase(Answer)) {
                    opt3.setBackgroundResource(R.drawable.roundedmenugreen);
                }
                llVisibleFalse("wrong");
                // Reset before the next question is bound, so BindQues paints every lifeline as
                // unused.
                Fifty = 0;
                Fifty2 = 0;
                Fifty3 = 0;
                FiftFiftyONOFF();
            }
        }, 2000);
    }

    public void Disable(TextView opt, TextView opt2, TextView opt3, TextView opt4) {
        opt.setEnabled(false);
        opt2.setEnabled(false);
        opt3.setEnabled(false);
        opt4.setEnabled(false);
    }

    public void Enable(TextView opt, TextView opt2, TextView opt3, TextView opt4) {
        opt.setEnabled(true);
        opt2.setEnabled(true);
        opt3.setEnabled(true);
        opt4.setEnabled(true);
    }

    public void llVisibleTrue() {
        ll_Option.setVisibility(View.VISIBLE);
        ll_Ques.setVisibility(View.VISIBLE);
    }

    /**
     * Waits 3 s so the coloured option and sound can register, then hides question and options and
     * hands over to waitTwo.
     */
    public void llVisibleFalse(final String status) {
        handler.postDelayed(new Runnable() {
            public void run() {
                ll_Option.setVisibility(View.INVISIBLE);
                ll_Ques.setVisibility(View.INVISIBLE);
                waitTwo(status);
            }
        }, 3000);
    }

    public void waitTwo(final String status) {
        // Runs straight from llVisibleFalse or Replay. quesPos already indexes the next question
        // here, so interstitials come before levels IV, VIII, XI and XVI and the rewarded video
        // before XIV if it is loaded.
        if (quesPos == 3) {
            FullAds();
        } else if (quesPos == 7) {
            FullAds();
        } else if (quesPos == 10) {
            FullAds();
        } else if (quesPos == 13) {
            if (mAd.isLoaded()) {
                mAd.show();
                Log.e("Ad", "Loaded");
            } else {
                Log.e("Ad", "Dont Loaded");
            }
        } else if (quesPos == 15) {
            FullAds();
        }
        // quesPos and quesPosLevel are read when this runs, 1 s later, not when waitTwo is called.
        handler.postDelayed(new Runnable() {
            public void run() {
                int tm = 1000;
                if (status.equals("right")) {
                    tm = 3000;
                }
                // Passes quesPosLevel before waitFun may reset it, so the wrong branch still knows
                // which rung to clear.
                waitFun(QuesLevel[quesPos], quesPosLevel, status, tm);
            }
        }, 1000);
    }

    public void init() {
        // The names must match the Category values stored in Ques; index i is question i + 1.
        QuesLevel = new String[16];
        QuesLevel[0] = "I LEVEL";
        QuesLevel[1] = "II LEVEL";
        QuesLevel[2] = "III LEVEL";
        QuesLevel[3] = "IV LEVEL";
        QuesLevel[4] = "V LEVEL";
        QuesLevel[5] = "VI LEVEL";
        QuesLevel[6] = "VII LEVEL";
        QuesLevel[7] = "VIII LEVEL";
        QuesLevel[8] = "IX LEVEL";
        QuesLevel[9] = "X LEVEL";
        QuesLevel[10] = "XI LEVEL";
        QuesLevel[11] = "XII LEVEL";
        QuesLevel[12] = "XIII LEVEL";
        QuesLevel[13] = "XIV LEVEL";
        QuesLevel[14] = "XV LEVEL";
        QuesLevel[15] = "XVI LEVEL";
    }

//Get Question From Database
    public void BindQues(String Level) {
        // Picks one random question for this level and category, skipping the Id kept in temptbl
        // for the same pair.
        strquery = "select Id,Question,Category,Option_1,Option_2,Option_3,Option_4,Option_Right,MainCat from Ques where Category=?  and MainCat=? and Id not in(select Id from temptbl where Category=? and MainCat=?) ORDER BY RANDOM() LIMIT 1 ";

        c = db.rawQuery(strquery, new String[]{Level, MainCat, Level, MainCat});
        // With no row found, the previous question text and Answer stay on screen, yet the options
        // are still enabled below.
        int count = c.getCount();
        if (count > 0) {
            c.moveToFirst();
            // LIMIT 1 makes this loop run at most once.
            for (int i = 0; i < count; i++) {
                txtOption1.setText(c.getString(c.getColumnIndex("Option_1")));
                txtOption2.setText(c.getString(c.getColumnIndex("Option_2")));
                txtOption3.setText(c.getString(c.getColumnIndex("Option_3")));
                txtOption4.setText(c.getString(c.getColumnIndex("Option_4")));
                textQues.setText(c.getString(c.getColumnIndex("Question")));
                Answer = c.getString(c.getColumnIndex("Option_Right"));
                // Clears the green or red colouring left from the previous answer.
                txtOption1.setBackgroundResource(R.drawable.roundedmenu);
                txtOption2.setBackgroundResource(R.drawable.roundedmenu);
                txtOption3.setBackgroundResource(R.drawable.roundedmenu);
                txtOption4.setBackgroundResource(R.drawable.roundedmenu);

                // Remember the shown question so it is not picked again for this level
                db.delete("temptbl", " Category=? and MainCat=? ", new String[]{c.getString(c.getColumnIndex("Category")), c.getString(c.getColumnIndex("MainCat"))});
                // Because the delete above drops the older row, temptbl keeps one Id per level and
                // category, so only the question shown last at a level is skipped on its next
                // draw.
                db.execSQL("insert into temptbl(Id,Category,MainCat) values(?,?,?)", new Object[]{c.getString(c.getColumnIndex("Id")), c.getString(c.getColumnIndex("Category")), c.getString(c.getColumnIndex("MainCat"))});

            }
        }
        c.close();
        // Undoes Disable and FunLive's disabling for every bound question.
        Enable(txtOption2, txtOption1, txtOption3, txtOption4);
        llVisibleTrue();
        // Used lifelines get the fifty2 artwork, unused ones fifty.
        if (Fifty == 1) {
            btnFifty.setBackgroundResource(R.drawable.fifty2);
        } else {
            btnFifty.setBackgroundResource(R.drawable.fifty);
        }
        if (Fifty2 == 1) {
            btnFifty2.setBackgroundResource(R.drawable.fifty2);
        } else {
            btnFifty2.setBackgroundResource(R.drawable.fifty);
        }
        if (Fifty3 == 1) {
            btnFifty3.setBackgroundResource(R.drawable.fifty2);
        } else {
            btnFifty3.setBackgroundResource(R.drawable.fifty);
        }
    }

    public void BindAmt(int PosLevel) {
        // Looked up here on each correct answer; this is the only place textPrice is assigned.
        textPrice = findViewById(R.id.textPrice);
        LinearLayout ll_Level = findViewById(R.id.ll_Level);
        // PosLevel is the rung just cleared; with the first correct answer it is child 15, and
        // quesPosLevel then becomes 14.
        TextView tb = (TextView) ll_Level.getChildAt(PosLevel);
        quesPosLevel--;
        textPrice.setText(tb.getText());
        // The rung label becomes the score, so each label must be an integer or a crore label, or
        // parseInt in insertData throws.
        insertData(MainCat, tb.getText().toString());
        // Refreshing here is what unlocks the next lifeline after one has been used.
        FiftFiftyONOFF();
    }

    public void CreateDatabase() {
        db = openOrCreateDatabase("KBCKIDS.db", Context.MODE_PRIVATE, null);
    }

    /**
     * Keeps the best score per category: reads the stored Score (taken as "0" when there is no
     * row) and writes strScore only if it is higher. Example: stored 5000 and new 10000 gives an
     * update; stored 10000 and new 5000 leaves it. Only UPDATE is used, so a tblScore row for the
     * category must already exist for anything to be saved.
     */
    public void insertData(String strType, String strScore) {
        String chkScore = "0";
        strquery = "select Score from tblScore where  Category=? ";
        c = db.rawQuery(strquery, new String[]{strType});
        int count = c.getCount();
        if (count > 0) {
            c.moveToFirst();
            chkScore = c.getString(c.getColumnIndex("Score"));
        }
        c.close();


        // The crore labels are not numbers, so they are handled here before parseInt. When either
        // side is one of them, the new score is written unless the stored one is as high: nothing
        // replaces "7 Crore", and only "7 Crore" replaces "1 Crore".
        if (strScore.equalsIgnoreCase("1 Crore") || strScore.equalsIgnoreCase("7 Crore") || chkScore.equalsIgnoreCase("1 Crore") || chkScore.equalsIgnoreCase("7 Crore")) {
            if (chkScore.equalsIgnoreCase("7 Crore") || (chkScore.equalsIgnoreCase("1 Crore") && !strScore.equalsIgnoreCase("7 Crore"))) {
                // a lower score never replaces a crore label
            } else {
                db.execSQL("update tblScore set Score=? where Category=? ", new Object[]{strScore, strType});
            }
        } else if (Integer.parseInt(strScore) > Integer.parseInt(chkScore)) {
            db.execSQL("update tblScore set Score=? where Category=? ", new Object[]{strScore, strType});
        }
    }

    public void ShowMsg() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainPage.this);
        // Setting Dialog Title
        alertDialog.setTitle("Info");

        // Setting Dialog Message
        alertDialog.setMessage("Thank you for playing KBC Quiz. If you quit the game in progress!");

        // The dialog can only be closed through one of its three buttons.
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.info);
        alertDialog.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Requests an interstitial, resets the game state and finishes the activity; the
                // ad appears only if loading completes.
                FullAds();
                quesPos = 0;
                Fifty = 0;
                Fifty2 = 0;
                Fifty3 = 0;
                FiftFiftyONOFF();
                finish();
            }
        });
        alertDialog.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                quesPos = 0;
                // Steps still pending from the last answer would otherwise run after this
                // restart and read its reset ladder.
                handler.removeCallbacksAndMessages(null);
                // waitTwo only posts the restart, so the flag resets below still land before
                // BindQues repaints the lifeline buttons. With quesPos 0 no ad is chosen, and
                // waitFun clears the current rung and zeroes the prize.
                waitTwo("");
                Fifty = 0;
                Fifty2 = 0;
                Fifty3 = 0;
                FiftFiftyONOFF();
            }
        });
        alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Leaves the game as it is; any pending steps keep running.
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    public boolean onKeyDown(int iKeycode, KeyEvent event) {
        // Back and Home both open the quit dialog, and false is returned for every key.
        if (iKeycode == KeyEvent.KEYCODE_BACK) {
            ShowMsg();

        } else if (iKeycode == KeyEvent.KEYCODE_HOME) {
            ShowMsg();
        }
        return false;
    }

//Full Screen Display Googl ads
    public void FullAds() {
        // Each call builds and loads a new interstitial; the listener shows it whenever loading
        // completes, so it appears asynchronously.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        // Guards against showing an ad that has not loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        Log.e("Ad", "Loaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.e("Ad", "Opened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.e("Ad", "Started");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.e("Ad", "Closed");
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Log.e("Ad", "Rewarded");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }
}
