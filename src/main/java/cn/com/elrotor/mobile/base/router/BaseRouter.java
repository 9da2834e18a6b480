package cn.com.elrotor.mobile.base.router;

import java.io.Serializable;

/**
 * Where a tap on a news item leads: what IntentUtil.navigate needs to open it.
 */
public class BaseRouter implements Serializable {
    /**
     * Serializable so the whole object can be passed in an Intent extra.
     */
    public String newsId;
    public String classId;
    public String title;
    public String url;
    public String smallPicUrl;
    public String absContent;
    public String BigPic;
    public String classCn;
    public String didForAiRefresh;
    public String toppic;
    public int isAtlas;
    public int columnId;
    public int flag;
    public int IsBigPic;
    public int zt;
    public int from;
    public long publishTime;
    public boolean isOpenPl;
    public boolean isFromRelated;
}
