/*
 * Builds the personal-center page and keeps it current. onCreateView inflates the layout once,
 * reads the "isAct" argument and the cached promotion JSON, then initViews finds the views, wires
 * their clicks to this fragment and applies the login state. refreshLoginState switches the
 * header, login button and profile rows between logged-in and logged-out looks using stored user
 * info, then updates the points and sign views. It runs on resume, on RxBus login and user-info
 * events, and after a third-party login succeeds. onClick sends each tapped row to another screen,
 * using an Intent for login or profile and an ARouter path for the rest.
 */
package cn.com.elrotor.loginutil.activity.xhncloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.LoginActivity;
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
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfoUpdateEvent;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySignUpdateEvent;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangAppInfoBean;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class XhnCloudPersonalCenterFragment extends BaseFragment implements View.OnClickListener {
	private SharedPreferences pushPrefs;
	private boolean pushEnabled = true;

	/**
	 * Set from the "isAct" argument in onCreateView. When true, the page is hosted by its own
	 * activity, so the top-left button becomes a back arrow.
	 */
	boolean fromActivity = false;
	private ImageView headImage;

	/**
	 * Read from the stored "username" on every onCreateView call. After a login it is saved as the
	 * last user name, with the login response's name used instead when this is empty.
	 */
	private String lastUserName;

	private TextView usernameText;

	private LinearLayout changeInfoUnderline;
	private LinearLayout pushListUnderline;
	private RelativeLayout spareLayout;
	private RelativeLayout reservedLayout;

	private LinearLayout pointsInfoLayout;
	private TextView pointsText;
	private ViewFlipper signFlipper;
	private ImageView signImage;
	private ImageView headerImage;
	private ImageView backButton;
	private String pendingValue;

	private TuiGuangManager promoteManager;
	/**
	 * Parsed from the JSON cached by the promotion manager, and null when that JSON is empty. Null
	 * hides both the promotion row and the points row.
	 */
	private TuiGuangAppInfoBean.DataBean promoteInfo;
	private String promoteInfoJson;
	private RelativeLayout promoteLayout;
	private RelativeLayout pointsLayout;

	private Button loginButton;
	private RelativeLayout extraLayout;
	private RelativeLayout changeInfoLayout;
	private RelativeLayout shortVideoLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout privacyLayout;
	private RelativeLayout userAgreementLayout;
	private RelativeLayout optionalLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout auxiliaryLayout;
	private RelativeLayout pushListLayout;
	private RelativeLayout favoritesLayout;
	private RelativeLayout commentLayout;
	private RelativeLayout baoliaoLayout;

	/**
	 * Child 1 of the flipper is shown when today is already signed, and child 0 otherwise.
	 * signFlipper must already have been found by initViews.
	 */
	public void updateSignState() {
		if (TodaySign.getInstance().isSigned()) {
			signFlipper.setDisplayedChild(1);
		} else {
			signFlipper.setDisplayedChild(0);
		}
	}

	/**
	 * Does nothing until contentView exists. Most lookups are null-checked because a row may be
	 * absent, but the login text, setting row and push-list row are used directly, so the layout
	 * must contain them.
	 */
	private void initViews() {
		if (contentView != null) {
			headerImage = contentView.findViewById(R.id.top_left_btn);
			if (headerImage != null) {
				// When embedded rather than hosted by its own activity, the button is made
				// INVISIBLE rather than GONE, so it keeps its space in the top bar.
				if (!fromActivity) {
					headerImage.setVisibility(View.INVISIBLE);
				} else {
					headerImage.setOnClickListener(this);
					headerImage.setImageResource(R.mipmap.icon_back_white);
				}
			}
			loginButton = contentView.findViewById(R.id.pc_login_btn);
			if (loginButton != null) {
				loginButton.setOnClickListener(this);
			}
			contentView.findViewById(R.id.login_text).setOnClickListener(this);
			changeInfoLayout = contentView.findViewById(R.id.change_info_layout);
			if (changeInfoLayout != null) {
				changeInfoLayout.setOnClickListener(this);
			}
			changeInfoUnderline = contentView.findViewById(R.id.change_info_underline);
			pushListUnderline = contentView.findViewById(R.id.my_pushlist_underline);
			feedbackLayout = contentView.findViewById(R.id.feedback_layout);
			if (feedbackLayout != null) {
				feedbackLayout.setOnClickListener(this);
			}

			privacyLayout = contentView.findViewById(R.id.privacy_layout);
			if (privacyLayout != null) {
				privacyLayout.setOnClickListener(this);
			}
			userAgreementLayout = contentView.findViewById(R.id.user_agreement_layout);
			if (userAgreementLayout != null) {
				userAgreementLayout.setOnClickListener(this);
			}
			promoteLayout = contentView.findViewById(R.id.tuiguangdashi_layout);
			// 推广大使
			if (promoteInfo != null && promoteInfo.getIsPromote() == 1) {
				if (promoteLayout != null) {
					promoteLayout.setVisibility(View.VISIBLE);
					promoteLayout.setOnClickListener(this);
				}
			} else {
				promoteLayout.setVisibility(View.GONE);
			}

			pointsLayout = contentView.findViewById(R.id.jifen_layout);
			// 积分
			if (promoteInfo != null && promoteInfo.getIsPoints() == 1) {
				if (pointsLayout != null) {
					pointsLayout.setVisibility(View.VISIBLE);
					pointsLayout.setOnClickListener(this);
				}
			} else {
				pointsLayout.setVisibility(View.GONE);
			}

			favoritesLayout = contentView.findViewById(R.id.shoucang_layout);
			if (favoritesLayout != null) {
				favoritesLayout.setOnClickListener(this);
			}
			contentView.findViewById(R.id.setting_layout).setOnClickListener(this);

			commentLayout = contentView.findViewById(R.id.my_comment_layout);
			if (commentLayout != null) {
				commentLayout.setOnClickListener(this);
			}
			baoliaoLayout = contentView.findViewById(R.id.my_baoliao_layout);
			if (baoliaoLayout != null) {
				baoliaoLayout.setOnClickListener(this);
			}

			aboutLayout = contentView.findViewById(R.id.about_newhn);
			if (aboutLayout != null) {
				aboutLayout.setOnClickListener(this);
			}
			pushListLayout = contentView.findViewById(R.id.my_pushlist_layout);
			pushListLayout.setOnClickListener(this);
			// The short-video row keeps its layout default unless the app config has short-video
			// nav entries; only then is it shown and made clickable.
			if (!AppConfigInstance.getShortVideoNavList().isEmpty()) {
				shortVideoLayout = contentView.findViewById(R.id.duanshipin_layout);
				shortVideoLayout.setVisibility(View.VISIBLE);
				shortVideoLayout.setOnClickListener(this);
			}
			usernameText = contentView.findViewById(R.id.pc_username);
			headImage = (ImageView) contentView.findViewById(R.id.center_head_img);
			if (headImage != null) {
				headImage.setOnClickListener(this);
			}

			pointsText = (TextView) contentView.findViewById(R.id.my_jifen_tv);
			pointsInfoLayout = contentView.findViewById(R.id.my_jifen_layout);
			if (pointsInfoLayout != null) {
				pointsInfoLayout.setOnClickListener(this);
			}

			signFlipper = contentView.findViewById(R.id.vf_sign_btn);
			signImage = contentView.findViewById(R.id.sign_btn);

			if (signFlipper != null) {
				signFlipper.setOnClickListener(this);
			}
			// The sign flipper is made visible only when points are enabled; otherwise its
			// visibility comes from the layout.
			if (TuiGuangManager.Companion.isPointsEnabled()) {
				signFlipper.setVisibility(View.VISIBLE);
			}

			// This call also fills the points and sign views, so every view above must be found
			// first.
			refreshLoginState();
		}
	}

	/**
	 * Logged in: the login text shows the stored username, the avatar is loaded from the stored
	 * photo with a border, and the arrow and login button are hidden while the change-info row and
	 * underlines are shown. Logged out: the reverse, with a default round avatar. Both branches
	 * end by updating points and sign state.
	 */
	public void refreshLoginState() {
		if (SharedPreferencesTools.isLogin(getActivity())) {
			String photo = SharedPreferencesTools.getUserInfo(getActivity(), "photo");
			((TextView) contentView.findViewById(R.id.login_text)).setText(SharedPreferencesTools.getUserInfo(getActivity(),
					"username"));
			CommonTools.loadUserHeadHasBorder(
					mContext,
					photo,
					contentView.findViewById(R.id.center_head_img),
					R.mipmap.icon_user_head_personal, R.mipmap.icon_user_head_personal, 0);
			// 隐藏login_arrow indicator
			contentView.findViewById(R.id.login_arrow).setVisibility(View.GONE);

			if (pushListUnderline != null) {
				pushListUnderline.setVisibility(View.VISIBLE);
			}
			if (changeInfoUnderline != null) {
				changeInfoUnderline.setVisibility(View.VISIBLE);
			}
			if (loginButton != null) {
				loginButton.setVisibility(View.GONE);
			}
			if (changeInfoLayout != null) {
				changeInfoLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// Only the logged-out branch touches usernameText; when logged in, the name appears in
			// login_text instead.
			if (usernameText != null) {
				usernameText.setText("");
				usernameText.setVisibility(View.GONE);
			}
			if (headImage != null) {
				// Placeholder and error use the same drawable, so the default round avatar shows
				// whatever the load outcome.
				RequestOptions options = new RequestOptions();
				options.placeholder(R.drawable.ic_pc_user_avatar);
				options.error(R.drawable.ic_pc_user_avatar);
				options.transform(new CircleTransform(getContext()));
				Glide.with(this).load(R.drawable.ic_pc_user_avatar).apply(options).into(headImage);
			}
			((TextView) contentView.findViewById(R.id.login_text)).setText(R.string.pc_login_register_text);
			contentView.findViewById(R.id.login_arrow).setVisibility(View.VISIBLE);

			if (loginButton != null) {
				loginButton.setVisibility(View.VISIBLE);
			}
			if (changeInfoLayout != null) {
				changeInfoLayout.setVisibility(View.GONE);
			}
			if (changeInfoUnderline != null) {
				changeInfoUnderline.setVisibility(View.GONE);
			}
			if (pushListUnderline != null) {
				pushListUnderline.setVisibility(View.GONE);
			}
		}
		refreshPoints();
		updateSignState();
	}

	/**
	 * Any status above -1 is shown as the number. For example, 0 shows "0" with the row visible,
	 * while -1 or lower hides the row.
	 */
	public void refreshPoints() {
		if (PointsInfo.getInstance().getPointsStatus() > -1) {
			pointsText.setText(PointsInfo.getInstance().getPointsStatus() + "");
			pointsInfoLayout.setVisibility(View.VISIBLE);
		} else {
			pointsInfoLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (contentView != null) {
			// Done here rather than in onCreateView because it needs the host activity, which is
			// passed in together with the top bar.
			ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), contentView.findViewById(R.id.top_bar));
		}
	}

	@Override
	public void onClick(View v) {

		// Dispatches on the tapped view's id through one if/else chain; ids that match no branch
		// only reach the delay call at the end.
		int id = v.getId();
		if (id == R.id.top_left_btn) {
			getActivity().finish();
		} else if (id == R.id.setting_layout) {
			Intent intent = new Intent(getActivity(), SettingActivity.class);
			startActivity(intent);
			//跳转
			Monitor.instance().onEvent("personal_setting");
		} else if (id == R.id.center_head_img || id == R.id.login_text || id == R.id.pc_login_btn) {
			// The avatar, login text and login button share one branch. When logged in it opens
			// the profile manager with request 10003, otherwise the login screen with 10010; both
			// pass "isCallBack" true. No result is handled here, because onResume refreshes the
			// page when the user comes back.
			if (SharedPreferencesTools.isLogin(getActivity())) { // 已登录，跳转到编辑界面

				Intent intent = new Intent(getActivity(), UserManagerActivity.class);
				intent.putExtra("isCallBack", true);
				startActivityForResult(intent, 10003);
				Monitor.instance().onEvent("personal_user", Monitor.getParamMap(
						new Pair<>("user_id", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "uid"))));

			} else {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("isCallBack", true);
				startActivityForResult(intent, 10010);
			}
		} else if (id == R.id.third_login_weixin) {
			LoginUtil.thirdPartyLogin(getActivity(), SHARE_MEDIA.WEIXIN, loginCallback);
		} else if (id == R.id.third_login_weibo) {
			LoginUtil.thirdPartyLogin(getActivity(), SHARE_MEDIA.SINA, loginCallback);
		} else if (id == R.id.third_login_qq) {
			LoginUtil.thirdPartyLogin(getActivity(), SHARE_MEDIA.QQ, loginCallback);
		} else if (id == R.id.change_info_layout) {
			Intent intent = new Intent(getActivity(), UserManagerActivity.class);
			intent.putExtra("isCallBack", true);
			startActivityForResult(intent, 10003);
		} else if (id == R.id.duanshipin_layout) {

			ARouter.getInstance().build("/witness/personal_home_page").withString("title",
					"个人作品集").withBoolean("isFromPersonalCenter", true).navigation();

		} else if (id == R.id.shoucang_layout) {


			ARouter.getInstance().build("/shoucang/act").navigation();


		} else if (id == R.id.my_comment_layout) {

			ARouter.getInstance().build("/comment/my").navigation();
			// The transition is applied right after navigation so that the comment screen slides
			// in from the right.
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
		} else if (id == R.id.my_baoliao_layout) {

			ARouter.getInstance().build("/zhengwu/mycomplaint").withBoolean("isNeedUid", true).navigation();
		} else if (id == R.id.my_pushlist_layout) {

			ARouter.getInstance().build("/xhnnews/pushlist").navigation();
		} else if (id == R.id.feedback_layout) {

			ARouter.getInstance().build("/common/systemwebview").withBoolean("bAnim", true).withString("url", "https://web.example/qrsys/index.php").withString("title", "意见反馈").navigation();

		} else if (id == R.id.privacy_layout) {
			// The privacy and agreement URLs append the app id from resources, so the page loaded
			// is the one for this app.
			ARouter.getInstance().build("/social_sdk_library/web").withBoolean("bAnim", true).withString("url", "https://api.example/api/agreement/policy?appid=" + getResources().getString(R.string.appid) + "" +
					"&ph=and").withString("title", "隐私条款").navigation();
		} else if (id == R.id.user_agreement_layout) {
			ARouter.getInstance().build("/social_sdk_library/web").withBoolean("bAnim", true).withString("url", "https://api.example/api/agreement/index?appid=" + getResources().getString(R.string.appid)).withString("title",
					"用户协议").navigation();
		} else if (id == R.id.tuiguangdashi_layout) {


			String linkUrl = promoteInfo.getPromoteUrl();
			ARouter.getInstance().build("/social_sdk_library/web").withString("url", linkUrl).navigation();
		} else if (id == R.id.jifen_layout) {

			String linkUrl = promoteInfo.getPointsUrl();
			ARouter.getInstance().build("/social_sdk_library/web").withString("url", linkUrl).navigation();
		} else if (id == R.id.about_newhn) {
			Monitor.instance().onEvent("activity_about");
			ARouter.getInstance().build("/social_sdk_library/web").withBoolean("bAnim", true).withString("url", getString(R.string.xhncloud_about_url) + getResources().getString(R.string.appid)).withString("title", "关于我们").navigation();
		} else if (id == R.id.vf_sign_btn) {
			// Opens the points URL held by TodaySign, not the one in promoteInfo.
			ARouter.getInstance().build("/social_sdk_library/web").withString("url", TodaySign.getInstance().getPointsUrl()).navigation();
		}
		// Runs after every branch, so each tapped view goes through the same delay handling.
		CommonTools.setEnableDelay(v);
	}

	/**
	 * Used by the third-party login branches. On success it hides loading, shows the message,
	 * stores the last user name, refreshes the page and posts LoginEvent(true). On failure it only
	 * hides loading and shows the message.
	 */
	private BaseCallbackInterface loginCallback = new BaseCallbackInterface<UserLoginPackage>() {
		@Override
		public void onFinish() {

		};

		@Override
		public void onSuccess(UserLoginPackage ulp) {

			LoginUtil.hideLoading();
			MyToast.show(getActivity(), ulp.message);
			// For example, if lastUserName is null or "", the name from the login response
			// (ulp.uname) is stored instead.
			if (lastUserName != null && !lastUserName.isEmpty()) {
				SharedPreferencesTools.setLastUserName(getActivity(), lastUserName);
			} else {
				SharedPreferencesTools.setLastUserName(getActivity(), ulp.uname);
			}
			refreshLoginState();
			// 发送登录成功事件
			RxBus.getDefault().post(new LoginEvent(true));
		}

		@Override
		public void onFailure(UserLoginPackage ulp) {

			LoginUtil.hideLoading();
			MyToast.show(getActivity(), ulp.message);

		}
	};

	@SuppressLint("HandlerLeak")
	private Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			LoginUtil.hideLoading();
			String result_msg = (String) msg.obj;
			MyToast.show(getActivity(), result_msg);

			if (msg.arg1 == 1) {

				SharedPreferencesTools.setLastUserName(getActivity(), lastUserName);
				refreshLoginState();
				// 发送登录成功事件
				RxBus.getDefault().post(new LoginEvent(true));
			}
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Read on every call, even when the view is reused, so lastUserName follows the latest
		// stored name.
		lastUserName = SharedPreferencesTools.getUserInfo(getActivity(), "username");
		// Setup runs only for the first inflation. Later calls return the cached view without
		// rebuilding it or binding again.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.xhncloud_personal_center_fragment, container, false);
			pushPrefs = getActivity().getSharedPreferences("push", Context.MODE_PRIVATE);
			pushEnabled = pushPrefs.getBoolean("isPush", true);
			SharedPreferencesTools.getCommonDataString("tg_appinfo", "");

			Bundle bundle = getArguments();
			// Arguments must be set before the view is created; PersonalCenterActivity passes
			// "isAct" true.
			fromActivity = bundle.getBoolean("isAct", false);
			promoteManager = new TuiGuangManager(getContext());
			promoteInfoJson = promoteManager.getAppInfo();
			// An empty cache leaves promoteInfo null, which hides the promotion and points rows in
			// initViews.
			if (!TextUtils.isEmpty(promoteInfoJson)) {
				promoteInfo = GsonUtils.fromLocalJson(promoteInfoJson, TuiGuangAppInfoBean.DataBean.class);
			}
			// initViews depends on fromActivity and promoteInfo being set above. The bus is bound
			// afterwards, so event handlers find the views already in place.
			initViews();
			bindRxBus();
		}
		return contentView;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LoginUtil.release();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume picks up login or profile changes made in the login and
		// profile screens.
		refreshLoginState();
	}

	@Subscribe
	public void onUpdateInfo(UpdateInfoEvent event) {
		// Only events marked as updated refresh the page.
		if (event.isUpdated())
			refreshLoginState();
	}

	@Subscribe
	public void onLoginEvent(LoginEvent event) {
		refreshLoginState();
	}

	@Subscribe
	public void onPointsUpdate(PointsInfoUpdateEvent event) {
		refreshPoints();
	}

	@Subscribe
	public void onSignUpdate(TodaySignUpdateEvent event) {
		updateSignState();
	}


}
