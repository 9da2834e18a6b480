/*
 * Static entry points for the question-and-service endpoints. Each method starts from the common
 * parameter map from ApixhncloudApi.getParams(), adds endpoint-specific keys, and calls a service
 * created from ZhengWuApiInterface. uploadImage and getBaseResult block and return the parsed
 * body. Most other methods run the request on the io scheduler and deliver results to the given
 * NetworkObserver on the Android main thread. loadSubColumn leaves threading to
 * BaseNetworkApi.applySchedulers. Paging methods take zero-based page numbers and send them one
 * higher.
 */
package cn.com.elrotor.mobile.zhengwu.api;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.WZTypePackage;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.ZhengWuUploadImageBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import model.services.ServicePackage;

import okhttp3.RequestBody;

/**
 * @ClassName: ZhengWuApi
 * @PackageName: cn.com.elrotor.mobile.zhengwu.api
 * @Description: 问政
 */

public class ZhengWuApi {
    //上传文件
    public static ZhengWuUploadImageBean uploadImage(Map<String, String> param, File localIcon) throws IOException {
        // The whole file is read into a byte array first, so memory use grows with the file size;
        // it is sent as raw octet-stream bytes.
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), CommonTools.fileToByte(localIcon));
        // execute() runs the call on the calling thread and waits for the response, so callers
        // must be off the Android main thread.
        return ApixhncloudApi.createCloudService(ZhengWuApiInterface.class).uploadImage(param, body).execute().body();
    }

    //获得分类列表
    public static void getTypePackages(NetworkObserver<WZTypePackage> networkObserver) {
        // The common parameters come from getParams(); only the category switch is added here.
        Map<String, String> params = ApixhncloudApi.getParams();
        params.put("all_switch", "1");//是否获取所有分类信息(0：否，1：是)
        ApixhncloudApi.createCloudService(ZhengWuApiInterface.class).getTypeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkObserver);
    }

    /**
     * Synchronous like uploadImage; the caller supplies every parameter the endpoint needs.
     */
    public static BaseBean getBaseResult(Map<String, String> param) throws IOException {
        return ApixhncloudApi.createCloudService(ZhengWuApiInterface.class).getBaseResult(param).execute().body();
    }
    //分页加载问政列表
    public static void loadPackagePage(int page, NetworkObserver<WZPackage> networkObserver) {
        // The cast requires getParams() to return a HashMap; any other Map implementation throws
        // ClassCastException.
        HashMap<String, String> hashMap = (HashMap<String, String>) ApixhncloudApi.getParams();
        // Converts the zero-based page to the one-based value sent: page 0 becomes "1", page 2
        // becomes "3".
        hashMap.put("page", (page + 1) + "");
        ApixhncloudApi.createCloudService(ZhengWuApiInterface.class)
                .getWZList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkObserver);
    }

    //问政分类
    public static void getWenZhengTypes(String serviceName, NetworkObserver<WenZhengTypePackage> networkObserver) {
        Map<String, String> params = ApixhncloudApi.getParams();
        ApixhncloudApi.createCloudService(ZhengWuApiInterface.class)
                .getWenZhengTypes(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkObserver);
    }

    //子分类问政列表
    public static void loadFilteredPage(int typeId, String orgId, int page, String time, boolean isOnly, NetworkObserver<WZPackage> networkObserver) {
        // Same HashMap cast requirement as loadPackagePage.
        HashMap<String, String> params = (HashMap<String, String>) ApixhncloudApi.getParams();
        //网站类型id
        params.put("type_id", typeId + "");
        // Same one-based conversion: page 1 is sent as "2".
        params.put("page", (page + 1) + "");
        // org_id is sent only when non-empty, so a null or empty orgId sends no organisation
        // filter.
        if (orgId != null && !TextUtils.isEmpty(orgId)) {
            //机构 Id/圈子 id
            params.put("org_id", orgId);
        }
        if (isOnly) {
            // When isOnly is set, the list is restricted by the uid read from stored user info
            // through BaseApplication.INSTANCE.
            params.put("uid", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "uid"));
        }
        // The first page (0) sends no rtime. Later pages send the time the caller passes, for
        // example page 1 sends page=2 plus rtime=time.
        if (page >= 1) {
            //翻页时传入上一页的时间
            params.put("rtime", time);
        }
        ApixhncloudApi.createCloudService(ZhengWuApiInterface.class)
                .getFilteredList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkObserver);
    }

    //加载子问政分类
    public static void loadSubColumn(NetworkObserver<SubColumnPackage> networkObserver, String classId) {
        Map<String, String> params = ApixhncloudApi.getParams();
        params.put("classid", classId);
        // Scheduling and delivery to networkObserver are left to BaseNetworkApi.applySchedulers
        // instead of the explicit subscribeOn/observeOn chain used elsewhere.
        ApixhncloudApi.createCloudService(ZhengWuApiInterface.class)
                .getSubColumn(params)
                .compose(BaseNetworkApi.applySchedulers(networkObserver));
    }


    /**
     * @param namespace 民生和政务namespace可选-minsheng zhengwu
     */
    public static void loadServices(NetworkObserver<ServicePackage> observer, String namespace) {
        Map<String, String> params = ApixhncloudApi.getParams();
        // A null namespace throws NullPointerException. A value other than "zhengwu" or "minsheng"
        // sends no request, and the observer gets no callback.
        if (namespace.equals("zhengwu")) {
            ApixhncloudApi.createCloudService(ZhengWuApiInterface.class)
                    .getZhengwuServices(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else if (namespace.equals("minsheng")) {
            ApixhncloudApi.createCloudService(ZhengWuApiInterface.class)
                    .getMinshengServices(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

    }

    /**
     * @param sign 入口标识
     */
    public static void loadAppEntrance(String sign, NetworkObserver<AppentrancePackage> observer) {
        Map<String, String> params = ApixhncloudApi.getParams();
        // The entrance identifier is the only key added to the common parameters.
        params.put("sign", sign);
        ApixhncloudApi.createCloudService(ZhengWuApiInterface.class)
                .getAppEntrance(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 服务包列表
     */
    public static void loadServicePackages(NetworkObserver<WZServicePackage> networkObserver) {
        // Only the common parameters are sent.
        Map<String, String> params = ApixhncloudApi.getParams();
        ApixhncloudApi.createCloudService(ZhengWuApiInterface.class)
                .getServicePackages(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkObserver);
    }
}
