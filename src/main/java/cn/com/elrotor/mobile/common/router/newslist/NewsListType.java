/*
 * Maps each list kind to a fixed integer, read through getCode.
 */
package cn.com.elrotor.mobile.common.router.newslist;

/**
 * <pre>
 * desc   : 抽象出来的list类型
 * </pre>
 */
public enum NewsListType {
    /**
     * The two POI kinds take negative codes, kept apart from the codes that start at 0. Codes 3, 6
     * and 7 are unused.
     */
    LocalPoi(-2),
    GaodePoi(-1),


    News(0),
    // XiangZheng
    XiangZheng(1),

    ShouChang(2),
    PushList(4),
    // 话题
    HuaTi(5),
    // 专题
    ZhuanTi(8),
    EditorNewsUpdate(9),
    // 乡乡城事-领导关注
    XiangxiangLeaderNews(10),
    // 浏览历史记录
    ReadHistory(11),
    ;
    private final int code;

    NewsListType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
