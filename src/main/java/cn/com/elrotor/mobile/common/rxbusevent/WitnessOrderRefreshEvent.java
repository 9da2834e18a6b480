package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The witness order (latest or hot, WitnessHomePresenter.order) changed: the lists load again.
 */
public class WitnessOrderRefreshEvent {
}
