package cn.com.elrotor.loginutil.api;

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

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LoginApiInterface {

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<UserRegisterPackage> register(@FieldMap Map<String, String> map);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<SMSCodePackage> sendSmsCodeApi(@FieldMap Map<String, String> map);

    /**
     * 发送验证码(bbs)
     */
    @FormUrlEncoded
    @POST("bbsapi/sms.php")
    Observable<SMSCodePackage> sendSmsCodeBbs(@FieldMap Map<String, String> map);

    /**
     * 用户登陆
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<UserLoginPackage> login(@FieldMap Map<String, String> map);

    /**
     * 用户登录(bbs)
     */
    @FormUrlEncoded
    @POST("bbsapi/wxhn_login.php")
    Observable<UserLoginPackage> loginBbs(@FieldMap Map<String, String> map);

    /**
     * 修改用户名称
     * oauth_token
     */
    @FormUrlEncoded
    @POST("user/set_username")
    Observable<UserModifyNickNamePackage> setUsername(@FieldMap Map<String, String> map);

    /**
     * 修改用户昵称(bbs)
     * oauth_token
     */
    @FormUrlEncoded
    @POST("bbsapi/set_username.php")
    Observable<UserModifyNickNamePackage> setUsernameBbs(@FieldMap Map<String, String> map);

    /**
     * 修改用户密码
     */
    @FormUrlEncoded
    @POST("user/set_password")
    Observable<UserModifyPwdPackage> setPassword(@FieldMap Map<String, String> map);

    /**
     * 修改用户密码(bbs)
     */
    @FormUrlEncoded
    @POST("bbsapi/ajax_changepwd.php")
    Observable<UserModifyPwdPackage> changePasswordBbs(@FieldMap Map<String, String> map);

    /**
     * 用户退出登陆
     * oauth_token
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<UserLoginOutPackage> logout(@FieldMap Map<String, String> map);

    /**
     * 用户退出登陆(bbs)
     * oauth_token
     */
    @FormUrlEncoded
    @POST("bbsapi/ajax_logout.php")
    Observable<UserLoginOutPackage> logoutBbs(@FieldMap Map<String, String> map);

    /**
     * 更新用户头像
     */
    @POST("user/set_avatar")
    Observable<UpdateAvatarBean> uploadAvatarSet(@QueryMap Map<String, String> map, @Body RequestBody image);

    /**
     * 更新用户头像(bbs)
     */
    @POST("bbsapi/ajax_avator.php")
    Observable<UpdateAvatarBean> uploadAvatarBbs(@QueryMap Map<String, String> map, @Body RequestBody image);

    /**
     * 获取用户信息
     * oauth_token
     */
    @GET("user/getInfo")
    Observable<UserInfoPackage> getUserInfo(@QueryMap Map<String, String> map);

    /**
     * 获取用户信息(bbs)
     * oauth_token
     */
    @FormUrlEncoded
    @POST("bbsapi/ajax_userinfo.php")
    Observable<UserInfoPackage> getUserInfoBbs(@FieldMap Map<String, String> map);

    /**
     * 第三方账号绑定
     * oauth_token
     */
    @FormUrlEncoded
    @POST("oauth/bind")
    Observable<UserBindPackage> bindOauth(@FieldMap Map<String, String> map);

    /**
     * 第三方帐号绑定(bbs)
     * oauth_token
     */
    @FormUrlEncoded
    @POST("bbsapi/three_port.php")
    Observable<UserBindPackage> bindThirdPartyBbs(@FieldMap Map<String, String> map);

    /**
     * 第三方账号验证
     */
    @FormUrlEncoded
    @POST("oauth/verify")
    Observable<UserBindPackage> verifyOauthBinding(@FieldMap Map<String, String> map);

    /**
     * 第三方账号验证(bbs)
     */
    @FormUrlEncoded
    @POST("bbsapi/three_verf.php")
    Observable<UserBindPackage> verifyOauthBbs(@FieldMap Map<String, String> map);

    /**
     * 获取第三方账号绑定信息
     * oauth_token
     */
    @GET("oauth/getBind")
    Observable<UserBindPackage> getOauthBindings(@QueryMap Map<String, String> map);

    /**
     * 获取第三方账号绑定信息(bbs)
     */
    @FormUrlEncoded
    @POST("bbsapi/three_relation.php")
    Observable<UserBindPackage> getThirdPartyRelation(@FieldMap Map<String, String> map);

    /**
     * 设置新密码（找回密码）
     */
    @FormUrlEncoded
    @POST("user/sms_password")
    Observable<UserFindPwdPackage> resetPasswordSms(@FieldMap Map<String, String> map);

    /**
     * 设置新密码（找回密码(bbs)）
     */
    @FormUrlEncoded
    @POST("bbsapi/sms_password.php")
    Observable<UserFindPwdPackage> resetPasswordBySms(@FieldMap Map<String, String> map);

    /**
     * 第三方账号登陆
     */
    @FormUrlEncoded
    @POST("oauth/login")
    Observable<UserLoginPackage> loginOauth(@FieldMap Map<String, String> map);

    /**
     * 第三方账号登陆(bbs)
     */
    @FormUrlEncoded
    @POST("bbsapi/login_three.php")
    Observable<UserLoginPackage> loginThirdPartyBbs(@FieldMap Map<String, String> map);

    /**
     * 用户注册(bbs)
     */
    @FormUrlEncoded
    @POST("bbsapi/sms_register.php")
    Observable<UserRegisterPackage> registerBySms(@FieldMap Map<String, String> map);


}
