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
        TestHost.db().execSQL("update tblScore set Score='3000' where Category='EASY'");
        TestHost.launch();
        assertEquals(0, TestHost.count("select * from Ques"));
        assertEquals(0, TestHost.count("select * from temptbl"));
        assertEquals(3, TestHost.count("select * from tblScore"));
        assertEquals("3000", TestHost.score("EASY"));
        assertEquals("0", TestHost.score("MEDIUM"));
        assertEquals("0", TestHost.score("HARD"));
    }
}
