/*
 * Hosts a PersonalCenterFragment, created with the argument isAct set to true, as this routable
 * activity's only content. It forwards activity results to the Umeng share API and refreshes the
 * sign-in and points singletons each time it resumes.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;

@Route(path = "/user/activityxhn")
public class PersonalCenterActivity extends BaseSlideBackActivity {
    private PersonalCenterFragment personalCenterFragment;
    private UMShareAPI shareAPI;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shareAPI is assigned in onCreate, which always runs before any activity result arrives.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        shareAPI = UMShareAPI.get(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        personalCenterFragment = new PersonalCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAct", true);
        personalCenterFragment.setArguments(bundle);
        // replace swaps out whatever fragment occupies content_view, including one restored after
        // recreation, so only this new instance remains.
        transaction.replace(R.id.content_view, personalCenterFragment);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so sign-in and points data are reloaded after
        // any screen opened from here closes.
        TodaySign.getInstance().refresh();
        PointsInfo.getInstance().refresh();
    }
}
