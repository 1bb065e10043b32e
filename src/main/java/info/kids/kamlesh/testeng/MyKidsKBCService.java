/*
 * Runs as a scheduled background job that pulls new quiz questions into the same KBCKIDS.db
 * database that MainActivity fills. onStartJob starts an AsyncTask whose worker thread reads the
 * largest stored question Id, asks a fixed server URL for newer questions and stores them through
 * AddData. onPostExecute then tells the dispatcher the job is done. GetUrlData and AddData behave
 * like their MainActivity counterparts, and the db field is opened and closed separately by the
 * task and by AddData.
 */
package info.kids.kamlesh.testeng;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyKidsKBCService extends JobService {

    BackgroundTask backgroundTask;
    SQLiteDatabase db;

    @Override
    public boolean onStartJob(final JobParameters job)
    {
        backgroundTask = new BackgroundTask()
        {
            @Override
            protected void onPostExecute(String s)
            {
                jobFinished(job, false);
            }
        };
        backgroundTask.execute();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job)
    {
        return true;
    }

    public class BackgroundTask extends AsyncTask<Void, Void, String>
    {
        @Override
        protected String doInBackground(Void... voids)
        {
            // jobFinished() is called from onPostExecute

            // Like MainActivity, this sends the local maximum Id (0 for an empty table), so only
            // newer questions come back and stored ones are not inserted again.
            db = openOrCreateDatabase("KBCKIDS.db", MODE_PRIVATE, null);
            long Id = DatabaseUtils.longForQuery(db, "select MAX(Id) from Ques", null);
            // Closed before the network call, so the database is not held open during the
            // download; AddData reopens it.
            db.close();
            AddData(GetUrlData("http://quizdata.example/ques/Ques.ashx?MId=" + Id));
            // The return value is ignored; onPostExecute only uses the fact that the task
            // finished.
            return "";
        }
    }

    /**
     * Blocking GET run on the task's worker thread; it returns the joined body on HTTP 200 and an
     * empty string on any other status or on an exception.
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
            // An empty string from GetUrlData makes the JSONArray constructor throw, and the catch
            // logs it, so nothing is inserted.
            JSONArray json = new JSONArray(strData);
            if (strData.contains("Abc123ErrorXyz123")) {
                JSONObject json2 = (JSONObject) json.get(0);
                Log.e("SQL Query Error :", json2.getString("Abc123ErrorXyz123"));
            } else {
                if (json.length() > 0) {

                    db = openOrCreateDatabase("KBCKIDS.db", MODE_PRIVATE, null);
                    for (int i = 0; i < json.length(); i++) {

                        JSONObject json2 = (JSONObject) json.get(i);

                        String qur = "insert into Ques(Id,Question,Category,Option_1,Option_2,Option_3,Option_4,Option_Right,MainCat) values(?,?,?,?,?,?,?,?,?);";
                        // Rows are inserted one at a time without a transaction, so an object
                        // missing any of the nine keys stops the loop and keeps the rows already
                        // inserted.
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

}
