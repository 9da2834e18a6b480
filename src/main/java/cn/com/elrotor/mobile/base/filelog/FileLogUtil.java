package cn.com.elrotor.mobile.base.filelog;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import java.io.File;

/**
 * The log file: lines of the file logger go to the app's external files folder once the app may write there.
 */
public class FileLogUtil {
    private static File logDir;
    private static boolean showLogcat;

    /** Whether processName (the app's) may write its log to external storage. */
    public static boolean haveWritePermission(String processName) {
        // Only the app's own process qualifies, and only once the storage write permission is
        // granted. Other processes always get false.
        return processName.equals(BaseApplication.INSTANCE.getPackageName())
                && ContextCompat.checkSelfPermission(BaseApplication.INSTANCE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Sets the log folder up; showLogcat also echoes the lines to logcat. */
    public static void init(boolean showLogcat) {
        FileLogUtil.showLogcat = showLogcat;
        logDir = new File(BaseApplication.INSTANCE.getExternalFilesDir(null), "logs");
        // Also creates missing parent folders. An existing folder is left as it is.
        logDir.mkdirs();
    }
}
