/*
 * Shows one department from three string extras and loads nothing from the network, so the page
 * shows exactly what the caller put in the intent.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.zhengwu.R;

/**
 * A department's page: its name as the title, its picture and its introduction (extras gov_name, gov_pic,
 * gov_intro).
 */
public class GovDeptDescActivity extends BaseSlideBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_dept_desc);
        initCommonTitleBar(getIntent().getStringExtra("gov_name"), v -> finish());
        // The picture goes through the same shared image loader that the department grid uses, so
        // a grid cell and its page load one image the same way.
        CommonBindingAdapters.loadImage((ImageView) findViewById(R.id.gov_dept_pic), getIntent().getStringExtra("gov_pic"));
        ((TextView) findViewById(R.id.gov_dept_intro)).setText(getIntent().getStringExtra("gov_intro"));
    }
}
