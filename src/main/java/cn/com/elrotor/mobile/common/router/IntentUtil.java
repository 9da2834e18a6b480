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

    /**
     * Does nothing for a null context or router. Side effects in buildPostcard, such as analytics
     * events or the RxBus post for 11, still happen when navigationDisabled is true.
     */
    public static void navigate(final Context context, final BaseRouter BaseRouter) {
        if (context == null || BaseRouter == null) {
            return;
        }

        Postcard postcard = buildPostcard(context, BaseRouter);

        // A null postcard means this isAtlas type has no page, such as 9, 10, 12, 13, 18 without a
        // route or 19, or that a web type had an empty url.
        if (postcard != null && !navigationDisabled) {
            postcard.navigation();
        }
    }

    private static Postcard buildPostcard(Context context, BaseRouter BaseRouter) {
        if (context == null || BaseRouter == null) {
            return null;
        }

        Postcard postcard = null;
        // isAtlas picks the destination page; any value not listed falls through to the plain news
        // detail page.
        switch (BaseRouter.isAtlas) {
            case 1:
                // 图集
                postcard = ARouter.getInstance().build("/xhnnews/gallery")
                        .withString("title", BaseRouter.title)
                        .withString("ID", BaseRouter.newsId)
                        .withString("classid", BaseRouter.classId)
                        .withString("absContent", BaseRouter.absContent)
                        .withString("url", BaseRouter.url)
                        .withString("pic", BaseRouter.smallPicUrl)
                        .withInt("zt", BaseRouter.zt)
                        .withInt("IsBigPic", BaseRouter.IsBigPic)
                        .withString("BigPic", BaseRouter.BigPic)
                        .withString("serverFrom", String.valueOf(BaseRouter.from));
                Monitor.instance().onEvent("news_detail", Monitor.getParamMap(
                        new Pair<>("title", BaseRouter.title),
                        new Pair<>("news_id", BaseRouter.newsId),
                        new Pair<>("class_id", BaseRouter.classId)
                ));
                break;
            case 2:
                // 专题
                postcard = ARouter.getInstance().build("/xhnnews/zhuanti")
                        .withString("title", BaseRouter.title)
                        .withString("pic", BaseRouter.smallPicUrl)
                        .withLong("publishTime", BaseRouter.publishTime)
                        .withString("classCn", BaseRouter.classCn)
                        .withInt("IsBigPic", BaseRouter.IsBigPic)
                        .withString("from", String.valueOf(BaseRouter.from))
                        .withString("BigPic", BaseRouter.BigPic)
                        .withString("id", BaseRouter.newsId);
                Monitor.instance().onEvent("zhuanti_detail", Monitor.getParamMap(
                        new Pair<>("title", BaseRouter.title),
                        new Pair<>("topic_id", BaseRouter.newsId)
                ));
                break;
            case 3:
            case 6:
            case 7:
            case 21:
                // 网页
                if (!TextUtils.isEmpty(BaseRouter.url)) {
                    postcard = ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", BaseRouter.url)
                            .withString("title", BaseRouter.title)
                            .withString("content", BaseRouter.absContent)
                            .withInt("IsBigPic", BaseRouter.IsBigPic)
                            .withLong("publishTime", BaseRouter.publishTime)
                            .withString("classCn", BaseRouter.classCn)
                            .withString("BigPic", BaseRouter.BigPic);
                    // The event is sent only when newsId is exactly "-1"; the isEmpty check adds
                    // nothing beyond the equals.
                    if (!TextUtils.isEmpty(BaseRouter.newsId) && "-1".equals(BaseRouter.newsId)) {
                        Monitor.instance().onEvent("news_detail", Monitor.getParamMap(
                                new Pair<>("title", BaseRouter.title),
                                new Pair<>("news_id", BaseRouter.newsId),
                                new Pair<>("class_id", BaseRouter.classId)
                        ));
                    }
                }
                break;
            case 9:
            case 10:
                break;

            // Opens no page here; the JumpXiangWenEvent is posted for its subscribers to handle.
            case 11:
                //像文
                RxBus.getDefault().post(new JumpXiangWenEvent());
                break;

            case 12:
            case 13:
                break;
            case 15:
                // Column ids 2637 and 2736 have their own pages and pass columnId as ParentID; any
                // other column passes classId as ParentID.
                if (BaseRouter.columnId == 2637) {
                    postcard = ARouter.getInstance()
                            .build("/xhnnews/xiangzheng/cloumn")
                            .withString("ParentName", BaseRouter.title)
                            .withString("ParentID", String.valueOf(BaseRouter.columnId));
                } else if (BaseRouter.columnId == 2736) {
                    postcard = ARouter.getInstance()
                            .build("/xhnnews/xiangying/cloumn")
                            .withString("ParentName", BaseRouter.title)
                            .withString("ParentID", String.valueOf(BaseRouter.columnId));
                } else {        //普通栏目，传入栏目名称
                    postcard = ARouter.getInstance()
                            .build("/xhnnews/cloumn/first")
                            .withBoolean("isSecondColumn", true)
                            .withString("ParentName", BaseRouter.title)
                            .withString("ParentID", String.valueOf(BaseRouter.classId))
                            .withString("topPic", BaseRouter.toppic);
                }
                break;
            case 16:
                //投诉爆料
                postcard = ARouter.getInstance().build("/zhengwu/tousubaoliao")
                        .withString("title", BaseRouter.title)
                        .withString("classid", String.valueOf(BaseRouter.columnId));
                break;
            case 17:
                // 像应
                postcard = ARouter.getInstance().build("/xhnnews/xiangying/show").withString("title", BaseRouter.title)
                        .withString("classId", BaseRouter.classId)
                        .withInt("columnId", BaseRouter.columnId);
                break;
            case 18:
                // 河长制
                postcard = ARouter.getInstance().build("/riverchief/area");
                break;
            case 19:
                // The result of this comparison is not used, and a null newsId throws
                // NullPointerException here.
                BaseRouter.newsId.equals("2");
                break;

            case 20:    //话题
                // Uses the path in TopicRouter.TOPIC_DETAIL, so changing that constant changes
                // where this case navigates.
                postcard = ARouter.getInstance().build(TopicRouter.TOPIC_DETAIL)
                        .withString("url", BaseRouter.url)
                        .withString("topic_id", BaseRouter.newsId);
                break;

            default:
                // 其他isAtlas,普通新闻详情
                postcard = ARouter.getInstance().build("/xhnnews/detail")
                        .withString("newsID", BaseRouter.newsId)
                        .withString("classid", BaseRouter.classId)
                        .withString("channleId", String.valueOf(BaseRouter.columnId))
                        .withString("title", BaseRouter.title)
                        .withString("pic", BaseRouter.smallPicUrl)
                        .withString("Url", BaseRouter.url)
                        .withInt("zt", BaseRouter.zt)
                        .withInt("flag", BaseRouter.flag)
                        .withInt("isAtlas", BaseRouter.isAtlas)
                        .withInt("IsBigPic", BaseRouter.IsBigPic)
                        .withString("BigPic", BaseRouter.BigPic)
                        .withBoolean("isFromRelated", BaseRouter.isFromRelated)
                        .withString("from", String.valueOf(BaseRouter.from));
                Monitor.instance().onEvent("news_detail", Monitor.getParamMap(
                        new Pair<>("title", BaseRouter.title),
                        new Pair<>("news_id", BaseRouter.newsId),
                        new Pair<>("class_id", BaseRouter.classId)
                ));
                break;
        }
        return postcard;
    }
}
