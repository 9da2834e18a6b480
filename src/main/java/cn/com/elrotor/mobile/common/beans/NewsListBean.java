/*
 * Gson model for a news list response. It holds BaseBean's status fields, a refresh time and a
 * description, and one Data object that can carry several NewsItem lists (value, data, leader,
 * editor and the list inside gcdt) along with paging values and menu entries. Each NewsItem
 * describes one list entry; most of its string fields default to "", so a key missing from the
 * JSON reads as empty rather than null. Fields typed as JsonElement stay unparsed for the caller
 * to read.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.base.util.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data, Menu, Gcdt and TujiItem are inner, non-static classes. Gson can still build them, but a
 * caller creating one by hand needs an enclosing NewsListBean. NewsItem is static, so Gson builds
 * it through its constructor and its field defaults apply.
 */
@NotProguard
public class NewsListBean extends BaseBean {
    @SerializedName("rtime")
    @Expose
    public Integer rtime;
    @SerializedName("desc")
    @Expose
    public String desc;

    /**
     * Reads the three status fields from base directly, so base must be non-null or this throws
     * NullPointerException.
     */
    public NewsListBean(BaseBean base) {
        super(base.statecode, base.ErrorID, base.message);
    }

    public NewsListBean(int statecode, int ErrorID, String message) {
        super(statecode, ErrorID, message);
    }

    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * One entry of Data.menu, with its IDs, title, two picture URLs, link and IsAtlas flag as
     * strings.
     */
    @NotProguard
    public class Menu {

        @SerializedName("ID")
        @Expose
        public String ID;
        @SerializedName("ClassID")
        @Expose
        public String ClassID;
        @SerializedName("Title")
        @Expose
        public String Title;
        @SerializedName("toppic")
        @Expose
        public String toppic;
        @SerializedName("pic")
        @Expose
        public String pic;
        @SerializedName("Url")
        @Expose
        public String Url;
        @SerializedName("IsAtlas")
        @Expose
        public String IsAtlas;

    }

    /**
     * A block nested under Data.gcdt, carrying its own picture and its own NewsItem list.
     */
    @NotProguard
    public class Gcdt{

        @SerializedName("data")
        @Expose
        public List<NewsItem> data = null;

        @SerializedName("pic")
        @Expose
        public String pic;
    }

    /**
     * Collects every list a news response can carry; any list whose key is absent stays null, so
     * each needs its own null check.
     */
    @NotProguard
    public class Data {
        @SerializedName("flag")
        @Expose
        public Integer flag;

        /**
         * total, totalpages and lasttime arrive as strings and must be parsed before they are used
         * as numbers.
         */
        @SerializedName("total")
        @Expose
        public String total;

        @SerializedName("lasttime")
        @Expose
        public String lasttime;

        @SerializedName("menu")
        @Expose
        public List<Menu> menu;

        @SerializedName("value")
        @Expose
        public List<NewsItem> value = null;

        @SerializedName("totalpages")
        @Expose
        public String totalpages;
        /**
         * The JSON key is default, which is a Java keyword and cannot name a field, hence
         * _default.
         */
        @SerializedName("default")
        @Expose
        public Integer _default;

        @SerializedName("data")
        @Expose
        public List<NewsItem> data = null;

        @SerializedName("gcdt")
        @Expose
        public Gcdt gcdt = null;

        @SerializedName("leader")
        @Expose
        public List<NewsItem> leader = null;

        @SerializedName("editor")
        @Expose
        public List<NewsItem> editor = null;
    }

