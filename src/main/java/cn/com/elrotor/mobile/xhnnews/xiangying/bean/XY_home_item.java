package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import java.io.Serializable;

/**
 * An item of the local-voices home grid: its picture, an optional tag picture and its summary.
 */
public class XY_home_item implements Serializable {
    /**
     * There are no setters or constructor, so any getter can return null, and TagPic is often
     * absent.
     */
    private String TagPic;
    private String PicUrl;
    private String absContent;

    public String getTagPic() {
        return TagPic;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getAbsContent() {
        return absContent;
    }
}
