package cn.com.elrotor.mobile.common.rxbusevent;

public class LongPicEvent {
}
