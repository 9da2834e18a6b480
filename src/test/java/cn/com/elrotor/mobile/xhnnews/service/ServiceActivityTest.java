/*
 * Opens the service page through its route and checks that its web view loads the service URL.
 * Link handling keeps pages of the service site in the web view and hands pages of other hosts to
 * the system as a view intent. The test also checks that the top bar's head icon opens the
 * personal centre and that its back icon finishes the activity.
 */
package cn.com.elrotor.mobile.xhnnews.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.setUp();
        Backend.initRouter();
    }

    @After
    public void tearDown() {
        Backend.tearDown();
    }

    @Test
    public void theRouteShowsTheServicePageAndItsBackButtonLeaves() {
        ARouter.getInstance().build("/xhnnews/serviceActivity").navigation();
        // The router's start is only recorded, so the captured intent is used to build the
        // activity.
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // As with the newspaper, the X5WebView is the first child of the container.
        X5WebView web = (X5WebView) ((ViewGroup) activity.findViewById(R.id.webView)).getChildAt(0);
        assertEquals(activity.getString(R.string.service_url),
                shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());

        // a link of the service site opens in place; another site's page is handed to the system, not to this bridge
        android.webkit.WebView system = (android.webkit.WebView) web.getView();
        // Calling the installed WebViewClient directly stands in for a link tap; the shadow then
        // shows whether the page loaded in place.
        shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system, "https://cloud.news.example/portal/a.html");
        assertEquals("https://cloud.news.example/portal/a.html", shadowOf(system).getLastLoadedUrl());
        shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system, "https://other.example/b.html");
        // The last loaded URL is unchanged, so the other host's page was not loaded in the web
        // view.
        assertEquals("https://cloud.news.example/portal/a.html", shadowOf(system).getLastLoadedUrl());
        // The handoff is read here, before the head-icon click below queues another start, so each
        // getNextStartedActivity call gets the intent it expects.
        Intent opened = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://other.example/b.html", opened.getDataString());

        activity.findViewById(R.id.common_user_head_iv).performClick();
        assertEquals("cn.com.elrotor.loginutil.activity.xhncloud.PersonalCenterActivity",
                shadowOf(BaseApplication.INSTANCE).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.common_back_iv).performClick();
        assertTrue(activity.isFinishing());
    }
}
