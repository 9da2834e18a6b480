/*
 * Drives the points balance, daily sign-in, points rules, sign dialog and cloud payment items
 * through their singletons, against a stub server whose state holds balances and rules. setUp
 * starts the backend, sets up routing and loads the promotion settings. It asserts that points are
 * enabled, since the tests here need that. A login is simulated by writing a token and a mobile
 * into the user preferences file. Several tests change server state or routes and put them back in
 * finally blocks, so later tests see the seeded values.
 */
package cn.com.elrotor.mobile.common.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment.CloudPaymentModel;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfoUpdateEvent;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySignUpdateEvent;
import cn.com.elrotor.mobile.common.basicdata.usergrow.views.TodaySignDialog;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.network.interceptor.RequestInterceptor;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.SocketException;
import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /**
     * The stub server: its state field gives balances and rules, and its route method swaps
     * request handlers.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.setUp();
        Backend.initRouter();
        // points are on for this app (promotion settings from the server)
        new TuiGuangManager(BaseApplication.INSTANCE).getAppInfo();
        assertTrue(TuiGuangManager.Companion.isPointsEnabled());
    }

    @After
    public void tearDown() {
        Backend.tearDown();
    }

    /**
     * Uses commit rather than apply, so the token is written before the next line runs.
     */
    private void logIn(String token, String mobile) {
        BaseApplication.INSTANCE.getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE).edit()
                .putString("oauth_token", token).putString("mobile", mobile).commit();
    }

    @Test
    public void signingInAwardsTheDailyPointsAndRefreshesTheSignState() {
        String uid = "10001";
        logIn("token-10001", "13800000001");
        // The balance is read from the server state, so the award is measured where it is booked
        // rather than where it is shown.
        int before = server.state.balance(uid);
        AppPointsInfo.getInstance().refresh();
        // The display text joins an amount with the configured points name, which is 积分 unless a
        // test changes it.
        assertEquals("10积分", AppPointsInfo.getInstance().getPointsDisplayText());

        TodaySign sign = TodaySign.getInstance();
        // A successful login event makes TodaySign sign in: the balance rises by exactly 10, and a
        // toast reports it.
        RxBus.getDefault().post(new LoginEvent(true));
        assertEquals(before + 10, server.state.balance(uid));
        assertEquals("签到成功 +10积分", ShadowToast.getTextOfLatestToast());
        // The sign state is fetched again rather than taken from what the login event handler
        // left.
        sign.refresh();
        assertTrue(sign.isSigned());
        PointsInfo.getInstance().refresh();
        assertEquals(before + 10, PointsInfo.getInstance().getPointsStatus());

        // the daily points come once a day
        RxBus.getDefault().post(new LoginEvent(true));
        assertEquals(before + 10, server.state.balance(uid));

        // an expired token logs the user out
        logIn("expired", "");
        // With the expired token, one refresh has to both clear the login and drop the signed
        // flag.
        sign.refresh();
        assertFalse(SharedPreferencesTools.isLogin(BaseApplication.INSTANCE));
        assertFalse(sign.isSigned());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anExpiredLoginLogsOutOnceThoughTheClearedTokenIsRefusedToo() throws Exception {
        // routes is private, so it is read by reflection to keep each original handler for
        // restoring afterwards.
        Field field = StubServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, StubServer.Route> routes = (Map<String, StubServer.Route>) field.get(server);
        for (String path : new String[]{"usergrow/api/v1/points/pointsUser", "usergrow/api/v1/points/sign"}) {
            StubServer.Route original = routes.get(path);
            int[] calls = {0};
            // a server that answers any token, the cleared one too, with "login expired" (5 times at most)
            server.route(path, request -> {
                Map<String, Object> answer = StubServer.fail("登录状态已过期");
                // The counter caps the 20004 answers at five, so a client that kept retrying would
                // stop at the sixth call; the assertion of exactly 2 calls catches any request
                // beyond a second one.
                answer.put("statecode", ++calls[0] <= 5 ? 20004 : 0);
                return answer;
            });
            try {
                logIn("token-10001", "13800000001");
                if (path.endsWith("sign")) {
                    TodaySign.getInstance().refresh();
                } else {
                    PointsInfo.getInstance().refresh();
                }
                assertFalse(SharedPreferencesTools.isLogin(BaseApplication.INSTANCE));
                // The path is the assertion message, so a failure names which of the two routes
                // misbehaved.
                assertEquals(path, 2, calls[0]);
            } finally {
                // Restoring in finally keeps the seeded handler for the next loop pass and for
                // later tests, even when an assertion fails.
                server.route(path, original);
            }
        }
    }

    /** Android's log, which refuses a null message. */
    @Implements(Log.class)
    public static class DeviceLog extends ShadowLog {
        @Implementation
        protected static int e(String tag, String msg) {
            if (msg == null) {
                throw new NullPointerException("println needs a message");
            }
            return ShadowLog.e(tag, msg);
        }
    }

    /**
     * Counts each PointsInfoUpdateEvent and TodaySignUpdateEvent it receives while registered on
     * the bus.
     */
    public static class UpdateCounter {
        int updates;

        @Subscribe
        public void onPoints(PointsInfoUpdateEvent event) {
            updates++;
        }

        @Subscribe
        public void onSign(TodaySignUpdateEvent event) {
            updates++;
        }
    }

    @Test
    @Config(shadows = DeviceLog.class)
    public void aFailureWithoutAMessageResetsTheStateAndTellsTheListeners() {
        logIn("token-10001", "13800000001");
        PointsInfo.getInstance().refresh();
        TodaySign.getInstance().refresh();
        // Both values are non-negative after a successful refresh, so a -1 afterwards can only
        // come from the failure calls.
        assertTrue(PointsInfo.getInstance().getPointsStatus() >= 0 && TodaySign.getInstance().getDays() >= 0);
        UpdateCounter counter = new UpdateCounter();
        RxBus.getDefault().register(counter);
        try {
            // A SocketException built without arguments returns null from getMessage, which is the
            // case under test.
            PointsInfo.getInstance().onFailure(new SocketException());
            TodaySign.getInstance().onFailure(new SocketException());
            AppPointsInfo.getInstance().onFailure(new SocketException());
        } finally {
            // Unregistered in finally, so the counter never outlives the test on the shared bus.
            RxBus.getDefault().unRegister(counter);
        }
        // Three failure calls have to yield three counted events across the two event types.
        assertEquals(3, counter.updates);
        // -1 is the reset value checked for both the points status and the sign days.
        assertEquals(-1, PointsInfo.getInstance().getPointsStatus());
        assertEquals(-1, TodaySign.getInstance().getDays());
    }

    @Test
    public void pointsInfoWithoutRulesIsTaken() {
        // The rules list is kept so that finally can put it back after the server has sent none.
        List<State.Rule> rules = server.state.points.rules;
        server.state.points.rules = null;
        server.state.points.config.put("pointsName", "金币");
        try {
            AppPointsInfo.getInstance().refresh();
            // The points name still comes from the config when the rules are null.
            assertEquals("金币", AppPointsInfo.getInstance().getPointsName());
        } finally {
            server.state.points.rules = rules;
            server.state.points.config.put("pointsName", "积分");
        }
    }

    @Test
    public void aRequestMatchingARuleEarnsItsPoints() {
        // Pointing rule 3 at user/getInfo makes an ordinary request count as the rewarded action;
        // finally restores news/detail.
        server.state.rule("3").appUrl = "user/getInfo";
        try {
            AppPointsInfo.getInstance().refresh();
            // the rules listen to every request (the interceptor holds one listener)
            RequestInterceptor.setCallback(AppPointsInfo.getInstance());
            logIn("token-10001", "13800000001");
            int before = server.state.balance("10001");
            BaseApplication.INSTANCE.setIsDebug(true);
            ApixhncloudApi client = new ApixhncloudApi();
            BaseApplication.INSTANCE.setIsDebug(false);
            ((NetworkCall) client.createGsonService(NetworkCall.class)).getInfo(ApixhncloudApi.getParams()).blockingFirst();
            // The rule pays 2 points, matching the +2 in the toast text.
            assertEquals(before + 2, server.state.balance("10001"));
            assertEquals("阅读奖励 +2积分", ShadowToast.getTextOfLatestToast());
        } finally {
            server.state.rule("3").appUrl = "news/detail";
        }
    }

    /**
     * Retrofit interface for the one request the rule should match; its path equals the rule's
     * appUrl.
     */
    interface NetworkCall {
        @retrofit2.http.GET("user/getInfo")
        io.reactivex.Observable<String> getInfo(@retrofit2.http.QueryMap java.util.Map<String, String> params);
    }

    @Test
    public void theDailySignDialogPromptsOnceADayWhenLoggedOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppPointsInfo.getInstance().refresh();
        // An array so the lambdas can increment it; each call of the dismiss callback adds 1.
        int[] dismissed = {0};
        TodaySignDialog.show(activity, () -> dismissed[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您，获得10积分", ((TextView) dialog.findViewById(R.id.points_text)).getText().toString());
        dialog.findViewById(R.id.close_button).performClick();
        // Closing the dialog runs the callback once.
        assertEquals(1, dismissed[0]);

        ShadowDialog.reset();
        // Shown again while still logged out, no dialog appears, yet the callback still runs,
        // taking the count to 2.
        TodaySignDialog.show(activity, () -> dismissed[0]++);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, dismissed[0]);

        // Once logged in, both further calls still reach the callback (4 in all), and the balance
        // grows by no more than one daily 10.
        logIn("token-10001", "13800000009");
        int before = server.state.balance("10001");
        TodaySignDialog.show(activity, () -> dismissed[0]++);
        TodaySignDialog.show(activity, () -> dismissed[0]++);
        assertEquals(4, dismissed[0]);
        assertTrue(server.state.balance("10001") <= before + 10);
    }

    @Test
    public void aCloudPaymentItemOpensItsPageOrShowsTheMessage() {
        // The web route is stubbed so that the started activity's url extra can be read.
        Backend.stubRoute("/social_sdk_library/web");
        logIn("token-10001", "13800000001");
        CloudPaymentModel.getInstance("ceb001").load();
        assertEquals("https://h5.cloud.news.example/ceb/pay/ceb001",
                shadowOf(BaseApplication.INSTANCE).getNextStartedActivity().getStringExtra("url"));

        // An unknown item id leads to a toast instead of a page.
        CloudPaymentModel.getInstance("none").load();
        assertEquals("出资项目不存在", ShadowToast.getTextOfLatestToast());
    }
}
