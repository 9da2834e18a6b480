/*
 * Shows the stored account at once, then refreshes it from the server and merges the answer over
 * the stored values. Each change runs through AccountActivity.start and an Observer, so only one
 * runs at a time and the progress dialog closes when it ends. On success the new values go to the
 * user preferences and the header is redrawn. The nickname, phone binding and avatar changes also
 * call changed(), which posts UpdateInfoEvent and sets the caller's result. A picked avatar is
 * copied to the cache folder, uploaded, and the copy deleted.
 */
package cn.com.elrotor.loginutil.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UpdateAvatarBean;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.bean.UserModifyNickNamePackage;
import cn.com.elrotor.loginutil.bean.UserModifyPwdPackage;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.CircleTransform;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 账号管理 for the logged-in user: shows the stored name, phone and avatar (refreshed with LoginApi.getUserInfo);
 * changes the nickname (modifyUserName), the password (modifyUserPwd), the avatar (an image picked with
 * ACTION_PICK, copied to a file, updateAvatar) and binds a phone (phone + SMS code through userThirdPartyLogin);
 * opens the binding of social accounts (RelationThirdLoginActivity).
 * Each change posts UpdateInfoEvent(true) and sets RESULT_OK. Started for a result (10003), extra isCallBack.
 */
public class UserManagerActivity extends AccountActivity implements View.OnClickListener {
    /**
     * Request code for the image picker; onActivityResult ignores all other codes.
     */
    static final int REQUEST_PICK_AVATAR = 10021;

