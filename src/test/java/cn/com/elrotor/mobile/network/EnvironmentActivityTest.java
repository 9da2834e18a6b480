/*
 * Checks that picking environment "2" on the EnvironmentActivity preference screen is stored under
 * environmentKey, and that a back press then kills the process. The clients built on the following
 * start point at the test hosts. The pick goes through the preference's change listener before the
 * value is set, the way a user's choice would. Calling Backend.setUp again builds the state the
 * next start would see, so new CgiApi and ApixhncloudApi instances read the stored choice.
 */
package cn.com.elrotor.mobile.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.setUp();
    }

    @After
    public void tearDown() {
        Backend.tearDown();
    }

    @Test
    public void choosingTestMovesTheClientsToTheTestHosts() throws Exception {
        // Baseline before the switch: the default CGI host is in use.
        assertTrue(new CgiApi().getCurrentUrl().endsWith("/cgi.news.example/"));

        ActivityController<EnvironmentActivity> page = Robolectric.buildActivity(EnvironmentActivity.class).setup();
        EnvironmentActivity activity = page.get();
        // Idling lets the activity's fragment transaction finish, so the preference fragment can
        // be found under R.id.content.
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(cn.com.elrotor.mobile.network.R.id.content);
        ListPreference choice = screen.findPreference(EnvironmentActivity.environmentKey);
        // callChangeListener runs the activity's listener, and the value is stored only if the
        // listener accepts it.
        if (choice.callChangeListener("2")) {
            choice.setValue("2");
        }
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(BaseApplication.INSTANCE)
                .getString(EnvironmentActivity.environmentKey, ""));
        // turned before going back: back still restarts the app
        page.recreate();
        page.get().onBackPressed();
        // ShadowProcess only records the kill, so the test keeps running and can check the
        // restart's effect.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // the next start reads the stored choice
        Backend.setUp();
        assertTrue(new CgiApi().getCurrentUrl().endsWith("/cgi-test.news.example/"));
        // The cloud client switches as well, so one stored choice moves both base URLs.
        assertTrue(new ApixhncloudApi().getCurrentUrl().endsWith("/api-test.cloud.news.example/"));
    }
}
