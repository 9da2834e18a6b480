package cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue;

/**
 * The channel store of the cloud build's bottom bar: the same screen as the news tab's.
 */
public class DingyueActivity extends cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity {
}
