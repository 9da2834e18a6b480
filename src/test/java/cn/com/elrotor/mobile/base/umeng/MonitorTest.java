/*
 * Robolectric test of Monitor with a shadow in place of MobclickAgent's two event methods, so each
 * call is recorded as a string instead of being sent. The IO scheduler is swapped for a trampoline
 * so the work runs on the calling thread. reset() restores RxJava and empties the record after
 * each test.
 */
package cn.com.elrotor.mobile.base.umeng;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Pair;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MonitorTest.RecordingMobclickAgent.class)
public class MonitorTest {
    /** Records what reaches the analytics library. */
    @Implements(MobclickAgent.class)
    public static class RecordingMobclickAgent {
        /**
         * The list is static and shared by every test, so reset() clears it.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        public static void onEvent(Context context, String key, Map<String, String> params) {
            // Copying into a TreeMap sorts the keys, so the recorded string does not depend on the
            // map's order.
            events.add(key + " " + new java.util.TreeMap<>(params));
        }

        @Implementation
        public static void onEventValue(Context context, String key, Map<String, String> params, int value) {
            events.add(key + " value");
        }
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
        RecordingMobclickAgent.events.clear();
    }

    @Test
    public void eventsReachTheAnalyticsLibraryWithTheirParameters() {
        // the parameters are complete when getParamMap returns, without waiting for a background thread
        Map<String, String> params = Monitor.getParamMap(new Pair<>("news_id", "n1"), new Pair<>("title", null));
        // The swap comes after getParamMap, so only the later event calls run inline on the IO
        // scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());

        // Expected results: news_detail is recorded with channel_id=android added and without
        // title, whose value was null. The empty map records nothing. The begin/end pair gives one
        // value event, and the second endEvent, with no matching begin, adds nothing.
        Monitor.instance().onEvent("news_detail", params);
        Monitor.instance().onEvent("empty", new HashMap<>());
        Monitor.instance().beginEvent("homepage_responsetime", null);
        Monitor.instance().endEvent("homepage_responsetime");
        Monitor.instance().endEvent("homepage_responsetime");

        List<String> expected = new ArrayList<>();
        expected.add("news_detail {channel_id=android, news_id=n1}");
        expected.add("homepage_responsetime value");
        assertEquals(expected, RecordingMobclickAgent.events);
    }
}
