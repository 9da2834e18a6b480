/*
 * Exercises the two-paper newspaper activity under Robolectric against a stub backend. Each test
 * starts the stub server in setUp, builds and resumes the activity through open(), then inspects
 * the embedded papers through the shadow of the system WebView that each X5WebView wraps. The
 * first test covers the initial loads, switching the flipper between papers, back-key paging,
 * refresh and release on destroy. The second covers the top bar's unread count, its
 * personal-centre link and its back button. tearDown resets the static flag that the second test
 * sets, so it cannot carry over into later tests.
 */
package cn.com.elrotor.mobile.xhnnews.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewspaperTest {
    /**
     * Kept so the first test can drive pause, stop and destroy after its other checks.
     */
    private ActivityController<NewsPaperActivity> controller;
    private NewsPaperActivity activity;
    /**
     * Returned by Backend.setUp; the second test writes an unread count into its state before the
     * activity is created.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.setUp();
        Backend.initRouter();
    }

    @After
    public void tearDown() {
        BaseApplication.sIsXinhunan = false;
        Backend.tearDown();
    }

    /**
     * setup() runs create, start and resume. Idling the main looper then runs any work the
     * activity posted during those steps, so the assertions see its settled state.
     */
    private NewsPaperActivity open() {
        controller = Robolectric.buildActivity(NewsPaperActivity.class).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The container's child at index 0 is taken to be the paper's X5WebView; the cast throws
     * ClassCastException if anything else sits there.
     */
    private X5WebView paper(int containerId) {
        return (X5WebView) ((ViewGroup) activity.findViewById(containerId)).getChildAt(0);
    }

    /**
     * getView() gives the wrapped view, cast to android.webkit.WebView so that Robolectric's
     * ShadowWebView can report loaded URLs, history and goBack calls.
     */
    private static ShadowWebView web(X5WebView view) {
        return shadowOf((android.webkit.WebView) view.getView());
    }

    /**
     * View has no public getter for its key listener, so reflection reads the private
     * mListenerInfo and then its mOnKeyListener. The listener is called directly with a back-key
     * down event, and the result says whether it consumed the key; if no listener was set, this
     * throws NullPointerException.
     */
    private static boolean pressBack(X5WebView view) {
        Object listeners = ReflectionHelpers.getField(view, "mListenerInfo");
        View.OnKeyListener listener = ReflectionHelpers.getField(listeners, "mOnKeyListener");
        return listener.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void bothPapersLoadSwitchRefreshAndGoBackWithinThemselves() {
        open();
        X5WebView first = paper(R.id.webView);
        X5WebView second = paper(R.id.sxds_webView);
        // Each paper loads its own string-resource URL during startup.
        assertEquals(activity.getString(R.string.newspaper_url), web(first).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.sec_newspaper_url), web(second).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.switch_layout).getVisibility());

        ViewFlipper papers = activity.findViewById(R.id.webview_vf);
        activity.findViewById(R.id.sxdsb_btn).performClick();
        // Each button selects its paper by flipper index: the second paper is 1 and the first is
        // 0.
        assertEquals(1, papers.getDisplayedChild());
        activity.findViewById(R.id.hnrb_btn).performClick();
        assertEquals(0, papers.getDisplayedChild());

        // back pages the paper whose key it was, and only while that paper has history
        web(first).pushEntryToHistory(activity.getString(R.string.newspaper_url));
        // Two entries let the first paper go back. The first press is consumed and calls goBack
        // once, leaving a single entry, so the next press returns false.
        web(first).pushEntryToHistory(activity.getString(R.string.newspaper_url) + "?page=2");
        // The second paper has no history, so its listener declines the key and the first paper's
        // goBack count stays at zero.
        assertFalse(pressBack(second));
        assertEquals(0, web(first).getGoBackInvocations());
        assertTrue(pressBack(first));
        assertEquals(1, web(first).getGoBackInvocations());
        assertFalse(pressBack(first));

        // Loading about:blank changes the last loaded URL, so the next assertion passes only if
        // refresh reloads the first paper's own URL.
        first.loadUrl("about:blank");
        activity.findViewById(R.id.iv_refresh).performClick();
        assertEquals(activity.getString(R.string.newspaper_url), web(first).getLastLoadedUrl());

        // closing releases both papers
        controller.pause().stop().destroy();
        // After destroy, both views are detached from their containers; the destroy call itself is
        // asserted only on the second paper.
        assertNull(first.getParent());
        assertNull(second.getParent());
        assertTrue(web(second).wasDestroyCalled());
    }

    @Test
    public void theTopBarShowsTheUnreadCountOpensThePersonalCentreAndGoesBack() {
        // Set before open() so the flag is already true when the activity is created.
        BaseApplication.sIsXinhunan = true;
        // The stub holds an unread count of 3 under 10001, and the badge is expected to show
        // exactly that.
        server.state.unread.put("10001", 3);
        // commit() writes the token synchronously, so it is stored before open() builds the
        // activity.
        BaseApplication.INSTANCE.getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE).edit()
                .putString("oauth_token", "token-10001").commit();
        open();
        TextView unread = activity.findViewById(R.id.message_num);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("3", unread.getText().toString());

        // The personal centre is started through the application context, so the application
        // shadow records the intent.
        activity.findViewById(R.id.common_user_head_iv).performClick();
        assertEquals("cn.com.elrotor.loginutil.activity.xhncloud.PersonalCenterActivity",
                shadowOf(BaseApplication.INSTANCE).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.common_back_iv).performClick();
        // The back icon finishes the activity instead of starting anything.
        assertTrue(activity.isFinishing());
    }
}
