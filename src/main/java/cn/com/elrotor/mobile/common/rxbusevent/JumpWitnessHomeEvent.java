package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Go to the witness home tab.
 */
public class JumpWitnessHomeEvent {
}
