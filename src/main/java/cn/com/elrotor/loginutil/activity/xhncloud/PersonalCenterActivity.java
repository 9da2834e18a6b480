/*
 * Hosts the personal-center page as a full screen: onCreate inflates the layout, sets up the
 * immersive status bar, gets the share API and puts a personal-center fragment into the content
 * container with "isAct" set. Child-activity results are passed on to the share API. Each resume
 * asks the sign-in and points singletons to refresh, and the fragment listens for their update
 * events.
 */
package cn.com.elrotor.loginutil.activity.xhncloud;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;

/**
 * 个人中心
 */
@Route(path = "/user/activityxhncloud")
public class PersonalCenterActivity extends BaseSlideBackActivity {
	private UMShareAPI shareApi;
	private XhnCloudPersonalCenterFragment fragment;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 10005 && resultCode!=RESULT_OK){
			SharedPreferences share=getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor=share.edit();
			editor.commit();
		}
		// Every request code is passed to the share SDK, not only 10005, so that SDK-driven login
		// or share flows receive their result.
		shareApi.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_activity);
		ImmersedStatusbarUtils.initAfterSetContentView(this, true);
		shareApi = UMShareAPI.get(this);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		fragment = new XhnCloudPersonalCenterFragment();
		Bundle bundle = new Bundle();
		// With "isAct" true, the fragment shows a back arrow that finishes this activity;
		// otherwise the arrow stays invisible.
		bundle.putBoolean("isAct", true);
		fragment.setArguments(bundle);
		transaction.replace(R.id.content_view, fragment);
		transaction.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		TodaySign.getInstance().refresh();
		PointsInfo.getInstance().refresh();
	}


}
