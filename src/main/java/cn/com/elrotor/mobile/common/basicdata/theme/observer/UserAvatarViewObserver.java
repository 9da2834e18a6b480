/*
 * Shows a user avatar from a theme value through the LoginService obtained from
 * RouteServiceManager. A non-numeric value is handed to showAvatar; a numeric one triggers the
 * default avatar on a "#f3f3f3" background.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;
import cn.com.elrotor.mobile.common.utils.MathUtil;

public class UserAvatarViewObserver implements Observer<String> {

    /**
     * Looked up once in the constructor by route path and reused for every change.
     */
    LoginService loginService;
    private ImageView avatarView;

    public UserAvatarViewObserver(ImageView avatarView) {
        loginService = RouteServiceManager.provide(LoginService.class, "/user_service/login_util");
        this.avatarView = avatarView;
    }

    @Override
    public void onChanged(String s) {
        // For a numeric value, its number itself is ignored; only the fixed default avatar is
        // shown.
        if (!MathUtil.isNumeric(s)) {
            loginService.showAvatar(BaseApplication.INSTANCE, avatarView, s);
        } else {
            loginService.showDefaultAvatar(BaseApplication.INSTANCE, avatarView, Color.parseColor("#f3f3f3"), 0);
        }
    }

}
