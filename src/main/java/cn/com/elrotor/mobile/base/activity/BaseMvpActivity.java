package cn.com.elrotor.mobile.base.activity;

/**
 * Base of the app's host activities: the slide-back activity with its context, status bar and push start.
 */
public class BaseMvpActivity extends BaseSlideBackActivity {
}
