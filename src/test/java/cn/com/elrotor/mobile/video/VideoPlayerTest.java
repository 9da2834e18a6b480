/*
 * Drives VideoPlayer inside a plain FragmentActivity through binding, playback, the skin buttons,
 * touch gestures, the mobile-data prompt and the manager service. The test class registers on
 * RxBus, so the play, status, screen and full-screen events the player posts land in heard as
 * short strings, and tests assert their order. setUp makes Wi-Fi the active network and clears
 * NetworkUtil.allowMobileNetworkPlay, so no answer from an earlier prompt carries over. tearDown
 * unregisters and destroys the player. Time moves forward by idling the main looper, plus real
 * sleeps in playFor because progress updates also depend on wall time.
 */
package cn.com.elrotor.mobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.widget.AllowMobileNetworkPlayVideoDialog;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService;
import cn.com.elrotor.mobile.common.rxbusevent.KeepScreenOnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayStatusEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoSwitchEvent;
import cn.com.elrotor.mobile.network.utils.NetworkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * Events in arrival order, each written as a tag plus a boolean, for example "status true".
     */
    private final List<String> heard = new ArrayList<>();
    private FragmentActivity activity;
    private VideoPlayer player;

    @Before
    public void setUp() throws Exception {
        // Only the router is set up here, which is enough for the route-provided manager service
        // in the last test.
        Backend.initRouter();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        player = new VideoPlayer(activity, container);
        // The 1000×600 size matches the measure specs the gesture tests use, so drag positions
        // fall inside the view.
        container.addView(player, new FrameLayout.LayoutParams(1000, 600));
        network(ConnectivityManager.TYPE_WIFI);
        // allowMobileNetworkPlay is a static flag that the mobile-data test sets to true, so it is
        // reset before every test.
        NetworkUtil.allowMobileNetworkPlay = false;
        RxBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        RxBus.getDefault().unRegister(this);
        player.destroy();
    }

    @Subscribe
    public void onPlay(VideoPlayEvent event) {
        heard.add("play " + event.isPlay);
    }

    @Subscribe
    public void onStatus(VideoPlayStatusEvent event) {
        heard.add("status " + event.isPlaying);
    }

    @Subscribe
    public void onKeepScreenOn(KeepScreenOnEvent event) {
        heard.add("screen " + event.keepOn);
    }

    @Subscribe
    public void onSwitch(VideoSwitchEvent event) {
        heard.add("full " + event.isFullScreen);
    }

    private void network(int type) {
        // Reports an active, connected network of the given type, for example TYPE_MOBILE to bring
        // up the prompt.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private VideoPackage clip() {
        VideoPackage video = new VideoPackage();
        video.id = "v1";
        video.title = "新闻视频";
        video.video.url = "https://video.news.example/v1.mp4";
        video.video.duration = 60;
        return video;
    }

    /** Lets the clip play on; the player shows progress at most twice a (real) second. */
    private void playFor(int seconds) {
        // Each turn sleeps just over half a real second, so the update limit lets at least one
        // progress update through. It then advances the looper clock by one second. Three turns
        // are expected to reach at least 2 on the seekbar.
        for (int i = 0; i < seconds; i++) {
            try {
                Thread.sleep(510);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /**
     * Idling after the click lets any work the click posted finish before the test asserts.
     */
    private void click(int id) {
        player.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aPackagePlaysPausesResumesAndEnds() {
        player.bindVideo(clip(), null, null, null, null, null);
        player.requestPlay();
        assertTrue(player.isPlaying());
        playFor(3);
        SeekBar seekBar = player.findViewById(R.id.seekbar);
        assertEquals(60, seekBar.getMax());
        assertTrue(seekBar.getProgress() >= 2);

        click(R.id.btn_play);
        int pausedAt = seekBar.getProgress();
        // While paused, five more seconds of looper time leave the progress where it was.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(pausedAt, seekBar.getProgress());
        click(R.id.btn_play);
        // After resuming, 70 seconds is longer than the 60-second clip, so playback runs to the
        // end.
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);

        assertFalse(player.isPlaying());
        // Starting posts status, then screen, then play, all true. Ending posts the same three as
        // false in a different order. The pause and resume in between add one status false and one
        // status true.
        assertEquals("[status true, screen true, play true]", heard.subList(0, 3).toString());
        assertEquals("[screen false, play false, status false]", heard.subList(heard.size() - 3, heard.size()).toString());
        assertTrue(heard.subList(3, heard.size() - 3).containsAll(java.util.Arrays.asList("status false", "status true")));
    }

    @Test
    public void fullScreenSmallWindowAndTheSkinButtons() {
        List<String> pressed = new ArrayList<>();
        // The arguments after the clip are the share, full-screen switch, back, favourite and
        // close listeners, in that order.
        player.bindVideo(clip(), () -> pressed.add("share"), new cn.com.elrotor.mobile.common.router.video.OnClickVideoSwitchListener() {
                    @Override
                    public void onEnterFullScreen() {
                        pressed.add("enter");
                    }

                    @Override
                    public void onExitFullScreen() {
                        pressed.add("exit");
                    }
                }, () -> pressed.add("back"), () -> pressed.add("fav"), () -> pressed.add("close"));
        player.requestPlay();
        // back is the back listener's in full screen, and leaves the small mode otherwise
        for (int id : new int[]{R.id.btn_share, R.id.btn_fav, R.id.btn_close_up, R.id.btn_back, R.id.btn_switch, R.id.btn_back}) {
            click(id);
        }
        // The first back press, before the switch, reaches the back listener. After btn_switch
        // enters full screen, the second back press leaves it, which gives "exit".
        assertEquals("[share, fav, close, back, enter, exit]", pressed.toString());
        assertTrue(heard.contains("full true") && heard.contains("full false"));

        player.setSmallWindowPlay(true);
        // In small-window mode the top bar is hidden.
        assertEquals(View.GONE, player.findViewById(R.id.ll_top).getVisibility());
    }

    @Test
    public void onMobileDataTheUserIsAskedFirstAndTheAnswerKept() {
        network(ConnectivityManager.TYPE_MOBILE);
        player.bindVideo(clip(), null, null, null, null, null);
        player.requestPlay();
        // On mobile data, requestPlay asks first and does not start playback until the dialog is
        // confirmed.
        assertFalse(player.isPlaying());
        AllowMobileNetworkPlayVideoDialog dialog = (AllowMobileNetworkPlayVideoDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.com.elrotor.mobile.base.R.id.confirm_button).performClick();
        assertTrue(player.isPlaying());
        // Confirming both starts playback and keeps the answer in the static flag.
        assertTrue(NetworkUtil.allowMobileNetworkPlay);

        player.finishPlayback();
        ShadowDialog.reset();
        player.requestPlay();
        // The dialog record is cleared first, so a null here shows that the second request asked
        // nothing and used the kept answer.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(player.isPlaying());
    }

    private void drag(View target, float x0, float y0, float x1, float y1) {
        // A drag on a view whose top is at the top of the screen.
        drag(target, x0, y0, x1, y1, 0);
    }

    /** A drag on the view that stands top pixels below the top of the screen (raw positions on the screen). */
    private void drag(View target, float x0, float y0, float x1, float y1, int top) {
        long t = SystemClock.uptimeMillis();
        // Seven events 20 ms apart: DOWN at the start, MOVEs at each fifth of the way, and UP at
        // the end point. The step is capped at 5 so that UP repeats the last position.
        for (int i = 0; i <= 6; i++) {
            int step = Math.min(i, 5);
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 6
                    ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 5, top + y0 + (y1 - y0) * step / 5, 0);
            // The event is built at its screen height (top plus y) and then shifted back by top,
            // so the view gets y in its own coordinates. For example, with top 600 and y0 500 it
            // is built at 1100 and delivered at 500.
            event.offsetLocation(0, -top);
            target.dispatchTouchEvent(event);
        }
    }

    @Test
    public void draggingSeeksAndChangesVolumeAndBrightness() {
        player.bindVideo(clip(), null, null, null, null, null);
        player.setupGestures(activity);
        player.requestPlay();
        playFor(3);
        View root = player.findViewById(R.id.root);
        // Measuring and laying out gives the gesture code a real 1000×600 area, which it needs to
        // tell the left side from the right.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        player.layout(0, 0, 1000, 600);

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // Dragging 400 px up near the right edge raises the music volume from 0.
        drag(root, 950, 500, 950, 100);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);

        drag(root, 50, 500, 50, 100);
        // The same drag near the left edge raises window brightness above half.
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.5f);

        int before = ((SeekBar) player.findViewById(R.id.seekbar)).getProgress();
        // A 100 px drag to the right in the middle seeks forward. playFor then lets the seekbar
        // show a jump of more than 10 seconds.
        drag(root, 300, 300, 400, 300);
        playFor(1);
        assertTrue(((SeekBar) player.findViewById(R.id.seekbar)).getProgress() > before + 10);
    }

    @Test
    public void aSwipeOnAPlayerBelowTheScreenTopCountsFromWhereItStarted() {
        player.bindVideo(clip(), null, null, null, null, null);
        player.setupGestures(activity);
        View root = player.findViewById(R.id.root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        player.layout(0, 0, 1000, 600);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int half = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2;
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, half, 0);
        // With the view 600 px down the screen, a 200 px upward drag still raises volume from
        // half, so the change is counted from where the drag started.
        drag(root, 950, 500, 950, 300, 600);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > half);
    }

    @Test
    public void aPackageWithoutVideoSaysSo() {
        VideoPackage empty = clip();
        // Without a video part there is nothing to play: requestPlay shows a toast and playback
        // never starts.
        empty.video = null;
        player.bindVideo(empty, null, null, null, null, null);
        player.requestPlay();
        assertFalse(player.isPlaying());
        assertEquals("无法获取视频资源！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theManagerServiceOpensAndClosesThePlayer() {
        // The service is looked up by its route path. It reports uninitialised until init and
        // openManager have run.
        IVideoManagerService manager = RouteServiceManager.provide(IVideoManagerService.class, "/video_manager/service");
        assertFalse(manager.isInitialized());
        manager.init(activity);
        manager.openManager(activity);
        assertTrue(manager.isInitialized());
        player.bindVideo(clip(), null, null, null, null, null);
        player.requestPlay();
        manager.closeManager(activity);
        // closeManager also stops the player it did not open itself, and resets the initialised
        // state.
        assertFalse(player.isPlaying());
        assertFalse(manager.isInitialized());
    }
}
