/*
 * Turns an incoming scheme Uri into in-app navigation, choosing the branch by the Uri authority
 * alone and then reading query parameters and, for some authorities, the path. Most branches build
 * an ARouter route with extras and return true at once, while the jump* branches post an RxBus
 * event and return false. Any branch that does not return early falls through to a final step,
 * which starts an ACTION_VIEW activity for the Uri unless its text begins with the app_ua_key
 * string, then returns true. Such branches include unmatched authorities, branches whose parameter
 * checks fail, openUrl, openMiniProgram, jumpTab and openCloudPayment. Every exception is logged
 * and turns into false.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment.CloudPaymentModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.umeng.IUmengService;
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpWatchTVEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpZhengWuEvent;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.net.URLDecoder;

/**
 * <p>
 * scheme跳转列表
 * <p/>
 * 1.跳新闻详情：scheme://xhn/news/openDetail?id={newid}&classid={classid}&from={from}&zt={zt}&isAtlas={isAtlas}
 * 参数说明： id（新闻id），classid（classid），from（频道类型，数字类型），zt（新闻属性类型，数字类型），isAtlas（是否图集，数字类型）
 *
 *
 * <p>
 * 1.跳回显评论：scheme://xhn/openCommentDetail?id=40
 * 参数说明：id（数字类型）
 *
 * <p>
 * 2.新闻频道：scheme://xhn/news/openChannel?classid={classid}&title={title}&lbo={lbo}
 * 参数说明：classid (频道号) ，lbo ( lbo参数，选填 )， title(频道名称)
 *
 * <p>
 * 3.我的技能池：scheme://xhn/zhengwu/showDepartmentPage?type_id={type_id}
 * 参数说明：type_id（第一级分类id，选填参数）
 *
 * <p>
 * 4.搜索页：scheme://xhn/zhengwu/searchWenzheng
 * 参数说明：
 *
 * <p>
 * 5.公开诉求页：scheme://xhn/openComplainPage?type_id={type_id}&type_name={type_name}&org_id={org_id}&org_name={org_name}
 *
 * <p>
 * 6.直播页：scheme://xhn/openLiveBroadcastPage?title={title}&type={type}
 * 参数说明：type(必填)  title(频道名称)
 * <p>
 * 7.全国两会：scheme://xhn/openGovermentLeader?title={title}&type=1
 * <p>
 * 8.参与投诉：scheme://xhn/openComplaintsPage
 * 参数说明：
 * <p>
 * <p>
 * 9.我的投诉列表：scheme://xhn/openZhengWuComplaintsListPage?classid={classid}&title={title}&org_id={org_id}
 * 参数说明： org_id可以为空字符串  org_id为空，跳到我的投诉，否则跳我来说两会
 * <p>
 * 10.报料页：scheme://xhn/openWitnessSubmitPage
 * 参数说明：
 * <p>
 * 11.话题详情页：scheme://xhn/huati/open?id={id}
 * 参数说明：id 话题详情id
 * <p>
 * 12. 游戏分享页面：scheme://xhn/openPlayGuiYangPage?title={title}&classId={classId}
 * title描述，
 * classId分享的ID
 */
public final class SchemeUtil {

    /**
     * Prevents instances; only the static handleScheme is used.
     */
    private SchemeUtil() {
    }

