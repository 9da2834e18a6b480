/*
 * Stand-in for the Tencent LiteAV player SDK (not served by any registry): the on-demand player's settings. The app
 * only creates one and hands it to the player, so it holds nothing.
 */
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public TXVodPlayConfig() {
    }
}