    private ImageView avatarImage;
    private TextView nameText, phoneText;
    private EditText nicknameEdit, oldPasswordEdit, newPasswordEdit, bindPhoneEdit, bindCodeEdit;
    private SmsCodeSender bindCodeSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_user_manager_activity);
        initCommonTitleBar(getString(R.string.user_manager_title), this);
        avatarImage = findViewById(R.id.user_manager_avatar);
        nameText = findViewById(R.id.user_manager_name_text);
        phoneText = findViewById(R.id.user_manager_phone_text);
        nicknameEdit = findViewById(R.id.user_manager_nickname_edit);
        oldPasswordEdit = findViewById(R.id.user_manager_old_password_edit);
        newPasswordEdit = findViewById(R.id.user_manager_new_password_edit);
        bindPhoneEdit = findViewById(R.id.user_manager_bind_phone_edit);
        bindCodeEdit = findViewById(R.id.user_manager_bind_code_edit);
        // Binding uses login-type codes, because the bind call is the same phone + code login
        // call.
        bindCodeSender = new SmsCodeSender(this, findViewById(R.id.user_manager_bind_send_code_btn),
                AccountHelper.SMS_TYPE_LOGIN);
        int[] clickable = {R.id.user_manager_avatar, R.id.user_manager_avatar_btn, R.id.user_manager_nickname_btn,
                R.id.user_manager_password_btn, R.id.user_manager_bind_send_code_btn, R.id.user_manager_bind_btn,
                R.id.user_manager_third_btn};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }

        // Runs after the views are bound; a logged-out user gets a toast and the screen closes
        // before any stored value is read or any request is sent.
        if (!SharedPreferencesTools.isLogin(this)) {
            MyToast.show(this, getString(R.string.login_not_logged_in));
            finish();
            return;
        }
        showUser();
        // The stored values appear at once, and the server's answer redraws them when it arrives.
        refreshUser();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_left) {
            finish();
        } else if (id == R.id.user_manager_avatar || id == R.id.user_manager_avatar_btn) {
            pickAvatar();
        } else if (id == R.id.user_manager_nickname_btn) {
            changeNickname();
        } else if (id == R.id.user_manager_password_btn) {
            changePassword();
        } else if (id == R.id.user_manager_bind_send_code_btn) {
            bindCodeSender.send(AccountHelper.text(bindPhoneEdit));
        } else if (id == R.id.user_manager_bind_btn) {
            bindPhone();
        } else if (id == R.id.user_manager_third_btn) {
            startActivity(new Intent(this, RelationThirdLoginActivity.class));
        }
    }

    /** Shows the stored account. */
    private void showUser() {
        nameText.setText(AccountHelper.displayName(this));
        String mobile = SharedPreferencesTools.getUserInfo(this, "mobile");
        // An empty mobile shows the no-phone text instead of a formatted number.
        phoneText.setText(TextUtils.isEmpty(mobile) ? getString(R.string.user_manager_no_phone)
                : getString(R.string.user_manager_phone, mobile));
        String photo = SharedPreferencesTools.getUserInfo(this, "photo");
        // Without a stored photo, the default head is shown and no Glide request is made.
        if (TextUtils.isEmpty(photo)) {
            avatarImage.setImageResource(R.drawable.ic_icon_user_head);
        } else {
            // The default head is both the placeholder while the image loads and the fallback on
            // error.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleTransform(this))
                    .placeholder(R.drawable.ic_icon_user_head)
                    .error(R.drawable.ic_icon_user_head);
            Glide.with(this).load(photo).apply(options).into(avatarImage);
        }
    }

    /** Reads the account from the server and keeps what it sends over the stored values. */
    private void refreshUser() {
        // This call is not made through start(), so the refresh shows no dialog and does not block
        // the change buttons.
        LoginApi.getUserInfo(this, new NetworkObserver<UserInfoPackage>(null) {
            @Override
            public void onData(UserInfoPackage data) {
                if (isDestroyed()) {
                    return;
                }
                // mergeUser keeps the stored value for each field the answer leaves empty, the
                // token included, so a partial answer does not log the user out.
                AccountHelper.mergeUser(data.data);
                showUser();
            }

            @Override
            public void onBizError(BaseBean baseBean) {
                if (!isDestroyed()) {
                    MyToast.show(UserManagerActivity.this, baseBean.message);
                }
            }
        });
    }

    private void changeNickname() {
        final String name = AccountHelper.text(nicknameEdit);
        if (TextUtils.isEmpty(name)) {
            MyToast.show(this, getString(R.string.login_input_nickname));
            return;
        }
        if (!start(R.string.user_manager_saving)) {
            return;
        }
        LoginApi.modifyUserName(name, new Observer<UserModifyNickNamePackage>() {
            @Override
            void onOk(UserModifyNickNamePackage data) {
                // The app shows "username" as the user's name (PersonalCenterFragment); both names are kept.
                AccountHelper.putUserValue("username", name);
                AccountHelper.putUserValue("nickname", name);
                // The field is cleared after success, so a second tap asks for a name again.
                nicknameEdit.setText("");
                showUser();
                changed();
                MyToast.show(UserManagerActivity.this,
                        AccountHelper.message(data, getString(R.string.user_manager_nickname_done)));
            }
        });
    }

    private void changePassword() {
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            MyToast.show(this, getString(R.string.login_input_old_password));
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            MyToast.show(this, getString(R.string.login_input_new_password));
            return;
        }
        if (!start(R.string.user_manager_saving)) {
            return;
        }
        LoginApi.modifyUserPwd(oldPassword, newPassword, new Observer<UserModifyPwdPackage>() {
            @Override
            void onOk(UserModifyPwdPackage data) {
                // Only the fields are cleared; nothing stored changes and changed() is not called,
                // so a password change alone sets no result for the caller.
                oldPasswordEdit.setText("");
                newPasswordEdit.setText("");
                MyToast.show(UserManagerActivity.this,
                        AccountHelper.message(data, getString(R.string.user_manager_password_done)));
            }
        });
    }

    private void bindPhone() {
        final String phone = AccountHelper.text(bindPhoneEdit);
        String code = AccountHelper.text(bindCodeEdit);
        if (TextUtils.isEmpty(phone)) {
            MyToast.show(this, getString(R.string.login_input_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            MyToast.show(this, getString(R.string.login_input_code));
            return;
        }
        if (!start(R.string.user_manager_saving)) {
            return;
        }
        AccountHelper.bindPhone(this, phone, code, new Observer<UserLoginPackage>() {
            @Override
            void onOk(UserLoginPackage data) {
                // The answer is merged first. If it carries no mobile, the typed phone is stored,
                // so the header shows the bound number either way.
                AccountHelper.mergeUser(data.data);
                if (data.data == null || TextUtils.isEmpty(data.data.mobile)) {
                    AccountHelper.putUserValue("mobile", phone);
                }
                bindPhoneEdit.setText("");
                bindCodeEdit.setText("");
                showUser();
                changed();
                MyToast.show(UserManagerActivity.this,
                        AccountHelper.message(data, getString(R.string.user_manager_bind_done)));
            }
        });
    }

    private void pickAvatar() {
        // Picks from external images; a device without a picker throws ActivityNotFoundException,
        // which becomes a toast.
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(pick, REQUEST_PICK_AVATAR);
        } catch (ActivityNotFoundException e) {
            MyToast.show(this, getString(R.string.user_manager_no_picker));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_AVATAR || resultCode != RESULT_OK) {
            return;
        }
        // A null Intent and an unreadable Uri both end in the same failure toast.
        File file = data == null ? null : copyToFile(data.getData());
        if (file == null) {
            MyToast.show(this, getString(R.string.user_manager_pick_failed));
            return;
        }
        uploadAvatar(file);
    }

    /**
     * Copies the picked image (a content: or file: Uri, or a bare path) to a file of its own in the cache folder;
     * null when it can't be read.
     */
    File copyToFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String name = uri.getLastPathSegment();
        String extension = ".jpg";
        // The extension is kept only if the last segment has a dot after its first character and
        // at most four characters after that dot. "IMG_1.jpeg" keeps ".jpeg", while a segment
        // without a dot, such as "42", gets ".jpg".
        if (name != null && name.lastIndexOf('.') > 0 && name.length() - name.lastIndexOf('.') <= 5) {
            extension = name.substring(name.lastIndexOf('.'));
        }
        // The timestamp gives each copy its own name, so one upload's copy does not overwrite
        // another's.
        File target = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + extension);
        InputStream in = null;
        OutputStream out = null;
        try {
            // A Uri without a scheme is read as a plain path, the same as file:.
            if (scheme == null || "file".equals(scheme)) {
                if (uri.getPath() == null) {
                    return null;
                }
                in = new FileInputStream(uri.getPath());
            } else {
                in = getContentResolver().openInputStream(uri);
            }
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            // A copy of zero bytes returns null, the same as an unreadable image.
            return target.length() > 0 ? target : null;
        } catch (IOException | SecurityException e) {
            // The partial copy is removed on failure; SecurityException covers content the app may
            // not read.
            target.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private void uploadAvatar(final File file) {
        // If another request is running, the copy is deleted at once because no upload will use
        // it.
        if (!start(R.string.user_manager_uploading)) {
            file.delete();
            return;
        }
        try {
            LoginApi.updateAvatar(file, new Observer<UpdateAvatarBean>() {
                @Override
                void onOk(UpdateAvatarBean data) {
                    // An empty data.data leaves the stored photo as it was.
                    if (!TextUtils.isEmpty(data.data)) {
                        AccountHelper.putUserValue("photo", data.data);
                    }
                    showUser();
                    changed();
                    MyToast.show(UserManagerActivity.this,
                            AccountHelper.message(data, getString(R.string.user_manager_avatar_done)));
                }

                @Override
                public void onFinished() {
                    // super.onFinished runs stop(); the copy is then deleted after either success
                    // or failure.
                    super.onFinished();
                    file.delete();
                }
            });
        } catch (IOException e) {
            // No observer will call onFinished here, so stop() closes the dialog opened by start.
            stop();
            file.delete();
            MyToast.show(this, getString(R.string.user_manager_pick_failed));
        }
    }

    /** Marks the account as changed for the callers. */
    private void changed() {
        RxBus.getDefault().post(new UpdateInfoEvent(true));
        // RESULT_OK is set again on each change, so leaving after any change reports it to the
        // caller.
        setCallerResult();
    }

    @Override
    protected void onDestroy() {
        if (bindCodeSender != null) {
            bindCodeSender.cancel();
        }
        dismissCustomDialog();
        super.onDestroy();
    }

    /**
     * Close errors are ignored; by then the copy's result is already decided.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
