package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.view.WindowManager;

public class WindowFlagConfig {
    /**
     * Keeps the screen out of screenshots and recordings (account pages).
     */
    public static void setSecure(Activity activity) {
        // Affects only this window. Dialogs have their own windows and need the flag set on them.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
