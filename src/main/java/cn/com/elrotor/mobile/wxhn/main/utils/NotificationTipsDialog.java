/*
 * Prompts only when three checks pass, and stores the prompted flag before building the dialog, so
 * later calls return early whatever the user chooses. The positive button builds a settings intent
 * that depends on the OS level. The negative button has no listener and only closes the dialog.
 */
package cn.com.elrotor.mobile.wxhn.main.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import com.evnedor.wxhn.activity.R;

/**
 * Asks once to turn the app's notifications on when they are off (news pushes need them); "settings" opens the
 * system page for them.
 */
public final class NotificationTipsDialog {
    private static final String PROMPTED_KEY = "notification_tips_prompted";

    private NotificationTipsDialog() {
    }

    public static void show(FragmentActivity activity) {
        // Returns without prompting in three cases: the activity is null, notifications are
        // already allowed, or the stored flag shows a prompt was already made. With notifications
        // on, the flag is never written, so a later call can still prompt if they are turned off.
        if (activity == null || NotificationManagerCompat.from(activity).areNotificationsEnabled()
                || SharedPreferencesTools.getCommonDataBoolean(PROMPTED_KEY, false)) {
            return;
        }
        // Written before show(), so the flag stays set even if the dialog is dismissed by back or
        // by an outside tap.
        SharedPreferencesTools.setCommonDataBoolean(PROMPTED_KEY, true);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.notification_tips_title)
                .setMessage(R.string.notification_tips_message)
                .setNegativeButton(R.string.notification_tips_cancel, null)
                .setPositiveButton(R.string.notification_tips_settings, (dialog, which) -> {
                    Intent intent;
                    // From Android 8.0 (API 26) a per-app notification settings screen exists and
                    // takes the package as an extra. Older versions open the app's details page,
                    // addressed by a package: URI instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    } else {
                        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                    }
                    activity.startActivity(intent);
                })
                .show();
    }
}
