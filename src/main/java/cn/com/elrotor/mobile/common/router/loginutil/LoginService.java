package cn.com.elrotor.mobile.common.router.loginutil;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The account service ("/user_service/login_util"): the user's avatar for the headers.
 */
public interface LoginService extends IProvider {
    /** The logged-in user's avatar, or the default one in that colour. */
    void loadAvatar(Context context, ImageView imageView, int placeholderColor, int placeholderRes);

    /**
     * Loads url as the avatar, with no check of the login state.
     */
    void showAvatar(Context context, ImageView imageView, String url);

    /**
     * res 0 shows a plain drawable of color instead of an image.
     */
    void showDefaultAvatar(Context context, ImageView imageView, int color, int res);
}
