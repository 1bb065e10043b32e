/*
 * Static helpers shared by all tests in one JVM. The question server starts once and is never
 * stopped. setUp points the HTTP proxy properties at the server's port, and tearDown removes them.
 * The waits either advance the main looper's clock or poll in real time while app threads work.
 * The database helpers open the app's file again for every query.
 */
package info.kids.kamlesh.testeng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import quizserver.QuesServer;

/**
 * What the host joins to the app here: the question server from stubs/ reached through the JVM's
 * proxy settings, and media info for Robolectric's MediaPlayer.
 */
final class TestHost {
    /**
     * The number of rows with Id above 0 that launchAndFetch waits for; it must match the valid
     * lines in the data file.
     */
    static final int QUESTIONS = 21;
    private static HttpServer server;

    private TestHost() {
    }

    static void setUp() throws Exception {
        // Every data source reports a duration of 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        if (server == null) {
            // Port 0 picks a free port; the data path is relative to the working directory.
            server = QuesServer.start(0, Path.of("stubs/quizserver/questions.tsv"));
        }
        // With a proxy set, the JVM's HTTP client sends every http request to the local server,
        // whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    static void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Starts MainActivity as the launcher does. */
    static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Starts MainActivity online and waits until its fetch has filled Ques from the server. */
    static MainActivity launchAndFetch() {
        MainActivity activity = launch();
        // Two seconds let the start's posted work begin the fetch before polling starts.
        idle(2);
        idleUntil(() -> count("select * from Ques where Id > 0") == QUESTIONS);
        return activity;
    }

    static void idle(int seconds) {
        // Moves the looper's clock forward without real waiting, running every task that falls due
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Idles the main looper while background work goes on, until done or 10 s have passed. */
    static void idleUntil(BooleanSupplier done) {
        // The deadline is in real time because the fetch runs on other threads; each 20 ms pass
        // runs the main looper's ready tasks.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static SQLiteDatabase db() {
        return RuntimeEnvironment.getApplication().openOrCreateDatabase("KBCKIDS.db", Context.MODE_PRIVATE, null);
    }

    static int count(String sql, String... args) {
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    static String score(String category) {
        // An unknown category makes getString throw, because the cursor stays before the first
        // row.
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery("select Score from tblScore where Category=?", new String[]{category})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
