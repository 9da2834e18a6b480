/*
 * Stand-in for the Tencent LiteAV player SDK (not served by any registry): the view a player renders into. A plain
 * FrameLayout (nothing is decoded, so nothing is drawn but its children); the on-screen debug log of the SDK is
 * written to the system log while enabled. Only the members the app calls.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private static final String TAG = "TXCloudVideoView";

    private boolean logDisabled;

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the debug log. */
    public void clearLog() {
        if (!logDisabled) {
            Log.d(TAG, "log cleared");
        }
    }

    /** Switches the debug log off (true) or on (false). */
    public void disableLog(boolean disable) {
        logDisabled = disable;
    }

    /** Releases the view's rendering; the view stays in the hierarchy as a plain FrameLayout. */
    public void onDestroy() {
        if (!logDisabled) {
            Log.d(TAG, "destroyed");
        }
    }
}