    /**
     * 解析Scheme
     *
     * @return true 表示已处理，false表示不处理
     */
    public static boolean handleScheme(Context context, Uri uri) {
        // The whole body sits in one try, so a null uri, a failing parseInt or a failing
        // startActivity all end in the catch and make the call return false.
        try {
            Logcat.D("scheme---" + uri.getScheme() + "---host---" + uri.getHost());
            //只判断authority
            String authority = uri.getAuthority();
            // Without an authority nothing can match, so the Uri is declined before the fallback
            // view intent is tried.
            if (TextUtils.isEmpty(authority)) return false;
            // The id must be non-empty and numeric. For example, id=40 opens the reply page, while
            // id=abc skips the route and falls through to the generic view intent at the end.
            if (authority.equals("openCommentDetail")) {
                String id = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(id) && MathUtil.isNumeric(id)) {
                    ARouter.getInstance().build("/comment/reply").withString("reply_id", id).navigation();
                    return true;
                }
            } else if (authority.equals("huati")) {
                // Only the /open path with a non-empty id routes; any other path falls through to
                // the fallback.
                if (uri.getPath().equals("/open")) {
                    String topicId = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(topicId)) {
                        ARouter.getInstance().build("/xhntopic/detail").withString("topic_id", topicId).navigation();
                        return true;
                    }
                }
            } else if (authority.equals("jumpWatchTVPage")) {
                // The jump* authorities only post an RxBus event for subscribers to act on and
                // return false, which also skips the fallback view intent.
                RxBus.getDefault().post(new JumpWatchTVEvent());
                return false;
            } else if (authority.equals("openComplainPage")) {
                // Every parameter is forwarded without checks, so a missing one arrives as a null
                // extra.
                ARouter.getInstance().build("/zhengwu/publish")
                        .withString("type_id", uri.getQueryParameter("type_id"))
                        .withString("type_name", uri.getQueryParameter("type_name"))
                        .withString("org_id", uri.getQueryParameter("org_id"))
                        .withString("org_name", uri.getQueryParameter("org_name"))
                        .navigation();
                return true;
            } else if (authority.equals("openZhengWuComplaintsListPage")) {
                String classId = uri.getQueryParameter("classid");
                String title = uri.getQueryParameter("title");
                String org_id = uri.getQueryParameter("org_id");
                // An empty or missing org_id opens the tousubaoliao list, while any other value
                // opens mycomplaint with org_id attached; both routes pass isNeedUid as false.
                if (org_id == null || TextUtils.isEmpty(org_id)) {
                    ARouter.getInstance().build("/zhengwu/tousubaoliao")
                            .withBoolean("isNeedUid", false)
                            .withString("classid", classId)
                            .withString("title", title)
                            .navigation();
                    return true;
                } else {
                    ARouter.getInstance().build("/zhengwu/mycomplaint")
                            .withBoolean("isNeedUid", false)
                            .withString("classid", classId)
                            .withString("title", title)
                            .withString("org_id", org_id)
                            .navigation();
                    return true;
                }
            } else if (authority.equals("openPlayGuiYangPage")) {
                ARouter.getInstance().build("/xinguiyang/play")
                        .withString("title", uri.getQueryParameter("title"))
                        .withString("classId", uri.getQueryParameter("classId"))
                        .navigation();
                return true;
            } else if (authority.equals("openNewsPaperPage")) {
                ARouter.getInstance().build("/newspaper/")
                        .navigation();
                return true;
            } else if (authority.equals("jumpServicePage")) {
                String type;
                // A missing or empty type defaults to "0" before JumpServiceEvent is posted.
                if (TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                    type = "0";
                } else {
                    type = uri.getQueryParameter("type");
                }
                RxBus.getDefault().post(new JumpServiceEvent(type));
                return false;
            } else if (authority.equals("jumpZhengWuPage")) {
                RxBus.getDefault().post(new JumpZhengWuEvent());
                return false;
            } else if (authority.equals("jumpNewsChannel")) {
                String classid;
                // A missing or empty classid defaults to "0" in the same way.
                if (TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                    classid = "0";
                } else {
                    classid = uri.getQueryParameter("classid");
                }
                RxBus.getDefault().post(new JumpNewsChannelEvent(classid));
                return false;
            } else if (authority.equals("jumpMediaPage")) {
                int type;
                String typeText = uri.getQueryParameter("type");
                // Testing the text first lets missing or non-numeric input default to 0 instead of
                // reaching parseInt. For example, type=3 posts JumpMediaEvent(3), while type=x
                // posts JumpMediaEvent(0).
                if (TextUtils.isEmpty(typeText) || !Tools.isNumber(typeText)) {
                    type = 0;
                } else {
                    type = Integer.parseInt(typeText);
                }
                RxBus.getDefault().post(new JumpMediaEvent(type));
                return false;
            } else if (authority.equalsIgnoreCase("openTVLivePage")) {
                if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                    ARouter.getInstance().build("/watch_tv/tv_live")
                            .withString("type", uri.getQueryParameter("type"))
                            .navigation();
                    return true;
                } else
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
            } else if (authority.equals("openGreatVideoPage")) {
                //大视频
                if (!TextUtils.isEmpty(uri.getQueryParameter("classid")) && !TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                    // Both classid and title must be non-empty; otherwise the same toast and
                    // fall-through happen as for openTVLivePage.
                    ARouter.getInstance().build("/xhnnews/cloumn/subColumnTab")
                            .withString("classid", uri.getQueryParameter("classid"))
                            .withString("title", uri.getQueryParameter("title"))
                            .withBoolean("distributeEvenly", true)
                            .withString("indicatorWidth", "auto")
                            .navigation();
                    return true;
                } else
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
            } else if (authority.equals("openUrl")) {
                if (!TextUtils.isEmpty(uri.getQueryParameter("url"))) {
                    // The url parameter is passed through URLDecoder before going to the web
                    // route. This branch never returns early, so after navigating it also reaches
                    // the view-intent fallback.
                    String url = URLDecoder.decode(uri.getQueryParameter("url"));
                    ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", url)
                            .navigation();
                }
            } else if (authority.equals("news")) {
                String path = uri.getPath();
                // classids takes precedence over classid: with classids present only classIds is
                // set, and ParentID is set only when classids is absent. The title and lbo extras
                // are each added only when non-empty.
                if (path.equals("/openChannel")) {
                    Postcard postcard = ARouter.getInstance().build("/xhnnews/cloumn/first");
                    if (!TextUtils.isEmpty(uri.getQueryParameter("classids")))
                        postcard.withString("classIds", uri.getQueryParameter("classids"));
                    else if (!TextUtils.isEmpty(uri.getQueryParameter("classid")))
                        postcard.withString("ParentID", uri.getQueryParameter("classid"));
                    if (!TextUtils.isEmpty(uri.getQueryParameter("title")))
                        postcard.withString("ParentName", uri.getQueryParameter("title"));
                    if (!TextUtils.isEmpty(uri.getQueryParameter("lbo")))
                        postcard.withString("lbo", uri.getQueryParameter("lbo"));
                    postcard.navigation();
                    return true;
                } else if (path.equals("/openDetail")) {
                    // A News_list is filled from the query, and the value of its getRouter() is
                    // what IntentUtil.navigate receives.
                    News_list itemInfo = new News_list();
                    //添加新闻ID
                    if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                        itemInfo.newsID = uri.getQueryParameter("id");
                    }
                    //添加分类ID
                    if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                        itemInfo.ClassID = uri.getQueryParameter("classid");
                    }
                    //新闻属性类型
                    if (!TextUtils.isEmpty(uri.getQueryParameter("zt"))) {
                        // zt, from and isAtlas go through Integer.parseInt without a numeric
                        // check. For example, zt=abc throws, and the whole call returns false with
                        // nothing opened.
                        itemInfo.zt = Integer.parseInt(uri.getQueryParameter("zt"));
                    }
                    //频道类型
                    if (!TextUtils.isEmpty(uri.getQueryParameter("from"))) {
                        itemInfo.from = Integer.parseInt(uri.getQueryParameter("from"));
                    }
                    //是否属于图集
                    if (!TextUtils.isEmpty(uri.getQueryParameter("isAtlas"))) {
                        itemInfo.IsAtlas = Integer.parseInt(uri.getQueryParameter("isAtlas"));
                    }
                    IntentUtil.navigate(context, itemInfo.getRouter());
                    return true;
                } else if (path.equals("/openOtherNews")) { //使用的是 subColumnTab
                    // A missing classid or title becomes an empty string rather than a null extra.
                    String classid = "";
                    String title = "";
                    if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                        classid = uri.getQueryParameter("classid");
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                        title = uri.getQueryParameter("title");
                    }
                    ARouter.getInstance().build("/xhnnews/cloumn/subColumnTab")
                            .withString("classid", classid)
                            .withString("title", title)
                            .navigation();
                    return true;
                }
            } else if (authority.equals("searchPoi")) { //生活服务搜索的POI页面
                String serviceId = uri.getQueryParameter("serviceId");
                // With a serviceId, the POI list gets both the keyword and the id, and the
                // life_service event logs both. Without a serviceId, only the keyword is passed
                // and logged, and the keyword itself may be null in either case.
                if (!TextUtils.isEmpty(serviceId)) {
                    ARouter.getInstance().build("/gaodemap/gaode_poi_list")
                            .withString("searchKeyword", uri.getQueryParameter("keyword"))//服务名称
                            .withString("searchId", serviceId)//服务id
                            .navigation();
                    //日志
                    Monitor.instance().onEvent("life_service", Monitor.getParamMap(new Pair("life_service_name", uri.getQueryParameter("keyword")), new Pair("life_service_id", serviceId)));

                } else {
                    ARouter.getInstance().build("/gaodemap/gaode_poi_list")
                            .withString("searchKeyword", uri.getQueryParameter("keyword"))
                            .navigation();
                    //日志
                    Monitor.instance().onEvent("life_service", Monitor.getParamMap(new Pair("life_service_name", uri.getQueryParameter("keyword"))));
                }
                return true;
            } else if ("zhengwu".equalsIgnoreCase(authority)) {
                String path = uri.getPath();
                // The zhengwu authority and its paths are compared case-insensitively, and type_id
                // is added only when non-empty. Any other path falls through to the fallback.
                if ("/showDepartmentPage".equalsIgnoreCase(path)) {    //我的技能池
                    Postcard postCard = ARouter.getInstance().build("/zhengwu/dept");
                    if (!TextUtils.isEmpty(uri.getQueryParameter("type_id")))
                        postCard.withString("type_id", uri.getQueryParameter("type_id"));
                    postCard.navigation();
                    return true;
                } else if ("/searchWenzheng".equalsIgnoreCase(path)) {  //搜索页
                    ARouter.getInstance().build("/xhnsearch/search").withInt("type",2).navigation();
                    return true;
                }
            } else if (authority.equals("openLiveBroadcastPage")) { //直播页面
                String type = uri.getQueryParameter("type");
                String title = uri.getQueryParameter("title");
                // A non-empty type is required to navigate; otherwise control falls through to the
                // fallback.
                if (type != null && !TextUtils.isEmpty(type)) {
                    ARouter.getInstance().build("/xhnsearch/search")
                            .withString("type", type)
                            .withString("titile", title)
                            .navigation();
                    return true;
                }
            } else if (authority.equals("openGovermentLeader")) {
                // An absent title or type becomes an empty string, so the leader page always
                // receives both extras.
                String title = "";
                String type = "";
                if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                    title = uri.getQueryParameter("title");
                }
                if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                    type = uri.getQueryParameter("type");
                }
                ARouter.getInstance().build("/leader/commonactivity")
                        .withString("title", title)
                        .withString("type", type)
                        .navigation();
                return true;
            } else if (authority.equals("openComplaintsPage")) {    //参与投诉页面
                ARouter.getInstance().build("/xhnnews/write").navigation();
                return true;
            } else if (authority.equals("openWitnessSubmitPage")) {   //目击奇闻--我要报料页
                ARouter.getInstance().build("/video/witness/submit").navigation();
                return true;
            } else if (authority.equals("openXiangYingSubmitPage")) { //翔影--话题新报料界面
                ARouter.getInstance().build("/xiangying/submit").navigation();
                return true;
            } else if (authority.equalsIgnoreCase("openMiniProgram")) {
                // The service is looked up by route path, and nothing happens here when it is
                // unavailable. Either way, this branch continues to the fallback.
                IUmengService umengService = RouteServiceManager.getService(IUmengService.class, "/social_sdk_library/custom_share_service");
                if (umengService != null) {
                    umengService.openUri(uri);
                }
            } else if (authority.equals("jumpTab")) {//跳转tab下面的频道
                // A missing or non-numeric id makes parseInt throw, which ends as false. For
                // example, id=2 posts JumpTabMsgEvent(2) and then continues to the fallback.
                String tab = uri.getQueryParameter("id");
                RxBus.getDefault().post(new JumpTabMsgEvent(Integer.parseInt(tab)));
            } else if (authority.equals("openCloudPayment")) {//云支付
                String itemCode = uri.getQueryParameter("itemCode");
                if (!TextUtils.isEmpty(itemCode)) {
                    // An empty itemCode does nothing. A logged-in user starts the
                    // CloudPaymentModel load for that code, and anyone else is sent to the login
                    // route instead.
                    if (SharedPreferencesTools.isLogin(context)) {
                        CloudPaymentModel.getInstance(itemCode).load();
                    } else {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
            }
            // Reached by every branch that did not return: the Uri is handed to the system as
            // ACTION_VIEW unless its text starts with the R.string.app_ua_key value.
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
            // object rather than an Activity.
            if (uri != null && uri.toString() != null && !uri.toString().startsWith(BaseApplication.INSTANCE.getString(R.string.app_ua_key))) {
                BaseApplication.INSTANCE.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
            // Any failure, including an ActivityNotFoundException from the fallback, is reduced to
            // a log line and false.
            Logcat.E("Uri Parse Error");
            return false;
        }
        // Fall-through paths return true even when no route matched and no activity was started,
        // for example for an unknown authority on a Uri that starts with the app_ua_key value.
        return true;
    }
}
