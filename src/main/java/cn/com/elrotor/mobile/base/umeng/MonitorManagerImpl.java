/*
 * Implements MonitorManager by forwarding events to Umeng's MobclickAgent, and plain events also
 * to MatomoTracker. Timed events sit in a static map keyed by event name from beginEvent until
 * endEvent, which reports the elapsed milliseconds as the event value. onNewsPaperNetMonitorEvent
 * sends a separate set of reading actions to SHWAnalytics, but only when
 * BaseApplication.sIsXinhunan is set. The single instance is created by registerInstance, which is
 * reached through Monitor.instance().
 */
package cn.com.elrotor.mobile.base.umeng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.widget.MatomoTracker;

import com.shuwen.analytics.SHWAnalytics;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MonitorManagerImpl implements MonitorManager {
    /**
     * These "what" codes are for onNewsPaperNetMonitorEvent, where each one selects an action name
     * in its switch.
     */
    public static final int NewsPaperNet_What_News_Start = 0;
    public static final int NewsPaperNet_What_News_End = 1;
    public static final int NewsPaperNet_What_Praise = 2;
    public static final int NewsPaperNet_What_Share = 3;
    public static final int NewsPaperNet_What_Comment = 4;
    public static final int NewsPaperNet_What_Video_Play = 5;
    private static final String ORGANIZATION = "zm1034";
    private static final String ORGANIZATION_ID = "zm1034-003";
    private static volatile MonitorManagerImpl instance;
    /**
     * Holds at most one pending timed event per key, from beginEvent until endEvent.
     */
    private static Map<String, UmengEvent> events = new HashMap<>();

    static void registerInstance() {

        // Double-checked locking on the volatile field creates one instance and publishes it to
        // Monitor.Ext once.
        if (instance == null) {
            synchronized (MonitorManagerImpl.class) {
                if (instance == null) {
                    instance = new MonitorManagerImpl();
                    Monitor.Ext.setMonitor(instance);
                }
            }
        }
    }

    @Override
    public void beginEvent(String key, Map<String, String> params) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Restarting a key throws away its earlier start time, so the duration is measured from
        // the latest beginEvent.
        events.remove(key);
        if (params == null) {
            // A null map becomes an empty one, so endEvent always passes a map to Umeng.
            params = new HashMap<>();
        }
        UmengEvent umengEvent = new UmengEvent();
        umengEvent.key = key;
        umengEvent.param = params;
        umengEvent.beginTime = System.currentTimeMillis();
        events.put(key, umengEvent);
    }

    @Override
    public void endEvent(String key) {

        if (TextUtils.isEmpty(key)) {
            return;
        }

        // An endEvent with no matching beginEvent does nothing.
        if (events.containsKey(key)) {
            UmengEvent umengEvent = events.get(key);
            if (umengEvent.beginTime > 0) {
                // Example: begin at 1000 ms and end at 4500 ms gives a value of 3500, cast to int.
                MobclickAgent.onEventValue(BaseApplication.INSTANCE, key, umengEvent.param, (int) (System.currentTimeMillis() - umengEvent.beginTime));
            }
            // Removing the entry means a second endEvent for the same key sends nothing.
            events.remove(key);
        }
    }

    @Override
    public void onEvent(String key) {
        MobclickAgent.onEvent(BaseApplication.INSTANCE, key);
        MatomoTracker.onEvent(key);
    }

    @Override
    public void onNewsPaperNetMonitorEvent(int what, String... args) {
        if (BaseApplication.sIsXinhunan) {
            // args[0] is the target id and args[1] the url; with fewer than two arguments nothing
            // is sent.
            if (args.length < 2) {
                return;
            }
            final String comeIn = "comeIn"/*进入*/, leave = "leave"/*离开*/, comment = "comment"/*评论*/, forward = "forward"/*转发*/, praise = "praise"/*点赞*/, PlayVideo = "playVideo";/*播放视频*/
            ArrayMap<String, String> weMedia = new ArrayMap<>();
            // The user id comes from stored user info, and the demographic fields are sent empty.
            weMedia.put("userid"/*用户id*/, SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "uid"));
            weMedia.put("sex"/*性別*/, "");
            weMedia.put("profession"/*职业*/, "");
            weMedia.put("age"/*年龄段*/, "");
            weMedia.put("targetID"/*检索id*/, TextUtils.isEmpty(args[0]) ? "" : args[0]);
            weMedia.put("url"/*网址*/, TextUtils.isEmpty(args[1]) ? "" : args[1]);
            weMedia.put("organization", ORGANIZATION);
            weMedia.put("applicationID", ORGANIZATION_ID);
            // A "what" that matches no case builds the map but sends nothing.
            switch (what) {
                case NewsPaperNet_What_News_Start:
                    SHWAnalytics.a(comeIn, weMedia);/*进入*/
                    break;
                case NewsPaperNet_What_News_End:
                    SHWAnalytics.a(leave, weMedia);/*离开*/
                    break;
                case NewsPaperNet_What_Praise:
                    SHWAnalytics.a(praise, weMedia);/*点赞*/
                    break;
                case NewsPaperNet_What_Share:
                    SHWAnalytics.a(forward, weMedia);/*转发*/
                    break;
                case NewsPaperNet_What_Comment:
                    // The comment action also copies args[0] into targetURL, and takes the comment
                    // text from an optional third argument.
                    weMedia.put("targetURL"/*文章url*/, TextUtils.isEmpty(args[0]) ? "" : args[0]);
                    if (args.length >= 3) {
                        weMedia.put("comment"/*评论*/, TextUtils.isEmpty(args[2]) ? "" : args[2]);
                    }
                    SHWAnalytics.a(comment, weMedia);/*评论*/
                    break;
                case NewsPaperNet_What_Video_Play:
                    // The video action repeats args[1] as videoUrl.
                    weMedia.put("videoUrl"/*视频url*/, TextUtils.isEmpty(args[1]) ? "" : args[1]);
                    SHWAnalytics.a(PlayVideo, weMedia);/*播放视频*/
                    break;
            }
        }
    }

    @Override
    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onEvent(String key, Map<String, String> params) {
        // An empty map sends nothing. observeOn moves delivery of the single emitted item onto the
        // io scheduler, so the Umeng and Matomo calls run off the caller's thread; the
        // subscription result is ignored.
        if (params.size() > 0) {
            //将数据接入Umeng代码丢到新线程统计最大程度减低主线程执行压力
            Observable.just(new Object())
                    .observeOn(Schedulers.io())
                    .subscribe(o -> {
                        MobclickAgent.onEvent(BaseApplication.INSTANCE, key, params);
                        MatomoTracker.onEvent(key, params);
                    });
        }
    }
}
