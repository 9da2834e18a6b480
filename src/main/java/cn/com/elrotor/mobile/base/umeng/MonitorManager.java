package cn.com.elrotor.mobile.base.umeng;

import android.content.Context;

import java.util.Map;

/**
 * Analytics facade: page visits, events with parameters, timed events and the newspaper network reports.
 */
public interface MonitorManager {
    /**
     * Starts a timed event, which endEvent with the same key ends.
     */
    void beginEvent(String key, Map<String, String> params);

    void endEvent(String key);

    void onEvent(String key);

    void onEvent(String key, Map<String, String> params);

    void onNewsPaperNetMonitorEvent(int what, String... args);

    /**
     * Paired with onResume for the page's visit.
     */
    void onPause(Context context);

    void onResume(Context context);
}
