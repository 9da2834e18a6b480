/*
 * Robolectric tests that attach the web tab fragment to a bare FragmentActivity and check its
 * header, its first page load, its JavaScript bridge and its geolocation prompt. Each test brings
 * up the Backend and its router in setUp and closes the Backend in tearDown. open builds the
 * fragment's title, type and url arguments, commits it at once into the content area and drains
 * the main looper, so the views exist and the first load has started before any assertion.
 */
package cn.com.elrotor.mobile.wxhn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.wxhn.main.H5MainFragment;

import com.elrotor.xhn.social_sdk_library.JSObject;
import com.evnedor.wxhn.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class H5MainFragmentTest {
    /**
     * The same address goes into the arguments and is expected back as the web view's last loaded
     * URL, so the two must stay identical.
     */
    private static final String URL = "https://h5.example/app/?page=2&appid=xhncloud";

    @Before
    public void setUp() throws Exception {
        Backend.setUp();
        Backend.initRouter();
    }

    @After
    public void tearDown() {
        Backend.tearDown();
    }

    private static H5MainFragment open(FragmentActivity activity) {
        H5MainFragment page = new H5MainFragment();
        Bundle args = new Bundle();
        args.putString("title", "视频");
        args.putInt("type", 2);
        args.putString("url", URL);
        page.setArguments(args);
        // commitNow runs the transaction immediately; idling the main looper then lets posted
        // work, such as the first page load, run before the caller inspects the view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void theWebTabShowsItsHeaderLoadsItsPageAndTalksThroughTheBridge() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        H5MainFragment page = open(activity);

        ViewGroup root = page.getView().findViewById(R.id.rootview);
        assertTrue(root.getChildAt(0) instanceof FragmentHeaderView);
        // The header's ids live in the common module's R class, so nav_bg is looked up through
        // that class rather than the app's.
        ViewGroup navBg = root.getChildAt(0).findViewById(cn.com.elrotor.mobile.common.R.id.nav_bg);
        assertTrue(navBg.getChildAt(0) instanceof ActionBar);

        X5WebView web = page.getView().findViewById(R.id.webView);
        // The X5WebView hands back a platform WebView here, which is what Robolectric's shadow can
        // inspect for the loaded URL, the clients and the bridge objects.
        WebView system = (WebView) web.getView();
        assertEquals(URL, shadowOf(system).getLastLoadedUrl());
        assertTrue(page.isLoading());
        // No page content actually loads, so the test calls the client's onPageFinished itself to
        // end the loading state that isLoading reports.
        shadowOf(system).getWebViewClient().onPageFinished(system, URL);
        assertFalse(page.isLoading());

        // the page's script reaches the app as "vmobile": here it opens another page
        JSObject bridge = (JSObject) shadowOf(system).getJavascriptInterface("vmobile");
        // openUrl with a title and an address must start an activity whose "url" extra is that
        // address; getNextStartedActivity returns the most recent start recorded on the activity.
        bridge.openUrl("另一页", "https://h5.example/other.html");
        assertEquals("https://h5.example/other.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void thePageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        X5WebView web = open(activity).getView().findViewById(R.id.webView);
        // Collects the allow flag from each callback in call order, so one list shows both
        // answers.
        List<Boolean> answers = new ArrayList<>();
        android.webkit.WebChromeClient client = shadowOf((WebView) web.getView()).getWebChromeClient();
        client.onGeolocationPermissionsShowPrompt("https://h5.example", (origin, allow, retain) -> answers.add(allow));
        // The prompt only shows a dialog; nothing is answered until one of its buttons is pressed.
        assertTrue(answers.isEmpty());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A second prompt is needed because the first was answered by the negative button; the
        // positive button on this newest dialog must answer true.
        client.onGeolocationPermissionsShowPrompt("https://h5.example", (origin, allow, retain) -> answers.add(allow));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Expected order: false from the denied first prompt, then true from the allowed second
        // one.
        assertEquals(Arrays.asList(false, true), answers);
    }
}
