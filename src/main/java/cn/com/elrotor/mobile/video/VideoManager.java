package cn.com.elrotor.mobile.video;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Keeps one player playing at a time: a player that starts ends the one before it; the player can be moved to
 * another container (full screen, small window).
 */
public class VideoManager {
    private static VideoManager instance;
    private WeakReference<Activity> activity;
    private VideoPlayer current;

    public static void bindPlayer(Activity activity, ViewGroup container, VideoPlayer player) {
        // Built on the first bind, so getInstance() is null before any player is bound.
        if (instance == null) {
            instance = new VideoManager();
        }
        // Only a different player that is playing is finished. Binding the same player again keeps
        // it going.
        if (instance.current != null && instance.current != player && instance.current.isPlaying()) {
            instance.current.finishPlayback();
        }
        instance.current = player;
        // Held weakly so the manager does not keep a closed screen alive.
        instance.activity = new WeakReference<>(activity);
    }

    public static VideoManager getInstance() {
        return instance;
    }

    public void attachPlayer(VideoPlayer player, ViewGroup container) {
        // A view can have only one parent, so addView would throw while it still sits in the old
        // container.
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        container.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The player that played last, if its screen is still there. */
    VideoPlayer currentPlayer() {
        // Null once the activity has been collected, even though current is still set.
        return activity != null && activity.get() != null ? current : null;
    }
}
