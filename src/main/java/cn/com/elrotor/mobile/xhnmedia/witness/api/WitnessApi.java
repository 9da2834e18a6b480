/*
 * Builds request parameters for the witness short-video feature and sends them to one of two
 * backends. When BaseApplication.sIsXinhunan is true, most calls go to the CGI service, where an
 * "action" value in the params selects the operation; otherwise they go to the cloud service's own
 * shortvideo endpoints. Each method starts from its backend's common parameter map, adds its own
 * keys, creates a WitnessApiInterface service and attaches the caller's Observer. Most methods
 * pass the observer to BaseNetworkApi.applySchedulers as the compose transformer, while
 * searchUsers subscribes the observer itself. Some CGI calls read the stored oauth_token from
 * SharedPreferencesTools, and no cloud call does.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.api;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressLint("CheckResult")
public class WitnessApi {

    // 载入首页接口
    public static void loadUserVideos(String uid, int page, String rtime, Observer<WitnessVideoListBean> observer) {
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> map = CgiApi.getCommonParams();
            map.put("uid", uid);
            map.put("action", "get_mujizhe_user");
            map.put("page", String.valueOf(page));
            map.put("rtime", rtime);
            // The current time differs on every call, so no two requests of this kind carry
            // identical query strings.
            map.put("time", System.currentTimeMillis() + "");
            CgiApi.createCgiService(WitnessApiInterface.class)
                    .fetchQueryVideos(map)
                    .compose(BaseNetworkApi.applySchedulers(observer));
        } else {
            Map<String, String> map = ApixhncloudApi.getParams();
            map.put("uid", uid);
            map.put("page", String.valueOf(page));
            ApixhncloudApi.createCloudService(WitnessApiInterface.class)
                    .fetchShortVideoList(map)
                    .compose(BaseNetworkApi.applySchedulers(observer));
        }
    }

    /**
     * Always uses the cloud service, whatever sIsXinhunan says, and the request body holds only
     * that backend's common parameters.
     */
    public static void loadShortVideoNav(Observer<ChannelListBean> observer) {
        Map<String, String> params = ApixhncloudApi.getParams();
        ApixhncloudApi.createCloudService(WitnessApiInterface.class)
                .fetchShortVideoNav(params)
                .compose(BaseNetworkApi.applySchedulers(observer));
    }

    /**
     * Sends a like as three multipart text parts (app version, fixed action, video id). It always
     * goes through the CGI service and carries neither the common parameters nor an oauth_token.
     */
    public static void likeVideo(String id, Observer<BaseBean> observer) {
        RequestBody version = RequestBody.create(MediaType.parse("multipart/form-data"), CgiApi.appVersion);
        RequestBody action = RequestBody.create(MediaType.parse("multipart/form-data"), "set_mujizhe_zan");
        RequestBody identifier = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        CgiApi.createCgiService(WitnessApiInterface.class)
                .submitMultipart(version, action, identifier)
                .compose(BaseNetworkApi.applySchedulers(observer));
    }

    public static void searchUsers(String word, int page, Observer<WitnessVideoListBean> observer) {
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> map = CgiApi.getCommonParams();
            map.put("action", "get_mujizhe_search_user");
            map.put("page", String.valueOf(page));
            map.put("word", word);
            // Unlike the other methods, this one subscribes the observer directly: the network
            // call runs on the RxJava io scheduler and results arrive on the Android main thread.
            CgiApi.createCgiService(WitnessApiInterface.class)
                    .searchVideoUsers(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            Map<String, String> map = ApixhncloudApi.getParams();
            map.put("page", String.valueOf(page));
            map.put("word", word);
            ApixhncloudApi.createCloudService(WitnessApiInterface.class)
                    .searchShortVideoUsers(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * On the CGI path the type is added as a query value. The cloud path sends only page and word
     * to the same list endpoint that loadUserVideos uses, so type has no effect there.
     */
    public static void searchVideos(String type, String word, int page, Observer<WitnessVideoListBean> observer) {
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> map = CgiApi.getCommonParams();
            map.put("action", "get_mujizhe_search");
            map.put("page", String.valueOf(page));
            map.put("word", word);
            // String.valueOf with a String argument resolves to the Object overload, so a null
            // type is sent as the text "null" rather than left out.
            map.put("type", String.valueOf(type));
            CgiApi.createCgiService(WitnessApiInterface.class)
                    .fetchQueryVideos(map)
                    .compose(BaseNetworkApi.applySchedulers(observer));
        } else {
            Map<String, String> params = ApixhncloudApi.getParams();
            params.put("page", String.valueOf(page));
            params.put("word", word);
            ApixhncloudApi.createCloudService(WitnessApiInterface.class)
                    .fetchShortVideoList(params)
                    .compose(BaseNetworkApi.applySchedulers(observer));
        }
    }

    /**
     * CGI-only, whatever sIsXinhunan says. classId goes through String.valueOf, so a null id is
     * sent as "null".
     */
    public static void loadClassVideos(String classId, String order, int page, String rtime, Observer<WitnessVideoListBean> observer) {
        Map<String, String> map = CgiApi.getCommonParams();
        map.put("action", "get_mujizhe_class");
        map.put("page", String.valueOf(page));
        map.put("rtime", rtime);
        map.put("classid", String.valueOf(classId));
        map.put("order", order);
        CgiApi.createCgiService(WitnessApiInterface.class)
                .fetchQueryVideos(map)
                .compose(BaseNetworkApi.applySchedulers(observer));
    }

    /**
     * CGI-only: asks for the channel classes of the "mujizhe" tab. The cloud counterpart is
     * loadShortVideoNav.
     */
    public static void loadChannelClasses(Observer<ChannelListBean> observer) {
        Map<String, String> map = CgiApi.getCommonParams();
        map.put("action", "get_channel_class");
        map.put("tab", "mujizhe");
        CgiApi.createCgiService(WitnessApiInterface.class)
                .fetchChannelClasses(map)
                .compose(BaseNetworkApi.applySchedulers(observer));
    }

    /**
     * Submits fields supplied by the caller. On the CGI path the caller's own params map is
     * modified, because oauth_token is put into it before it is merged.
     */
    public static void updateUserInfo(Map<String, String> params, Observer<BaseBean> observer) {
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> map = CgiApi.getCommonParams();
            map.put("action", "set_mujizhe_info");
            // 用户token，从本地用户信息读取
            params.put("oauth_token", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token"));
            // putAll runs after the action is set, so any key in params that is already in map
            // replaces it. For example, params {"action":"x"} would send action x instead of
            // set_mujizhe_info.
            map.putAll(params);

            CgiApi.createCgiService(WitnessApiInterface.class)
                    .postUserInfo(map)
                    .compose(BaseNetworkApi.applySchedulers(observer));
        } else {
            // The cloud path adds no token and posts the caller's fields to the addShortVideo
            // endpoint.
            Map<String, String> map = ApixhncloudApi.getParams();
            map.putAll(params);
            ApixhncloudApi.createCloudService(WitnessApiInterface.class)
                    .addShortVideo(map)
                    .compose(BaseNetworkApi.applySchedulers(observer));
        }
    }

    /**
     * Lists the current user's videos, filtered by review, which is sent as "status"; review 1
     * becomes status "1". The CGI request also carries the stored token and a millisecond
     * timestamp, while the cloud request sends only page and status.
     */
    public static void loadManagerVideos(int page, int review, Observer<WitnessVideoListBean> observer) {
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> map = CgiApi.getCommonParams();
            map.put("oauth_token", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token"));
            map.put("action", "get_mujizhe_manager");
            map.put("page", String.valueOf(page));
            map.put("status", String.valueOf(review));
            map.put("time", System.currentTimeMillis() + "");
            CgiApi.createCgiService(WitnessApiInterface.class)
                    .fetchManagerVideos(map)
                    .compose(BaseNetworkApi.applySchedulers(observer));
        } else {
            Map<String, String> map = ApixhncloudApi.getParams();
            map.put("page", String.valueOf(page));
            map.put("status", String.valueOf(review));
            ApixhncloudApi.createCloudService(WitnessApiInterface.class)
                    .fetchMyVideos(map)
                    .compose(BaseNetworkApi.applySchedulers(observer));
        }
    }

    /**
     * CGI-only, and always sends the stored oauth_token along with the content id.
     */
    public static void loadContentList(int page, String id, Observer<WitnessVideoListBean> observer) {
        Map<String, String> map = CgiApi.getCommonParams();
        map.put("oauth_token", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token"));
        map.put("action", "get_mujizhe_content_list");
        map.put("page", String.valueOf(page));
        map.put("id", id);
        CgiApi.createCgiService(WitnessApiInterface.class)
                .fetchContentList(map)
                .compose(BaseNetworkApi.applySchedulers(observer));
    }

    /**
     * The same id maps to a different operation on each backend: a set_mujizhe_status form post on
     * CGI, and the delShortVideo endpoint on the cloud service.
     */
    public static void updateVideoStatus(String id, Observer<BaseBean> observer) {
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> map = CgiApi.getCommonParams();
            map.put("oauth_token", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token"));
            map.put("action", "set_mujizhe_status");
            map.put("id", id);

            CgiApi.createCgiService(WitnessApiInterface.class)
                    .postVideoStatus(map)
                    .compose(BaseNetworkApi.applySchedulers(observer));
        } else {
            Map<String, String> map = ApixhncloudApi.getParams();
            map.put("id", id);
            ApixhncloudApi.createCloudService(WitnessApiInterface.class)
                    .deleteShortVideo(map)
                    .compose(BaseNetworkApi.applySchedulers(observer));
        }
    }
}
