/*
 * Shows an image view that ThemeManager observes as the user avatar, in the bar's video slot. The
 * view registers itself as its click listener, but onClick does nothing, so taps have no effect.
 * All three constructors share initView, which inflates the layout, registers the observer and
 * adds the layout as the only child.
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
import cn.com.elrotor.mobile.common.databinding.ActionBarVideoBinding;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;

/**
 * 视频按钮（点击无响应）
 */
public class ActionBarVideo extends LinearLayout implements View.OnClickListener {
    ActionBarVideoBinding binding;

    protected LoginService loginService =
            RouteServiceManager.getService(LoginService.class,"/user_service/login_util");

    public ActionBarVideo(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.action_bar_video, this, false);
        // The context must be a LifecycleOwner, or this cast throws.
        ThemeManager.getInstance().observeUserAvatar((LifecycleOwner) getContext(),binding.avatarImage);
        setOnClickListener(this);
        addView(binding.getRoot());
    }

    public ActionBarVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActionBarVideo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Because setOnClickListener makes the view clickable, touches are consumed here and do not
     * reach the parent, even though nothing happens.
     */
    @Override
    public void onClick(View v) {
    }
}
