/*
 * Wraps a TXVodPlayer in a video view that inflates its own control overlay, checks and classifies
 * the URL of a bound VideoPackage, and drives play, pause, resume, stop and reset while keeping
 * the isPlaying and isPaused flags in step with the icons and the RxBus events it posts. Callers
 * bind a package with bindVideo or bindWitnessData, then start through requestPlay, which checks
 * the network type before playVideo creates the player and startPlayback begins it. While a video
 * plays, a connectivity receiver and a call-state listener react to network changes and phone
 * calls, and SDK progress events feed two seek bars. Gestures installed by setupGestures turn
 * swipes into volume, brightness or a seek that is applied on release; destroy unregisters
 * everything and releases the player.
 */
package cn.com.elrotor.mobile.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.AllowMobileNetworkPlayVideoDialog;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.sweetalert.SweetAlertDialog;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.router.video.OnClickShoucangListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoBackListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoCloseUpListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoCommentListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoContentListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoShareListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoSwitchListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoUserListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoZanListener;
import cn.com.elrotor.mobile.common.router.video.VideoPlayListener;
import cn.com.elrotor.mobile.common.rxbusevent.AllowMobileNetworkEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpWitnessHomeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.KeepScreenOnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayStatusEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoSwitchEvent;
import cn.com.elrotor.mobile.common.views.WitnessLikeLayout;
import cn.com.elrotor.mobile.network.utils.NetworkUtil;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.tencent.liteav.basic.util.TXCCommonUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;

/**
 * 视频播放基础类
 */
public class VideoPlayer extends TXCloudVideoView implements ITXLivePlayListener, View.OnClickListener {
    // 视频检索类对象下的播放对象状态定义
    private static final int STATE_PREPARING = 1; // 准备中
    private static final int STATE_READY = 2; // 准备完毕
    private static final int STATE_ERROR = 3; // 出错

    // 调节亮度时的最大程度
    private static final float MAX_BRIGHTNESS = 1.0f;

    // 手势引导进度时的比例时间
    private static final float GESTURE_SEEK_SCALE = 5.0f;

    /**
     * Overlay that shows volume, brightness and seek feedback. It and the other gesture views
     * below are only looked up in setupGestures, so they stay null until that method has run.
     */
    private View operationView;

    private ImageView operationBg;

    private ImageView operationPercent;

    /**
     * Assigned, together with maxVolume, in setupGestures; adjustVolume reads both, so volume
     * gestures need setupGestures to have run first.
     */
    private AudioManager audioManager;

    // 最大声音
    private int maxVolume;

    // 当期视频播放的情况
    public static final int PLAY_STATE_IDLE = 1; // 初始化状态
    public static final int PLAY_STATE_PLAYING = 2; // 播放
    public static final int PLAY_STATE_PAUSED = 3; // 暂停
    public static final int PLAY_STATE_STOPPED = 4; // 停止

    private Context context;
    private ViewGroup container;

    /**
     * Created in setupGestures; the touch listener on rootLayout forwards every event to it first.
     */
    private GestureDetector gestureDetector; // 根据手势监听类，使用GestureDetector.SimpleOnGestureListener();实现
    /**
     * Set by setupGestures, so disableGestures only removes a touch listener after one has been
     * installed.
     */
    private boolean isGestureReady; // 手势监听类是否可以
    private static final String logTag = VideoPlayer.class.getSimpleName();

    //手势播放时间
    private TextView gestureSeekView, gestureDurationView;
    private ViewFlipper gestureFlipper;

    View rootView;
    LinearLayout topLayout;
    ImageButton backButton;
    TextView titleView;
    Button closeUpButton;
    ImageView shareButton;
    ImageButton favButton;
    ImageButton lockButton;
    TextView durationView;
    ImageButton playButton;
    // 底部视图
    ViewFlipper bottomFlipper;
    LinearLayout bottomLayout;
    ImageButton switchButton;
    SeekBar seekBar;
    SeekBar bottomSeekBar;
    TextView currentTimeView;
    TextView totalTimeView;
    ImageView coverView;
    ImageView loadingView;
    ImageView headView;
    TextView contentView;
    View locationLayout;
    TextView locationView;
    View commentLayout;
    TextView commentCountView;
    LikeButton likeButton;
    View zanLayout;
    TextView zanCountView;
    WitnessLikeLayout witnessLikeLayout;
    View titleContentLayout;
    View witnessHomeButtonView;
    private String witnessId;

    /**
     * Static, so the lock state is shared by every VideoPlayer in the process; startPlayback
     * reapplies it, which means a newly started player comes up locked if another one left the
     * flag set.
     */
    public static boolean isLocked = false; // 是否锁住屏幕，禁止手势操作触发快进等
    private boolean hardwareDecode = false;
    private int renderMode;
    private int renderRotation;
    /**
     * Time of the last applied progress update or seek release; onPlayEvent drops progress events
     * that arrive within 500 ms of it.
     */
    private long lastProgressTime = 0;
    /**
     * True while the user drags seekBar, so SDK progress events cannot move the bar under the
     * finger.
     */
    private boolean isSeeking = false;
    private boolean isWitness;
    /**
     * Both values are formatted as mm:ss by dividing by 60, so they are handled as seconds;
     * adjustSeekProgress clamps its target to the range 0 to duration.
     */
    private int progress = 0; // 播放进度
    private int duration = 0; // 总播放时长
    // 0:直播rtmp 1:直播flv 2:点播flv 3:点播hls 4:点播mp4 6:本地视频
    private int playType = 0;
    // 2:直播 3:点播
    protected int sourceMode;
    private long playStartTime = 0; // 开始播放时间
    private TXVodPlayConfig playConfig;
    private TXVodPlayer player = null;
    private RelativeLayout rootLayout;
    private Activity activity; //当前设备activity 用于调节屏幕亮度
    /**
     * isPlaying stays true while an on-demand video is paused; isPaused marks that paused
     * sub-state. It is set only in pausePlayback and cleared in resumePlayback and resetPlayback.
     */
    private boolean isPlaying = false;
    private boolean isPaused = false;
    /**
     * Milliseconds before AutoHideUITask runs, counted from showControls or lockScreen posting it.
     */
    private int autoHideDelay = 5000;
    /**
     * Starts true. While it is true, the switch button calls onEnterFullScreen and flips it to
     * false; while it is false, the back button routes through the switch button instead of the
     * back listener.
     */
    private boolean isFullScreen = true;    //是否全屏显示
    /**
     * When set, showControls does nothing, touches are intercepted, loss of network finishes
     * playback instead of pausing it, and dismissing the mobile-network dialog finishes playback.
     */
    private boolean isSmallWindow = false;  //是否是小窗口播放
    /**
     * Pending seek position in seconds, or -1 for none; adjustSeekProgress sets it during a swipe
     * and finishTouchGesture applies it and resets it.
     */
    private int seekTarget = -1;
    /**
     * -1 means not yet captured. The first scroll step of a gesture records the current brightness
     * or volume, so every later step is relative to the value at touch-down. finishTouchGesture
     * resets both to -1.
     */
    private float initialBrightness = -1; // 屏幕起始亮度
    private int initialVolume = -1; // 视频起始音量
    /**
     * Created only by initPlayer, and only for non-witness players; releasePlayer drops it.
     */
    private AutoHideUITask autoHideTask;
    private VideoPlayListener playListener;
    private boolean isNewsDetail = false;  // 设置是否为新闻详情播放器
    private boolean isZhuanti = false;  // 设置是否为专题

