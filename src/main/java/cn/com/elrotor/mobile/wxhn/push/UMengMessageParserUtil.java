/*
 * Turns the JSON "extra" of a clicked push into a page navigation. handlePushMessage reads type,
 * id, classid and url. Each one that fails falls back on its own to -1 or "". It posts
 * PushNewMessageEvent for type 13, records an "open_push_news" event through Monitor, and then
 * lets routeToPage build an ARouter postcard. It returns true only when a route was built and
 * navigation started.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.rxbusevent.PushNewMessageEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息解析
 */
public final class UMengMessageParserUtil {

    private UMengMessageParserUtil() {

    }

    /**
     * For example, {"type":"0","id":"123"} gives type 0, newsID 123, classid -1 and url "", which
     * routes to /xhnnews/detail. If extra is not valid JSON, json stays null and every getString
     * below throws inside its own try. All fields then keep their defaults, and the method returns
     * false.
     */
    public static boolean handlePushMessage(Context context, String extra, String title) {
        JSONObject json = null;
        try {
            json = new JSONObject(extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int type = -1;
        try {
            type = Integer.parseInt(json.getString("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (type == 13) {
            RxBus.getDefault().post(new PushNewMessageEvent());
        }
        int newsID = -1;
        try {
            newsID = Integer.parseInt(json.getString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int classid = -1;
        try {
            classid = Integer.parseInt(json.getString("classid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "";

        try {
            url = json.getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The analytics event is recorded before routing, so it is logged even when no page opens.
        Monitor.instance().onEvent("open_push_news", Monitor.getParamMap(
                new Pair<String, String>("title", title),
                new Pair<>("push_type", String.valueOf(type)),
                new Pair<>("push_news_id", String.valueOf(newsID))));
        return routeToPage(newsID, classid, type, url, title);
    }

    /**
     * 根据 type 判断跳转
     **/
    private static boolean routeToPage(int newsID, int classid, int type, String url, String title) {
        Postcard postcard = null;
        ARouter router = ARouter.getInstance();
        // Content types need a positive newsID. A failed id parse leaves -1, which builds no
        // route.
        switch (type) {
            case 0://新闻主体
            // Type 14 uses the same detail route as type 0 and adds isAtlas 14.
            case 14:
                if (newsID > 0) {
                    postcard = router.build("/xhnnews/detail");
                    postcard.withString("newsID", String.valueOf(newsID))
                            .withString("title", title)
                            .withInt("zt", 0)//欲跳转的文章为非专题文章
                            .withString("classid", String.valueOf(classid))
                            .withBoolean("dontShowDingyue", true)
                    ;
                    if (type == 14) {
                        postcard.withInt("isAtlas", 14);
                    }
                }
                break;
            case 1://专题
                if (newsID > 0) {
                    postcard = router.build("/xhnnews/zhuanti");
                    postcard.withString("title", title)
                            .withString("id", String.valueOf(newsID))
                            .withString("pic", url);
                }
                break;
            case 2://组图
                if (newsID > 0) {
                    postcard = router.build("/xhnnews/gallery");
                    postcard.withString("title", title)
                            .withString("classid", "" + classid)
                            .withString("ID", String.valueOf(newsID))
                            .withString("url", url)
                    ;
                }
                break;
            case 6://网页
                // Type 6 needs a non-empty url and ignores newsID.
                if (!"".equals(url)) {
                    postcard = router.build("/social_sdk_library/web");
                    postcard.withString("title", title)
                            .withString("url", url)
                    ;
                }
                break;
            case 13://消息中心
                // The message centre needs no id, so type 13 always builds a route, with slide
                // transitions.
                postcard = router.build("/xhnmessage/main").withTransition(R.anim.slide_in_right,R.anim.slide_old_out_left);
                break;
            // Type 5, any unknown type, and -1 from a failed parse build nothing, which makes the
            // method return false.
            case 5:
            default:
                break;
        }

        if (postcard != null) {
            // Every built route gets FLAG_ACTIVITY_NEW_TASK before navigation starts.
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            return true;
        } else {
            Logcat.I("推送参数错误");
            return false;
        }
    }
}
