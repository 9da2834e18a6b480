/*
 * Serializable model for one home-header banner entry. XYBannerAdapter reads its text and picture,
 * and when the entry points at an article, getRouter turns it into a BaseRouter.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.base.util.NotProguard;

import java.io.Serializable;

@NotProguard
public class XY_home_head implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 5449574667324443094L;

    private String ID;
    private String Title;
    private String PicUrl;
    private String absContent;
    private String Url;
    private String channel;
    private String DID;
    private int IsNews; //0（链接到相应频道）  // 1（链接到文章详情）
    private String ClassCn;

    /**
     * Every String field starts empty, so equals and the adapter's TextUtils checks work on a
     * fresh instance, and IsNews starts at its default of 0.
     */
    public XY_home_head() {
        ID="";
        Title="";
        PicUrl="";
        absContent="";
        Url="";
        channel= "";
        DID= "";
        ClassCn = "";
    }

    /**
     * This overloads Object.equals rather than overriding it, so it runs only when the argument's
     * static type is XY_home_head. head must not be null, DID is not compared, and a field set to
     * null by a setter would throw here.
     */
    public boolean equals(XY_home_head head){
        return this.ID.equals(head.ID)
                && this.Title.equals(head.Title)
                && this.PicUrl.equals(head.PicUrl)
                && this.absContent.equals(head.absContent)
                && this.Url.equals(head.Url)
                && this.IsNews == head.IsNews
                && this.channel.equals(head.channel)
                && this.ClassCn.equals(head.ClassCn);

    }

    public String getAbsContent() {
        return absContent;
    }

    public String getChannel() {
        return channel;
    }

    public String getClassCn() {
        return ClassCn;
    }

    public String getDID() {
        return DID;
    }

    public String getID() {
        return ID;
    }

    public int getIsNews() {
        return IsNews;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    /**
     * Builds article navigation data from DID, channel, title, URL and picture, with isAtlas fixed
     * at 0 and columnId fixed at 2736.
     */
    public BaseRouter getRouter() {
        BaseRouter router = new BaseRouter();
        router.isAtlas = 0;
        router.newsId = getDID();
        router.classId = getChannel();
        router.title = getTitle();
        router.url = getUrl();
        router.smallPicUrl = getPicUrl();
        router.columnId = 2736;
        return router;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setAbsContent(String absContent) {
        this.absContent = absContent;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClassCn(String classCn) {
        ClassCn = classCn;
    }

    public void setDID(String DID) {
        this.DID = DID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIsNews(int isNews) {
        IsNews = isNews;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
