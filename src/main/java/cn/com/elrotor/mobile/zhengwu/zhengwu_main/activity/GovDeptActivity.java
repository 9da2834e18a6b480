package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity;

import android.os.Bundle;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.GovDeptFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The departments of a type (extras type, titile, parentId, level, isBaoLiao, handed to the list; the app's link
 * gives type_id instead); in report mode the chosen department is the result.
 */
@Route(path = "/zhengwu/dept")
public class GovDeptActivity extends BaseSlideBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_dept);
        initCommonTitleBar(getIntent().getStringExtra("titile"), v -> finish());
        // Only on first creation. After a restore the fragment manager already holds the fragment,
        // and adding it again would stack a second list.
        if (savedInstanceState == null) {
            GovDeptFragment fragment = new GovDeptFragment();
            // The activity's own extras become the fragment's arguments, so every extra, titile
            // included, reaches the list.
            Bundle arguments = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            if (!arguments.containsKey("type")) {
                // the app's link (SchemeUtil): the first level of the optional first-level category type_id
                arguments.putString("type", arguments.getString("type_id", ""));
                // With parentId "0" the list starts at the first level; a missing type_id becomes
                // an empty type.
                arguments.putString("parentId", "0");
            }
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.gov_dept_content, fragment).commit();
        }
    }
}
