/*
 * Tracks two flags: initialized, set by init, and open, set by openManager and cleared by
 * closeManager; isInitialized is true only while both are set. Closing asks VideoManager for the
 * player of a screen still alive and ends it if it plays.
 */
package cn.com.elrotor.mobile.video;

import android.content.Context;

import cn.com.elrotor.mobile.common.router.video.IVideoManagerService;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The video manager service: starts the player SDK once, opens the manager for playing and closes it (ending the
 * player that plays).
 */
@Route(path = "/video_manager/service")
public class VideoManagerService implements IVideoManagerService {
    private boolean initialized;
    private boolean open;

    @Override
    public void init(Context context) {
        // Only the flag is set; the context is not used.
        initialized = true;
    }

    @Override
    public String getServiceName() {
        return "video_manager";
    }

    @Override
    public void openManager(Context context) {
        if (!initialized) {
            init(context);
        }
        open = true;
    }

    @Override
    public void closeManager(Context context) {
        VideoManager manager = VideoManager.getInstance();
        // getInstance is null until bindPlayer has run once, and currentPlayer is null once the
        // bound activity is gone; either way closing only clears open.
        VideoPlayer player = manager == null ? null : manager.currentPlayer();
        if (player != null && player.isPlaying()) {
            player.finishPlayback();
        }
        open = false;
    }

    @Override
    public boolean isInitialized() {
        return initialized && open;
    }
}
