/*
 * Turns a BaseRouter into an ARouter navigation, choosing the target page from router.isAtlas.
 * navigate() checks its inputs and asks buildPostcard() for a postcard, then navigates only when a
 * postcard exists and navigationDisabled is false. buildPostcard() fills in route extras from the
 * router's fields and, for several types, logs an analytics event through Monitor. Some types post
 * an RxBus event or build nothing at all.
 */
package cn.com.elrotor.mobile.common.router;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 根据isAtlas类型构建并执行页面跳转
 */

public class IntentUtil {
    /**
     * 为true时不执行跳转
     */
    public static boolean navigationDisabled = false;

    public static void navigate(final Context context, final BaseRouter router) {
        if (context == null || router == null) {
            return;
        }

        Postcard postcard = buildPostcard(context, router);

        // buildPostcard() has already run by this point, so its analytics events and the RxBus
        // post for type 11 still happen when navigation is disabled.
        if (postcard != null && !navigationDisabled) {
            postcard.navigation();
        }
    }

    private static Postcard buildPostcard(Context context, BaseRouter router) {
        if (context == null || router == null) {
            return null;
        }

        Postcard postcard = null;
        // Each isAtlas value selects one route. A case that leaves postcard null makes navigate()
        // do nothing.
        switch (router.isAtlas) {
            case 1:
                // 图集
                postcard = ARouter.getInstance().build("/xhnnews/gallery")
                        .withString("title", router.title)
                        .withString("ID", router.newsId)
                        .withString("classid", router.classId)
                        .withString("absContent", router.absContent)
                        .withString("url", router.url)
                        .withString("pic", router.smallPicUrl)
                        .withInt("zt", router.zt)
                        .withInt("IsBigPic", router.IsBigPic)
                        .withString("BigPic", router.BigPic)
                        .withString("serverFrom", String.valueOf(router.from));
                Monitor.instance().onEvent("news_detail", Monitor.getParamMap(
                        new Pair<>("title", router.title),
                        new Pair<>("news_id", router.newsId),
                        new Pair<>("class_id", router.classId)
                ));
                break;
            // Topic page, keyed by newsId, with its own zhuanti_detail event instead of
            // news_detail.
            case 2:
                // 专题
                postcard = ARouter.getInstance().build("/xhnnews/zhuanti")
                        .withString("title", router.title)
                        .withString("pic", router.smallPicUrl)
                        .withLong("publishTime", router.publishTime)
                        .withString("classCn", router.classCn)
                        .withInt("IsBigPic", router.IsBigPic)
                        .withString("from", String.valueOf(router.from))
                        .withString("BigPic", router.BigPic)
                        .withString("id", router.newsId);
                Monitor.instance().onEvent("zhuanti_detail", Monitor.getParamMap(
                        new Pair<>("title", router.title),
                        new Pair<>("topic_id", router.newsId)
                ));
                break;
            // Web types build a postcard only when url is non-empty. With an empty url they return
            // null and nothing opens.
            case 3:
            case 6:
            case 7:
            case 21:
                // 网页
                if (!TextUtils.isEmpty(router.url)) {
                    postcard = ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", router.url)
                            .withString("title", router.title)
                            .withString("content", router.absContent)
                            .withInt("IsBigPic", router.IsBigPic)
                            .withLong("publishTime", router.publishTime)
                            .withString("classCn", router.classCn)
                            .withString("BigPic", router.BigPic);
                    // The event is logged only when newsId is exactly "-1".
                    if (!TextUtils.isEmpty(router.newsId) && "-1".equals(router.newsId)) {
                        Monitor.instance().onEvent("news_detail", Monitor.getParamMap(
                                new Pair<>("title", router.title),
                                new Pair<>("news_id", router.newsId),
                                new Pair<>("class_id", router.classId)
                        ));
                    }
                }
                break;
            // Types 9 and 10 (like 12 and 13 below) produce no postcard and no event.
            case 9:
            case 10:
                break;

            case 11:
                //像文
                RxBus.getDefault().post(new JumpXiangWenEvent());
                break;

            case 12:
            case 13:
                break;
            case 15:
                // Two fixed column ids pick dedicated column pages and pass columnId as ParentID.
                // Every other column opens the generic second-level page, which gets classId as
                // ParentID.
                if (router.columnId == 2637) {
                    postcard = ARouter.getInstance()
                            .build("/xhnnews/xiangzheng/cloumn")
                            .withString("ParentName", router.title)
                            .withString("ParentID", String.valueOf(router.columnId));
                } else if (router.columnId == 2736) {
                    postcard = ARouter.getInstance()
                            .build("/xhnnews/xiangying/cloumn")
                            .withString("ParentName", router.title)
                            .withString("ParentID", String.valueOf(router.columnId));
                } else {        //普通栏目，传入栏目名称
                    postcard = ARouter.getInstance()
                            .build("/xhnnews/cloumn/first")
                            .withBoolean("isSecondColumn", true)
                            .withString("ParentName", router.title)
                            .withString("ParentID", String.valueOf(router.classId))
                            .withString("topPic", router.toppic);
                }
                break;
            case 16:
                //投诉爆料
                postcard = ARouter.getInstance().build("/zhengwu/tousubaoliao")
                        .withString("title", router.title)
                        .withString("classid", String.valueOf(router.columnId));
                break;
            case 17:
                // 像应
                postcard = ARouter.getInstance().build("/xhnnews/xiangying/show").withString("title", router.title)
                        .withString("classId", router.classId)
                        .withInt("columnId", router.columnId);
                break;
            case 18:
                // 河长制
                postcard = ARouter.getInstance().build("/riverchief/area");
                break;
            case 19:
                // The comparison result is not used, so type 19 returns no postcard.
                router.newsId.equals("2");
                break;

            case 20:    //话题
                postcard = ARouter.getInstance().build(TopicRouter.TOPIC_DETAIL)
                        .withString("url", router.url)
                        .withString("topic_id", router.newsId);
                break;

            // Any other value, such as 0 or a negative number, opens the standard news detail page
            // and logs news_detail.
            default:
                // 其他isAtlas,普通新闻详情
                postcard = ARouter.getInstance().build("/xhnnews/detail")
                        .withString("newsID", router.newsId)
                        .withString("classid", router.classId)
                        .withString("channleId", String.valueOf(router.columnId))
                        .withString("title", router.title)
                        .withString("pic", router.smallPicUrl)
                        .withString("Url", router.url)
                        .withInt("zt", router.zt)
                        .withInt("flag", router.flag)
                        .withInt("isAtlas", router.isAtlas)
                        .withInt("IsBigPic", router.IsBigPic)
                        .withString("BigPic", router.BigPic)
                        .withBoolean("isFromRelated", router.isFromRelated)
                        .withString("from", String.valueOf(router.from));
                Monitor.instance().onEvent("news_detail", Monitor.getParamMap(
                        new Pair<>("title", router.title),
                        new Pair<>("news_id", router.newsId),
                        new Pair<>("class_id", router.classId)
                ));
                break;
        }
        return postcard;
    }
}
