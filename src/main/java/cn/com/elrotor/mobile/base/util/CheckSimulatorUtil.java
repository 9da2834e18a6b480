package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.os.Build;

public class CheckSimulatorUtil {
    /**
     * Whether the app runs on a real device: true unless the build properties name an emulator.
     */
    public static boolean CheckSimulator(Context context) {
        // Null build values become empty, so the checks below just fail to match.
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        // context is not used. The matches are case-sensitive.
        return !(fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for"));
    }
}
