package cn.com.elrotor.mobile.base.tips;

import android.os.Bundle;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;

/**
 * Tells the user how to get the device back online.
 */
public class NoNetworkActivity extends BaseSlideBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_network);
        // The title bar's back button just closes the page.
        initCommonTitleBar(getString(R.string.no_network_title), v -> finish());
    }
}
