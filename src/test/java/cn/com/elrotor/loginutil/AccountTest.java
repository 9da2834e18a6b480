/*
 * Robolectric tests that drive the account screens through their real views against the server
 * returned by Backend.setUp. They then check the toasts, the saved user preferences and the
 * server's state. Buttons are pressed with tap, which runs the main looper afterwards so replies
 * and their effects are in place before the asserts. The test object registers with RxBus, and its
 * two subscriber methods append login and push flags to logins. Tests compare that list as a
 * string to check how many events came and in what order. tearDown undoes the registration and the
 * per-platform auth results that the social tests set.
 */
package cn.com.elrotor.loginutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.loginutil.activity.RegisterActivity;
import cn.com.elrotor.loginutil.activity.RelationThirdLoginActivity;
import cn.com.elrotor.loginutil.activity.UserManagerActivity;
import cn.com.elrotor.loginutil.activity.xhncloud.PersonalCenterActivity;
import cn.com.elrotor.loginutil.setting.SettingActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Filled by onLogin and onPush in arrival order. JUnit builds a new test object for each test,
     * so every test starts with it empty.
     */
    private final List<Boolean> logins = new ArrayList<>();
    /**
     * Read by the tests for the SMS codes it sent and the users it holds.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.setUp();
        Backend.initRouter();
        RxBus.getDefault().register(this);
    }

    /**
     * Unregistering keeps this object from collecting events of later tests. Every platform's auth
     * result is reset to null, so a result set by one test does not reach the next.
     */
    @After
    public void tearDown() {
        RxBus.getDefault().unRegister(this);
        for (SHARE_MEDIA platform : SHARE_MEDIA.values()) {
            UMShareAPI.setAuthResultForTest(platform, null);
        }
        Backend.tearDown();
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        logins.add(event.isLogin);
    }

    /**
     * Sets the text directly rather than by key events; the id must be an EditText or the cast
     * throws.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs what the click queued on the main looper, so the toasts and saved state that the
        // asserts read are already there.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads one field of the saved user info, such as uid, mobile or username.
     */
    private String user(String key) {
        return SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, key);
    }

    /**
     * Password login, logout and SMS-code login, each judged by the toast, the saved uid and the
     * login events.
     */
    @Test
    public void loggingInWithAPasswordOrACodeAndOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_submit_btn);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_account_edit, "reader");
        type(login, R.id.login_password_edit, "wrong");
        tap(login, R.id.login_submit_btn);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_password_edit, "secret1");
        tap(login, R.id.login_submit_btn);
        // A successful login closes the screen and saves the uid that the server gives the
        // account.
        assertTrue(login.isFinishing());
        assertEquals("10001", user("uid"));
        assertTrue(SharedPreferencesTools.isLogin(BaseApplication.INSTANCE));
        // Exactly one LoginEvent, with isLogin true, has reached the subscriber.
        assertEquals("[true]", logins.toString());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, cn.com.elrotor.loginutil.R.id.setting_logout_btn);
        assertFalse(SharedPreferencesTools.isLogin(BaseApplication.INSTANCE));
        // Logging out posts a second event, false, after the first.
        assertEquals("[true, false]", logins.toString());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_tab_sms);
        type(login, R.id.login_phone_edit, "13800000002");
        tap(login, R.id.login_send_code_btn);
        // Types a code sure to differ from the one last sent: if that was 000000 it types 111111,
        // otherwise 000000.
        type(login, R.id.login_code_edit, "000000".equals(server.state.lastSmsCode("13800000002")) ? "111111" : "000000");
        tap(login, R.id.login_sms_submit_btn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The code the server recorded for this number logs in as the second account.
        type(login, R.id.login_code_edit, server.state.lastSmsCode("13800000002"));
        tap(login, R.id.login_sms_submit_btn);
        assertEquals("10002", user("uid"));
    }

    /**
     * Registration logs the user in. The account screen's nickname and password changes are then
     * tried first with a refused value and then with an accepted one. Last, the password is reset
     * by SMS code.
     */
    @Test
    public void registeringAndManagingTheAccount() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_phone_edit, "13900000003");
        // Submitting with a phone but no code is refused with the code prompt.
        tap(register, R.id.register_submit_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(register, R.id.register_send_code_btn);
        type(register, R.id.register_code_edit, server.state.lastSmsCode("13900000003"));
        type(register, R.id.register_password_edit, "pass123");
        tap(register, R.id.register_submit_btn);
        // Registering leaves the new user logged in, with the phone saved as mobile.
        assertTrue(SharedPreferencesTools.isLogin(BaseApplication.INSTANCE));
        assertEquals("13900000003", user("mobile"));

        UserManagerActivity account = Robolectric.buildActivity(UserManagerActivity.class).setup().get();
        type(account, R.id.user_manager_nickname_edit, "reader");
        tap(account, R.id.user_manager_nickname_btn);
        // The server refuses the name reader as already taken.
        assertEquals("该用户名已被使用", ShadowToast.getTextOfLatestToast());
        type(account, R.id.user_manager_nickname_edit, "新读者");
        tap(account, R.id.user_manager_nickname_btn);
        assertEquals("新读者", user("username"));

        type(account, R.id.user_manager_old_password_edit, "nope123");
        type(account, R.id.user_manager_new_password_edit, "pass456");
        tap(account, R.id.user_manager_password_btn);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        type(account, R.id.user_manager_old_password_edit, "pass123");
        tap(account, R.id.user_manager_password_btn);
        // The change is checked on the server's user record rather than on the phone.
        assertEquals("pass456", server.state.userByPhone("13900000003").password);

        // forgotten password, by SMS code
        SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
        // With the user info cleared, the login screen is used logged out. Its forgotten-password
        // steps send a code and set pass789 with it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_forget_btn);
        type(login, R.id.login_find_phone_edit, "13900000003");
        tap(login, R.id.login_find_send_code_btn);
        type(login, R.id.login_find_code_edit, server.state.lastSmsCode("13900000003"));
        type(login, R.id.login_find_password_edit, "pass789");
        tap(login, R.id.login_find_submit_btn);
        assertEquals("pass789", server.state.userByPhone("13900000003").password);
    }

    /**
     * The personal centre shows the login entry while logged out and switches to the user's name
     * once a LoginEvent arrives.
     */
    @Test
    public void thePersonalCentreFollowsTheLogin() {
        new TuiGuangManager(BaseApplication.INSTANCE).getAppInfo();
        PersonalCenterActivity host = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        TextView name = host.findViewById(R.id.login_text);
        assertEquals(host.getString(R.string.pc_login_register_text), name.getText().toString());
        host.findViewById(R.id.pc_login_btn).performClick();
        // The login button only starts LoginActivity; the next started intent shows which screen
        // it opened.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The user info is written straight to the user preferences with commit, which writes at
        // once, so the screen finds it when the event arrives.
        BaseApplication.INSTANCE.getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE).edit()
                .putString("oauth_token", "token-10001").putString("uid", "10001").putString("username", "reader").commit();
        // The screen learns of the login only through this event; idling the looper lets it apply
        // the change.
        RxBus.getDefault().post(new LoginEvent(true));
        ShadowLooper.idleMainLooper();
        assertEquals("reader", name.getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.pc_login_btn).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.change_info_layout).getVisibility());
        host.findViewById(R.id.setting_layout).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Binding a social account on the binding screen, which is reached from the account screen.
     */
    @Test
    public void socialAccountsAreShownAndBound() {
        BaseApplication.INSTANCE.getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE).edit()
                .putString("oauth_token", "token-10001").putString("uid", "10001").putString("username", "reader").commit();
        // the account screen's entry opens the binding screen
        UserManagerActivity manager = Robolectric.buildActivity(UserManagerActivity.class).setup().get();
        tap(manager, R.id.user_manager_third_btn);
        Intent open = shadowOf(manager).getNextStartedActivity();
        assertEquals(RelationThirdLoginActivity.class.getName(), open.getComponent().getClassName());
        // The screen is built from the very intent the account screen started, so whatever that
        // intent carried is kept.
        RelationThirdLoginActivity binding = Robolectric.buildActivity(RelationThirdLoginActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        TextView weChat = binding.findViewById(R.id.tv_bundle_wx);
        // The label before binding, kept to check that it changes.
        String unbound = weChat.getText().toString();

        Map<String, String> account = new HashMap<>();
        account.put("openid", "wx-openid-reader");
        account.put("accessToken", "at");
        account.put("name", "读者微信");
        // Makes UMShareAPI report this account for a WEIXIN auth, so the click below runs the
        // binding without a real authorisation.
        UMShareAPI.setAuthResultForTest(SHARE_MEDIA.WEIXIN, account);
        binding.findViewById(R.id.bundle_wx_layout).performClick();
        ShadowLooper.idleMainLooper();
        // The server stored the openid under wechat for user 10001.
        assertEquals("wx-openid-reader", server.state.user("10001").bindings.get("wechat"));
        assertFalse(unbound.equals(weChat.getText().toString()));
    }

    /**
     * A WEIXIN login from the other personal centre activity with no user saved, followed by a
     * login event handled on another thread.
     */
    @Test
    public void aThirdPartyLoginFromThePersonalCentre() throws Exception {
        Map<String, String> account = new HashMap<>();
        account.put("openid", "wx-openid-editor");
        account.put("name", "编辑");
        UMShareAPI.setAuthResultForTest(SHARE_MEDIA.WEIXIN, account);
        cn.com.elrotor.loginutil.activity.xhn.PersonalCenterActivity host =
                Robolectric.buildActivity(cn.com.elrotor.loginutil.activity.xhn.PersonalCenterActivity.class).setup().get();
        host.findViewById(R.id.third_login_weixin).performClick();
        ShadowLooper.idleMainLooper();
        // The server maps this openid to user 10002, which is now saved.
        assertEquals("10002", user("uid"));
        assertEquals("[true]", logins.toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.pc_logged_layout).getVisibility());

        // a login event handled off the main thread still shows the logged-in state
        cn.com.elrotor.loginutil.activity.xhn.PersonalCenterFragment centre = (cn.com.elrotor.loginutil.activity.xhn.PersonalCenterFragment)
                host.getSupportFragmentManager().findFragmentById(R.id.content_view);
        // handleLoginEvent runs on a plain thread and join waits for it. Idling the main looper
        // then runs anything it posted there before the views are read.
        Thread event = new Thread(() -> centre.handleLoginEvent(new LoginEvent(true)));
        event.start();
        event.join();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, host.findViewById(R.id.pc_logged_layout).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.pc_login_layout).getVisibility());
    }

    /**
     * Push events go into the same list as the login flags, so the push test counts them there.
     */
    @Subscribe
    public void onPush(cn.com.elrotor.mobile.common.rxbusevent.JpushEvent event) {
        logins.add(event.enabled);
    }

    /**
     * Turning push off in the personal centre, then picking a text size from its dialog.
     */
    @Test
    public void pushSwitchAndTextSizeInThePersonalCentre() {
        cn.com.elrotor.loginutil.activity.xhn.PersonalCenterActivity host =
                Robolectric.buildActivity(cn.com.elrotor.loginutil.activity.xhn.PersonalCenterActivity.class).setup().get();
        ((android.widget.CompoundButton) host.findViewById(R.id.push_switch_btn)).setChecked(false);
        assertFalse(SharedPreferencesTools.getPushEnable());
        // The one entry is the enabled flag of the JpushEvent sent by the switch; no login event
        // came.
        assertEquals("[false]", logins.toString());

        host.findViewById(R.id.wordsize_layout).performClick();
        // The latest dialog is the text size dialog opened by the click.
        android.app.Dialog sizes = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sizes.findViewById(cn.com.elrotor.loginutil.R.id.text_size_4).performClick();
        // Picking the fourth option stores 4, and the row shows TextSizeDialog's label for 4.
        assertEquals(4, SharedPreferencesTools.getTextSize(host));
        assertEquals(cn.com.elrotor.mobile.base.widget.TextSizeDialog.getLabel(host, 4),
                ((TextView) host.findViewById(R.id.tv_cur_wordsize)).getText().toString());
    }
}
