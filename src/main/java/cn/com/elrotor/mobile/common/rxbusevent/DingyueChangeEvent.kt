package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 订阅状态
 */
class DingyueChangeEvent {
    //订阅状态
    var status = 0
}
