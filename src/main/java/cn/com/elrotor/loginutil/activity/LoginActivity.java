/*
 * Switches one layout between three panels by mode. It checks the fields of the panel on screen
 * and sends one request at a time through AccountActivity.start, whose Observer closes the dialog
 * when the call ends. mode is the panel on screen; loginMode is the last login panel, so leaving
 * find-password, by the back key or the back link, returns to the tab it was opened from. Both
 * login paths end in LoginObserver, which saves the account and finishes with the caller's result.
 * A registration that logs someone in closes this screen as well.
 */
package cn.com.elrotor.loginutil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserFindPwdPackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.widget.MyToast;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 登录: account + password (LoginApi.userLogin) or phone + SMS code (LoginApi.userThirdPartyLogin, the call that
 * takes a phone and a code), with find-password (LoginApi.resetPasswordSms) as a third mode of the same screen and
 * a link to RegisterActivity. Callers start it for a result (10010, 1001) with the extra isCallBack; a login saves
 * the account, posts LoginEvent(true), sets RESULT_OK and finishes.
 */
@Route(path = "/user/login")
public class LoginActivity extends AccountActivity implements View.OnClickListener {
    /**
     * Values of mode. Any other value given to showMode hides all three panels but leaves the tabs
     * visible.
     */
    public static final int MODE_PASSWORD = 0;
    public static final int MODE_SMS = 1;
    public static final int MODE_FIND_PASSWORD = 2;
    /**
     * Request code for RegisterActivity; onActivityResult matches it so this screen can finish
     * after a registration.
     */
    static final int REQUEST_REGISTER = 10001;

    private int mode = MODE_PASSWORD;
    /** The login mode find-password goes back to. */
    private int loginMode = MODE_PASSWORD;

    private View passwordLayout, smsLayout, findLayout, tabLayout, linkLayout;
    private Button passwordTab, smsTab;
    private EditText accountEdit, passwordEdit, phoneEdit, codeEdit;
    private EditText findPhoneEdit, findCodeEdit, findPasswordEdit;
    /**
     * One sender per code button, each with its own countdown, so a running login-code countdown
     * does not block a find-password code.
     */
    private SmsCodeSender loginCodeSender, findCodeSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initCommonTitleBar(getString(R.string.login_title), this);

        tabLayout = findViewById(R.id.login_tab_layout);
        linkLayout = findViewById(R.id.login_link_layout);
        passwordLayout = findViewById(R.id.login_password_layout);
        smsLayout = findViewById(R.id.login_sms_layout);
        findLayout = findViewById(R.id.login_find_layout);
        passwordTab = findViewById(R.id.login_tab_password);
        smsTab = findViewById(R.id.login_tab_sms);
        accountEdit = findViewById(R.id.login_account_edit);
        passwordEdit = findViewById(R.id.login_password_edit);
        phoneEdit = findViewById(R.id.login_phone_edit);
        codeEdit = findViewById(R.id.login_code_edit);
        findPhoneEdit = findViewById(R.id.login_find_phone_edit);
        findCodeEdit = findViewById(R.id.login_find_code_edit);
        findPasswordEdit = findViewById(R.id.login_find_password_edit);
        // Login codes use type "1" and the find-password sender below uses type "2", so each code
        // fits the call that will check it.
        loginCodeSender = new SmsCodeSender(this, findViewById(R.id.login_send_code_btn), AccountHelper.SMS_TYPE_LOGIN);
        findCodeSender = new SmsCodeSender(this, findViewById(R.id.login_find_send_code_btn),
                AccountHelper.SMS_TYPE_FIND_PASSWORD);

