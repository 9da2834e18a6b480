/*
 * Holds the detail response in plain fields whose names carry no serialized-name annotations, so
 * with a reflective parser such as Gson the mixed-case spelling (ID, ClassID, share_desc) must
 * match the JSON keys exactly. A renamed field would stay unset. related, comment and adimg appear
 * twice: once on the package and once on Data. The three package setters let code copy Data's
 * lists up, so readers can use the package getters whichever backend answered. Comments, ads,
 * pictures and media stay as JSON trees rather than typed objects.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * An article's detail. The CGI backend sends the related news, comments and ads beside data, the cloud backend
 * inside it (NewsDetailModel lifts them onto the package).
 */
public class NewsDetailPackage extends BaseBean {
    private Data data;
    private List<Related> related;
    /**
     * This is a raw JsonArray, not a typed list, and it is read item by item later.
     */
    private JsonArray comment;
    private JsonArray adimg;

    /**
     * Only the status values are set here; every other field stays null until a parser or the
     * setters fill it.
     */
    public NewsDetailPackage(int statecode, int ErrorID, String message) {
        super(statecode, ErrorID, message);
    }

    public Data getData() {
        return data;
    }

    public List<Related> getRelated() {
        return related;
    }

    public JsonArray getComment() {
        return comment;
    }

    public JsonArray getAdimg() {
        return adimg;
    }

    /**
     * Only these three lists have setters, so they can be replaced after parsing, for example with
     * Data's lists when the cloud answered.
     */
    public void setRelated(List<Related> related) {
        this.related = related;
    }

    public void setComment(JsonArray comment) {
        this.comment = comment;
    }

    public void setAdimg(JsonArray adimg) {
        this.adimg = adimg;
    }

    /** The article; Content is Base64. tuji, IMG, comment and adimg are kept as sent, for the model to parse. */
    public static class Data {
        /**
         * A key missing from the response leaves its String field null, so callers must check
         * before using the value.
         */
        private String ID;
        private String ClassID;
        private String desc;
        private String Source;
        private String title;
        private String share_desc;
        private String ParentName;
        private String Content;
        private String Editor;
        private String Author;
        private String ClassCn;
        private String absContent;
        private String Url;
        private String pic;
        private String IsPic;
        private String replynumber;
        private String tnum;
        /**
         * The int fields read as 0 when their key is absent, which cannot be told apart from a 0
         * that was actually sent.
         */
        private int flag;
        private int ClassStore;
        private int isStore;
        private int ParentID;
        private int zt;
        private int Hits;
        private int css_type;
        private int reply;
        private int support;
        private int isreply;
        private int issupport;
        private int isindex;
        private long PublishTime;
        /**
         * These are typed as JsonElement rather than JsonArray, so they can hold an object, an
         * array, a primitive or JSON null. Callers have to check which kind they got before
         * reading.
         */
        private JsonElement video;
        private JsonElement audio;
        private JsonArray tuji;
        private JsonArray IMG;
        /**
         * These are the cloud response's copies; the CGI response leaves them null and fills the
         * package's fields instead.
         */
        private List<Related> related;
        private JsonArray comment;
        private JsonArray adimg;

        public String getID() {
            return ID;
        }

        public String getClassID() {
            return ClassID;
        }

        public String getDesc() {
            return desc;
        }

        public String getSource() {
            return Source;
        }

        public String getTitle() {
            return title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getParentName() {
            return ParentName;
        }

        public String getContent() {
            return Content;
        }

        public String getEditor() {
            return Editor;
        }

        public String getAuthor() {
            return Author;
        }

        public String getClassCn() {
            return ClassCn;
        }

        public String getAbsContent() {
            return absContent;
        }

        public String getUrl() {
            return Url;
        }

        public String getPic() {
            return pic;
        }

        public String getIsPic() {
            return IsPic;
        }

        public String getReplynumber() {
            return replynumber;
        }

        public String getTnum() {
            return tnum;
        }

        public int getFlag() {
            return flag;
        }

        public int getClassStore() {
            return ClassStore;
        }

        public int getIsStore() {
            return isStore;
        }

        public int getParentID() {
            return ParentID;
        }

        public int getZt() {
            return zt;
        }

        public int getHits() {
            return Hits;
        }

        public int getCss_type() {
            return css_type;
        }

        public int getReply() {
            return reply;
        }

        public int getSupport() {
            return support;
        }

        public int getIsreply() {
            return isreply;
        }

        public int getIssupport() {
            return issupport;
        }

        public int getIsindex() {
            return isindex;
        }

        public long getPublishTime() {
            return PublishTime;
        }

        public JsonElement getVideo() {
            return video;
        }

        public JsonElement getAudio() {
            return audio;
        }

        public JsonArray getTuji() {
            return tuji;
        }

        public JsonArray getIMG() {
            return IMG;
        }

        public List<Related> getRelated() {
            return related;
        }

        public JsonArray getComment() {
            return comment;
        }

        public JsonArray getAdimg() {
            return adimg;
        }
    }

    /** A related article; the CGI backend names it by ID, the cloud backend by tid. */
    public static class Related {
        /**
         * A reader that needs the related article's id must check both getID and getTid, because
         * the backend decides which of the two is filled.
         */
        private String ID;
        private String tid;
        /**
         * An absent IsAtlas key reads as 0.
         */
        private int IsAtlas;
        private String title;
        private String Url;
        private String pic;
        private String ClassID;
        private String ClassCn;
        private String absContent;

        public String getID() {
            return ID;
        }

        public String getTid() {
            return tid;
        }

        public int getIsAtlas() {
            return IsAtlas;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return Url;
        }

        public String getPic() {
            return pic;
        }

        public String getClassID() {
            return ClassID;
        }

        public String getClassCn() {
            return ClassCn;
        }

        public String getAbsContent() {
            return absContent;
        }
    }
}
