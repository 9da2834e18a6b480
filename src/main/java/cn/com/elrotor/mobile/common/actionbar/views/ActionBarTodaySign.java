/*
 * Shows the daily sign-in icon, whose look ThemeManager observes. A tap opens a web route through
 * ARouter with a url taken from TodaySign. ActionBar only builds this item when points are
 * enabled.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.databinding.ActionBarTodaySignBinding;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 今日签到图标
 */
public class ActionBarTodaySign extends LinearLayout implements View.OnClickListener {
    /**
     * Sign-in item; ActionBar only creates it when points are enabled (TuiGuangManager.isPointsEnabled).
     */
    ActionBarTodaySignBinding binding;

    public ActionBarTodaySign(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.action_bar_today_sign, this, false);
        // The context must be a LifecycleOwner, or this cast throws.
        ThemeManager.getInstance().observeTodaySignIcon((LifecycleOwner) getContext(),binding.todaySignIcon);
        setOnClickListener(this);
        addView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        // The url is fetched at tap time, so it reflects whatever TodaySign holds at that moment,
        // not its value when the view was built.
        ARouter.getInstance().build("/social_sdk_library/web")
                .withString("url", TodaySign.getInstance().getPointsUrl()).navigation();
    }

    public ActionBarTodaySign(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActionBarTodaySign(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