    /**
     * Being static with an implicit no-arg constructor, Gson creates it through that constructor,
     * so the "" defaults apply. An explicit JSON null still overwrites a String field with null.
     */
    @NotProguard
    public static class NewsItem {
        @SerializedName("tid")
        @Expose
        public String tId = "";
        @SerializedName("ID")
        @Expose
        public String iD = "";
        @SerializedName("IsDirect")
        @Expose
        public String isDirect = "";
        @SerializedName("Statusdirect")
        @Expose
        public String statusdirect = "";
        @SerializedName("DID")
        @Expose
        public String dID = "";
        @SerializedName("ClassID")
        @Expose
        public String classID = "";
        @SerializedName("ParentID")
        @Expose
        public String parentID = "";
        @SerializedName("biaoqian")
        @Expose
        public String biaoqian = "";
        @SerializedName("Url")
        @Expose
        public String url = "";
        @SerializedName("IsAtlas")
        @Expose
        public String isAtlas = "";
        /**
         * publishTime, isBigPic and the other Integer fields have no default and stay null when
         * their key is missing.
         */
        @SerializedName("PublishTime")
        @Expose
        public Integer publishTime;
        @SerializedName("IsPic")
        @Expose
        public String isPic = "";
        @SerializedName("location")
        @Expose
        public String location;
        @SerializedName("title")
        @Expose
        public String title = "";
        @SerializedName("ClassCn")
        @Expose
        public String classCn = "";
        @SerializedName("absContent")
        @Expose
        public String absContent = "";
        @SerializedName("BigPic")
        @Expose
        public String bigPic = "";

        @SerializedName("IsBigPic")
        @Expose
        public Integer isBigPic;
        @SerializedName("uu")
        @Expose
        public String uu = "";
        @SerializedName("uv")
        @Expose
        public String uv = "";

        @SerializedName("pic")
        @Expose
        public String pic = "";
        @SerializedName("ypic")
        @Expose
        public String ypic = "";

        @SerializedName("replynumber")
        @Expose
        public String replynumber = "";
        @SerializedName("Hits")
        @Expose
        public String hits = "";

        @SerializedName("icon")
        @Expose
        public String icon = "";

        @SerializedName("show")
        @Expose
        public String show = "";

        //额外添加一个Tag字段
        @SerializedName("title_tag")
        @Expose
        public String title_tag;

        //Tag字段背景颜色
        @SerializedName("title_tag_bgcolor")
        @Expose
        public String title_tag_bgcolor;

        //Tag字段文字颜色
        @SerializedName("title_tag_color")
        @Expose
        public String title_tag_color;

        @SerializedName("Checker")
        @Expose
        public String checker;
        //额外增加一个发布时间
        @SerializedName("pushtime")
        @Expose
        public Integer pushtime;
        //额外增加一个发布者的简介或职位
        @SerializedName("introduction")
        @Expose
        public String introduction = "";

        @SerializedName("zt")
        @Expose
        public Integer zt;
        @SerializedName("tnum")
        @Expose
        public Integer tnum;
        //1--置顶 ，2--头条，3--推荐
        @SerializedName("flag")
        @Expose
        public Integer flag;

        /**
         * from is a primitive int, so both a missing key and an explicit JSON null leave it at 0.
         */
        @SerializedName("from")
        @Expose
        public int from;

        /**
         * Kept as a raw JsonElement, so the caller must check whether it is an object, array,
         * primitive or JsonNull before reading it; video below works the same way.
         */
        @SerializedName("channel")
        @Expose
        public JsonElement channel;

        @SerializedName("mjz")
        @Expose
        public Witness mjz;

        @SerializedName("isreply")
        @Expose
        public Integer isreply;

        @SerializedName("reply")
        @Expose
        public Integer reply;

        @SerializedName("video")
        @Expose
        public JsonElement video;

        @SerializedName("live")
        @Expose
        public WatchTvLive live;
        //图集
        @SerializedName("tuji")
        @Expose
        public List<TujiItem> tuji;

        /**
         * A primitive long, so it reads 0 when the key is missing.
         */
        @SerializedName("lasttime")
        @Expose
        public long lastTime;
    }

    /**
     * One picture of an item's tuji list, holding only its image URL.
     */
    public class TujiItem {

        @SerializedName("ImageUrl")
        @Expose
        public String imageUrl;
    }

    /**
     * Live status and start and end times of an item, all kept as strings and null when absent.
     */
    @NotProguard
    public static class WatchTvLive {
        @SerializedName("livestarts")
        @Expose
        public String livestarts;
        @SerializedName("livestatus")
        @Expose
        public String livestatus;
        @SerializedName("liveendts")
        @Expose
        public String liveendts;
        @SerializedName("liveendtime")
        @Expose
        public String liveendtime;
        @SerializedName("livetype")
        @Expose
        public String livetype;
        @SerializedName("livestartime")
        @Expose
        public String livestartime;
    }
}
