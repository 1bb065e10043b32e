/*
 * Serves as the launch screen of a quiz app: it prepares a local SQLite database of questions and
 * scores and schedules a background job that refreshes the questions. When the network is up, it
 * also downloads newer questions itself. That download starts in onCreate, which reads the largest
 * stored question Id. A HttpAsyncTask, run after a two-second delay, then calls GetUrlData off the
 * main thread and passes the text to AddData, which inserts each returned JSON object into Ques.
 * The db field is shared: CreateDatabase opens it and onCreate closes it, while AddData reopens
 * and closes it on its own.
 */
package info.kids.kamlesh.testeng;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity {
    private static final String Job_Tag ="my_job_kbc_tag" ;
    private FirebaseJobDispatcher jobDispatcher;
    clsUtility clsUtility = new clsUtility();
    SQLiteDatabase db;
    /**
     * Largest question Id already stored, sent to the server so it returns only newer questions;
     * it stays 0 when offline, because the query is skipped.
     */
    int Id = 0;
    ImageView btnEasy, btnShare;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requesting to turn the title OFF
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Making it full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        // Must run before the network check below, because it opens db and makes sure the Ques
        // table and its Id 0 row exist for the MAX query.
        CreateDatabase();

        jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        // mustSchedule throws, rather than returning a result code, when the dispatcher cannot
        // schedule the job; the job runs MyKidsKBCService, which repeats the download in the
        // background.
        jobDispatcher.mustSchedule(jobDispatcher.newJobBuilder().setService(MyKidsKBCService.class).setTag(Job_Tag).build());

        if (clsUtility.isNetworkAvailable(MainActivity.this)) {

            //----Get Max Id start------------------------
            Cursor c = db.rawQuery("select MAX(Id) as Id from Ques", null);

            // An aggregate query without GROUP BY returns one row even on an empty table, so this
            // test passes whenever the query runs. The Id 0 row from CreateDatabase keeps MAX(Id)
            // from being NULL, so parseInt gets a number. Example: stored Ids 0, 12 and 40 give Id
            // = 40.
            if (c.getCount() > 0) {
                c.moveToFirst();
                Id = Integer.parseInt(c.getString(c.getColumnIndex("Id")));
                Log.e("Id : ", "" + Id);
            }
            c.close();
            //----Get Max Id end------------------------

            db.execSQL("delete from Ques where Id='0' ");

            // The Id 0 row, needed only for the MAX query, was deleted just before this. The
            // download is posted to the main thread's Handler with a 2000 ms delay, and Id is read
            // when the Runnable runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String Url = clsUtility.SetUrl(getApplicationContext());
                    // Example: Id = 40 appends "Ques.ashx?MId=40" to the base URL returned by
                    // clsUtility.SetUrl.
                    String strQuery = "Ques.ashx?MId=" + Id;
                    Log.e("Url : ", Url + strQuery);
                    new HttpAsyncTask().execute(Url + strQuery);
                }
            }, 2000);
        }

        // Closed whether or not the network was available; the delayed download does not use this
        // handle, because AddData opens its own.
        db.close();

        //-----------------------------------------------

        //--------Button Easy Start------------------------------
        btnEasy = findViewById(R.id.btnEasy);
        btnEasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception while starting ClsSecond is caught and logged instead of
                    // ending the app.
                    Intent i = new Intent(getApplicationContext(),
                            ClsSecond.class);
                    startActivity(i);
                } catch (Exception e) {
                    Log.e("App Error :", e.getMessage());
                }
            }
        });

        //--------Button Share Start------------------------------
        btnShare = findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    shareIt();

                } catch (Exception e) {
                    Log.e("App Error :", e.getMessage());
                }
            }
        });
    }

    //-----Get Main details from Server started-------------------------------------------------------
    private class HttpAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute only if it is showing.
         */
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity.this);
        }

        @Override
        protected String doInBackground(String... urls) {
            // Runs on a worker thread; only the first URL passed to execute is used.
            return GetUrlData(urls[0]);
        }

        //  This will call after GetUrlData();  return get what GetUrlData() returns
        @Override
        protected void onPostExecute(String result) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // GetUrlData returns an empty string for a non-200 status and for URL or I/O failures,
            // so this one check covers all of them before parsing.
            if (result.equals("")) {
                Log.e("No Result :", "No data received.");
            } else {
                AddData(result);
            }
        }
    }

    /**
     * Blocking GET, so it has to run off the main thread, as HttpAsyncTask does. Response lines
     * are joined without separators, which JSON parsing tolerates. It returns the body on HTTP 200
     * and an empty string otherwise.
     */
    public String GetUrlData(String StrUrl) {
        String response = "";
        try {
            URL url = new URL(StrUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line;
                while ((line = br.readLine()) != null) {
                    response += line;
                }
                Log.e("Response 3 ", response);
                return response;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.e("", "Error ! while getting data");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "Error ! while getting data 2");
        }
        Log.e("Response blk ", response);
        return response;
    }

    public void AddData(String strData) {
        try {
            JSONArray json = new JSONArray(strData);
            // The server reports a query failure as an array whose first object carries the marker
            // key checked here. The text has already been parsed by then, so a response that is
            // not an array has thrown and is logged by the catch below.
            if (strData.contains("Abc123ErrorXyz123")) {
                JSONObject json2 = (JSONObject) json.get(0);
                Log.e("SQL Query Error :", json2.getString("Abc123ErrorXyz123"));
            } else {
                if (json.length() > 0) {

                    // Each insert is a separate statement with no surrounding transaction. If a
                    // later object lacks a key, the rows before it stay inserted and the exception
                    // is logged. Example: a three-element array whose third object lacks Option_4
                    // leaves two new rows.
                    db = openOrCreateDatabase("KBCKIDS.db", MODE_PRIVATE, null);
                    for (int i = 0; i < json.length(); i++) {

                        JSONObject json2 = (JSONObject) json.get(i);

                        String qur = "insert into Ques(Id,Question,Category,Option_1,Option_2,Option_3,Option_4,Option_Right,MainCat) values(?,?,?,?,?,?,?,?,?);";
                        // Values are bound to the ? placeholders rather than concatenated into the
                        // SQL, so quotes in the question text need no escaping.
                        db.execSQL(qur, new Object[]{
                                json2.getString("Id"),
                                json2.getString("Question"),
                                json2.getString("Category"),
                                json2.getString("Option_1"),
                                json2.getString("Option_2"),
                                json2.getString("Option_3"),
                                json2.getString("Option_4"),
                                json2.getString("Option_Right"),
                                json2.getString("MainCat")});
                    }
                    db.close();

                    Log.e("Inserted Record :", "" + json.length());
                } else Log.e("No Result :", "No Record Found !");
            }
        } catch (Exception e) {
            Log.e("App Error :", e.getMessage());
        }
    }
    //-----Get Main details from Server ended-------------------------------------------------------

    public void CreateDatabase() {
        // Opens the database into the shared db field and leaves it open for the caller to close.
        // Each call also adds a placeholder Ques row with Id 0 and an empty Question, which
        // onCreate relies on for MAX(Id) and deletes when online.
        db = openOrCreateDatabase("KBCKIDS.db", MODE_PRIVATE, null);

        //----------Ques Table--------Start-------------------------------
        db.execSQL("CREATE TABLE IF NOT EXISTS Ques(Id Integer,Question nvarchar(500),Category nvarchar(150),Option_1 nvarchar(150), Option_2 nvarchar(150),Option_3 nvarchar(150),Option_4 nvarchar(150),Option_Right nvarchar(150),MainCat nvarchar(50));");
        //----------Ques Table--------Ended-------------------------------

        //----------Temp Table--------Start-------------------------------
        db.execSQL("CREATE TABLE IF NOT EXISTS temptbl(Id Integer,Category nvarchar(150),MainCat nvarchar(50));");
        //----------Temp Table---------Ended------------------------------


        db.execSQL("insert into Ques(Id,Question)values('0','')");

        //----------Score Table--------Start-------------------------------
        db.execSQL("CREATE TABLE IF NOT EXISTS tblScore(Category nvarchar(150),Score nvarchar(50));");

        Cursor cnt1 = db.rawQuery("select Score from tblScore", null);
        int cnty = cnt1.getCount();
        cnt1.close();

        // Score rows are seeded only when tblScore is empty, so a restart keeps existing scores;
        // the EASY, MEDIUM and HARD labels match those ClsSecond passes.
        if (cnty == 0) {
            db.execSQL("insert into tblScore(Category,Score)values('EASY','0')");
            db.execSQL("insert into tblScore(Category,Score)values('MEDIUM','0')");
            db.execSQL("insert into tblScore(Category,Score)values('HARD','0')");
        }
        //----------Score Table--------Ended-------------------------------
    }

    private void shareIt() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        String shareBody = "KBC Kids Quiz Game click here to install https://play.google.com/store/apps/details?id=info.kids.kamlesh.testeng ";

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                "KBC Kids Quiz");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // createChooser makes the system show the app picker each time instead of a remembered
        // default.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    public void ShowMsg() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                this);

        // Setting Dialog Title
        alertDialog.setTitle("Info");

        // Setting Dialog Message
        alertDialog.setMessage("Do you want to exit ?");
        // Not cancelable, so tapping outside the dialog or pressing Back cannot dismiss it; one of
        // the two buttons must be chosen.
        alertDialog.setCancelable(false);

        alertDialog.setIcon(R.drawable.info);

        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // FullAds only starts an asynchronous load, and finish() runs right away;
                        // the ad is shown later from the load callback if that arrives.
                        FullAds();
                        finish();
                    }
                });

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Shows the exit dialog for Back and Home without calling super; returning false reports every
     * key as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            ShowMsg();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {

            ShowMsg();
        }
        return false;
    }

    // -------Interstitial Ads started----------------
    public void FullAds() {

        // Create the InterstitialAd and set it up.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // The listener is attached after loadAd; showInterstitial is reached only from onAdLoaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

        });
    }

    // Show the InterstitialAd once it has loaded
    private void showInterstitial() {
        // The isLoaded check makes this a no-op when no ad is ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    // -------Interstitial Ads Ended----------------
}