    private OnClickVideoBackListener backListener;
    private OnClickVideoShareListener shareListener;
    private OnClickVideoSwitchListener switchListener;
    private OnClickVideoCloseUpListener closeUpListener;
    private OnClickVideoUserListener userListener;
    private OnClickVideoCommentListener commentListener;
    private OnClickVideoZanListener zanListener;
    private OnClickVideoContentListener contentListener;
    private OnClickShoucangListener favListener;
    private AllowMobileNetworkPlayVideoDialog allowMobileDialog;

    // 延时隐藏手势操作的提示
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message hides the gesture overlay. finishTouchGesture removes pending what-0
            // messages and posts a new one 500 ms later, so the overlay disappears half a second
            // after the last gesture ends.
            operationView.setVisibility(View.GONE);
        }
    };

    //视频播放的数据源 即视频地址信息
    private VideoPackage videoPackage;

    /**
     * Registered for call-state changes in initPlayer and removed in releasePlayer. Ringing and
     * off-hook both mute the player and idle unmutes it; each branch checks player because
     * releasePlayer sets it to null.
     */
    final PhoneStateListener phoneStateListener = new PhoneStateListener(){
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch ( state )
            {
                case TelephonyManager.CALL_STATE_IDLE:
                    // 来电结束或电话未接
                    if (player != null)
                        player.setMute(false); // 取消静音
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // 通话状态下
                    if (player != null)
                        player.setMute(true); // 静音
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    // 响铃状态下
                    if (player != null)
                        player.setMute(true); // 静音
                    break;
            }
        }
    };

    //seekBar监听事件
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            // Updates the time label live while dragging; a progress of 125 shows "02:05".
            currentTimeView.setText(String.format("%02d:%02d", progress / 60, progress % 60));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
            // Raising this flag makes onPlayEvent ignore progress reports until the drag ends.
            isSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            if (player != null)
            {
                // The bar's progress is in the same seconds the SDK reports, so it is passed to
                // seek unchanged.
                player.seek(seekBar.getProgress());
            }
            // Stamping the time makes onPlayEvent skip progress events for the next 500 ms, so a
            // report from before the seek cannot pull the bars back to the old position.
            lastProgressTime = System.currentTimeMillis();
            isSeeking = false;
        }
    };

    /**
     * Builds a non-witness player with no XML attributes.
     */
    public VideoPlayer(Context context, ViewGroup container) {
        this(context, container, null, false);
    }

    public VideoPlayer(Context context, ViewGroup container, boolean isWitness) {
        this(context, container, null, isWitness);
    }

    /**
     * isWitness must be assigned before initViews, which picks the layout and the witness-only
     * views from it. The container is kept for VideoManager.bindPlayer in initPlayer.
     */
    public VideoPlayer(Context context, ViewGroup container, AttributeSet attrs, boolean isWitness){
        super(context, attrs);
        this.context = context;
        this.container = container;
        this.isWitness = isWitness;
        initViews();
    }

    /**
     * Stops listening for calls, stops the SDK player when the isPlaying flag is set, and drops
     * the player, config and auto-hide task so the next playVideo builds them again.
     */
    private void releasePlayer() {
        playConfig = null;
        // LISTEN_NONE removes the call-state listener that initPlayer registered with
        // LISTEN_CALL_STATE on the same application-context TelephonyManager.
        TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (player != null) {
            if (isPlaying) {
                player.stopPlay(true);
            }
            player = null;
        }
        if (autoHideTask != null) {
            autoHideTask = null;
        }
    }

    private void hideLoading() {
        if (loadingView!=null){
            // The layout must give loadingView an AnimationDrawable; the cast here and in
            // showLoading fails otherwise.
            loadingView.setVisibility(GONE);
            ((AnimationDrawable)loadingView.getDrawable()).stop();
        }
    }

    /**
     * Stops the SDK player and resets the play icon, spinner and network receiver, but leaves
     * isPlaying and isPaused alone; resetPlayback, finishPlayback and the live branch of
     * pausePlayback update those flags themselves.
     */
    private void stopPlayback() {
        unregisterNetworkReceiver();
        playButton.setImageResource(R.mipmap.icon_play_video);
        hideLoading();
        //发送播放状态改变广播
        RxBus.getDefault().post(new VideoPlayStatusEvent(false));
        if (player != null) {
            // Removing the listener before stopping keeps any event raised by the stop from
            // reaching onPlayEvent.
            player.setPlayListener(null);
            player.stopPlay(false);
        }
    }

    /**
     * The flag keeps this to one unregister per register, since Android throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private void unregisterNetworkReceiver() {
        if (isReceiverRegistered) {
            context.unregisterReceiver(networkReceiver);
            isReceiverRegistered = false;
        }
    }

    /**
     * Hides every control, then brings back only the lock button, which the posted AutoHideUITask
     * hides after autoHideDelay while playback runs; touch gestures stay off until unlockScreen.
     */
    private void lockScreen() {
        lockButton.setImageResource(R.mipmap.btn_video_lock_on);
        isLocked = true;
        hideUi();
        lockButton.setVisibility(VISIBLE);
        postDelayed(autoHideTask, autoHideDelay);
        //禁用手势
        disableGestures();
    }

    /**
     * Reinstalls gestures through setupGestures, which returns at once if no activity was ever
     * passed in, so gestures stay off in that case.
     */
    private void unlockScreen() {
        lockButton.setImageResource(R.mipmap.btn_video_lock_off);
        isLocked = false;
        showControls();
        setupGestures(activity);
    }

    /**
     * initPlayer runs on every call, which creates a new config and registers the call listener
     * again. Playback starts only when the isPlaying flag is clear and startPlayback succeeds;
     * only then are the flag, keep-screen-on, the listener and the VideoPlayEvent set.
     */
    private void playVideo() {
        initPlayer();
        if (!isPlaying && startPlayback()) {
            isPlaying = true;
            postKeepScreenOn(true);
            // 发送播放视频消息
            if (playListener != null)
                playListener.onPlay();
            //发送播放状态改变广播
            RxBus.getDefault().post(new VideoPlayEvent(true));
        }
        // This analytics event is sent on every call, whether or not playback actually started. A
        // package without video has nothing to report.
        if (videoPackage.video == null) {
            return;
        }
        if (isWitness) {
            Monitor.instance().onEvent("short_video_play", Monitor.getParamMap(
                    new Pair<String, String>("title", videoPackage.title),
                    new Pair<String, String>("short_video_id", videoPackage.id),
                    new Pair<String, String>("video_url", videoPackage.video.url)
            ));
        }
        else {
            Monitor.instance().onEvent("video_play", Monitor.getParamMap(
                    new Pair<String, String>("title", videoPackage.title),
                    new Pair<String, String>("video_id", videoPackage.id),
                    new Pair<String, String>("video_url", videoPackage.video.url)
            ));
        }
    }

    /**
     * Only detaches the touch listener; gestureDetector and the gesture views are kept, so
     * setupGestures can attach a new listener later.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void disableGestures() {
        if (isGestureReady) {
            rootLayout.setOnTouchListener(null);
        }
    }

    /**
     * Returns false without touching isPlaying when the package has no video, the URL is rejected
     * or the SDK refuses to start. On success it shows loading, registers for connectivity changes
     * and posts VideoPlayStatusEvent(true).
     */
    private boolean startPlayback() {
        VideoPackage.Video video = videoPackage.video;
        if (video == null) {
            Toast.makeText(context, "无法获取视频资源！", Toast.LENGTH_LONG).show();
            return false;
        }
        // checkPlayUrl also sets playType, which isOnDemand reads later, so this check must come
        // before any pause or resume decision.
        if (!checkPlayUrl(video.url))
            return false;
        clearLog();

        // 打印版本信息
        int[] ver = TXCCommonUtil.getSDKVersion();
        // Logs the SDK version only when it reports at least four parts.
        if ( ver != null && ver.length >= 4 ) {
            Log.d(logTag,String.format("rtmp sdk version:%d.%d.%d.%d ", ver[0], ver[1], ver[2], ver[3]) );
        }
        if (!isWitness)
            playButton.setImageResource(R.mipmap.icon_pause_video);
        else
            playButton.setImageResource(0);

        // The view, listener, decoding, rotation, render mode and config are all applied before
        // startPlay so the first frame uses them.
        player.setPlayerView(this);
        player.setPlayListener(this);

        player.enableHardwareDecode(hardwareDecode);
        player.setRenderRotation(renderRotation);
        player.setRenderMode(renderMode);

        player.setConfig(playConfig); // 设置共用配置

        // A non-zero result means the start failed; returning false keeps playVideo from setting
        // isPlaying.
        if (player.startPlay(videoPackage.video.url) != 0) {
            return false;
        }

        logEvent(0, "点击播放按钮！播放类型：" + playType);

        // Since isLocked is static, a lock left by any player is reapplied here.
        if (isLocked) {
            lockScreen();
        }
        else {
            hideUi();
        }

        // The spinner stays up until the SDK reports the first frame in onPlayEvent.
        durationView.setVisibility(GONE);
        showLoading();

        // onPlayEvent subtracts this from the first-render time to log the startup cost.
        playStartTime = System.currentTimeMillis();
        registerNetworkReceiver();
        //发送播放状态改变广播
        RxBus.getDefault().post(new VideoPlayStatusEvent(true));
        // Puts the inflated overlay above the video surface the SDK draws into.
        rootView.bringToFront();
        return true;
    }


    //播放时注册的网络变化广播 android.net.conn.CONNECTIVITY_CHANGE
    //根据不同的网络类型暂停或停止播放
    private boolean isReceiverRegistered = false;
    /**
     * Registered by startPlayback and removed by stopPlayback or destroy. It re-reads the network
     * type on every connectivity broadcast and only acts on types -2 and 0.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int netWorkType = NetworkUtil.getNetworkType(context);
            switch (netWorkType) {
                // With no network, a small-window player is finished and any other is paused; for
                // a live stream, pausePlayback also stops it.
                case -2:
                    MyToast.show(context, "网络连接不可用，请检查手机网络信号");
                    if (isSmallWindow)
                        finishPlayback();
                    else
                        pausePlayback();
                    break;
                // For on-demand video, the pause then resume pair below re-runs the network check
                // in resumePlayback. If the type is still 0 there, it opens the mobile-network
                // dialog, so playback stays paused until the user confirms.
                case 0:
                    if (isOnDemand()) {
                        if (isPlaying && !isPaused) {
                            pausePlayback();
                            resumePlayback();
                        }
                    } else {
                        // A live stream is stopped and requested again, so requestPlay runs the
                        // same network check before it restarts.
                        finishPlayback();
                        requestPlay();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void postKeepScreenOn(boolean isKeeps) {
        //发送屏幕常亮广播
        RxBus.getDefault().post(new KeepScreenOnEvent(isKeeps));
    }

    private boolean checkPlayUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "无法获取视频资源！", Toast.LENGTH_LONG).show();
            return false;
        }

        // Only http, https and rtmp URLs and absolute local paths starting with "/" get past this
        // point.
        if ((!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("rtmp://"))&& !url.startsWith("/")) {
            Toast.makeText(context, "播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!", Toast.LENGTH_LONG).show();
            return false;
        }

        // initPlayer sets sourceMode to 3 before each start, so on-demand rules apply to URLs that
        // reach here through playVideo.
        switch (sourceMode) {
            case 2: // 直播
                if (url.startsWith("rtmp://"))
                    playType = 0;
                else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv"))
                    playType = 1;
                else {
                    Toast.makeText(context, "播放地址不合法，直播目前仅支持rtmp,flv播放方式!", Toast.LENGTH_LONG).show();
                    return false;
                }
                break;
            case 3: // 点播
                if ((url.startsWith("http://") || url.startsWith("https://"))) {
                    if (url.contains(".flv")) {
                        playType = 2;
                    } else if (url.contains(".m3u8")) {
                        playType = 3;
                    } else if (url.toLowerCase().contains(".mp4")) {
                        playType = 4;
                    } else {
                        Toast.makeText(context, "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
                else if (url.startsWith("/")){
                    // A local path is accepted when it contains ".mp4" or ".flv" anywhere, not
                    // only at the end.
                    if (url.contains(".mp4") || url.contains(".flv")) {
                        playType = 6;
                    }
                    else {
                        Toast.makeText(context, "播放地址不合法，目前本地播放器仅支持播放mp4，flv格式文件", Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
                else {
                    Toast.makeText(context, "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_LONG).show();
                    return false;
                }
                break;
            default:
                Toast.makeText(context, "播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!", Toast.LENGTH_LONG).show();
                return false;
        }
        return true;
    }

    private void showLoading()
    {
        if (loadingView != null)
        {
            loadingView.setVisibility(VISIBLE);
            ((AnimationDrawable) loadingView.getDrawable()).start();
        }
    }

    // 是否为点播或本地视频
    private boolean isOnDemand() {
        // Types 0 and 1 are the live cases; for those, pause is replaced by stop and resume does
        // nothing.
        return playType == 2 || playType == 3 || playType == 4 || playType == 6;
    }

    /**
     * Dispatches on the view id. Every click, whether or not a listener is set, ends by passing
     * the view to CommonTools.setEnableDelay.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            // Once full screen has been entered, isFullScreen is false, so back leaves full screen
            // through the switch button instead of calling the back listener.
            if (!isFullScreen) {
                switchButton.callOnClick();
            } else {
                if (backListener != null)
                    backListener.onBackClick();
            }
        } else if (id == R.id.btn_fav) {
            if (favListener != null)
                favListener.onShoucangClick();
        } else if (id == R.id.btn_share) {
            if (shareListener != null)
                shareListener.onShareClick();
        } else if (id == R.id.root) {
            // The play button's visibility stands for whether the controls are shown. A tap on
            // hidden controls shows them; a tap on shown controls starts playback when stopped, or
            // hides them while playing.
            if (!(playButton.getVisibility() == VISIBLE)) {
                showControls();
            } else {
                if (!isPlaying) {
                    requestPlay();
                }
                else {
                    hideUi();
                }
            }
        } else if (id == R.id.btn_play) {
            Log.d(logTag, "click playbtn isplay:" + isPlaying + " ispause:" + isPaused + " playtype:" + playType);
            // While playing, on-demand video toggles between pause and resume, and a live stream
            // is finished because it cannot pause; when not playing, the click goes through
            // requestPlay's network check.
            if (isPlaying) {
                if (isOnDemand()) {
                    if (isPaused)
                        resumePlayback();
                    else
                        pausePlayback();
                } else {
                    finishPlayback();
                }
            } else {
                requestPlay();
            }
        } else if (id == R.id.btn_switch) {
            // Switching needs both a player, which exists only after initPlayer, and a switch
            // listener from bindVideo.
            if (player == null || switchListener == null)
                return;

            // The icon, RxBus event and listener call reflect the new mode; isFullScreen is
            // flipped only after the branch runs.
            if (isFullScreen) {
                switchButton.setImageResource(R.mipmap.icon_switch_small_video);
                RxBus.getDefault().post(new VideoSwitchEvent(true));
                switchListener.onEnterFullScreen();
                backButton.setVisibility(View.VISIBLE);
            }
            else {
                switchButton.setImageResource(R.mipmap.icon_switch_big_video);
                RxBus.getDefault().post(new VideoSwitchEvent(false));
                switchListener.onExitFullScreen();
                // Leaving full screen hides back only when no back listener was bound, because
                // otherwise back still has a job.
                if (backListener == null)
                    backButton.setVisibility(View.GONE);
            }
            isFullScreen = !isFullScreen;
        } else if (id == R.id.btn_lock) {
            if (isLocked)
                unlockScreen();
            else
                lockScreen();
        } else if (id == R.id.btn_close_up) {
            if (closeUpListener != null)
                closeUpListener.onCloseUpClick();
        } else if (id == R.id.iv_head) {
            if (userListener != null)
                userListener.onUserClick();
        } else if (id == R.id.comment_ll) {
            if (commentListener != null)
                commentListener.onCommentClick();
        } else if (id == R.id.btn_title_content) {
            if (contentListener != null)
                contentListener.onContentClick();
        } else if (id == R.id.btn_witness_home) {
            RxBus.getDefault().post(new JumpWitnessHomeEvent());
        }
        CommonTools.setEnableDelay(view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true keeps taps in a small window from reaching the child buttons and the root
        // click listener.
        if (isSmallWindow) {//小窗口播放时拦截触摸事件
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onNetStatus(Bundle status) {
        // Only logs the SDK's periodic status bundle; nothing is acted on.
        Log.d(logTag, "Current status, CPU:" + status.getString("CPU_USAGE") +
                ", RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT") +
                ", SPD:" + status.getInt("NET_SPEED") + "Kbps" +
                ", FPS:" + status.getInt("VIDEO_FPS") +
                ", ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps" +
                ", VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps");
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {

        Logcat.D("" + event);

        // Buffering shows the spinner; first render hides it and fades the cover out over 200 ms.
        if (event == 2007) {// 缓冲中
            showLoading();
        } else if (event == 2004) {// 开始播放
            hideLoading();
            coverView.animate().alpha(0).setDuration(200).start();
            long cost = System.currentTimeMillis() - playStartTime;
            Log.d("AutoMonitor", "PlayFirstRender,cost=" + cost);
        } else if (event == 2005) {//播放进度
            // Reports that arrive while the user drags the seek bar are dropped entirely,
            // including their duration.
            if (isSeeking)
                return;
            progress = param.getInt("EVT_PLAY_PROGRESS");
            duration = param.getInt("EVT_PLAY_DURATION");

            long curTime = System.currentTimeMillis();
            // Throttles UI updates to one per 500 ms: a report 300 ms after the last update is
            // skipped, while one 600 ms after is shown and stamps the new time.
            if (Math.abs(curTime - lastProgressTime) < 500)
                return;

            lastProgressTime = curTime;
            if (seekBar != null)
                seekBar.setProgress(progress);
            if (bottomSeekBar != null)
                bottomSeekBar.setProgress(progress);
            if (null != currentTimeView)
                currentTimeView.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            if (null != totalTimeView)
                totalTimeView.setText(String.format("%02d:%02d", duration / 60, duration % 60));
            if (seekBar != null)
                seekBar.setMax(duration);
            if (bottomSeekBar != null)
                bottomSeekBar.setMax(duration);
            // Progress reports return here, so they are never passed to logEvent or the error
            // toast below.
            return;
        } else if (event == 2006) {// 播放结束
            // At end of playback, a witness player calls resume on the SDK player instead of
            // resetting, so its state and controls are left as they were; other players reset to
            // the start.
            if (isWitness)
                player.resume();
            else
                resetPlayback();
        } else if (event == -2301) {// 网络断开
            resetPlayback();
        }
        logEvent(event, param.getString("EVT_MSG"));
        // Every negative event is shown to the user; the disconnect case has a fixed message and
        // the others show the SDK's own EVT_MSG.
        if (event < 0) {
            if (event == -2301) {
                Toast.makeText(context, "网络连接不可用，请检查手机网络信号", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, param.getString("EVT_MSG"), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Full reset to the stopped state: stops the SDK, clears both flags and the progress displays,
     * shows the controls, lets the screen sleep, and notifies the listener and both RxBus topics.
     */
    private void resetPlayback() {
        stopPlayback();
        isPlaying = false;
        isPaused = false;
        // 播放进度归零
        if (currentTimeView != null)
            currentTimeView.setText("00:00");
        if (seekBar != null)
            seekBar.setProgress(0);
        if (bottomSeekBar != null)
            bottomSeekBar.setProgress(0);
        showControls();
        postKeepScreenOn(false);
        // 发送播放视频完成消息
        if (playListener != null)
            playListener.onPause();
        //发送播放状态改变广播
        RxBus.getDefault().post(new VideoPlayEvent(false));
        RxBus.getDefault().post(new VideoPlayStatusEvent(false));
    }

    /**
     * Builds a new dialog on every call, so an earlier instance is no longer referenced by
     * allowMobileDialog.
     */
    private synchronized void showMobileNetworkDialog() {
        if (context == null)
            return;
        allowMobileDialog = new AllowMobileNetworkPlayVideoDialog(context, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                //修改状态值为允许使用移动网络播放
                NetworkUtil.allowMobileNetworkPlay = true;

                // After the user allows mobile data, a paused video resumes and a stopped one
                // starts from scratch.
                if (isPlaying)
                    resumePlayback();
                else
                    playVideo();

                //发送通知，告诉底部播放控制条，允许使用移动网络
                RxBus.getDefault().post(new AllowMobileNetworkEvent(true));

            }
        }, null, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the dialog in a small window finishes playback.
                if (isSmallWindow)
                    finishPlayback();
            }
        });
        // allowMobileDialog was just created, so this check is made on the new instance.
        if (!allowMobileDialog.isShowing()) {
            allowMobileDialog.show();
        }
    }

    /**
     * Writes a debug line prefixed with the wall-clock time as HH:mm:ss.SSS, then the event code
     * and message.
     */
    protected void logEvent(int event, String msg) {
        String str = "[" + new SimpleDateFormat("HH:mm:ss.SSS").format(System.currentTimeMillis()) + "]" + "receive event: " + event + ", " + msg;
        Log.d(logTag, str);
    }

    public void setFavImage(int resId) {
        favButton.setImageResource(resId);
    }

    public void setIsNewsDetail(boolean isNewsDetail) {
        this.isNewsDetail = isNewsDetail;
    }

    public void setIsZhuanti(boolean isZhuanti) {
        this.isZhuanti = isZhuanti;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        playListener = listener;
    }

    /**
     * Holds the player through a WeakReference, so a task still posted on the view does not keep a
     * discarded player alive.
     */
    private static class AutoHideUITask implements Runnable {
        private final WeakReference<VideoPlayer> playerRef;

        private AutoHideUITask(VideoPlayer player) {
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void run() {
            VideoPlayer player = playerRef.get();
            if (player != null) {
                // Hides the controls only while playing: for on-demand video also only when not
                // paused, while a live stream hides whenever isPlaying is set.
                if (player.isPlaying) {
                    if (player.isOnDemand()) {
                        if (!player.isPaused)
                            player.hideUi();
                    } else {
                        player.hideUi();
                    }
                }
            }
        }
    }

    /**
     * Called on finger-up while the overlay is visible. It commits a pending seek, clears the
     * per-gesture baselines and schedules the overlay to hide.
     */
    private void finishTouchGesture() {
        initialVolume = -1;
        initialBrightness = -1;
        // seekTarget is only non-negative after a horizontal seek swipe, so volume and brightness
        // gestures never seek.
        if (seekTarget >= 0 && player != null) {
            player.seek(seekTarget);
        }
        seekTarget = -1;
        // 延时隐藏手势提示
        mHandler.removeMessages(0);
        // Removing first makes repeated gestures restart the 500 ms countdown instead of stacking
        // hides.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * This is the class's own flag; it stays true while paused and only changes through playVideo,
     * resetPlayback, finishPlayback and the live branch of pausePlayback.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * @return player is in playback
     */
    public boolean isPlayerRunning() {
        // Asks the SDK player directly, so a paused video reports false here even though
        // isPlaying() is true; it is false before initPlayer or after releasePlayer.
        if (null != player) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * Resets render settings and forces on-demand mode before every start. The SDK player is
     * created once and then reused, while the config is rebuilt each call.
     */
    private void initPlayer() {
        renderMode = 1;
        renderRotation = 0;
        sourceMode = 3;

        playConfig = new TXVodPlayConfig();
        TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Registered again on every playVideo call; releasePlayer removes it with LISTEN_NONE.
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE); // 设置监听

        if (player == null) {
            player = new TXVodPlayer(context);
        }

        // Hands the host activity, the container and this view to VideoManager before playback
        // starts.
        VideoManager.bindPlayer(Tools.scanForActivity(context), container, this);
        disableLog(false);

        // Witness players get no auto-hide task, so their controls are not hidden on a timer.
        if (!isWitness)
        autoHideTask = new AutoHideUITask(this);
    }

    /**
     * Inflates the witness or standard layout and wires the shared controls. The witness-only
     * views are looked up only in the witness branch, so they stay null for standard players.
     */
    private void initViews() {
        setBackgroundColor(Color.BLACK);

        if (isWitness)
            rootView = LayoutInflater.from(context).inflate(R.layout.ui_witness_video_player, null);
        else
            rootView = LayoutInflater.from(context).inflate(R.layout.ui_video_player, null);

        addView(rootView);

        // findViewById searches the views just added, so each id here must exist in both layouts
        // except the witness-only ones inside the isWitness block.
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        titleView = (TextView) findViewById(R.id.tv_title);
        durationView = (TextView) findViewById(R.id.tv_duration);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        closeUpButton = (Button) findViewById(R.id.btn_close_up);
        closeUpButton.setOnClickListener(this);
        closeUpButton.setVisibility(GONE);
        shareButton = (ImageView) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        favButton = (ImageButton) findViewById(R.id.btn_fav);
        favButton.setOnClickListener(this);
        loadingView = (ImageView) findViewById(R.id.loading_view);

        playButton = (ImageButton) findViewById(R.id.btn_play);
        playButton.setOnClickListener(this);
        lockButton = (ImageButton) findViewById(R.id.btn_lock);
        lockButton.setOnClickListener(this);
        lockButton.setVisibility(View.GONE);
        bottomFlipper = (ViewFlipper) findViewById(R.id.vf_bottom);

        if (isWitness) {
            zanLayout = findViewById(R.id.zan_ll);
            likeButton = (LikeButton) findViewById(R.id.iv_zan);
            zanCountView = (TextView) findViewById(R.id.tv_zan);
            commentLayout = findViewById(R.id.comment_ll);
            commentCountView = (TextView) findViewById(R.id.tv_comment);
            headView = (ImageView) findViewById(R.id.iv_head);
            contentView = (TextView) findViewById(R.id.tv_content);
            locationLayout = findViewById(R.id.btn_lacation);
            locationView = (TextView) findViewById(R.id.tv_location);
            titleContentLayout = findViewById(R.id.btn_title_content);
            witnessHomeButtonView = findViewById(R.id.btn_witness_home);

            // Only the liked transition is forwarded; unliking does nothing.
            likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    if (zanListener != null)
                        zanListener.onZanClick();
                }

                @Override
                public void unLiked(LikeButton likeButton) {

                }
            });

            witnessLikeLayout = (WitnessLikeLayout) findViewById(R.id.mWitnessLikeLayout);
            // A single tap toggles pause and resume using the SDK's own playing state; a double
            // tap likes the video.
            witnessLikeLayout.setLikeClickListener(new WitnessLikeLayout.LikeClickListener() {
                @Override
                public void onSingleClick() {
                    if (isPlayerRunning()) {
                        pausePlayback();
                    } else {
                        resumePlayback();
                    }
                }

                @Override
                public void onDoubleClick() {
                    //设备没有点过赞
                    if (!SharedPreferencesTools.isWitnessZan(context, witnessId)) {
                        // The double-tap like goes through likeButton's own click handling, and
                        // only when this witnessId is not already recorded as liked on the device.
                        likeButton.callOnClick();
                    }

                }
            });


            headView.setOnClickListener(this);
            commentLayout.setOnClickListener(this);
            titleContentLayout.setOnClickListener(this);
            witnessHomeButtonView.setOnClickListener(this);
        }

        switchButton = (ImageButton) findViewById(R.id.btn_switch);
        switchButton.setOnClickListener(this);

        coverView = (ImageView) findViewById(R.id.iv_pic);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        bottomSeekBar = (SeekBar) findViewById(R.id.seekbar_bottom);
        // Only the main seek bar accepts drags; bottomSeekBar is updated by onPlayEvent and the
        // reset paths but has no listener.
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        totalTimeView = (TextView) findViewById(R.id.duration);
        currentTimeView = (TextView) findViewById(R.id.play_start);

        View progressView = findViewById(R.id.play_progress);
        // 直播不显示进度
        if (sourceMode == 2) {
            progressView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Guarded by the same flag as unregisterNetworkReceiver so repeated starts register the
     * receiver once.
     */
    private void registerNetworkReceiver() {
        if (!isReceiverRegistered) {
            context.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            isReceiverRegistered = true;
        }
    }

    /**
     * Witness players keep their top bar and buttons and only switch the bottom flipper. The
     * isZhuanti check hides the top bar even when isNewsDetail would keep it.
     */
    private void hideUi() {
        if (!isWitness) {
            //非新闻详情播放器才将顶部bar隐藏
            if (!isNewsDetail)
                topLayout.setVisibility(View.GONE);
            if (isZhuanti) {
                topLayout.setVisibility(View.GONE);
            }
            playButton.setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);
            lockButton.setVisibility(GONE);
            // Any pending auto-hide is dropped, since the controls are already hidden.
            removeCallbacks(autoHideTask);
        }
        // Every player, witness or not, shows bottom flipper child 1 once the UI is hidden.
        bottomFlipper.setDisplayedChild(1);
    }

    /**
     * Returns at once in a small window. The lock button shows only for a playing non-witness
     * player, and auto-hide is scheduled even when the early return below keeps the rest hidden.
     */
    private void showControls() {
        if (isSmallWindow) {
            return;
        }
        if (!isPlaying) {
            lockButton.setVisibility(View.GONE);
        }else if (!isWitness){
            lockButton.setVisibility(View.VISIBLE);
        }

        postDelayed(autoHideTask, autoHideDelay);

        // While locked and playing, only the lock button may appear, so the top bar and play
        // button stay hidden.
        if (isLocked && isPlaying) {
            return;
        }

        topLayout.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);

        if (!isWitness) {
            bottomFlipper.setDisplayedChild(0);
        }
        if (isPlaying) {
            if (!isWitness) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);

            // Reads videoPackage without a null check, so a package must have been bound with
            // bindVideo or bindWitnessData before controls are shown while stopped.
            if (!TextUtils.isEmpty(videoPackage.cover)) {
                coverView.setVisibility(VISIBLE);
            }

            // 有视频时长且不是短视频播放器时才显示时长
            VideoPackage.Video video = videoPackage.video;
            // The duration label returns only for non-witness players with a positive video
            // duration.
            if (video != null && video.duration > 0 && !isWitness) {
                durationView.setVisibility(View.VISIBLE);
            }
        }

        if (isZhuanti) {
            topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For on-demand video, pauses only when playing and not already paused, so repeated calls are
     * harmless. A live stream is stopped instead. Controls are shown either way.
     */
    public void pausePlayback() {
        if (isOnDemand()) {
            if (isPlaying && !isPaused) {
                player.pause();
                playButton.setImageResource(R.mipmap.icon_play_video); // 设置为播放
                isPaused = true;
                postKeepScreenOn(false);
                //发送播放状态改变广播
                RxBus.getDefault().post(new VideoPlayStatusEvent(false));
            }
        } else {//直播不支持暂停 所以停止
            // Live pause clears isPlaying, so the next play-button press starts a new stream
            // through requestPlay.
            stopPlayback();
            isPlaying = false;
        }
        showControls();
    }

    /**
     * Plays at once for network type 1, asks through the mobile-network dialog for type 0, shows a
     * toast for -2, and ignores any other type.
     */
    public void requestPlay() {
        int netWorkType = NetworkUtil.getNetworkType(context);
        switch (netWorkType) {
            case -2:
                MyToast.show(context, "网络连接不可用，请检查手机网络信号");
                break;
            case 0:
                showMobileNetworkDialog();
                break;
            case 1:
                playVideo();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on a paused video and runs the same network check as requestPlay. With type 0 it
     * opens the dialog, whose confirm button calls back here once allowed.
     */
    public void resumePlayback() {
        if (isPlaying && isPaused) {
            int netWorkType = NetworkUtil.getNetworkType(context);

            switch (netWorkType) {
                case -2:
                    MyToast.show(context, "网络连接不可用，请检查手机网络信号");
                    break;
                case 0:
                    showMobileNetworkDialog();
                    break;
                case 1:
                    // A live stream never has isPaused set, so nothing resumes for it.
                    if (isOnDemand()) {
                        player.resume(); // 恢复播放
                        if (!isWitness)
                            playButton.setImageResource(R.mipmap.icon_pause_video); // 设置为暂停
                        else
                            playButton.setImageResource(0);
                        isPaused = false;
                        postKeepScreenOn(true);
                        //发送播放状态改变广播
                        RxBus.getDefault().post(new VideoPlayStatusEvent(true));
                        hideUi();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lighter than resetPlayback: it clears isPlaying but leaves isPaused, the progress displays
     * and the VideoPlayEvent topic untouched.
     */
    public void finishPlayback() {
        // 停止播放
        stopPlayback();
        isPlaying = false;
        showControls();
        postKeepScreenOn(false);

        // 发送播放视频完成消息
        if (playListener != null)
            playListener.onPause();
    }

    public void performBackClick() {
        if (backButton != null)
            backButton.callOnClick();
    }

    public void performSwitchClick() {
        switchButton.callOnClick();
    }

    /**
     * Increments the number shown, for example "12" becomes "13". It does nothing when the label
     * is empty and throws NumberFormatException if the text is not a plain integer.
     */
    @SuppressLint("SetTextI18n")
    public void incrementCommentCount() {
        if (!TextUtils.isEmpty(commentCountView.getText())) {
            int count = Integer.parseInt(commentCountView.getText().toString());
            commentCountView.setText("" + (count + 1));
        }
    }

    /**
     * Witness-only, because it writes to views that initViews looks up only for witness layouts.
     * It binds the video with no standard listeners, which hides share, switch, favourite and
     * close-up.
     */
    public void bindWitnessData(VideoPackage videoPackage, String witnessId , String comments, String zans, String location, boolean showWitnessHome) {
        bindVideo(videoPackage, null, null, null, null, null);

        this.witnessId = witnessId;
        // 加载用户头像
        CommonTools
                .loadUserHeadHasBorder(context, videoPackage.head, headView, R.drawable.icon_witness_head, R.drawable.icon_witness_head, ContextCompat.getColor(context, R.color.white));

        if (!TextUtils.isEmpty(videoPackage.content))
            contentView.setText(videoPackage.content);
        if (!TextUtils.isEmpty(comments))
            commentCountView.setText(comments);
        else
            commentCountView.setText("0");

        // zans must be a decimal integer string, or parseInt throws before the like state is
        // shown.
        int zan = Integer.parseInt(zans);
        boolean isZanned = SharedPreferencesTools.isWitnessZan(context, witnessId);

        // When this device has already liked the video, the count shown is one higher, for example
        // "41" shows the formatted 42, and the button is disabled so it cannot be liked again.
        if (isZanned) {
            likeButton.setLiked(true);
            zanCountView.setText(CommonTools.getCommentZanString(zan + 1));
            likeButton.setEnabled(false);
        } else {
            zanCountView.setText(CommonTools.getCommentZanString(zan));
        }

        if (!TextUtils.isEmpty(location)) {
            locationLayout.setVisibility(VISIBLE);
            locationView.setText(location);
        }
        else
            locationLayout.setVisibility(GONE);

        if (showWitnessHome)
            witnessHomeButtonView.setVisibility(VISIBLE);
        else
            witnessHomeButtonView.setVisibility(GONE);
    }

    /**
     * Each null listener hides its view, but the previously stored listener is kept because only
     * non-null values are assigned. The content listener has no view to hide.
     */
    public void setWitnessListeners(OnClickVideoUserListener userListener, OnClickVideoCommentListener commentListener,
                                    OnClickVideoZanListener zanListener, OnClickVideoContentListener contentListener,
                                    OnClickVideoShareListener shareListener) {
        if (userListener == null) {
            headView.setVisibility(GONE);
        } else {
            this.userListener = userListener;
            headView.setVisibility(VISIBLE);
        }

        if (commentListener == null) {
            commentLayout.setVisibility(GONE);
        } else {
            this.commentListener = commentListener;
            commentLayout.setVisibility(VISIBLE);
        }

        if (zanListener == null) {
            zanLayout.setVisibility(GONE);
        } else {
            this.zanListener = zanListener;
            zanLayout.setVisibility(VISIBLE);
        }

        if (contentListener != null) {
            this.contentListener = contentListener;
        }

        if (shareListener != null) {
            this.shareListener = shareListener;
            shareButton.setVisibility(VISIBLE);
        } else {
            shareButton.setVisibility(GONE);
        }
    }

    /**
     * Binds listeners before the package, so a null package still updates the buttons and hides
     * the bottom bar but leaves the previously bound package in place.
     */
    public void bindVideo(VideoPackage videoPackage, OnClickVideoShareListener shareListener, OnClickVideoSwitchListener switchListener,
                          OnClickVideoBackListener backListener, OnClickShoucangListener favListener, OnClickVideoCloseUpListener closeUpListener) {

        if (shareListener == null)
            shareButton.setVisibility(GONE);
        else {
            this.shareListener = shareListener;
            shareButton.setVisibility(VISIBLE);
        }

        if (switchListener == null) {
            switchButton.setVisibility(View.GONE);
        } else {
            this.switchListener = switchListener;
            switchButton.setVisibility(View.VISIBLE);
        }

        // Back is hidden only when there is no listener and isFullScreen is still true; otherwise
        // the listener, even null, is stored and the button shown so it can leave full screen.
        if (backListener == null && isFullScreen) {
            backButton.setVisibility(View.GONE);
        } else {
            this.backListener = backListener;
            backButton.setVisibility(View.VISIBLE);
        }

        if (favListener == null) {
            favButton.setVisibility(GONE);
        } else {
            this.favListener = favListener;
            favButton.setVisibility(VISIBLE);
        }

        if (closeUpListener == null) {
            closeUpButton.setVisibility(GONE);
        } else {
            this.closeUpListener = closeUpListener;
            closeUpButton.setVisibility(VISIBLE);
        }

        // 隐藏底部滚动条
        bottomLayout.setVisibility(GONE);

        if (isZhuanti) {
            topLayout.setVisibility(View.GONE);
        }

        if (videoPackage == null)
            return;

        this.videoPackage = videoPackage;

        if (!TextUtils.isEmpty(videoPackage.title) && (!isNewsDetail))
            titleView.setText(videoPackage.title);

        if (!TextUtils.isEmpty(videoPackage.cover)) {
            coverView.setVisibility(VISIBLE);
            CommonTools.loadImageWithoutCenterCrop(context, videoPackage.cover, coverView, R.mipmap.default_video, R.mipmap.default_video);
        }

        if (!isWitness) {
            // Non-witness players show the video's formatted duration, or a zero time when the
            // package has no video.
            durationView.setText(videoPackage.video != null ? CommonTools.makeTime(videoPackage.video.duration) : "00:00:00");
            durationView.setVisibility(VISIBLE);
        } else {
            durationView.setVisibility(GONE);
        }
        seekBar.setProgress(0);
        bottomSeekBar.setProgress(0);
    }

    /**
     * Hides the controls at once; showControls then stays disabled while the flag is set.
     */
    public void setSmallWindowPlay(boolean isSmallWindow) {
        this.isSmallWindow = isSmallWindow;
        hideUi();
    }

    /**
     * Moves this player into another container through VideoManager, doing nothing when
     * VideoManager.getInstance returns null.
     */
    public void attachTo(ViewGroup container) {
        if (VideoManager.getInstance() != null)
            VideoManager.getInstance().attachPlayer(this, container);
    }


    /**
     * percent is the share of the view height swiped since touch-down, positive upwards. The first
     * call of a gesture records the starting music-stream volume; the new volume is that start
     * plus percent of the maximum, clamped to the range 0 to maxVolume.
     */
    @SuppressLint("WrongViewCast")
    private void adjustVolume(float percent) {
        if (initialVolume == -1) {
            // set range to [0 maxVolume])
            initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (initialVolume < 0) {
                initialVolume = 0;
            }
        }
        gestureFlipper.setDisplayedChild(0);
        operationView.setVisibility(View.VISIBLE);
        operationBg.setImageResource(R.mipmap.video_volumn_bg);
        // With maxVolume 15 and a start of 6, swiping up 40% of the height gives 6 + 6 = 12;
        // swiping down 50% gives 6 - 7 = -1, clamped to 0.
        int index = (int) (percent * maxVolume) + initialVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // change system volume
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        ViewGroup.LayoutParams lp = operationPercent.getLayoutParams();
        // The fill bar gets the same share of the full bar's width as the volume has of the
        // maximum, so 12 of 15 gives 80%.
        lp.width = findViewById(R.id.operation_full).getLayoutParams().width * index / maxVolume;
        operationPercent.setLayoutParams(lp);
    }

    /**
     * Must be called with the host activity before gesture features work; a null activity leaves
     * everything unchanged. Calling it again replaces the touch listener and detector.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupGestures(Activity activity) {
        if (null == activity)
            return;
        this.activity = activity;

        rootLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector sees every event first, and an event it reports as handled stops
                // here.
                if (gestureDetector != null) {
                    if (gestureDetector.onTouchEvent(event))
                        return true;
                }
                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // Finger-up ends a volume, brightness or seek gesture only while the overlay
                    // is visible, and returning true then keeps the root click from also firing.
                    case MotionEvent.ACTION_UP:
                        if (operationView.getVisibility() == View.VISIBLE) {
                            finishTouchGesture();
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        gestureFlipper = (ViewFlipper) findViewById(R.id.vf_video_gesture);
        operationView = findViewById(R.id.operation_volume_brightness);
        operationBg = (ImageView) findViewById(R.id.operation_bg);
        operationPercent = (ImageView) findViewById(R.id.operation_percent);
        gestureSeekView = (TextView) findViewById(R.id.tv_gesture_progress_seek);
        gestureDurationView = (TextView) findViewById(R.id.tv_gesture_progress_duration);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // 手势
        gestureDetector = new GestureDetector(context, new MyGestureListener());

        // Marks gestures as installed so disableGestures knows a touch listener exists to remove.
        isGestureReady = true;
    }

    /**
     * Routes scrolls by where the finger first touched down (e1), comparing the total offset from
     * there to the current point (e2) against the view size.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // 触摸点 x,y 坐标
            float mOldX = e1.getX(), mOldY = e1.getY();
            // 结束点 x,y 坐标
            int mCurrentX = (int) e2.getX(), mCurrentY = (int) e2.getY();

            // Width and height of this view, not of the screen.
            int windowWidth = getWidth();
            int windowHeight = getHeight();

            // The right fifth of the width handles vertical swipes as volume and the left fifth
            // handles them as brightness. With width 1080 these are x > 864 and x < 216.
            if (mOldX > windowWidth * 4.0 / 5) {// 右边滑动
                if (Math.abs(distanceX) < Math.abs(distanceY)) {
                    // The offset is from the first touch to the current position (both in view
                    // coordinates), divided by the height, so swiping up gives a positive
                    // percent.
                    adjustVolume((mOldY - mCurrentY)/ windowHeight);
                }
            } else if (mOldX < windowWidth / 5.0) {// 左边滑动
                if (Math.abs(distanceX) < Math.abs(distanceY)) {
                    adjustBrightness((mOldY - mCurrentY)/ windowHeight);
                }
            } else if (mOldY > windowHeight / 5.0 && mOldY < windowHeight * 4.0 / 5) {
                // In the middle band only horizontal swipes seek, and only when the touch started
                // between 1/5 and 4/5 of the height; vertical swipes there do nothing.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {// 水平滑动调节进度
                    // windowWidth / 120 uses integer division to give pixels per second, so a
                    // full-width swipe moves about 120 seconds; a width of 1080 gives 9.
                    adjustSeekProgress(mCurrentX - mOldX, windowWidth / 120, distanceX);
                }
            }

            Logcat.D("video-onScroll", "mOldX:" + mOldX + "  mOldY:" + mOldY +
                    "  x:" + mCurrentX + "  y:" + mCurrentY + "  windowWidth:" + windowWidth + "  windowHeight:" + windowHeight
                    + "  distanceX:" + distanceX + "  distanceY:" + distanceY);

            // The result comes from SimpleOnGestureListener, so scrolls are not reported as
            // handled here.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }


    }


    /**
     * 调节进度，松手后再跳转到目标位置
     */
    private void adjustSeekProgress(float offsetX, float pixelsPerSecond, float distanceX) {
        // Works from the last reported progress plus the whole offset since touch-down, so the
        // target does not drift over many scroll steps. The seek itself waits for
        // finishTouchGesture.
        gestureFlipper.setDisplayedChild(1);
        operationView.setVisibility(View.VISIBLE);
        // With 9 pixels per second, progress 30 and a 90-pixel swipe right, the target is 30 + 10
        // = 40; a target below 0 or above duration is clamped.
        int seekValue = (int) (progress + offsetX / pixelsPerSecond);

        // 对seek进度进行判断
        if (seekValue < 0) {
            seekValue = 0;
        } else if (seekValue > duration) {//当前时间大于总时长，将时间设为总时长
            seekValue = duration;
        }

        // A positive distanceX means the finger moved left; the icon changes only when the new
        // target has moved past the previous one in that direction.
        if (distanceX > 0) { // 滑动并且方向相左,时间变小
            if (seekTarget > seekValue)
                operationBg.setImageResource(R.mipmap.video_seek_back);
        } else {
            if (seekTarget < seekValue)
                operationBg.setImageResource(R.mipmap.video_seek_forward);
        }
        // Stored for finishTouchGesture and shown as mm:ss over the total duration, for example
        // "00:40 / 03:20".
        seekTarget = seekValue;
        gestureSeekView.setText(String.format("%02d:%02d", seekTarget / 60, seekTarget % 60));
        gestureDurationView.setText(String.format(" / %02d:%02d", duration / 60, duration % 60));
    }

    /**
     * 调节亮度
     */
    @SuppressLint("WrongViewCast")
    private void adjustBrightness(float percent) {//percent > 0 向上   percent < 0 向下
        // percent is the share of the view height swiped since touch-down. The new window
        // brightness is the starting brightness plus percent, clamped to the range 0.01 to 1.0,
        // and it affects only this activity's window.
        if (null == activity) {
            return;
        }
        if (initialBrightness < 0) {
            // 获取亮度
            initialBrightness = activity.getWindow().getAttributes().screenBrightness;
            // A window without its own brightness reports a negative value, so the baseline falls
            // back to 0.5; the lower bound keeps it from reaching zero.
            if (initialBrightness <= 0) {
                initialBrightness = 0.5f;
            }
            if (initialBrightness < 0.01f) {
                initialBrightness = 0.01f;
            }
        }
        gestureFlipper.setDisplayedChild(0);
        operationView.setVisibility(View.VISIBLE);
        operationBg.setImageResource(R.mipmap.video_brightness_bg);
        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        // From a baseline of 0.5, swiping up 30% of the height gives 0.8, and swiping up 70% gives
        // 1.2, clamped to 1.0.
        lpa.screenBrightness = initialBrightness + percent;
        if (lpa.screenBrightness > MAX_BRIGHTNESS) {
            lpa.screenBrightness = MAX_BRIGHTNESS;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }

        activity.getWindow().setAttributes(lpa);
        ViewGroup.LayoutParams lp = operationPercent.getLayoutParams();
        // The fill bar width is the full bar width times the new brightness, so 0.8 fills 80%.
        lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
        operationPercent.setLayoutParams(lp);
    }

    /**
     * Unregisters the network receiver, stops call listening and releases the player, then calls
     * the video view's onDestroy and closes any open mobile-network dialog. Call it once the
     * player is no longer needed.
     */
    public void destroy(){
        unregisterNetworkReceiver();
        releasePlayer();
        onDestroy();
        if (allowMobileDialog != null && allowMobileDialog.isShowing()) {
            allowMobileDialog.dismiss();
            allowMobileDialog = null;
        }
        Log.d(logTag, "destroy-VideoPlayer");
    }

}
