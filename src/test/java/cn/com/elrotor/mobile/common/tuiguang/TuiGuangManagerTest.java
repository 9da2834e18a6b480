/*
 * Checks that TuiGuangManager turns an invite code found on the clipboard into a dialog showing
 * the inviter's name and the code. The test calls getAppInfo before checkClipboard, so the app
 * info is already stored and points are on when the clipboard is read. Plain text gets no dialog.
 * A code-shaped text gets a filled dialog, and afterwards the clipboard is empty.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class TuiGuangManagerTest {
    @Before
    public void setUp() throws Exception {
        Backend.setUp();
    }

    @After
    public void tearDown() {
        Backend.tearDown();
    }

    /**
     * Sets the primary clip that checkClipboard reads back. The label is empty and only the text
     * matters.
     */
    private void copy(String text) {
        ((ClipboardManager) BaseApplication.INSTANCE.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", text));
    }

    @Test
    public void anInviteCodeOnTheClipboardShowsWhoInvited() {
        assertFalse("no app info yet: points are off", TuiGuangManager.Companion.isPointsEnabled());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TuiGuangManager manager = new TuiGuangManager(activity);
        // The fetch has finished by the time this returns: the next line already finds the stored
        // JSON under "tg_appinfo" containing "promote".
        manager.getAppInfo();
        assertTrue(SharedPreferencesTools.getCommonDataString("tg_appinfo", "").contains("promote"));
        assertTrue(TuiGuangManager.Companion.isPointsEnabled());

        copy("not a code");
        manager.checkClipboard();
        // Idling the main looper for a second lets any work the check posted run before the test
        // looks for a dialog.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());

        copy(" abc1234 ");
        manager.checkClipboard();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("你好我叫读者", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("abc1234", ((TextView) dialog.findViewById(R.id.tv_code)).getText().toString());
        assertTrue(dialog.findViewById(R.id.btn_confirm).isEnabled());
        // Reading a code consumes it, so the clipboard reads back as empty afterwards.
        assertEquals("", CommonTools.getClipContent());
    }
}
