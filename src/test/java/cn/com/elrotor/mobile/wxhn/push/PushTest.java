/*
 * Robolectric tests for push: the device token reported to the StubServer, vendor channel
 * registration read from the log, and how a notification tap or a vendor-channel activity opens
 * the splash screen and then the page the message names. Each test brings up the Backend and its
 * router in setUp and stops the Backend in tearDown. Started activities are read from the
 * application's or the activity's shadow, newest first.
 */
package cn.com.elrotor.mobile.wxhn.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.wxhn.SplashActivity;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import stubserver.StubServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.setUp();
        Backend.initRouter();
    }

    @After
    public void tearDown() {
        Backend.tearDown();
    }

    /**
     * Scans Robolectric's captured log for the "UPushChannel" tag; channel registration is seen
     * only through these messages.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UPushChannel")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theAppRegistersForPushAndReportsItsDeviceToken() {
        // Draining the main looper lets the registration queued at application start store its
        // token before it is read.
        ShadowLooper.idleMainLooper();
        String token = SharedPreferencesTools.getPushDeviceToken();
        assertFalse(token.isEmpty());
        Map<String, String> device = null;
        // Finds the reported device whose device_token matches the stored token; if none matches,
        // device stays null and the next assertion fails with a NullPointerException.
        for (Map<String, String> reported : server.state.devices.values()) {
            if (token.equals(reported.get("device_token"))) {
                device = reported;
            }
        }
        assertEquals(BaseApplication.INSTANCE.getString(cn.com.elrotor.mobile.base.R.string.appid), device.get("appid"));
        assertEquals("1", device.get("platform"));

        // vendor channels: only those with keys (here vivo's)
        assertTrue(logged("vivo channel registered"));
        assertFalse(logged("OPPO channel registered"));
        assertFalse(logged("Xiaomi channel registered"));
    }

    @Test
    public void aTapOnANotificationOpensTheSplashWithTheMessageAndThenItsPage() {
        Backend.stubRoute("/xhnnews/detail");
        UMessage message = new UMessage();
        message.title = "要闻";
        // Type "0" with an id and a classid is expected to route to the news detail page stubbed
        // above, with id arriving as the newsID extra.
        message.extra.put("type", "0");
        message.extra.put("id", "123");
        message.extra.put("classid", "7");
        // Calling the click handler directly acts as a tap on the notification.
        PushAgent.getInstance(BaseApplication.INSTANCE).getNotificationClickHandler()
                .handleMessage(BaseApplication.INSTANCE, message);

        Intent splash = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("要闻", splash.getStringExtra(MainActivityV2.PUSH_MESSAGE_TITLE_KEY));
        // Running the splash with that intent performs what the app does after the tap, which
        // starts two activities.
        Robolectric.buildActivity(SplashActivity.class, splash).setup();

        // the most recent first: the page the message names, opened over the main activity
        Intent detail = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(Backend.RoutedPage.class.getName(), detail.getComponent().getClassName());
        assertEquals("123", detail.getStringExtra("newsID"));
        assertEquals("7", detail.getStringExtra("classid"));
        Intent main = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isFromPush", false));
        // The message title is passed on to the detail page as its title as well.
        assertEquals("要闻", detail.getStringExtra("title"));
    }

    @Test
    public void aVendorChannelTapHandsItsMessageToTheSplash() throws Exception {
        // The vendor activity reads its message from a JSON string extra named body; the inner
        // extra object carries the fields the splash receives.
        Intent tap = new Intent().putExtra("body",
                "{\"extra\":{\"type\":\"6\",\"url\":\"https://h5.example/a.html\",\"title\":\"专题\"}}");
        MiPushActivity activity = Robolectric.buildActivity(MiPushActivity.class, tap).setup().get();
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("专题", splash.getStringExtra(MainActivityV2.PUSH_MESSAGE_TITLE_KEY));
        assertEquals("https://h5.example/a.html",
                new JSONObject(splash.getStringExtra(MainActivityV2.PUSH_MESSAGE_KEY)).getString("url"));

        // a body that is no message still opens the app
        activity = Robolectric.buildActivity(MiPushActivity.class, new Intent().putExtra("body", "?")).setup().get();
        splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertFalse(splash.hasExtra(MainActivityV2.PUSH_MESSAGE_KEY));
    }
}
