/*
 * Collects the ARouter path strings for news-module pages and services, so callers in other
 * modules share one spelling of each route. Most paths join the /xhnnews/ prefix, an optional
 * segment and a leaf name; for example, COLUMN_FIRST_PATH is /xhnnews/cloumn/first. The search,
 * newspaper, xiangwen and watch_tv routes use their own roots. SCROLL_TO_CLASS_ID is a plain key
 * string, not a path.
 */
package cn.com.elrotor.mobile.common.router.xhnnews;

public final class NewsRouter {


    public static final String SCROLL_TO_CLASS_ID = "scrollToClassId";


    /**
     * The private constructor keeps this class a holder for constants only.
     */
    private NewsRouter() {
    }

    /**
     * Shared root for most routes here, so every path built from it begins with /xhnnews/.
     */
    private static final String XHNNEWS_PREFIX = "/xhnnews/";

    /**
     * 首页服务Service Path
     */
    public static final String HOMEPAGE_SERVICE_PATH = XHNNEWS_PREFIX + "homepage_service";

    /**
     * Each segment ends in a slash because the leaf name is appended directly. Renaming a segment
     * changes every path built from it; for example, COLUMN_SUB_TAB_PATH is
     * /xhnnews/cloumn/subColumnTab.
     */
    private static final String COLUMN_SEGMENT = "cloumn/";
    private static final String DINGYUE_SEGMENT = "dingyue/";
    /**
     * XIANGZHENG_COLUMN_PATH resolves to /xhnnews/xiangzheng/cloumn, reusing the cloumn spelling
     * as its leaf. XIANGYING_SHOW_PATH is /xhnnews/xiangying/show.
     */
    private static final String XIANGZHENG_SEGMENT = "xiangzheng/";
    private static final String XIANGYING_SEGMENT = "xiangying/";

    /**
     * 通用搜索页面
     */
    public static final String SEARCH_PATH = "/xhnsearch/search";
    /**
     * 电子报
     */
    public static final String NEWSPAPER_PATH = "/newspaper/";
    /**
     * 文章详情页面
     */
    public static final String DETAIL_PATH = XHNNEWS_PREFIX + "detail";

    /**
     * 专题详情页面
     */
    public static final String ZHUANTI_PATH = XHNNEWS_PREFIX + "zhuanti";
    /**
     * 阅读器
     */
    public static final String READER_PATH = XHNNEWS_PREFIX+"reader";

    /**
     * 一级栏目列表
     */
    public static final String COLUMN_FIRST_PATH = XHNNEWS_PREFIX + COLUMN_SEGMENT + "first";
    /**
     * 二级栏目列表
     */
    public static final String COLUMN_SUB_TAB_PATH = XHNNEWS_PREFIX + COLUMN_SEGMENT + "subColumnTab";
    /**
     * 订阅面板
     */
    public static final String DINGYUE_PANEL_PATH = XHNNEWS_PREFIX + DINGYUE_SEGMENT + "panel";
    /**
     * 新闻图集
     */
    public static final String GALLERY_PATH = XHNNEWS_PREFIX + "gallery";
    /**
     * 写文章
     */
    public static final String WRITE_PATH = XHNNEWS_PREFIX + "write";
    /**
     * 推送列表
     */
    public static final String PUSH_LIST_PATH = XHNNEWS_PREFIX + "pushlist";
    /**
     * 乡政栏目
     */
    public static final String XIANGZHENG_COLUMN_PATH = XHNNEWS_PREFIX + XIANGZHENG_SEGMENT + "cloumn";
    /**
     * 乡约栏目
     */
    public static final String XIANGYING_COLUMN_PATH = XHNNEWS_PREFIX + XIANGYING_SEGMENT + "cloumn";
    /**
     * 乡约栏目详情页
     */
    public static final String XIANGYING_SHOW_PATH = XHNNEWS_PREFIX + XIANGYING_SEGMENT + "show";
    /**
     * 底部服务页
     */
    public static final String SERVICE_ACTIVITY_PATH = XHNNEWS_PREFIX + "serviceActivity";

    //========================================
    // 发现-乡文
    //========================================
    private static final String XIANGWEN_PREFIX = "/xiangwen/";
    /**
     * 乡文详情页
     */
    public static final String XIANGWEN_DETAIL_PATH = XIANGWEN_PREFIX + "detail";
    /**
     * 乡文选择栏目
     */
    public static final String XIANGWEN_TYPE_SELECT_PATH = XIANGWEN_PREFIX + "typeSelect";
    //========================================
    // 发现-看电视
    //========================================


    public static final String WATCH_TV_PREFIX = "/watch_tv/";

    /**
     * Resolves to /watch_tv/activity. WATCH_TV_PREFIX is the only prefix in this class that is
     * public.
     */
    public static final String WATCH_TV_ACTIVITY_PATH = WATCH_TV_PREFIX + "activity";

    /**
     * 新闻列表Fragment Service
     */
    public static final String NEWS_LIST_FRAGMENT_SERVICE_PATH = XHNNEWS_PREFIX + "news_list_fragment_service";

}
