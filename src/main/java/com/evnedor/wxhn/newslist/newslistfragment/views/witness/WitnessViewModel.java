package com.evnedor.wxhn.newslist.newslistfragment.views.witness;

import java.util.Locale;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

/**
 * A video item (news_list_item_witness; witness videos too): the title, the cover with a play mark, the duration
 * (shown when above 0) and the common bottom row, whose witness mark shows for witness videos.
 */
public class WitnessViewModel extends BaseViewModel {
    public String title;
    public String coverUrl;
    public String videoUrl;
    /** Seconds. */
    public int duration;
    /** A witness (目击者) video. */
    public boolean isWitness;
    public CommonBottomViewModel commonBottomViewModel;

    /** "mm:ss" (or "h:mm:ss" from an hour), null for 0 or less. */
    public static String formatDuration(int seconds) {
        // Null rather than "00:00", so the item can hide the duration.
        if (seconds <= 0) {
            return null;
        }
        // 3725 gives 1 hour, 2 minutes and 5 seconds, "1:02:05"; 125 gives "02:05".
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int rest = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%02d:%02d", minutes, rest);
    }
}
