package cn.com.elrotor.loginutil.activity.xhn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.loginutil.activity.RegisterActivity;
import cn.com.elrotor.loginutil.activity.UserManagerActivity;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.setting.SettingActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CircleTransform;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.TextSizeDialog;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.router.xhnmessage.IMessageService;
import cn.com.elrotor.mobile.common.rxbusevent.JpushEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MessageEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangAppInfoBean;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener, TextSizeDialog.TextSizeListener {
    private LinearLayout weixinLoginLayout, weiboLoginLayout, qqLoginLayout;
    private RelativeLayout feedbackLayout, wordSizeLayout, aboutLayout;
    private RelativeLayout promotionLayout, jifenLayout, exposureLayout, lifeLayout, publicizeLayout, witnessLayout;
    private RelativeLayout hotLayout, privacyLayout, userAgreementLayout, baoliaoLayout, hor24Layout;
    private TextView wordSizeText;
    private Button loginButton, registerButton;
    private LinearLayout loginLayout, thirdLoginLayout, buttonLayout;
    private LinearLayout collectionLayout, commentLayout, messageLayout, readHistoryLayout;
    private RelativeLayout loggedLayout, readerLayout;
    private TextView userNameText, introText;
    private boolean pushEnabled = true;
    private ImageView centerHeadImage, avatarImage, topRightImage, userHeadImage;
    private TextView titleView;
    private String userName, userInfoText;

    private SwitchButton pushSwitch;

    private TextSizeDialog textSizeDialog;
    //推广
    private String tuiGuangJson;

    private TuiGuangAppInfoBean.DataBean tuiGuangData;

    private SharedPreferences.Editor editor;

    private LinearLayout readerLine;

    private IMessageService messageService;

    public static final String POLICY_URL = "https://m.portal.example/app/policy.html";

    /**
     * Callback for third-party logins started from the WeChat, Weibo and QQ rows. Both success and
     * failure call LoginUtil.onLoginFinished() before anything else.
     */
    private BaseCallbackInterface loginCallback = new BaseCallbackInterface<UserLoginPackage>() {
        @Override
        public void onSuccess(UserLoginPackage data) {
            LoginUtil.onLoginFinished();
            MyToast.show(getActivity(), data.message);
            // The server-returned uname takes precedence; the user name read from preferences when
            // the view was created is only a fallback when that name is null or empty.
            if (null != data.uname && !data.uname.isEmpty()) {
                SharedPreferencesTools.setLastUserName(getActivity(), data.uname);
            } else {
                SharedPreferencesTools.setLastUserName(getActivity(), userName);
            }
            refreshUserView();

            // Posting LoginEvent also reaches handleLoginEvent in this fragment, so the view is
            // refreshed a second time.
            RxBus.getDefault().post(new LoginEvent(true));
        }

        @Override
        public void onFailure(UserLoginPackage data) {
            LoginUtil.onLoginFinished();
            MyToast.show(getActivity(), data.message);
        }

        @Override
        public void onFinish() {

        }
    };

    private TextView messageNumText, messageRedDotText;

    /*
     * 刷新用户登录状态
     */
    private void refreshUserView() {

        // Glide and view updates need the main thread, so a call from another thread is passed
        // on to it.
        if (!Tools.isOnMainThread()) {
            handler.post(this::refreshUserView);
            return;
        }
        if (SharedPreferencesTools.isLogin(getContext())) {
            String humanphoto = SharedPreferencesTools.getUserInfo(getContext(),"photo");
            // titleView is dereferenced without a null check in both branches, so the layout must
            // contain top_title_view.
            titleView.setVisibility(View.INVISIBLE);
            if (userNameText != null) {
                userNameText.setVisibility(View.VISIBLE);
                userNameText.setText(SharedPreferencesTools.getUserInfo(getContext(),"username"));
            }
            if (loggedLayout != null) {
                loggedLayout.setVisibility(View.VISIBLE);
            }
            if (loginLayout != null) {
                loginLayout.setVisibility(View.GONE);
            }
            if (thirdLoginLayout != null) {
                this.thirdLoginLayout.setVisibility(View.GONE);
            }
            if (avatarImage != null) {
                // Placeholder and error images both fall back to the logged-out avatar. The circle
                // transform crops the loaded photo to a circle.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_unlogin_avater);
                options.error(R.drawable.ic_unlogin_avater);
                options.transform(new CircleTransform(getContext()));
                Glide.with(this)
                        .load(humanphoto)
                        .apply(options)
                        .into(avatarImage);
            }
            if (buttonLayout != null) {
                buttonLayout.setVisibility(View.GONE);
            }
        } else {
            titleView.setVisibility(View.INVISIBLE);
            if (loggedLayout != null) {
                loggedLayout.setVisibility(View.GONE);
            }
            if (loginLayout != null) {
                loginLayout.setVisibility(View.VISIBLE);
            }
            if (this.thirdLoginLayout != null) {
                this.thirdLoginLayout.setVisibility(View.VISIBLE);
            }
            // avatarImage is used without a null check here, unlike the logged-in branch.
            avatarImage.setImageResource(R.drawable.ic_unlogin_avater);
            if (userNameText != null) {
                userNameText.setVisibility(View.GONE);
                userNameText.setText(SharedPreferencesTools.getUserInfo(getContext(),"username"));
            }
            if (buttonLayout != null) {
                buttonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Looks up each widget in contentView and attaches this fragment as the click listener. Most
     * views are null-checked so the same code can run against layouts that omit them.
     */
    private void init() {
        titleView = (TextView) contentView.findViewById(R.id.top_title_view);
        if (titleView != null) {
            titleView.setText("个人中心");
            titleView.setTextColor(getResources().getColor(R.color.white));
        }
        userHeadImage = (ImageView) contentView.findViewById(R.id.common_user_head_iv);
        if (userHeadImage != null) {
            userHeadImage.setVisibility(View.INVISIBLE);
        }
        topRightImage = (ImageView) contentView.findViewById(R.id.top_right_btn);
        if (topRightImage != null) {
            topRightImage.setVisibility(View.VISIBLE);
            topRightImage.setOnClickListener(this);
        }
        /**
         *个人中心头像
         */
        centerHeadImage = (ImageView) contentView.findViewById(R.id.center_head_img);
        // centerHeadImage is not null-checked, so center_head_img must exist. The same view is
        // looked up again below as avatarImage.
        centerHeadImage.setOnClickListener(this);

        buttonLayout = (LinearLayout) contentView.findViewById(R.id.pc_button_layout);
        loginButton = (Button) contentView.findViewById(R.id.pc_login_btn);
        if (loginButton != null) {
            loginButton.setOnClickListener(this);
        }
        registerButton = (Button) contentView.findViewById(R.id.pc_register_btn);
        if (registerButton != null) {
            registerButton.setOnClickListener(this);
        }
        weixinLoginLayout = (LinearLayout) contentView.findViewById(R.id.third_login_weixin);
        if (weixinLoginLayout != null) {
            weixinLoginLayout.setOnClickListener(this);
        }
        weiboLoginLayout = (LinearLayout) contentView.findViewById(R.id.third_login_weibo);
        if (weiboLoginLayout != null) {
            weiboLoginLayout.setOnClickListener(this);
        }
        qqLoginLayout = (LinearLayout) contentView.findViewById(R.id.third_login_qq);
        if (qqLoginLayout != null) {
            qqLoginLayout.setOnClickListener(this);
        }
        baoliaoLayout = (RelativeLayout) contentView.findViewById(R.id.baoliao_layout);
        if (baoliaoLayout != null) {
            baoliaoLayout.setOnClickListener(this);
        }
        feedbackLayout = (RelativeLayout) contentView.findViewById(R.id.feedback_layout);
        if (feedbackLayout != null) {
            feedbackLayout.setOnClickListener(this);
        }
        wordSizeLayout = (RelativeLayout) contentView.findViewById(R.id.wordsize_layout);
        if (wordSizeLayout != null) {
            wordSizeLayout.setOnClickListener(this);
        }
        wordSizeText = (TextView) contentView.findViewById(R.id.tv_cur_wordsize);

        collectionLayout = (LinearLayout) contentView.findViewById(R.id.my_collection_layout);
        if (collectionLayout != null) {
            collectionLayout.setOnClickListener(this);
        }

        promotionLayout = (RelativeLayout) contentView.findViewById(R.id.pc_promotion_layout);
        // The promotion row and its underline are shown only when the stored app info sets
        // isPromote to 1. The underline lookup is not null-checked.
        if ((tuiGuangData != null) && (tuiGuangData.getIsPromote() == 1)) {
            if (promotionLayout != null) {
                promotionLayout.setVisibility(View.VISIBLE);
                promotionLayout.setOnClickListener(this);
            }
            contentView.findViewById(R.id.promotion_underline).setVisibility(View.VISIBLE);
        } else {
            if (promotionLayout != null) {
                promotionLayout.setVisibility(View.GONE);
            }
            contentView.findViewById(R.id.promotion_underline).setVisibility(View.GONE);
        }
        jifenLayout = (RelativeLayout) contentView.findViewById(R.id.pc_jifen_layout);
        // The points row follows the same rule, using isPoints equal to 1.
        if ((tuiGuangData != null) && (tuiGuangData.getIsPoints() == 1)) {
            if (jifenLayout != null) {

                jifenLayout.setVisibility(View.VISIBLE);
                jifenLayout.setOnClickListener(this);
            }
            contentView.findViewById(R.id.jifen_underline).setVisibility(View.VISIBLE);
        } else {
            if (jifenLayout != null) {
                jifenLayout.setVisibility(View.GONE);
            }
            contentView.findViewById(R.id.jifen_underline).setVisibility(View.GONE);
        }
        witnessLayout = contentView.findViewById(R.id.pc_witness_layout);
        if (witnessLayout != null) {
            witnessLayout.setOnClickListener(this);
        }
        exposureLayout = (RelativeLayout) contentView.findViewById(R.id.exposure_layout);
        if (exposureLayout != null) {
            exposureLayout.setOnClickListener(this);
        }
        commentLayout = (LinearLayout) contentView.findViewById(R.id.pc_comment_layout);
        if (commentLayout != null) {
            commentLayout.setOnClickListener(this);
        }
        hor24Layout = contentView.findViewById(R.id.pc_24hor_layout);
        if (hor24Layout != null) {
            hor24Layout.setOnClickListener(this);
        }
        messageLayout = (LinearLayout) contentView.findViewById(R.id.pc_my_message);
        if (messageLayout != null) {
            messageLayout.setOnClickListener(this);
        }
        readHistoryLayout = (LinearLayout) contentView.findViewById(R.id.pc_read_history);
        // readHistoryLayout has no null check, so pc_read_history must exist in the layout.
        readHistoryLayout.setOnClickListener(this);
        messageNumText = (TextView) contentView.findViewById(R.id.message_num);
        messageRedDotText = (TextView) contentView.findViewById(R.id.message_red_dot);
        hotLayout = (RelativeLayout) contentView.findViewById(R.id.hot_layout);
        if (hotLayout != null) {
            hotLayout.setOnClickListener(this);
        }
        lifeLayout = contentView.findViewById(R.id.pc_life_layout);
        if (lifeLayout != null) {
            lifeLayout.setOnClickListener(this);
        }
        publicizeLayout = contentView.findViewById(R.id.publicize_layout);
        if (publicizeLayout != null) {
            publicizeLayout.setOnClickListener(this);
        }
        privacyLayout = (RelativeLayout) contentView.findViewById(R.id.privacy_layout);
        if (privacyLayout != null) {
            privacyLayout.setOnClickListener(this);
        }
        userAgreementLayout = (RelativeLayout) contentView.findViewById(R.id.user_agreement_layout);
        if (userAgreementLayout != null) {
            userAgreementLayout.setOnClickListener(this);
        }
        aboutLayout = (RelativeLayout) contentView.findViewById(R.id.about_layout);
        if (aboutLayout != null) {
            aboutLayout.setOnClickListener(this);
        }
        loginLayout = (LinearLayout) contentView.findViewById(R.id.pc_login_layout);
        thirdLoginLayout = (LinearLayout) contentView.findViewById(R.id.pc_third_login_layout);
        loggedLayout = (RelativeLayout) contentView.findViewById(R.id.pc_logged_layout);
        userNameText = (TextView) contentView.findViewById(R.id.pc_username);
        introText = (TextView) contentView.findViewById(R.id.pc_jianjie);

        avatarImage = (ImageView) contentView.findViewById(R.id.center_head_img);
        if (avatarImage != null) {
            avatarImage.setOnClickListener(this);
        }

        pushSwitch = (SwitchButton) contentView.findViewById(R.id.push_switch_btn);
        if (pushSwitch != null) {
            pushSwitch.setChecked(pushEnabled);
            // Every toggle saves the new state, updates pushEnabled and posts a JpushEvent
            // carrying it. Only the analytics event name differs between on and off.
            pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Monitor.instance().onEvent("personal_center_pushset");
                    SharedPreferencesTools.setPushEnable(isChecked);
                    pushEnabled = isChecked;
                    if (pushEnabled) {
                        Monitor.instance().onEvent("personal_push_open");
                        RxBus.getDefault().post(new JpushEvent(pushEnabled));
                    } else {
                        Monitor.instance().onEvent("personal_push_close");
                        RxBus.getDefault().post(new JpushEvent(pushEnabled));
                    }
                }
            });
        }
        readerLayout = (RelativeLayout) contentView.findViewById(R.id.pc_reader_layout);
        if (readerLayout != null) {
            readerLayout.setVisibility(View.VISIBLE);
            readerLayout.setOnClickListener(this);
        }
        readerLine = (LinearLayout) contentView.findViewById(R.id.reader_line);
        if (readerLine != null) {
            readerLine.setVisibility(View.VISIBLE);
        }


    }


    /**
     * 用户登录的回调
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String info = (String) msg.obj;
            MyToast.show(getActivity(), info);
            if (msg.arg1 == 1) {
                SharedPreferencesTools.setLastUserName(getActivity(), userName);

                RxBus.getDefault().post(new LoginEvent(true));
            }
            LoginUtil.onLoginFinished();
        }
    };

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void changeTextSize(int textSizeVal) {
        // Maps the stored size index 0 to 4 to a label and an analytics event. Any other value is
        // shown as standard.
        switch (textSizeVal) {
            case 0:
                wordSizeText.setText("超小");
                Monitor.instance().onEvent("detail_fontset_super_small");
                break;
            case 1:
                wordSizeText.setText("小");
                Monitor.instance().onEvent("detail_fontset_small ");
                break;
            case 2:
                wordSizeText.setText("标准");
                Monitor.instance().onEvent("detail_fontset_standard ");
                break;
            case 3:
                wordSizeText.setText("大");
                Monitor.instance().onEvent("detail_fontset_big ");
                break;
            case 4:
                wordSizeText.setText("超大");
                Monitor.instance().onEvent("detail_fontset_huge ");
                break;
            default:
                wordSizeText.setText("标准");
                Monitor.instance().onEvent("detail_fontset_standard ");
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // contentView is set in onCreateView. The null check keeps the status bar setup and the
        // first refreshUserView from running without it.
        if (contentView != null) {
            ImmersedStatusbarUtils.initAfterSetContentViewForActivity(getActivity(), true, false, contentView.findViewById(R.id.top_bar));
            refreshUserView();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Branches on the clicked view id, and every branch falls through to the re-enable delay
        // at the end.
        if (vId == R.id.privacy_layout) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", POLICY_URL)
                    .navigation();
        } else if (vId == R.id.user_agreement_layout) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", "https://m.portal.example/app/agreement.html")
                    .withString("title", "用户协议")
                    .navigation();

        } else if (vId == R.id.top_left_btn) {
            /*
             * Activity back
             */
            onBackPressed();
        } else if (vId == R.id.top_right_btn) {
            /*
             * setting
             */
            startActivity(new Intent(getActivity(), SettingActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            Monitor.instance().onEvent("personal_setting");
        } else if (vId == R.id.center_head_img || vId == R.id.pc_login_btn) {
            /*
             * 头像点击时
             * 未登录时跳转到登录页面
             * 登录过后跳转到个人信息页面
             */
            if (SharedPreferencesTools.isLogin(getActivity())) {
                Monitor.instance()
                        .onEvent("personal_user", Monitor.getParamMap(new Pair<>("user_id", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "uid"))));
                startActivityForResult(new Intent(getActivity(), UserManagerActivity.class), 10003);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("isCallBack", true);
                startActivityForResult(intent, 10010);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            }
        } else if (vId == R.id.pc_register_btn) {
            /*
             * 注册
             */
            startActivityForResult(new Intent(getActivity(), RegisterActivity.class), 10001);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            Monitor.instance().onEvent("personal_register");
        } else if (vId == R.id.center_head_img_login) {
            /*
             * 头像点击
             */
            startActivityForResult(new Intent(getActivity(), UserManagerActivity.class), 10003);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (vId == R.id.third_login_weixin) {
            /*
             * 微信登录
             */
            LoginUtil.thirdPartyLogin(getActivity(), SHARE_MEDIA.WEIXIN, loginCallback);

            Monitor.instance().onEvent("personal_center_wechat_login");
        } else if (vId == R.id.third_login_weibo) {
            /*
             * 微博登录
             */
            LoginUtil.thirdPartyLogin(getActivity(), SHARE_MEDIA.SINA, loginCallback);
            Monitor.instance().onEvent("personal_center_sinablog_login");
        } else if (vId == R.id.third_login_qq) {
            /*
             * QQ登录
             */
            LoginUtil.thirdPartyLogin(getActivity(), SHARE_MEDIA.QQ, loginCallback);
            Monitor.instance().onEvent("personal_center_qq_login");
        } else if (vId == R.id.pc_24hor_layout) {
            /*
             * 推送中心
             */
            ARouter.getInstance().build("/xhnnews/pushlist")
                    .withString("title", "要闻推送")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (vId == R.id.pc_my_message) {
            /*
              我的消息
             */
            ARouter.getInstance().build("/xhnmessage/main")
                    .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left)
                    .navigation();
            Monitor.instance().onEvent("personal_center_mymessage");
        } else if (vId == R.id.pc_read_history) {
            /*
             * 阅读历史
             */
            ARouter.getInstance()
                    .build("/readhistory/act")
                    .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left)
                    .navigation();
        } else if (vId == R.id.my_collection_layout) {
            /*
              新闻收藏
             */
            ARouter.getInstance().build("/shoucang/act").navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (vId == R.id.pc_promotion_layout) {
            /*
             * 我的推广
             */
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", tuiGuangData.getPromoteUrl())
                    .navigation();
        } else if (vId == R.id.pc_jifen_layout) {
            /*
             * 我的积分
             */
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", tuiGuangData.getPointsUrl())
                    .navigation();
        } else if (vId == R.id.pc_witness_layout) {
            /*
             * 我的见证
             */
            Log.d("Witness:", "Personal avatar clicked.");
            ARouter.getInstance().build("/witness/personal_home_page")
                    .withString("title", "个人作品集")
                    .withBoolean("isShowPersonalLayout", true)
                    .withString("uid", SharedPreferencesTools.getUserInfo(getContext(),"uid"))
                    .navigation();
        } else if (vId == R.id.exposure_layout) {
            /*
              我要曝光
             */
            ARouter.getInstance().build("/xiangwen/typeSelect")
                    .withInt("position", 0)
                    .navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (vId == R.id.pc_comment_layout) {
            /*
              我的评论
             */
            ARouter.getInstance().build("/comment/my")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (vId == R.id.baoliao_layout) {
            /*
              我要爆料
             */
            ARouter.getInstance().build("/xiangwen/typeSelect")
                    .withBoolean("isFromPersonCenterAct", true)
                    .navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            Monitor.instance().onEvent("personal_center_disclose");
        } else if (vId == R.id.pc_life_layout) {
            /*
              生活服务
             */
            ARouter.getInstance().build("/xhnnews/serviceActivity")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (vId == R.id.publicize_layout) {
            /*
             * 我要登报
             */
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", "https://ads.portal.example/postad/post_ad/index")
                    .navigation();
        } else if (vId == R.id.feedback_layout) {
            /*
              意见反馈
             */
            ARouter.getInstance().build("/common/systemwebview").withBoolean("bAnim", true)
                    .withString("url", "https://feedback.portal.example/qrsys/index.php")
                    .withString("title", "意见反馈")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
            Monitor.instance().onEvent("personal_center_feedback");
        } else if (vId == R.id.wordsize_layout) {
            /*
              字号
             */

            textSizeDialog = new TextSizeDialog(mContext, this);
            textSizeDialog.show();
            Monitor.instance().onEvent("personal_center_wordsize ");
        } else if (vId == R.id.about_layout) {
            /*
              关于
             */
            Monitor.instance().onEvent("personal_center_about");
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withBoolean("bAnim", true)
                    .withString("url", getString(R.string.about_url))
                    .withString("title", "关于新湖南")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
        } else if (vId == R.id.pc_reader_layout) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", "https://events.portal.example/api/app/reader.html")
                    .withString("title", "读者活动")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
        }

        // Applied after any handled or unhandled click, to guard against rapid repeat taps on the
        // same view.
        CommonTools.setEnableDelay(v);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        /**
         * 本地数据
         */
        userName = SharedPreferencesTools.getUserInfo(getActivity(),"username");
        // The layout is inflated only once per fragment instance, and later calls to this method
        // reuse the same view tree, so init() rebinds the same widgets each time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.xhn_personal_center_activity, container, false);
        }

        // The promotion JSON must be parsed before init(), because init() reads tuiGuangData to
        // decide whether the promotion and points rows are shown. An empty string leaves
        // tuiGuangData null, which hides both rows.
        tuiGuangJson = new TuiGuangManager(getContext()).getAppInfo();
        if (!TextUtils.isEmpty(tuiGuangJson)) {
            tuiGuangData = GsonUtils.fromLocalJson(tuiGuangJson, TuiGuangAppInfoBean.DataBean.class);
        }

        // A cached contentView can still be attached to the previous container, so it is detached
        // here before being returned again; adding a view that already has a parent throws.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }

        // pushEnabled must be loaded before init(), since init() uses it as the initial state of
        // the push switch.
        pushEnabled = SharedPreferencesTools.getPushEnable();

        this.init();

        /**
         * 设置字体大小
         */
        changeTextSize(SharedPreferencesTools.getTextSize(getContext()));

        // Registers the @Subscribe handlers below so login, profile-update and message events
        // refresh this screen.
        bindRxBus();
        // The message service may be null, so every use of it below is guarded.
        messageService = RouteServiceManager.provide(IMessageService.class, "/xhnmessage/xhn_message_service");
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases LoginUtil state when the fragment is destroyed. No RxBus unbind is shown here.
        LoginUtil.release();
    }

    @Override
    public void onResume() {
        // Unread counts are rebound on every resume, so the badges stay current after the user
        // returns from other screens.
        super.onResume();
        if (messageService != null) {
            messageService.bindUnreadViews(getContext(), messageNumText, messageRedDotText);
        }
    }

    @Subscribe
    public void handleUpdateInfoEvent(UpdateInfoEvent event) {
        // Only an event that reports an actual update triggers a refresh.
        if (event.isUpdated()) {
            refreshUserView();
        }
    }

    @Subscribe
    public void handleLoginEvent(LoginEvent event) {
        refreshUserView();
    }

    @Subscribe
    public void handleMessageEvent(MessageEvent event) {
        // Rebinds the unread badges when a message event arrives, so the counts change without
        // waiting for the next resume.
        if (messageService != null) {
            messageService.bindUnreadViews(getContext(), messageNumText, messageRedDotText);
        }
    }
}
