/*
 * Stand-in for the Tencent LiteAV player SDK (not served by any registry): the on-demand player. A renderer and
 * device, not rebuilt: nothing is fetched or decoded. startPlay plays a nominal clip of CLIP_SECONDS seconds in real
 * time on the main looper and reports it as the app listens for it: 2004 when playing begins, 2005 with the position
 * and length once a second, 2006 at the end. pause stops the clock, resume continues it (after the end it plays the
 * clip again from the start), seek moves it, stopPlay ends it and nothing more is sent. Events are always posted,
 * never sent from inside a call. Only the members the app calls.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private static final String TAG = "TXVodPlayer";

    /** Length of the nominal clip, in seconds. */
    public static final int CLIP_SECONDS = 60;
    private static final long CLIP_MS = CLIP_SECONDS * 1000L;

    // Event codes and Bundle keys, as the app reads them.
    static final int EVT_PLAY_BEGIN = 2004;
    static final int EVT_PLAY_PROGRESS = 2005;
    static final int EVT_PLAY_END = 2006;
    static final String KEY_MSG = "EVT_MSG";
    static final String KEY_PROGRESS = "EVT_PLAY_PROGRESS";
    static final String KEY_DURATION = "EVT_PLAY_DURATION";

    private enum State { IDLE, PLAYING, PAUSED, ENDED }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable begin = new Runnable() {
        @Override
        public void run() {
            onBegin();
        }
    };
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };
    private final Runnable reportPosition = new Runnable() {
        @Override
        public void run() {
            if (state != State.IDLE) {
                sendProgress(currentMs());
            }
        }
    };

    private TXCloudVideoView playerView;
    private ITXLivePlayListener listener;
    private TXVodPlayConfig config;
    private boolean hardwareDecode;
    private int renderRotation;
    private int renderMode;
    private boolean mute;
    private String url;

    private State state = State.IDLE;
    /** The 2004 event of the current start has not been sent yet; the clock starts with it. */
    private boolean beginPending;
    /** Position when the clock last stopped (or the seek target). */
    private long positionMs;
    private boolean clockRunning;
    /** Uptime at which the clock last started, valid while clockRunning. */
    private long clockStartedAt;

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    /**
     * Only kept; the SDK renders video into this view, this stub draws nothing.
     */
    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    /** Sets the listener that receives the events; null detaches it (the clip keeps running, unheard). */
    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored; the SDK picks its decoder by it, but nothing is decoded here.
     */
    public void enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
    }

    /**
     * Only stored; unlike the SDK, no picture is drawn, so rotation has no effect.
     */
    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    /**
     * Only stored; unlike the SDK, no picture is drawn, so the mode has no effect.
     */
    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    /**
     * Starts the nominal clip from 0 (ending any clip in progress). Returns 0 when started, -1 for a null or empty
     * url (nothing changes then).
     */
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "startPlay: empty url");
            return -1;
        }
        handler.removeCallbacksAndMessages(null);
        this.url = url;
        state = State.PLAYING;
        positionMs = 0;
        clockRunning = false;
        beginPending = true;
        handler.post(begin);
        Log.d(TAG, "startPlay " + url);
        return 0;
    }

    /** Ends the clip; nothing more is sent. There is no frame to clear. */
    public void stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        state = State.IDLE;
        positionMs = 0;
        clockRunning = false;
        beginPending = false;
        Log.d(TAG, "stopPlay " + url);
    }

    /** Stops the clock of a playing clip; otherwise does nothing. */
    public void pause() {
        if (state != State.PLAYING) {
            return;
        }
        if (beginPending) {
            handler.removeCallbacks(begin);
        } else {
            stopClock();
        }
        state = State.PAUSED;
    }

    /**
     * Continues a paused clip where it stopped. After the end, plays the clip again from 0 (2004, then progress).
     * Otherwise does nothing.
     */
    public void resume() {
        if (state == State.PAUSED) {
            state = State.PLAYING;
            if (beginPending) {
                handler.post(begin);
            } else {
                startClock();
            }
        } else if (state == State.ENDED) {
            state = State.PLAYING;
            positionMs = 0;
            beginPending = true;
            handler.post(begin);
        }
    }

    /**
     * Moves the clip to the given second (kept within 0..CLIP_SECONDS). While playing, the clock continues from there
     * and a 2005 with the position is posted at once (the next tick follows a whole second later); while paused it is
     * where resume continues; after the end the clip counts as paused there. Before startPlay or after stopPlay it
     * does nothing.
     */
    public void seek(int seconds) {
        if (state == State.IDLE) {
            return;
        }
        long target = Math.max(0, Math.min(CLIP_SECONDS, seconds)) * 1000L;
        boolean running = clockRunning;
        if (running) {
            stopClock();
        }
        positionMs = target;
        if (state == State.ENDED) {
            state = State.PAUSED;
        }
        if (running) {
            startClock();
            handler.removeCallbacks(reportPosition);
            handler.post(reportPosition);
        }
    }

    /**
     * Only stored; unlike the SDK, no sound is played, so muting changes nothing.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** True from startPlay (or resume) until pause, the end, or stopPlay. */
    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    private long currentMs() {
        long ms = positionMs;
        if (clockRunning) {
            ms += SystemClock.uptimeMillis() - clockStartedAt;
        }
        return Math.min(ms, CLIP_MS);
    }

    private void startClock() {
        clockStartedAt = SystemClock.uptimeMillis();
        clockRunning = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delayToNextTick(positionMs));
    }

    private void stopClock() {
        positionMs = currentMs();
        clockRunning = false;
        handler.removeCallbacks(tick);
    }

    /** Time to the next whole second of the clip, or to its end, whichever comes first. */
    private static long delayToNextTick(long ms) {
        return Math.min(1000 - ms % 1000, CLIP_MS - ms);
    }

    private void onBegin() {
        if (state != State.PLAYING || !beginPending) {
            return;
        }
        beginPending = false;
        startClock();
        send(EVT_PLAY_BEGIN, "playing begins", null);
        if (state == State.PLAYING) {
            sendProgress(positionMs);
        }
    }

    private void onTick() {
        if (!clockRunning) {
            return;
        }
        long ms = currentMs();
        if (ms >= CLIP_MS) {
            positionMs = CLIP_MS;
            clockRunning = false;
            state = State.ENDED;
            sendProgress(CLIP_MS);
            if (state == State.ENDED) {
                send(EVT_PLAY_END, "playing ended", null);
            }
            return;
        }
        handler.postDelayed(tick, delayToNextTick(ms));
        sendProgress(ms);
        if (state == State.PLAYING) {
            sendNetStatus();
        }
    }

    private void sendProgress(long ms) {
        Bundle extra = new Bundle();
        extra.putInt(KEY_PROGRESS, (int) (ms / 1000));
        extra.putInt(KEY_DURATION, CLIP_SECONDS);
        send(EVT_PLAY_PROGRESS, "progress", extra);
    }

    private void send(int event, String msg, Bundle extra) {
        ITXLivePlayListener l = listener;
        if (l == null) {
            return;
        }
        Bundle param = extra != null ? extra : new Bundle();
        param.putString(KEY_MSG, msg);
        l.onPlayEvent(event, param);
    }

    /** Nothing is fetched or decoded, so every figure is zero. */
    private void sendNetStatus() {
        ITXLivePlayListener l = listener;
        if (l == null) {
            return;
        }
        Bundle status = new Bundle();
        status.putString("CPU_USAGE", "0%");
        status.putInt("VIDEO_WIDTH", 0);
        status.putInt("VIDEO_HEIGHT", 0);
        status.putInt("NET_SPEED", 0);
        status.putInt("VIDEO_FPS", 0);
        status.putInt("AUDIO_BITRATE", 0);
        status.putInt("VIDEO_BITRATE", 0);
        l.onNetStatus(status);
    }
}
