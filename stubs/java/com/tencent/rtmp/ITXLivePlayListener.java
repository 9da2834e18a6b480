/*
 * Stand-in for the Tencent LiteAV player SDK (not served by any registry): the listener a player reports to. Only the
 * members the app calls.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    /** A play event: its code and a Bundle that always holds the String "EVT_MSG". */
    void onPlayEvent(int event, Bundle param);

    /** Periodic decoder and network figures. */
    void onNetStatus(Bundle status);
}
