/*
 * Makes an activity's status bar transparent, with content laid out beneath it and optionally dark
 * icons. It also pads a chosen view by the status bar height so the view is not covered. init
 * picks window flags by API level, and the initAfterSetContentView helpers pair init with that
 * padding.
 */
package cn.com.elrotor.mobile.base.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏的实现类
 */

public class ImmersedStatusbarUtils {


    public static void init(Activity activity, boolean darkStatusBarText, boolean navigationBarText, boolean isSetStatusBarColorForCollapsingToolbar) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // From API 23, LAYOUT_STABLE with LAYOUT_FULLSCREEN draws content under the status bar,
        // and the light status bar flag turns its icons dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int option = 0;
            if (darkStatusBarText) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            option |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // API 26+ only: lays the content out behind the navigation bar when the collapsing
            // toolbar option is on.
            if (isSetStatusBarColorForCollapsingToolbar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                option |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            // The API 26 flag for dark navigation bar icons.
            if (navigationBarText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0导航栏字体可以改色了
                option |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            // The translucent flags are cleared because they would override the bar colors, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // The navigation bar is transparent when content is drawn behind it, and white
            // otherwise so the dark icons stay readable.
            if (navigationBarText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int navigationColor = Color.TRANSPARENT;
                if (!isSetStatusBarColorForCollapsingToolbar) {
                    navigationColor = Color.WHITE;
                }

                window.setNavigationBarColor(navigationColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void initAfterSetContentView(Activity activity, boolean darkMode) {

        // One flag sets dark icons for both the status bar and the navigation bar.
        init(activity, darkMode, darkMode, false);
    }


    public static void initAfterSetContentViewForActivity(Activity activity, boolean darkMode, boolean isSetStatusBarColorForCollapsingToolbar, View needOffsetView) {
        init(activity, darkMode, darkMode, isSetStatusBarColorForCollapsingToolbar);
        setStatusBar(activity, needOffsetView);
    }


    /**
     * Changes no window flags and only pads the view.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initAfterSetContentViewForFragment(Activity activity, View needOffsetView) {
        setStatusBar(activity, needOffsetView);
    }

    private static void setStatusBar(Activity activity, View needOffsetView) {

        if (activity == null || needOffsetView == null)
            return;
        // setPadding replaces all four paddings: for example, a 72 px status bar gives top 72, and
        // left, right and bottom are reset to 0.
        int statusBarHeight = CommonTools.getStatusBarHeight(activity);
        needOffsetView.setPadding(0, statusBarHeight, 0, 0);
    }

}
