package cn.com.elrotor.mobile.wxhn.push;

import android.os.Build;

import java.io.File;

/**
 * Whether the device is rooted: a test-keys build or an su binary on the usual paths. Rooted devices get no short
 * video or crash reporting, and report no push token.
 */
public final class RootUtil {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"};

    private RootUtil() {
    }

    public static boolean isDeviceRooted() {
        // Build.TAGS can be null. "test-keys" means the system image is signed with the public
        // test keys rather than a release key.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        // The first su path that exists is enough to report root.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same answer as isDeviceRooted. Every call checks again and nothing is cached.
     */
    public static boolean isRooted() {
        return isDeviceRooted();
    }

    /** The push token is not reported from a rooted device. */
    public static boolean shouldSkipUpload() {
        return isDeviceRooted();
    }
}
