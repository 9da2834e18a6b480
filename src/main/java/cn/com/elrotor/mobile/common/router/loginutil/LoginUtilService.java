/*
 * Account service registered with the router that fills an ImageView with the user's avatar.
 * loadAvatar reads the login state and the stored "photo" entry from preferences. It then calls
 * either showAvatar, which loads that URL through Glide with a circle crop, or showDefaultAvatar,
 * which sets a drawable resource or, when none is given, a plain colour.
 */
package cn.com.elrotor.mobile.common.router.loginutil;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The account service: the logged-in user's avatar (the stored "photo"), or the default one.
 */
@Route(path = "/user_service/login_util")
public class LoginUtilService implements LoginService {
    /**
     * Nothing to set up; the router calls this once when it first creates the provider.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void loadAvatar(Context context, ImageView imageView, int placeholderColor, int placeholderRes) {
        String photo = SharedPreferencesTools.getUserInfo(context, "photo");
        // Both checks are needed: a stored photo is ignored when nobody is logged in, and a
        // logged-in user without a photo gets the default.
        if (SharedPreferencesTools.isLogin(context) && !TextUtils.isEmpty(photo)) {
            showAvatar(context, imageView, photo);
        } else {
            showDefaultAvatar(context, imageView, placeholderColor, placeholderRes);
        }
    }

    @Override
    public void showAvatar(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    @Override
    public void showDefaultAvatar(Context context, ImageView imageView, int color, int res) {
        // 0 is never a valid resource id, so it means "no resource" and the colour is used
        // instead.
        if (res != 0) {
            imageView.setImageResource(res);
        } else {
            imageView.setImageDrawable(new ColorDrawable(color));
        }
    }
}
