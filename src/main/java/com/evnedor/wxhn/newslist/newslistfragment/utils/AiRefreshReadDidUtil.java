package com.evnedor.wxhn.newslist.newslistfragment.utils;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The dids (NewsListBean.NewsItem.dID) of the news the user has seen in robot channels. An AI refresh sends them as
 * excluded, so the robot recommends something new. The newest MAX_DIDS are kept, in the preferences when saved.
 */
public final class AiRefreshReadDidUtil {
    static final String PREF_KEY = "ai_refresh_read_dids";
    static final int MAX_DIDS = 300;

    /** oldest first; null until first used (then read from the preferences) */
    private static LinkedHashSet<String> readDids;
    /** the application whose preferences readDids came from (a new one, as in each test, reads them again) */
    private static Object readFor;

    /**
     * Marks the dids read (empty ones are skipped; a did read again becomes the newest). With save, the set is
     * written to the preferences when it changed, so it outlives the process.
     */
    public static synchronized void addReadDids(ArrayList<String> dids, boolean save) {
        LinkedHashSet<String> set = dids();
        boolean changed = false;
        if (dids != null) {
            for (String did : dids) {
                if (TextUtils.isEmpty(did)) {
                    continue;
                }
                // Removing and then adding moves a known did to the end as the newest. Only dids
                // not already known count as a change, so re-reading a known did never triggers a
                // save.
                boolean known = set.remove(did);
                set.add(did);
                changed |= !known;
            }
        }
        // Drops the oldest first. For example, 300 stored dids plus 2 new ones drop the first 2.
        while (set.size() > MAX_DIDS) {
            Iterator<String> oldest = set.iterator();
            oldest.next();
            oldest.remove();
            changed = true;
        }
        // Without save, a change stays in memory only. A later call with save writes it only if
        // that call changes the set itself.
        if (save && changed) {
            SharedPreferencesTools.setCommonDataString(PREF_KEY, GsonUtils.toJson(new ArrayList<>(set)));
        }
    }

    /** The read dids, oldest first. */
    public static synchronized ArrayList<String> getReadDids() {
        return new ArrayList<>(dids());
    }

    public static synchronized boolean isRead(String did) {
        return !TextUtils.isEmpty(did) && dids().contains(did);
    }

    /** The read dids joined with commas, as the AI refresh request sends them. */
    public static synchronized String getReadDidsString() {
        return join(dids());
    }

    /** Forgets every read did, in memory and in the preferences. */
    public static synchronized void clear() {
        dids().clear();
        // An empty string reads back as no dids.
        SharedPreferencesTools.setCommonDataString(PREF_KEY, "");
    }

    /**
     * Empty dids are skipped, so ["a", "", "b"] gives "a,b", and an empty collection gives "".
     */
    public static String join(Collection<String> dids) {
        StringBuilder text = new StringBuilder();
        for (String did : dids) {
            if (TextUtils.isEmpty(did)) {
                continue;
            }
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(did);
        }
        return text.toString();
    }

    private static LinkedHashSet<String> dids() {
        // The set is read again from the preferences whenever the application instance changes.
        if (readDids == null || readFor != BaseApplication.INSTANCE) {
            readFor = BaseApplication.INSTANCE;
            readDids = new LinkedHashSet<>();
            String json = SharedPreferencesTools.getCommonDataString(PREF_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                // Empty entries are dropped, and unparsable JSON that yields null leaves the set
                // empty. A saved list longer than MAX_DIDS is not trimmed until the next
                // addReadDids.
                List<String> saved = GsonUtils.fromLocalJson(json, new TypeToken<List<String>>() {
                }.getType());
                if (saved != null) {
                    for (String did : saved) {
                        if (!TextUtils.isEmpty(did)) {
                            readDids.add(did);
                        }
                    }
                }
            }
        }
        return readDids;
    }

    private AiRefreshReadDidUtil() {
    }
}
