/*
 * Shows the user's avatar in the bar and, on tap, navigates to a user route through ARouter.
 * initView inflates the layout, hands the image to ThemeManager, and loads the avatar through the
 * router-provided LoginService if the user is logged in. LoginEvent messages posted on RxBus then
 * reload the avatar. Bus registration follows the view's attach and detach from the window.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.databinding.ActionBarAvatarBinding;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ActionBar的头像组件
 */
public class ActionBarAvatar extends LinearLayout implements View.OnClickListener {
    ActionBarAvatarBinding binding;

    /**
     * Resolved as a field initialiser, which runs before any constructor body, so initView can
     * already use it.
     */
    protected LoginService loginService =
            RouteServiceManager.getService(LoginService.class, "/user_service/login_util") ;

    public ActionBarAvatar(Context context) {
        super(context);
        initView();
    }

    /**
     * Shared by all three constructors; the context must be a LifecycleOwner for the ThemeManager
     * cast.
     */
    private void initView(){
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.action_bar_avatar, this, false);
        ThemeManager.getInstance().observeUserAvatar((LifecycleOwner) getContext(),binding.avatarImage);
        setOnClickListener(this);
        addView(binding.getRoot());
        // When logged out, nothing is loaded here, and the image shows whatever the layout or
        // ThemeManager sets.
        if(SharedPreferencesTools.isLogin(getContext())){
            loginService.loadAvatar(getContext(),binding.avatarImage,
                    Color.parseColor("#f3f3f3"), 0);
        }
        // Registered with RxBus so LoginEvent reaches onLoginEvent; the view is registered again
        // when attached to a window and unregistered when detached, so the bus does not keep it.
        RxBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RxBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        RxBus.getDefault().unRegister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Reloads with the same arguments as initView, whatever the event carries.
        loginService.loadAvatar(getContext(), binding.avatarImage,
                Color.parseColor("#f3f3f3"), 0);
    }

    @Override
    public void onClick(View v) {
        // The listener is set on this whole view, so a tap anywhere on the item opens this route.
        ARouter.getInstance().build("/user/activityxhncloud").navigation();
    }

    public ActionBarAvatar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActionBarAvatar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
