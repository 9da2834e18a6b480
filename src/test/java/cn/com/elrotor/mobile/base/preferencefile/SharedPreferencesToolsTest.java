/*
 * Robolectric tests that read values back through SharedPreferencesTools in the form callers use
 * them. The tests cover login detection from the user file, the VIP and like flags, and what
 * clearing user info keeps. They also cover the push and text-size defaults, cached API strings,
 * and the skin flag starting off.
 */
package cn.com.elrotor.mobile.base.preferencefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesToolsTest {
    /**
     * The application instance serves as the Context for every call.
     */
    private final Context context = BaseApplication.INSTANCE;

    @Test
    public void valuesAreReadBackAsTheirCallersUseThem() {
        assertFalse(SharedPreferencesTools.isLogin(context));
        // Writing oauth_token and uid straight into SP_USER is enough for isLogin to turn true.
        // commit() writes synchronously, so the next read sees the values.
        context.getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE).edit()
                .putString("oauth_token", "t-1").putString("uid", "42").commit();
        assertTrue(SharedPreferencesTools.isLogin(context));
        assertEquals("42", SharedPreferencesTools.getUserInfo(context, "uid"));

        // The VIP list "[7,42]" contains the logged-in uid 42, so isVVip is true. While that
        // holds, isNewsZan reports false even for the liked id n1.
        SharedPreferencesTools.setVVip(context, "[7,42]");
        SharedPreferencesTools.setNewsZan(context, "n1");
        assertTrue(SharedPreferencesTools.isVVip(context));
        assertFalse("a VIP may like again", SharedPreferencesTools.isNewsZan(context, "n1"));

        // Clearing user info ends the login and with it the VIP status. The like record for n1
        // survives and is reported again.
        SharedPreferencesTools.clearUserInfo(context);
        assertFalse(SharedPreferencesTools.isLogin(context));
        assertTrue(SharedPreferencesTools.isNewsZan(context, "n1"));

        // Push starts enabled, and text size starts at 2 until set.
        assertTrue(SharedPreferencesTools.getPushEnable());
        SharedPreferencesTools.setPushEnable(false);
        assertFalse(SharedPreferencesTools.getPushEnable());

        assertEquals(2, SharedPreferencesTools.getTextSize(context));
        SharedPreferencesTools.setTextSize(context, 4);
        assertEquals(4, SharedPreferencesTools.getTextSize(context));

        SharedPreferencesTools.setNetworkApiDataString("app_config", "{\"a\":1}");
        assertEquals("{\"a\":1}", SharedPreferencesTools.getNetworkApiDataString("app_config"));
    }

    @Test
    public void newYearSkinToggleStartsFromOff() {
        assertFalse(SharedPreferencesTools.getIsAddPh());
        SharedPreferencesTools.setIsAddPh();
        assertTrue(SharedPreferencesTools.getIsAddPh());
    }
}
