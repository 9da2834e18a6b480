package cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign;

/**
 * Today's sign state was read again.
 */
public class TodaySignUpdateEvent {
}
