/*
 * Static helpers over a given context or the application: they load classes named in a
 * string-array resource and read connectivity, version and display metrics. They also check for
 * the main thread and keep a per-install id in SharedPreferencesTools. Both version getters go
 * through packageInfo, which reads the app's own package through BaseApplication.INSTANCE and
 * falls back to "" or 0 when the package is not found.
 */
package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import java.util.UUID;

public class Tools {

    /**
     * The classes named by a string-array resource (fully-qualified names), in order; a name that is no class stops
     * the app, since the array is part of the build.
     */
    public static Class[] getPackageNameArrayToRes(Context context, int arrayRes) {
        String[] names = context.getResources().getStringArray(arrayRes);
        Class[] classes = new Class[names.length];
        for (int i = 0; i < names.length; i++) {
            try {
                classes[i] = Class.forName(names[i]);
            } catch (ClassNotFoundException e) {
                // The message names the failing entry.
                throw new IllegalStateException("No tab class " + names[i], e);
            }
        }
        return classes;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 大屏模式（由设置开关决定）
     */
    public static boolean isBigScreen() {
        return SharedPreferencesTools.getXhnBigScreenModeEnable();
    }

    public static String getVersion() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * A per-install id, made once and kept in the preferences.
     */
    public static String getDeviceId() {
        String id = SharedPreferencesTools.getUUIDForDeviceID(BaseApplication.INSTANCE);
        // An empty stored value means no id has been saved yet; a random UUID is stored then, and
        // later calls return it unchanged.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            SharedPreferencesTools.setUUIDForDeviceID(BaseApplication.INSTANCE, id);
        }
        return id;
    }

    private static PackageInfo packageInfo() {
        try {
            return BaseApplication.INSTANCE.getPackageManager().getPackageInfo(BaseApplication.INSTANCE.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Whether the text is a whole number.
     */
    public static boolean isNumber(String text) {
        // matches needs the whole string: "-12" passes, "1.5", "" and "+3" fail; digit count is
        // not limited, so values beyond int range pass.
        return text != null && text.matches("-?\\d+");
    }

    /**
     * The activity a view's context belongs to, or null.
     */
    public static Activity scanForActivity(Context context) {
        return CommonTools.findActivity(context);
    }

    public static int get_screenWidth(Context context) {
        // Follows the current orientation, as the display metrics do.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int get_screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen's diagonal in inches.
     */
    public static double getScreenSizeOfDevice2(Activity activity) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixels over dots per inch gives inches on each axis: 1080 px at 420 xdpi is about 2.57
        // in, 2340 px at 420 ydpi about 5.57 in, so the diagonal is about 6.14 in.
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }

    public static boolean isOnMainThread() {
        // myLooper is null on a thread without a looper, which gives false.
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }
}
