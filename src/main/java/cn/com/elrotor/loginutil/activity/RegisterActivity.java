/*
 * Checks the form, sends one registration through AccountActivity's start and Observer pair, and
 * on success logs the new account in with AccountHelper.saveLogin before returning RESULT_OK. The
 * link to the login screen depends on who started this screen. From LoginActivity it just finishes
 * back there. Otherwise it opens LoginActivity for a result and finishes in turn when that login
 * succeeds, so its caller sees RESULT_OK either way.
 */
package cn.com.elrotor.loginutil.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserRegisterPackage;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.widget.MyToast;

/**
 * 注册: phone, SMS code (sendSmsCode type "0"), password and an optional invite code → LoginApi.userRegister.
 * The answer logs the new account in: it is saved, LoginEvent(true) is posted, RESULT_OK set and the screen
 * finished. Started for a result by PersonalCenterFragment (10001) and LoginActivity.
 */
public class RegisterActivity extends AccountActivity implements View.OnClickListener {
    /**
     * Request code for the LoginActivity opened from here; onActivityResult matches it.
     */
    static final int REQUEST_LOGIN = 10010;

    private EditText phoneEdit, codeEdit, passwordEdit, inviteEdit;
    private SmsCodeSender codeSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register_activity);
        initCommonTitleBar(getString(R.string.register_title), this);
        phoneEdit = findViewById(R.id.register_phone_edit);
        codeEdit = findViewById(R.id.register_code_edit);
        passwordEdit = findViewById(R.id.register_password_edit);
        inviteEdit = findViewById(R.id.register_invite_edit);
        // Type "0" asks the server for a registration code.
        codeSender = new SmsCodeSender(this, findViewById(R.id.register_send_code_btn), AccountHelper.SMS_TYPE_REGISTER);
        findViewById(R.id.register_send_code_btn).setOnClickListener(this);
        findViewById(R.id.register_submit_btn).setOnClickListener(this);
        findViewById(R.id.register_to_login_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_left) {
            // The title bar's back button finishes without calling setResult, so the caller gets
            // RESULT_CANCELED.
            finish();
        } else if (id == R.id.register_send_code_btn) {
            codeSender.send(AccountHelper.text(phoneEdit));
        } else if (id == R.id.register_submit_btn) {
            register();
        } else if (id == R.id.register_to_login_btn) {
            // getCallingActivity is non-null only when this screen was started for a result.
            // LoginActivity starts it that way, so finishing here returns the user to it instead
            // of stacking a second login screen.
            ComponentName caller = getCallingActivity();
            if (caller != null && LoginActivity.class.getName().equals(caller.getClassName())) {
                finish();
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra(AccountHelper.EXTRA_IS_CALL_BACK, true);
                startActivityForResult(intent, REQUEST_LOGIN);
            }
        }
    }

    private void register() {
        final String phone = AccountHelper.text(phoneEdit);
        String code = AccountHelper.text(codeEdit);
        // Only the password keeps its spaces; the other fields are trimmed.
        String password = passwordEdit.getText().toString();
        // The invite code is optional; an empty one is sent as "" (LoginApi passes null on into the form).
        String invite = AccountHelper.text(inviteEdit);
        if (TextUtils.isEmpty(phone)) {
            MyToast.show(this, getString(R.string.login_input_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            MyToast.show(this, getString(R.string.login_input_code));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MyToast.show(this, getString(R.string.login_input_password));
            return;
        }
        if (!start(R.string.register_loading)) {
            return;
        }
        LoginApi.userRegister(code, password, phone, invite, new Observer<UserRegisterPackage>() {
            @Override
            void onOk(UserRegisterPackage data) {
                // The toast comes before the save, so it also shows when no login follows.
                MyToast.show(RegisterActivity.this, AccountHelper.message(data, getString(R.string.register_success)));
                // When no token came back, nobody is logged in, yet the screen still finishes with
                // RESULT_OK.
                if (!AccountHelper.saveLogin(RegisterActivity.this, data.data, AccountHelper.LOGIN_TYPE_ACCOUNT, phone)) {
                    // Registered without a login: the login screen offers the phone next time.
                    SharedPreferencesTools.setLastUserName(RegisterActivity.this, phone);
                }
                finishRegistered();
            }
        });
    }

    private void finishRegistered() {
        setCallerResult();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login finished in the LoginActivity opened from here also ends the registration, and
        // this screen's own caller receives RESULT_OK.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            finishRegistered();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its timer no longer updates the button of a destroyed screen.
        codeSender.cancel();
        dismissCustomDialog();
        super.onDestroy();
    }
}
