/*
 * Builds the settings screen. The push and auto-update switches write straight to
 * SharedPreferencesTools. The text size dialog reports back through changeTextSize. Cache clearing
 * empties the internal and external cache folders and then re-measures them. Logout calls
 * LoginApi.userLoginOut and, once the call finishes, clears the stored account, posts
 * LoginEvent(false) and hides the button. The loggingOut flag blocks a second request while one is
 * running.
 */
package cn.com.elrotor.loginutil.setting;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserLoginOutPackage;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.TextSizeDialog;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

import java.io.File;

/**
 * 设置: text size (TextSizeDialog), push and auto-update switches, clearing the cache folders and, when logged in,
 * logging out (LoginApi.userLoginOut, then the stored account is cleared and LoginEvent(false) posted).
 */
public class SettingActivity extends BaseSlideBackActivity implements View.OnClickListener,
        TextSizeDialog.TextSizeListener {
    private TextView textSizeText, cacheSizeText;
    private CompoundButton pushSwitch, autoUpdateSwitch;
    private View logoutButton;
    private TextSizeDialog textSizeDialog;
    /**
     * Set while a logout request is running; reset only in onFinished.
     */
    private boolean loggingOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        initCommonTitleBar(getString(R.string.setting_title), this);
        textSizeText = findViewById(R.id.setting_text_size_text);
        cacheSizeText = findViewById(R.id.setting_cache_size_text);
        pushSwitch = findViewById(R.id.setting_push_switch);
        autoUpdateSwitch = findViewById(R.id.setting_auto_update_switch);
        logoutButton = findViewById(R.id.setting_logout_btn);
        findViewById(R.id.setting_text_size_btn).setOnClickListener(this);
        findViewById(R.id.setting_clear_cache_btn).setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        // Each switch is checked before its listener is attached, so loading the stored value does
        // not write it back.
        pushSwitch.setChecked(SharedPreferencesTools.getPushEnable());
        pushSwitch.setOnCheckedChangeListener((button, checked) -> SharedPreferencesTools.setPushEnable(checked));
        autoUpdateSwitch.setChecked(SharedPreferencesTools.getAutoUpdate());
        autoUpdateSwitch.setOnCheckedChangeListener((button, checked) -> SharedPreferencesTools.setAutoUpdate(checked));

        textSizeText.setText(TextSizeDialog.getLabel(this, SharedPreferencesTools.getTextSize(this)));
        showCacheSize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logging in or out elsewhere changes whether there is anything to log out of.
        logoutButton.setVisibility(SharedPreferencesTools.isLogin(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_left) {
            finish();
        } else if (id == R.id.setting_text_size_btn) {
            // A new dialog is made on each tap; the field keeps the latest one so onDestroy can
            // dismiss it.
            textSizeDialog = new TextSizeDialog(this, this);
            textSizeDialog.show();
        } else if (id == R.id.setting_clear_cache_btn) {
            clearCache();
        } else if (id == R.id.setting_logout_btn) {
            logout();
        }
    }

    @Override
    public void changeTextSize(int size) {
        SharedPreferencesTools.setTextSize(this, size);
        textSizeText.setText(TextSizeDialog.getLabel(this, size));
    }

    private void logout() {
        // Ignores taps while a logout is running, and also when no account is stored.
        if (loggingOut || !SharedPreferencesTools.isLogin(this)) {
            return;
        }
        loggingOut = true;
        showCustomDialog(getString(R.string.setting_logout_loading), false);
        LoginApi.userLoginOut(new NetworkObserver<UserLoginOutPackage>(null) {
            @Override
            public void onData(UserLoginOutPackage data) {
                // Network callbacks can arrive after the screen is destroyed, so the toast is
                // shown only while it is alive.
                if (!isDestroyed()) {
                    MyToast.show(SettingActivity.this, SettingActivity.message(data, getString(R.string.setting_logout_done)));
                }
            }

            @Override
            public void onBizError(BaseBean baseBean) {
                if (!isDestroyed()) {
                    MyToast.show(SettingActivity.this, baseBean.message);
                }
            }

            @Override
            public void onFinished() {
                // The account is dropped here whatever the server said: a refused or unreachable logout still leaves
                // the user logged out on this device.
                loggingOut = false;
                // Clearing the account and posting the event run even if the activity is
                // destroyed; only the view updates below are guarded.
                SharedPreferencesTools.clearUserInfo(SettingActivity.this);
                RxBus.getDefault().post(new LoginEvent(false));
                if (!isDestroyed()) {
                    dismissCustomDialog();
                    logoutButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private static String message(BaseBean bean, String fallback) {
        // Falls back when the bean, its message or the message text is missing. For example,
        // message "" gives the fallback text.
        return bean != null && bean.message != null && !bean.message.isEmpty() ? bean.message : fallback;
    }

    private void clearCache() {
        deleteContents(getCacheDir());
        // getExternalCacheDir can return null; deleteContents then does nothing.
        deleteContents(getExternalCacheDir());
        // Re-measures after deleting, so any file that could not be removed still shows in the
        // size.
        showCacheSize();
        MyToast.show(this, getString(R.string.setting_cache_cleared));
    }

    private void showCacheSize() {
        // A null or missing external folder adds 0, so the label can read zero bytes.
        long size = sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir());
        cacheSizeText.setText(Formatter.formatFileSize(this, size));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes what is inside the folder, keeping the folder. */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first, because File.delete does not remove a folder that still has
            // contents.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses an open dialog before the window goes, so it is not left attached to a
        // destroyed activity.
        if (textSizeDialog != null && textSizeDialog.isShowing()) {
            textSizeDialog.dismiss();
        }
        dismissCustomDialog();
        super.onDestroy();
    }
}
