/*
 * Builds the request parameters for account actions (SMS codes, password and third-party login,
 * registration, password reset, nickname and password changes, logout, avatar upload, and
 * third-party binding and verification) and sends each one as a single request. Every method
 * starts from CgiApi.getCommonParams(), adds its own fields plus appid, then reads
 * BaseApplication.sIsXinhunan to choose between the CgiApi service's bbsapi endpoints and the
 * ApixhncloudApi service's endpoints declared in LoginApiInterface. The result goes to the
 * caller's NetworkObserver through BaseNetworkApi.applySchedulers and nothing is returned. Methods
 * that act on a signed-in user send the oauth_token kept in the stored user info.
 */
package cn.com.elrotor.loginutil.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UpdateAvatarBean;
import cn.com.elrotor.loginutil.bean.UserBindPackage;
import cn.com.elrotor.loginutil.bean.UserFindPwdPackage;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.bean.UserLoginOutPackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.bean.UserModifyNickNamePackage;
import cn.com.elrotor.loginutil.bean.UserModifyPwdPackage;
import cn.com.elrotor.loginutil.bean.UserRegisterPackage;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.MD5Tools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 网络请求方法
 */
@SuppressLint("CheckResult")
public class LoginApi {

    /**
     * 发送登陆的验证码
     */
    public static void sendSmsCode(String type, String phone, NetworkObserver<SMSCodePackage> networkObserver) {
        //调用这个方法上传通用参数。
        Map<String, String> map = CgiApi.getCommonParams();
        // type and phone are copied into the map as given and are also the first two parts of the
        // signed string built below.
        map.put("type", type);
        map.put("phone", phone);
        map.put("appid", BaseNetworkApi.xhncloudApi);
        map.put("mt", "0");
        // Integer division truncates to whole seconds. For example, 1,234,567 ms gives 1234, and
        // that same value is used both for the time field and for the signature.
        long timeSeconds = System.currentTimeMillis() / 1000;
        map.put("time", timeSeconds + "");
        // The parts are joined with & in a fixed order: type, phone, mt, appid, time. For example,
        // type 1, phone p, mt 0, appid A and time T give 1&p&0&A&T. Changing the order or any
        // value changes the digest, while other map entries are not covered by it.
        String toMd5 = map.get("type") + "&" + map.get("phone") + "&" + map.get("mt") + "&" + map.get("appid") + "&" + timeSeconds;
        String md5 = MD5Tools.getMD5StrFull(toMd5);
        // The first digest has a fixed suffix appended and is hashed again, so sms_token =
        // MD5(MD5(joined string) + suffix).
        md5 = MD5Tools.getMD5StrFull(md5 + "YOUR_SMS_SECRET");
        // The token is added only after all signed fields are in the map, so it matches the values
        // actually sent.
        map.put("sms_token", md5);// 生成MD5签名
        // When the flag is true the map is posted to bbsapi/sms.php on the CgiApi service;
        // otherwise it goes to sms/send on the cloud service.
        if (BaseApplication.sIsXinhunan) {
            // The value returned by compose is not kept, which is why the class carries the
            // CheckResult lint suppression.
            CgiApi.createCgiService(LoginApiInterface.class)
                    .sendSmsCodeBbs(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        } else {
            ApixhncloudApi.createCloudService(LoginApiInterface.class)
                    .sendSmsCodeApi(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        }
    }

    /**
     * 用户登陆
     *
     * @param account  用户凭证
     * @param password 密码
     */
    @SuppressLint("CheckResult")
    public static void userLogin(String account, String password, NetworkObserver<UserLoginPackage> networkObserver) {
        //调用这个方法上传通用参数。
        Map<String, String> map = CgiApi.getCommonParams();
        map.put("username", account);
        map.put("password", password);
        // For account-and-password login, type is fixed at 0 and logintype at 1. The third-party
        // login below passes its own logintype instead.
        map.put("type", "0");
        map.put("logintype", "1");
        // The stored push device token is sent as RegistrationID together with the credentials.
        map.put("RegistrationID", SharedPreferencesTools.getPushDeviceToken());
        map.put("appid", BaseNetworkApi.xhncloudApi);
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createCgiService(LoginApiInterface.class)
                    .loginBbs(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        } else {
            ApixhncloudApi.createCloudService(LoginApiInterface.class)
                    .login(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        }
    }

    /**
     * 找回密码
     *
     * @param code
     * @param newPassword
     * @param phone
     * @param networkObserver
     */
    public static void resetPasswordSms(String code, String newPassword, String phone, NetworkObserver<UserFindPwdPackage> networkObserver) {

        //调用这个方法上传通用参数。
        Map<String, String> map = CgiApi.getCommonParams();
        // The SMS code and new password are sent unchanged. Unlike sendSmsCode, no time or
        // sms_token is computed for this request.
        map.put("code", code);
        map.put("password", newPassword);
        map.put("phone", phone);
        map.put("mt", "0");
        map.put("appid", BaseNetworkApi.xhncloudApi);
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createCgiService(LoginApiInterface.class)
                    .resetPasswordBySms(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        } else {
            ApixhncloudApi.createCloudService(LoginApiInterface.class)
                    .resetPasswordSms(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        }
    }

    /**
     * 第三方登陆
     *
     * @param phone
     * @param code
     * @param uuid
     * @param screen_name
     * @param profile_image_url
     * @param logintype
     * @param networkObserver
     */
    public static void userThirdPartyLogin(Context context, String phone, String code, String uuid, String screen_name, String profile_image_url, String logintype, NetworkObserver<UserLoginPackage> networkObserver) {
        //调用这个方法上传通用参数。
        Map<String, String> map = CgiApi.getCommonParams();
        // The uuid field carries the device id from Tools. The uuid argument is sent separately
        // under the key uid a few lines below.
        map.put("uuid", Tools.getDeviceId());
        // TextUtils.isEmpty treats null and "" alike, so phone and code are left out of the map
        // entirely rather than sent blank when not supplied.
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        map.put("uid", uuid);
        // screen_name and profile_image_url are sent as given, with no empty check, unlike phone
        // and code.
        map.put("screen_name", screen_name);
        map.put("profile_image_url", profile_image_url);
        map.put("logintype", logintype);
        map.put("RegistrationID", SharedPreferencesTools.getPushDeviceToken());
        map.put("appid", BaseNetworkApi.xhncloudApi);
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createCgiService(LoginApiInterface.class)
                    .loginThirdPartyBbs(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        } else {
            ApixhncloudApi.createCloudService(LoginApiInterface.class)
                    .loginOauth(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        }
    }

    /**
     * 注册
     *
     * @param code
     * @param password
     * @param phone
     * @param invtcode
     * @param networkObserver
     */
    @SuppressLint("CheckResult")
    public static void userRegister(String code, String password, String phone, String invtcode, NetworkObserver<UserRegisterPackage> networkObserver) {
        //调用这个方法上传通用参数。
        Map<String, String> map = CgiApi.getCommonParams();
        map.put("RegistrationID", SharedPreferencesTools.getPushDeviceToken());
        map.put("code", code);
        map.put("password", password);
        map.put("phone", phone);
        // mt is fixed at 0, as in sendSmsCode and resetPasswordSms. The push token is sent as in
        // userLogin.
        map.put("mt", "0");
        // The invitation code passed as invtcode is sent under the key invitation.
        map.put("invitation", invtcode);
        map.put("appid", BaseNetworkApi.xhncloudApi);
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createCgiService(LoginApiInterface.class)
                    .registerBySms(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        } else {
            ApixhncloudApi.createCloudService(LoginApiInterface.class)
                    .register(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        }
    }

    /**
     * 获取用户信息
     *
     * @param networkObserver
     */
    public static void getUserInfo(Context context, NetworkObserver<UserInfoPackage> networkObserver) {
        Map<String, String> map = CgiApi.getCommonParams();
        // Both oauth_token and logintype are read from the user info saved for the given context,
        // so the request describes whichever account was stored there.
        map.put("oauth_token", SharedPreferencesTools.getUserInfo(context, "oauth_token"));
        map.put("logintype", SharedPreferencesTools.getUserInfo(context, "logintype"));
        map.put("appid", BaseNetworkApi.xhncloudApi);
        // This time is in milliseconds, whereas sendSmsCode uses seconds. It is not part of any
        // signature here.
        map.put("time", System.currentTimeMillis() + "");
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createCgiService(LoginApiInterface.class)
                    .getUserInfoBbs(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        } else {
            // The cloud endpoint is a GET, so these entries travel as URL query parameters. The
            // bbs endpoint posts the same map as form fields.
            ApixhncloudApi.createCloudService(LoginApiInterface.class)
                    .getUserInfo(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        }
    }

    /**
     * 修改用户昵称
     *
     * @param userName
     * @param networkObserver
     */
    public static void modifyUserName(String userName, NetworkObserver<UserModifyNickNamePackage> networkObserver) {
        Map<String, String> map = CgiApi.getCommonParams();
        map.put("username", userName);
        // The token is read through BaseApplication.INSTANCE, so no caller context is needed, but
        // the application instance must already be set.
        map.put("oauth_token", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token"));
        map.put("appid", BaseNetworkApi.xhncloudApi);
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createCgiService(LoginApiInterface.class)
                    .setUsernameBbs(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        } else {
            ApixhncloudApi.createCloudService(LoginApiInterface.class)
                    .setUsername(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        }
    }

    /**
     * 修改用户密码
     */
    public static void modifyUserPwd(String pwdOld, String pwdNew, NetworkObserver<UserModifyPwdPackage> networkObserver) {
        //调用这个方法上传通用参数。
        Map<String, String> map = CgiApi.getCommonParams();
        // Old and new passwords are sent unchanged under pwdold and pwdnew, together with the
        // stored token.
        map.put("pwdold", pwdOld);
        map.put("pwdnew", pwdNew);
        map.put("oauth_token", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token"));
        map.put("appid", BaseNetworkApi.xhncloudApi);
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createCgiService(LoginApiInterface.class)
                    .changePasswordBbs(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        } else {
            ApixhncloudApi.createCloudService(LoginApiInterface.class)
                    .setPassword(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        }
    }

    /**
     * 用户退出登陆
     */
    public static void userLoginOut(NetworkObserver<UserLoginOutPackage> networkObserver) {
        //调用这个方法上传通用参数。
        Map<String, String> map = CgiApi.getCommonParams();
        // Only the token and appid are added. This method does not clear any locally stored user
        // info.
        map.put("oauth_token", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token"));
        map.put("appid", BaseNetworkApi.xhncloudApi);
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createCgiService(LoginApiInterface.class)
                    .logoutBbs(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        } else {
            ApixhncloudApi.createCloudService(LoginApiInterface.class)
                    .logout(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        }
    }

    /**
     * 更新用户头像
     *
     * @param file
     * @param networkObserver
     */
    public static void updateAvatar(File file, NetworkObserver<UpdateAvatarBean> networkObserver) throws IOException {
        Map<String, String> map = CgiApi.getCommonParams();
        // Only the file's base name is sent. Because the avatar endpoints use @QueryMap, these
        // entries go in the URL and the file bytes form the raw body.
        map.put("FileName", file.getName());
        map.put("oauth_token", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token"));
        map.put("appid", BaseNetworkApi.xhncloudApi);
        // CommonTools.fileToByte reads the whole file into memory before any request is created,
        // so an IOException here leaves the method before anything is sent.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"),
                        CommonTools.fileToByte(file));
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createCgiService(LoginApiInterface.class)
                    .uploadAvatarBbs(map, requestFile)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        } else {
            ApixhncloudApi.createCloudService(LoginApiInterface.class)
                    .uploadAvatarSet(map, requestFile)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        }
    }

    /**
     * 第三方账号绑定
     *
     * @param uuid
     * @param screen_name
     * @param profile_image_url
     * @param logintype
     * @param networkObserver
     */
    public static void thirdPartyBind(String uuid, String screen_name, String profile_image_url, String logintype, NetworkObserver<BaseBean> networkObserver) {
        //调用这个方法上传通用参数。
        Map<String, String> map = CgiApi.getCommonParams();
        // The uuid argument is sent as uid, matching userThirdPartyLogin; here no device id is
        // added.
        map.put("uid", uuid);
        map.put("screen_name", screen_name);
        map.put("profile_image_url", profile_image_url);
        map.put("logintype", logintype);
        //其他参数
        SharedPreferences userinfo = BaseApplication.INSTANCE.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
        map.put("oauth_token", userinfo.getString("oauth_token", ""));
        map.put("appid", BaseNetworkApi.xhncloudApi);
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createCgiService(LoginApiInterface.class)
                    .bindThirdPartyBbs(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        } else {
            ApixhncloudApi.createCloudService(LoginApiInterface.class).bindOauth(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        }
    }

    /**
     * 获取三方账号绑定信息
     */
    public static void getThirdPartyBind(NetworkObserver<UserBindPackage> networkObserver) {
        //调用这个方法上传通用参数。
        Map<String, String> map = CgiApi.getCommonParams();
        SharedPreferences userinfo = BaseApplication.INSTANCE.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
        map.put("oauth_token", userinfo.getString("oauth_token", ""));
        map.put("appid", BaseNetworkApi.xhncloudApi);
        // The time is in milliseconds. On the cloud side getOauthBindings is a GET, so the whole
        // map becomes query parameters.
        map.put("time", "" + System.currentTimeMillis());
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createCgiService(LoginApiInterface.class)
                    .getThirdPartyRelation(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        } else {
            ApixhncloudApi.createCloudService(LoginApiInterface.class).getOauthBindings(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        }
    }

    /**
     * 第三方账号验证
     */
    public static void thirdPartyVerify(String uuid, String logintype, NetworkObserver<UserBindPackage> networkObserver) {
        //调用这个方法上传通用参数。
        Map<String, String> map = CgiApi.getCommonParams();
        // No oauth_token is added here, unlike thirdPartyBind. Only uid, logintype and appid join
        // the common parameters.
        map.put("uid", uuid);
        map.put("logintype", logintype);
        map.put("appid", BaseNetworkApi.xhncloudApi);

        if (BaseApplication.sIsXinhunan) {
            CgiApi.createCgiService(LoginApiInterface.class)
                    .verifyOauthBbs(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        } else {
            ApixhncloudApi.createCloudService(LoginApiInterface.class)
                    .verifyOauthBinding(map)
                    .compose(BaseNetworkApi.applySchedulers(networkObserver));
        }
    }
}
