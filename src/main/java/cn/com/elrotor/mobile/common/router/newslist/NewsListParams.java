package cn.com.elrotor.mobile.common.router.newslist;

import java.io.Serializable;

/**
 * What a news-list fragment shows and how: the channel, the kind of list and its look.
 */
public class NewsListParams implements Serializable {
    /**
     * Serializable so it can travel in a Bundle; every field type must stay serializable. Fields
     * left unset read as null, 0 or false.
     */
    public String title;
    public String classId;
    public String linkUrl;
    public String color;
    public String imgURL;
    public String url;
    public String fragmentTag;
    public String classExtra;
    public int classType;
    public int classStyle;
    public int requestModel;
    public int skinMode;
    public int listType;
    public int type;
    public int tipsPaddingBottom;
    public int listOption;
    public int listMode;
    public int listFlag;
    public int itemStyle;
    public boolean hasHeader;
    public boolean hasWatermark;
    public boolean localnews;
    public boolean showAiRefreshButton;
}
