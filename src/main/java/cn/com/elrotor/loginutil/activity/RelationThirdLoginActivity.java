/*
 * Lets the signed-in user link a WeChat, QQ or Weibo account to their profile, and shows which of
 * these are already linked. Linking runs as a chain of asynchronous callbacks. A row click starts
 * authorization, and then authListener, loginCallback and saveAndBind run in turn. Next come
 * checkBind, bindRequestCallback, an optional confirm dialog, bind and bindResultCallback. Last,
 * getBindInfo and refreshCallback redraw the rows. Steps share the fields openId, nickname,
 * accessToken and bindType rather than passing them along, so each later step reads whatever the
 * most recent earlier step stored. Bound or unbound status is always read from stored user info.
 */
package cn.com.elrotor.loginutil.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UserBindPackage;
import cn.com.elrotor.loginutil.model.UserBindModel;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.WindowFlagConfig;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.sweetalert.SweetAlertDialog;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.ThirdLoginCallback;
import com.elrotor.xhn.social_sdk_library.UmengThirdLogins;

import java.util.Map;

/**
 * 社交账号关联Activity
 */
public class RelationThirdLoginActivity extends BaseSlideBackActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageButton rightButton;
    public FontTextView titleView;

    private RelativeLayout wechatLayout, weiboLayout, qqLayout;
    private ImageView wechatIcon, weiboIcon, qqIcon;
    private TextView wechatStatus, weiboStatus, qqStatus;

    /**
     * Created in onCreate; every check, bind and bind-info request on this screen goes through
     * this one instance.
     */
    private UserBindModel userBindModel;
    //第三方登录回调需要
    String openId = "";
    /**
     * Filled by saveAndBind and read later by both bind calls, including the one behind the
     * confirm dialog, so they always hold the most recently authorized account.
     */
    String accessToken = "";
    String nickname = "";
    private SweetAlertDialog confirmDialog;


    /**
     * Set in onClick before authorization starts: "3" for WeChat, "2" for QQ, "4" for Weibo. This
     * value, not the type reported by the login callback, is sent with bind.
     */
    private String bindType;
    /**
     * Reset to null on dismiss, so the next showCustomDialog builds a new dialog.
     */
    public SweetAlertDialog loadingDialog = null;

    /**
     * 初始化View
     */
    private void initViews() {
        // Must run first, because it assigns rightButton and backButton, which the next two lines
        // use.
        initTitleBar("社交账号关联");
        rightButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(this);
        wechatIcon = (ImageView) findViewById(R.id.im_bundle_wx);
        weiboIcon = (ImageView) findViewById(R.id.im_bundle_wb);
        qqIcon = (ImageView) findViewById(R.id.im_bundle_qq);
        wechatStatus = (TextView) findViewById(R.id.tv_bundle_wx);
        weiboStatus = (TextView) findViewById(R.id.tv_bundle_wb);
        qqStatus = (TextView) findViewById(R.id.tv_bundle_qq);
        wechatLayout = (RelativeLayout) findViewById(R.id.bundle_wx_layout);
        wechatLayout.setOnClickListener(this);
        // Boolean resources decide which platforms appear; a GONE row keeps its listener but
        // cannot be tapped.
        wechatLayout.setVisibility(getResources().getBoolean(R.bool.isShowWeiXin) ? View.VISIBLE : View.GONE);
        weiboLayout = (RelativeLayout) findViewById(R.id.bundle_wb_layout);
        weiboLayout.setOnClickListener(this);
        weiboLayout.setVisibility(getResources().getBoolean(R.bool.isShowSina) ? View.VISIBLE : View.GONE);
        qqLayout = (RelativeLayout) findViewById(R.id.bundle_qq_layout);
        qqLayout.setOnClickListener(this);
        qqLayout.setVisibility(getResources().getBoolean(R.bool.isShowQQ) ? View.VISIBLE : View.GONE);

    }

    /**
     * 更新绑定状态
     */
    private void refreshBindStatus() {
        // A stored value of "1" means bound; any other value counts as unbound. The icon's enabled
        // state and the label text follow the same test.
        wechatIcon.setEnabled(SharedPreferencesTools.getUserInfo(this, "wechat").equals("1"));
        weiboIcon.setEnabled(SharedPreferencesTools.getUserInfo(this, "sina").equals("1"));
        qqIcon.setEnabled(SharedPreferencesTools.getUserInfo(this, "qq").equals("1"));


        wechatStatus.setText(SharedPreferencesTools.getUserInfo(this, "wechat").equals("1") ? "已绑定" : "未绑定");
        weiboStatus.setText(SharedPreferencesTools.getUserInfo(this, "sina").equals("1") ? "已绑定" : "未绑定");
        qqStatus.setText(SharedPreferencesTools.getUserInfo(this, "qq").equals("1") ? "已绑定" : "未绑定");


    }

    /**
     * 显示是否继续绑定的确认对话框
     *
     * @param confirmPrompt 提示内容
     */
    private void showConfirmDialog(String confirmPrompt) {
        // Shown only when checkBind fails with errorcode 1000, and the server's message becomes
        // the prompt. Cancel just closes it and leaves the stored fields as they are.
        confirmDialog = new SweetAlertDialog(RelationThirdLoginActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("是否继续")
                .setContentText(confirmPrompt)
                .showCancelButton(true)
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmText("继续")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Binds with the fields as they stand when the user confirms, which are
                        // those from the latest saveAndBind.
                        userBindModel.bind(openId, nickname, accessToken, bindType, bindResultCallback);
                    }
                });
        confirmDialog.show();
    }

    @Override
    public void dismissCustomDialog() {
        // Dropping the reference after dismiss makes the next showCustomDialog create a dialog
        // with the new title.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng SDK receives the result of the third-party app it opened through this
        // forwarding, and only then calls authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_left) {
            finish();
        } else if (id == R.id.bundle_wx_layout) {
            // A platform that is already bound ends the click here, with no authorization or
            // event, and the setEnableDelay call below is skipped too.
            if (SharedPreferencesTools.getUserInfo(this, "wechat").equals("1")) {
                return;
            } else {
                // Recorded before the asynchronous authorization so the later bind request can
                // read it.
                this.bindType = "3";
                LoginUtil.authorize(this, SHARE_MEDIA.WEIXIN, authListener);
                Monitor.instance().onEvent("personal_update_bind",
                        Monitor.getParamMap(new Pair<>("user_id", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "uid")), new Pair<>("bind_type", "wechat")));
            }

        } else if (id == R.id.bundle_qq_layout) {
            if (SharedPreferencesTools.getUserInfo(this, "qq").equals("1")) {
                return;
            } else {
                this.bindType = "2";
                LoginUtil.authorize(this, SHARE_MEDIA.QQ, authListener);
                Monitor.instance().onEvent("personal_update_bind",
                        Monitor.getParamMap(new Pair<>("user_id", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "uid")), new Pair<>("bind_type", "qq")));
            }
        } else if (id == R.id.bundle_wb_layout) {
            if (SharedPreferencesTools.getUserInfo(this, "sina").equals("1")) {
                return;
            } else {
                this.bindType = "4";
                LoginUtil.authorize(this, SHARE_MEDIA.SINA, authListener);
                Monitor.instance().onEvent("personal_update_bind",
                        Monitor.getParamMap(new Pair<>("user_id", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "uid")), new Pair<>("bind_type", "weibo")));
            }
        }
        // Reached after the back button or after an authorization was started, never after the
        // early returns.
        CommonTools.setEnableDelay(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowFlagConfig.setSecure(this);
        setContentView(R.layout.activity_relation_third_login);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(RelationThirdLoginActivity.this, true, false, findViewById(R.id.third_login_layout));
        // Has to exist before the getBindInfo call below and before any row click can reach a
        // callback.
        userBindModel = new UserBindModel(mContext);
        initViews();
        // Shows the stored status at once; refreshCallback redraws it once the server reply to
        // getBindInfo arrives.
        refreshBindStatus();
        userBindModel.getBindInfo(refreshCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the LoginUtil.authorize calls made from onClick.
        LoginUtil.release();
    }

    /**
     * 初始化头部
     *
     * @param titleName 文字信息
     */
    public void initTitleBar(String titleName) {
        backButton = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText(titleName);
    }

    /**
     * 显示自定义的加载对话框,文字
     */
    @Override
    public void showCustomDialog(int loadingRes) {
        // An existing dialog is reused, and it keeps its first title, so loadingRes is ignored
        // until the dialog has been dismissed.
        if (null == loadingDialog) {
            loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.setTitleText(getString(loadingRes));
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    /**
     * First callback after LoginUtil.authorize; errors and cancellation only show a toast and end
     * the chain.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // 只记录返回的字段名，不记录授权数据本身
            Logcat.I(data.keySet().toString());
            // Authorization alone does not bind anything; fetching the platform profile hands
            // openId, token and nickname to loginCallback.
            UmengThirdLogins.getPlatformInfo(RelationThirdLoginActivity.this, platform, loginCallback);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Logcat.I(t.toString());
            MyToast.show(RelationThirdLoginActivity.this, t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Logcat.I("取消授权");
            MyToast.show(RelationThirdLoginActivity.this, "取消授权");

        }
    };

    private ThirdLoginCallback loginCallback = new ThirdLoginCallback() {

        @Override
        public void onLoginSuccess(String openId, String accessToken, String nickname, String type) {
            // The type given here only goes to checkBind; the later bind call uses the bindType
            // field.
            saveAndBind(openId, nickname, accessToken, type);
        }

        @Override
        public void onLoginFailed(String message) {
            if (!TextUtils.isEmpty(message)) {
                MyToast.show(BaseApplication.INSTANCE, message);
            }
            // Closes any loading dialog so a failed profile fetch leaves no spinner behind.
            dismissCustomDialog();
        }
    };


    /**
     * Handles the checkBind reply. On success it binds at once. A failure with errorcode 1000 asks
     * the user whether to continue, and any other failure code only closes the loading dialog
     * without a message.
     */
    private BaseCallbackInterface bindRequestCallback = new BaseCallbackInterface<UserBindPackage>() {
        @Override
        public void onSuccess(UserBindPackage success) {
            userBindModel.bind(openId, nickname, accessToken, bindType, bindResultCallback);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(UserBindPackage error) {
            dismissCustomDialog();
            // For example, errorcode 1000 with a server message opens the confirm dialog with that
            // message, and confirming there calls bind just as onSuccess does.
            if (error.errorcode == 1000) {
                showConfirmDialog(error.message);
            }
        }
    };
    /**
     * 绑定请求的回调
     */
    BaseCallbackInterface bindResultCallback = new BaseCallbackInterface<BaseBean>() {
        @Override
        public void onSuccess(BaseBean success) {
            dismissCustomDialog();
            MyToast.show(RelationThirdLoginActivity.this, "绑定成功！");
            // Fetches bind info again so refreshCallback redraws the rows after a successful bind.
            userBindModel.getBindInfo(refreshCallback);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(BaseBean error) {
            dismissCustomDialog();
            MyToast.show(RelationThirdLoginActivity.this, error.message);
        }
    };


    /**
     * Used both at startup and after each successful bind.
     */
    BaseCallbackInterface refreshCallback = new BaseCallbackInterface<UserBindPackage>() {
        @Override
        public void onSuccess(UserBindPackage success) {
            dismissCustomDialog();
            // Redraws from the stored user-info values rather than from the returned package.
            refreshBindStatus();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(UserBindPackage error) {
            dismissCustomDialog();
            MyToast.show(RelationThirdLoginActivity.this, error.message);
        }

    };
    /**
     * 保存第三方账号信息并校验绑定
     *
     * @param openId      用户id
     * @param nickname    昵称
     * @param accessToken token
     * @param type        第三方登陆的类型
     */
    private void saveAndBind(String openId, String nickname, String accessToken, String type) {
        // These are stored before checkBind so that the bind call made from bindRequestCallback,
        // or later from the confirm dialog, can read them.
        this.openId = openId;
        this.nickname = nickname;
        this.accessToken = accessToken;
        userBindModel.checkBind(openId, type, bindRequestCallback);

    }

}
