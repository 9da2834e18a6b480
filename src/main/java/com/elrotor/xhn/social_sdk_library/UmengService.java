/*
 * Provides an ARouter service that opens a WeChat mini program described by a URI. The username,
 * path and type query parameters fill a WXLaunchMiniProgram request, built with the app's WeChat
 * app id from resources. An analytics event is logged before the request is sent; init does
 * nothing.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.common.router.umeng.IUmengService;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 描述：根据uri参数打开微信小程序
 */
@Route(path = "/social_sdk_library/custom_share_service")
public class UmengService implements IUmengService {

    @Override
    public void openUri(Uri uri) {
        String appid = BaseApplication.INSTANCE.getString(cn.com.elrotor.mobile.common.R.string.WX_APPID);
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.INSTANCE, appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // Stays null when the URI has no username parameter; it is still logged and sent.
        req.userName = uri.getQueryParameter("username");
        if (!TextUtils.isEmpty(uri.getQueryParameter("path"))) {
            try {
                req.path = URLDecoder.decode(uri.getQueryParameter("path"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (MathUtil.isNumber(uri.getQueryParameter("type"))) {
            req.miniprogramType = Integer.valueOf(uri.getQueryParameter("type"));
        }
        Monitor.instance().onEvent("miniprogram_open", Monitor.getParamMap(new Pair<>("miniprogram_username", req.userName)));
        api.sendReq(req);
    }

    @Override
    public void init(Context context) {

    }
}
