/*
 * Builds Umeng event parameter maps that always carry a fixed channel entry, and hands out the
 * process-wide MonitorManager. instance() creates it lazily through
 * MonitorManagerImpl.registerInstance(), which stores the new object back here through
 * Ext.setMonitor.
 */
package cn.com.elrotor.mobile.base.umeng;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng统计的使用帮助类
 */
public class Monitor {
    private static final String channel_id = "android";

    private Monitor() {
    }

    /**
     * 给Umeng的监听填充公共参数値
     *
     * @param params 监听参数值
     */
    @SafeVarargs
    public static Map<String, String> getParamMap(Pair<String, String>... params) {
        // The channel entry goes in first, so a caller pair keyed "channel_id" replaces it. Pairs
        // with a null key or a null value are skipped.
        Map<String, String> eventParams = new HashMap<>();
        //接入频道
        eventParams.put("channel_id", Monitor.channel_id);
        for (Pair<String, String> param : params) {
            if (param.first != null && param.second != null) {
                eventParams.put(param.first, param.second);
            }
        }
        return eventParams;
    }

    public static MonitorManager instance() {
        // registerInstance() sets Ext.monitor as a side effect, so the field read below is filled
        // after the first call.
        if (Ext.monitor == null) {
            MonitorManagerImpl.registerInstance();
        }

        return Ext.monitor;
    }


    public final static class Ext {
        private static volatile MonitorManager monitor;

        public static void setMonitor(MonitorManager _monitor) {
            monitor = _monitor;
        }
    }
}
