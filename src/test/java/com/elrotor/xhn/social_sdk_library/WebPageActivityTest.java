/*
 * Robolectric tests for the web page screen, its fragment, the JavaScript bridge, the share panel
 * and the mini-program service, run against the server that Backend.setUp returns. setUp registers
 * the test object on RxBus and tearDown unregisters it, so onShareResult gathers share results
 * posted during a test. open() routes to "/social_sdk_library/web" through ARouter, takes the
 * intent that was started and builds the activity from it. webView() and lastScript() then reach
 * the system WebView inside the page to read what it loaded last.
 */
package com.elrotor.xhn.social_sdk_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.rxbusevent.LongPicEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ShareResultEvent;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.umeng.IUmengService;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {
    /**
     * Filled by onShareResult in posting order; the share test expects its first entry to be 1
     * after a WeChat share.
     */
    private final List<Integer> shareResults = new ArrayList<>();
    /**
     * Kept so a test can read the points balance the server holds for a user before and after an
     * action.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.setUp();
        Backend.initRouter();
        RxBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        RxBus.getDefault().unRegister(this);
        Backend.tearDown();
    }

    /**
     * Runs for each ShareResultEvent posted on RxBus while this object is registered, between
     * setUp and tearDown.
     */
    @Subscribe
    public void onShareResult(ShareResultEvent event) {
        shareResults.add(event.result);
    }

    /** The page the router opens for the path and extras, started as the system would. */
    private WebPageActivity open(String url, boolean showTitle) {
        // Title and content are always "标题" and "摘要"; only the url and whether the title shows
        // vary. Robolectric records a started activity instead of launching it, so the intent is
        // taken from the application's shadow and passed to buildActivity.
        ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).withString("title", "标题")
                .withString("content", "摘要").withBoolean("isShowTitle", showTitle).navigation();
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        return Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
    }

    /**
     * The R.id.webView view in the activity is a container, and the X5WebView is its first child.
     */
    private X5WebView webView(Activity page) {
        return (X5WebView) ((ViewGroup) page.findViewById(R.id.webView)).getChildAt(0);
    }

    /**
     * Scripts sent with loadUrl("javascript:...") show up as the last loaded URL of the system
     * WebView behind the X5WebView, which is how the tests see what the page was told.
     */
    private String lastScript(Activity page) {
        return shadowOf((android.webkit.WebView) webView(page).getView()).getLastLoadedUrl();
    }

    /**
     * The values are stored with commit() so they are in place before the next step reads them.
     * uid 10001 is the account whose balance the share test checks.
     */
    private void logIn() {
        BaseApplication.INSTANCE.getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE).edit()
                .putString("oauth_token", "token-10001").putString("uid", "10001").putString("username", "reader")
                .putString("mobile", "13800000001").commit();
    }

    @Test
    public void theRouteOpensThePageWithItsTitleAndItCanBeKeptAndClosed() {
        // The title view shows "标题" when isShowTitle is true and stays empty when it is false.
        WebPageActivity page = open("https://news.example/a.html", true);
        assertEquals("https://news.example/a.html", webView(page).getUrl());
        assertEquals("标题", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("", ((TextView) open("https://news.example/b.html", false).findViewById(R.id.title_tv)).getText().toString());

        // The first tap stores the page as a favourite and the second removes it. isStore is keyed
        // here only by the URL and returns 1 or 0 accordingly, and the looper is drained after
        // each tap before checking.
        page.findViewById(R.id.btn_hx_shoucang).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShoucangUtil.isStore(page, "", "", "", "https://news.example/a.html"));
        page.findViewById(R.id.btn_hx_shoucang).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShoucangUtil.isStore(page, "", "", "", "https://news.example/a.html"));

        // The back button in the title bar finishes the page.
        assertInstallConfirmAnswered(webView(page));
        page.findViewById(R.id.title_back).performClick();
        assertTrue(page.isFinishing());
    }

    /** The page's own "install the latest" confirm is taken and answered, so its script goes on. */
    private static void assertInstallConfirmAnswered(X5WebView view) {
        // The WebChromeClient installed on the system WebView is called directly with the confirm
        // text. A true return means the client took the dialog, and wasCancelled shows the answer
        // it gave was cancel.
        android.webkit.WebView system = (android.webkit.WebView) view.getView();
        android.webkit.JsResult answer = new android.webkit.JsResult(result -> { });
        assertTrue(shadowOf(system).getWebChromeClient().onJsConfirm(system, view.getUrl(), "请安装最新版本", answer));
        assertTrue(shadowOf(answer).wasCancelled());
    }

    @Test
    public void thePageTalksToTheAppThroughItsBridge() throws Exception {
        WebPageActivity page = open("https://news.example/a.html", true);
        // JSObject is built around the page's web view and called directly, as the page's script
        // would call it.
        JSObject bridge = new JSObject(webView(page));
        bridge.setTitle("新标题");
        assertEquals("新标题", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // The flags are strings: setEnableShare("false") hides the share icon, and
        // setEnableGame("true") hides the whole header, which is checked through include_head.
        bridge.setEnableShare("false");
        assertEquals(View.GONE, page.findViewById(R.id.web_page_share_iv).getVisibility());
        bridge.setEnableGame("true");
        assertEquals(View.GONE, page.findViewById(R.id.include_head).getVisibility());

        // not logged in: the login page is asked for, and the user goes back to the page after it
        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // The login route is registered so the login request has a target. getUserInfo starts it
        // for a result with request code 1001.
        Backend.stubRoute("/user/login");
        bridge.getUserInfo();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1001, login.requestCode);
        // The user logs in before the result comes back, so the page finds the stored token when
        // it handles the result and sends setUserInfo. A later getUserInfo while logged in sends
        // it again at once, now carrying the token.
        logIn();
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertTrue(lastScript(page).startsWith("javascript:setUserInfo("));
        bridge.getUserInfo();
        ShadowLooper.idleMainLooper();
        assertTrue(lastScript(page).startsWith("javascript:setUserInfo("));
        assertTrue(lastScript(page).contains("token-10001"));

        // openUrl starts another page from this activity, carrying the given URL as its url extra.
        bridge.openUrl("另一页", "https://news.example/c.html");
        assertEquals("https://news.example/c.html", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
        // the page's script calls from its own thread: the exit question shows on the screen
        Thread script = new Thread(bridge::closePage);
        // join waits for the script thread to finish. Draining the looper then runs what closePage
        // posted to the main thread, after which the exit dialog is showing.
        script.start();
        script.join();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // While game mode is on, closePage keeps the page open; after setEnableGame("false") the
        // same call finishes it.
        bridge.closePage();
        assertFalse(page.isFinishing());
        bridge.setEnableGame("false");
        bridge.closePage();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLongPictureThatCannotBeSavedSaysSoAndEndsTheWait() throws Exception {
        // Clears any RxAndroid scheduler hooks so main-thread work in this test is scheduled the
        // normal way.
        io.reactivex.android.plugins.RxAndroidPlugins.reset();
        WebPageActivity page = open("https://news.example/a.html", true);
        // Both cache directories are replaced by plain files, so nothing can be written inside
        // them and saving the long picture fails.
        for (File dir : new File[]{page.getExternalCacheDir(), page.getCacheDir()}) {
            assertTrue(dir.delete() && dir.createNewFile());
        }
        // The event starts the capture and shows a waiting dialog. The loop waits up to 100 × 50
        // ms = 5 s, draining the main looper each time so work posted from other threads can run,
        // and it stops as soon as the dialog is gone.
        RxBus.getDefault().post(new LongPicEvent());
        android.app.Dialog wait = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && wait.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(wait.isShowing());
        assertEquals("截图失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingGoesToThePlatformAndEarnsPoints() {
        new TuiGuangManager(BaseApplication.INSTANCE).getAppInfo();
        logIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomShare.showShare(activity, "分享标题", "分享摘要", "https://news.example/s.html", "https://img.example/s.png", false, false);
        ShadowLooper.idleMainLooper();
        View panel = shadowOf(BaseApplication.INSTANCE).getLatestPopupWindow().getContentView();

        View weChat = panel.findViewById(R.id.share_wechat_layout);
        assertEquals(View.VISIBLE, weChat.getVisibility());
        // The balance is read before the tap so the gain can be checked as a difference; for
        // example a balance of 20 must become 25 after the +5 points toast.
        int before = server.state.balance("10001");
        weChat.performClick();
        ShadowLooper.idleMainLooper();
        // ShareAction.last() gives the most recent share action. The description only has to start
        // with the summary, so more text may follow it.
        ShareAction shared = ShareAction.last();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertEquals("分享标题", shared.getWeb().getTitle());
        assertTrue(shared.getWeb().getDescription().startsWith("分享摘要"));
        assertEquals("https://news.example/s.html", shared.getWeb().getUrl());
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertEquals("分享成功 +5积分", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 5, server.state.balance("10001"));
        assertEquals(1, (int) shareResults.get(0));

        // A second share, this time without an image, checks that copy link puts the page URL as
        // the first clip item.
        CustomShare.showShare(activity, "分享标题", "分享摘要", "https://news.example/s.html", null, false, false);
        ShadowLooper.idleMainLooper();
        shadowOf(BaseApplication.INSTANCE).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_copylink_layout).performClick();
        assertEquals("https://news.example/s.html", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theFragmentShowsAPageInsideAnotherScreen() {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        WebPageFragment fragment = new WebPageFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("url", "https://news.example/f.html");
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so its view and web view exist on the next
        // line; the fragment takes its URL from the "url" argument.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Here the view found under R.id.webView is itself the X5WebView, unlike the activity's
        // container that webView() unwraps.
        X5WebView view = host.findViewById(R.id.webView);
        assertEquals("https://news.example/f.html", view.getUrl());
        assertInstallConfirmAnswered(view);
    }

    @Test
    public void aMiniProgramLinkReachesTheWeChatService() {
        // The service is looked up by its route path. The test checks only that openUri on a
        // mini-program link does not throw and that the service found is an UmengService.
        IUmengService service = RouteServiceManager.getService(IUmengService.class, "/social_sdk_library/custom_share_service");
        service.openUri(android.net.Uri.parse("xhncloud://openMiniProgram?username=gh_news&path=pages%2Findex&type=0"));
        assertTrue(service instanceof UmengService);
    }
}
