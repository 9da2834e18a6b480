/*
 * Checks the app's navigation entry points: IntentUtil for news types, SchemeUtil and X5WebView
 * for links, the JS bridge's user JSON, and services looked up by route through
 * RouteServiceManager. The test registers itself on the RxBus so that events posted in place of an
 * activity start can be checked. next() takes the latest started activity from the application
 * shadow. Pages are stubbed through Backend.stubRoute before navigating, and the asserted extras
 * are read from the started Intent.
 */
package cn.com.elrotor.mobile.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;
import cn.com.elrotor.mobile.common.router.versionupdate.UpdateAppService;
import cn.com.elrotor.mobile.common.router.xhnmessage.IMessageService;
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent;
import cn.com.elrotor.mobile.common.systemwebview.SystemWebviewJavascriptInterface;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.setUp();
        Backend.initRouter();
        RxBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        RxBus.getDefault().unRegister(this);
        Backend.tearDown();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    private Intent next() {
        // Robolectric removes the intent it returns, or returns null when none is left, so each
        // call checks exactly one navigation.
        return shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
    }

    private void logIn() {
        // Writes the token, uid and username with commit, so they are in place before the next
        // line runs.
        BaseApplication.INSTANCE.getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE).edit()
                .putString("oauth_token", "token-10001").putString("uid", "10001").putString("username", "reader")
                .commit();
    }

    @Test
    public void eachNewsTypeOpensItsPage() {
        Backend.stubRoute("/xhnnews/gallery");
        Backend.stubRoute("/xhnnews/detail");
        BaseRouter gallery = new BaseRouter();
        // isAtlas 1 routes to the gallery, whose intent carries ID and title.
        gallery.isAtlas = 1;
        gallery.newsId = "n1";
        gallery.title = "图集";
        IntentUtil.navigate(BaseApplication.INSTANCE, gallery);
        Intent intent = next();
        assertEquals("n1", intent.getStringExtra("ID"));
        assertEquals("图集", intent.getStringExtra("title"));

        BaseRouter article = new BaseRouter();
        article.newsId = "n2";
        // Without isAtlas the article page is opened, with newsID and zt.
        article.zt = 3;
        IntentUtil.navigate(BaseApplication.INSTANCE, article);
        intent = next();
        assertEquals("n2", intent.getStringExtra("newsID"));
        assertEquals(3, intent.getIntExtra("zt", 0));

        BaseRouter local = new BaseRouter();
        // isAtlas 11 posts JumpXiangWenEvent instead of starting anything; next() returning null
        // confirms no activity was started.
        local.isAtlas = 11;
        IntentUtil.navigate(BaseApplication.INSTANCE, local);
        assertTrue(events.get(events.size() - 1) instanceof JumpXiangWenEvent);
        assertNull(next());
    }

    @Test
    public void appLinksActAndForeignLinksGoToTheSystem() {
        Backend.stubRoute("/comment/reply");
        // An app link that opens a page returns true and passes its id as reply_id.
        assertTrue(SchemeUtil.handleScheme(BaseApplication.INSTANCE, Uri.parse("xhncloud://openCommentDetail?id=40")));
        assertEquals("40", next().getStringExtra("reply_id"));

        // jumpMediaPage returns false, yet it posts JumpMediaEvent with the type as the tab index.
        assertFalse(SchemeUtil.handleScheme(BaseApplication.INSTANCE, Uri.parse("xhncloud://jumpMediaPage?type=2")));
        assertEquals(2, ((JumpMediaEvent) events.get(events.size() - 1)).getTabIndex());

        // A scheme the app does not own is handed to the system as ACTION_VIEW with
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from an application
        // context.
        assertTrue(SchemeUtil.handleScheme(BaseApplication.INSTANCE, Uri.parse("tel://10086")));
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("tel://10086", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void pageLinksFollowTheAllowedSchemesOnceTheAppConfigNamesThem() {
        // Before the config loads, a weixin link is intercepted and still handed to the system.
        assertTrue(X5WebView.isInterceptUrl("weixin://dl/scan"));
        assertEquals("weixin://dl/scan", next().getDataString());
        // Once the config has loaded, tel links are intercepted and opened, while weixin is
        // intercepted but starts nothing.
        AppConfigInstance.getInstance().refresh();
        assertTrue(X5WebView.isInterceptUrl("tel:073112345678"));
        Intent dial = next();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:073112345678", dial.getDataString());
        assertTrue(X5WebView.isInterceptUrl("weixin://dl/scan"));
        assertNull(next());
        // App scheme links are not intercepted but still post their event; a plain https link is
        // left to the page.
        assertFalse(X5WebView.isInterceptUrl("xhncloud://jumpMediaPage?type=2"));
        assertEquals(2, ((JumpMediaEvent) events.get(events.size() - 1)).getTabIndex());
        assertFalse(X5WebView.isInterceptUrl("https://news.example/a.html"));
    }

    @Test
    public void theJsBridgeReturnsTheStoredUser() throws Exception {
        logIn();
        // The bridge reply is built from the stored login: uid and token come from the
        // preferences, with appid xhncloud and status 1.
        JSONObject user = new JSONObject(SystemWebviewJavascriptInterface.getUserInfoJson());
        assertEquals("10001", user.getString("uid"));
        assertEquals("token-10001", user.getString("token"));
        assertEquals("xhncloud", user.getString("appid"));
        assertEquals("1", user.getString("status"));
    }

    @Test
    public void theServicesAreReachedByTheirRoutes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginService login = RouteServiceManager.provide(LoginService.class, "/user_service/login_util");
        ImageView avatar = new ImageView(activity);
        // Before logIn runs, loading the avatar leaves a ColorDrawable in the view.
        login.loadAvatar(activity, avatar, 0xFFF3F3F3, 0);
        assertTrue(avatar.getDrawable() instanceof android.graphics.drawable.ColorDrawable);

        logIn();
        IMessageService messages = RouteServiceManager.provide(IMessageService.class, "/xhnmessage/xhn_message_service");
        TextView has = new TextView(activity);
        TextView none = new TextView(activity);
        // With 3 unread messages, the count view shows 3 and the empty view is hidden; after
        // clearUnread, the empty view shows again.
        messages.bindUnreadViews(activity, has, none);
        assertEquals("3", has.getText().toString());
        assertEquals(View.GONE, none.getVisibility());
        messages.clearUnread();
        messages.bindUnreadViews(activity, has, none);
        assertEquals(View.VISIBLE, none.getVisibility());

        UpdateAppService update = RouteServiceManager.provide(UpdateAppService.class, "/app_update/application");
        update.checkUpdate(activity, false, false, true, false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The update check shows a dialog and stores 1.1.0 as the first element of the saved
        // new-version data.
        assertEquals("1.1.0", SharedPreferencesTools.getNewVersion(activity)[0]);
        // A route bound to a different service gives null rather than an object of the wrong type.
        assertNull(RouteServiceManager.provide(LoginService.class, "/tcvideo/shortvideoinit"));
    }
}
