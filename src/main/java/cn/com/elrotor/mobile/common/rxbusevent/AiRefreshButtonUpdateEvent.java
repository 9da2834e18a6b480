package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Tells the bottom bar's AI refresh button (MainFragment, TabRefreshView) about the news list on screen. Posted by
 * NewsListFragment after each load and on resume with (its channel is a robot channel, an AI refresh can follow),
 * with (true) alone when an AI refresh was asked for while a refresh was still running, and by the channel tabs with
 * (false, false) when a channel without a robot is selected.
 */
public class AiRefreshButtonUpdateEvent {
    /** the first constructor argument */
    public boolean cancelled;
    /** the second constructor argument; false when only one was given */
    public boolean refreshed;

    public AiRefreshButtonUpdateEvent(boolean cancelled) {
        this(cancelled, false);
    }

    public AiRefreshButtonUpdateEvent(boolean cancelled, boolean refreshed) {
        this.cancelled = cancelled;
        this.refreshed = refreshed;
    }
}
