package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Shares the long picture of a page as an image, through the system's share sheet.
 */
public class CustomShareLongPic {
    public static void share(Activity activity, String bitmapPath) {
        // Without a picture path there is nothing to share, and the call returns silently.
        if (bitmapPath == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(bitmapPath)));
        // The chooser is shown even when only one app can take the image.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
