/*
 * Stand-in for the Tencent LiteAV player SDK (not served by any registry): its version query. The app only logs the
 * result. Only the members the app calls.
 */
package com.tencent.liteav.basic.util;

public class TXCCommonUtil {
    /** Version of this stand-in as four numbers (major, minor, patch, build); all zero, as it is no SDK release. */
    public static int[] getSDKVersion() {
        return new int[] {0, 0, 0, 0};
    }
}