        int[] clickable = {R.id.login_tab_password, R.id.login_tab_sms, R.id.login_submit_btn, R.id.login_send_code_btn,
                R.id.login_sms_submit_btn, R.id.login_register_btn, R.id.login_forget_btn, R.id.login_find_send_code_btn,
                R.id.login_find_submit_btn, R.id.login_find_back_btn};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }

        // The name used at the last login is offered again.
        accountEdit.setText(SharedPreferencesTools.getLastUserName(this));
        // Starting through showMode also sets loginMode, the tab colours and the title, which
        // showMode alone keeps in step.
        showMode(MODE_PASSWORD);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_left) {
            onBackPressed();
        } else if (id == R.id.login_tab_password) {
            showMode(MODE_PASSWORD);
        } else if (id == R.id.login_tab_sms) {
            showMode(MODE_SMS);
        } else if (id == R.id.login_submit_btn) {
            loginWithPassword();
        } else if (id == R.id.login_send_code_btn) {
            loginCodeSender.send(AccountHelper.text(phoneEdit));
        } else if (id == R.id.login_sms_submit_btn) {
            loginWithSmsCode();
        } else if (id == R.id.login_forget_btn) {
            // Copies the phone from the login panel in use (the SMS phone, or else the account
            // field), but only when the find-password phone field is still empty, so text already
            // typed there is kept.
            if (TextUtils.isEmpty(AccountHelper.text(findPhoneEdit))) {
                findPhoneEdit.setText(AccountHelper.text(mode == MODE_SMS ? phoneEdit : accountEdit));
            }
            showMode(MODE_FIND_PASSWORD);
        } else if (id == R.id.login_find_send_code_btn) {
            findCodeSender.send(AccountHelper.text(findPhoneEdit));
        } else if (id == R.id.login_find_submit_btn) {
            resetPassword();
        } else if (id == R.id.login_find_back_btn) {
            // Returns to the tab that was active before, not always the password tab.
            showMode(loginMode);
        } else if (id == R.id.login_register_btn) {
            startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
        }
    }

    /** Shows one of MODE_PASSWORD, MODE_SMS, MODE_FIND_PASSWORD. */
    public void showMode(int newMode) {
        mode = newMode;
        // Find-password is not a login mode, so loginMode keeps the tab to return to. For example,
        // SMS then "forget" leaves loginMode at MODE_SMS.
        if (newMode != MODE_FIND_PASSWORD) {
            loginMode = newMode;
        }
        passwordLayout.setVisibility(newMode == MODE_PASSWORD ? View.VISIBLE : View.GONE);
        smsLayout.setVisibility(newMode == MODE_SMS ? View.VISIBLE : View.GONE);
        findLayout.setVisibility(newMode == MODE_FIND_PASSWORD ? View.VISIBLE : View.GONE);
        // The tabs and the register and forget links are hidden in find-password, so its back
        // button and the back key are the only ways out.
        tabLayout.setVisibility(newMode == MODE_FIND_PASSWORD ? View.GONE : View.VISIBLE);
        linkLayout.setVisibility(newMode == MODE_FIND_PASSWORD ? View.GONE : View.VISIBLE);
        int selected = ContextCompat.getColor(this, R.color.login_color_primary);
        int normal = ContextCompat.getColor(this, R.color.login_color_link);
        passwordTab.setTextColor(newMode == MODE_PASSWORD ? selected : normal);
        smsTab.setTextColor(newMode == MODE_SMS ? selected : normal);
        // common_center is the title view set up by the base class; it switches between the
        // find-password title and the login title.
        common_center.setText(newMode == MODE_FIND_PASSWORD ? R.string.login_find_title : R.string.login_title);
    }

    public int getMode() {
        return mode;
    }

    private void loginWithPassword() {
        final String account = AccountHelper.text(accountEdit);
        // Unlike the fields read through AccountHelper.text, the password is not trimmed and is
        // sent exactly as typed.
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(account)) {
            MyToast.show(this, getString(R.string.login_input_account));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MyToast.show(this, getString(R.string.login_input_password));
            return;
        }
        // start returns false while another request is running, so a second tap during a login
        // sends nothing.
        if (!start(R.string.login_loading)) {
            return;
        }
        // The trimmed account goes to LoginObserver, which passes it to saveLogin as the name to
        // offer on the next visit.
        LoginApi.userLogin(account, password, new LoginObserver(account));
    }

    private void loginWithSmsCode() {
        String phone = AccountHelper.text(phoneEdit);
        String code = AccountHelper.text(codeEdit);
        if (TextUtils.isEmpty(phone)) {
            MyToast.show(this, getString(R.string.login_input_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            MyToast.show(this, getString(R.string.login_input_code));
            return;
        }
        if (!start(R.string.login_loading)) {
            return;
        }
        // The phone also becomes the name offered on the next visit.
        AccountHelper.smsLogin(this, phone, code, new LoginObserver(phone));
    }

    private void resetPassword() {
        final String phone = AccountHelper.text(findPhoneEdit);
        String code = AccountHelper.text(findCodeEdit);
        String password = findPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            MyToast.show(this, getString(R.string.login_input_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            MyToast.show(this, getString(R.string.login_input_code));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MyToast.show(this, getString(R.string.login_input_new_password));
            return;
        }
        if (!start(R.string.login_find_loading)) {
            return;
        }
        LoginApi.resetPasswordSms(code, password, phone, new Observer<UserFindPwdPackage>() {
            @Override
            void onOk(UserFindPwdPackage data) {
                MyToast.show(LoginActivity.this, AccountHelper.message(data, getString(R.string.login_find_success)));
                findCodeEdit.setText("");
                findPasswordEdit.setText("");
                // After a reset, the phone fills the account field and the password field is
                // cleared, so the user logs in with the new password on the password panel.
                accountEdit.setText(phone);
                passwordEdit.setText("");
                showMode(MODE_PASSWORD);
            }
        });
    }

    /** Ends the screen after a login (here or in RegisterActivity). */
    private void finishLoggedIn() {
        // setCallerResult returns RESULT_OK with the isCallBack value from the Intent that started
        // this screen.
        setCallerResult();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A registration logs the new account in, so this screen is done as well.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK && SharedPreferencesTools.isLogin(this)) {
            finishLoggedIn();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from find-password returns to the login tab instead of leaving the screen.
        if (mode == MODE_FIND_PASSWORD) {
            showMode(loginMode);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Both countdowns are cancelled, so their timers no longer update the buttons of a
        // destroyed screen.
        loginCodeSender.cancel();
        findCodeSender.cancel();
        dismissCustomDialog();
        super.onDestroy();
    }

    /** The answer of either login call. */
    private class LoginObserver extends Observer<UserLoginPackage> {
        private final String account;

        LoginObserver(String account) {
            this.account = account;
        }

        @Override
        void onOk(UserLoginPackage data) {
            // saveLogin returns false when the answer has no account or no oauth_token. Nothing is
            // stored then, and the screen stays open for another try.
            if (!AccountHelper.saveLogin(LoginActivity.this, data.data, AccountHelper.LOGIN_TYPE_ACCOUNT, account)) {
                // Accepted but no account with a token came back: nobody is logged in.
                MyToast.show(LoginActivity.this, getString(R.string.login_failed));
                return;
            }
            // The server's message replaces the default success text when it sent one.
            MyToast.show(LoginActivity.this, AccountHelper.message(data, getString(R.string.login_success)));
            finishLoggedIn();
        }
    }
}
