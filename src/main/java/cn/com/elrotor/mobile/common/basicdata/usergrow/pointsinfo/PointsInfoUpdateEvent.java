package cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo;

/**
 * The points rules or the user's balance changed.
 */
public class PointsInfoUpdateEvent {
}
