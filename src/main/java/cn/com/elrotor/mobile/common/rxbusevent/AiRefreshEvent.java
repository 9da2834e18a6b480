package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Asks the news list on screen for an AI (robot) refresh, as the bottom bar's refresh button does. Only a visible
 * list of a robot channel acts on it (NewsListFragment).
 */
public class AiRefreshEvent {
}
