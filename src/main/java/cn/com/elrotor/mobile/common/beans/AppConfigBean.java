package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.base.util.NotProguard;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * App configuration answer from the cloud backend; the payload is under data. TabsBean is an
 * inner, non-static class because callers build default tabs as new AppConfigBean().new
 * TabsBean(); the other nested beans are static.
 */
@NotProguard
public class AppConfigBean extends BaseBean {

    /**
     * Only needed as the enclosing instance for hand-built TabsBean objects.
     */
    public AppConfigBean() {
        // State code 0, error id 0 and a null message. This object does not stand for a server
        // answer.
        super(0, 0, null);
    }

    public AppConfigBean(int statecode, int ErrorID, String message) {
        super(statecode, ErrorID, message);
    }

    public AppConfigBean(BaseBean baseBean) {
        super(baseBean);
    }

    /**
     * Null when the answer has no data key. Every getter below returns null for an object or list
     * whose key was missing.
     */
    @SerializedName("data")
    @Expose
    private AppConfigData data;

    public AppConfigData getData() {
        return data;
    }

    @NotProguard
    public static class AppConfigData {
        @SerializedName("tab_text_color")
        @Expose
        private TabTextColorBean tab_text_color;

        /**
         * Null when the key is missing, and empty when the server sends an empty array. Both cases
         * must be handled before indexing.
         */
        @SerializedName("tabs")
        @Expose
        private List<TabsBean> tabs;

        /**
         * News detail page extras: css and js loaded into the article page.
         */
        @SerializedName("detail")
        @Expose
        private DetailBean detail;

        /**
         * Copied to BaseApplication.orgId.
         */
        @SerializedName("org_id")
        @Expose
        private String org_id;

        /**
         * 1 forces an update; any other value does not.
         */
        @SerializedName("update")
        @Expose
        private int update;

        @SerializedName("news_top_bg")
        @Expose
        private NewsTopBg news_top_bg;

        /**
         * 授权二维码的domain
         */
        @SerializedName("allow_scheme")
        @Expose
        private List<String> allow_scheme;

        /**
         * Null when the server sends no short_video object, so the watermark url cannot be read
         * without a check.
         */
        @SerializedName("short_video")
        @Expose
        private ShortVideoBean short_video;

        /**
         * Null when the key is missing. share_img inside may also be null or not start with http.
         */
        @SerializedName("share")
        @Expose
        private ShareBean share;

        public TabTextColorBean getTab_text_color() {
            return tab_text_color;
        }

        public List<TabsBean> getTabs() {
            return tabs;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public String getOrg_id() {
            return org_id;
        }

        /**
         * A primitive int, so a missing update key reads as 0, which does not force an update.
         */
        public int getUpdate() {
            return update;
        }

        public NewsTopBg getNews_top_bg() {
            return news_top_bg;
        }

        /**
         * Null when the key is missing. An empty list holds no domains at all.
         */
        public List<String> getAllow_scheme() {
            return allow_scheme;
        }

        public ShortVideoBean getShort_video() {
            return short_video;
        }

        public ShareBean getShare() {
            return share;
        }
    }

    /**
     * Bottom tab title colors. equals compares the values, so an unchanged config is not
     * reapplied.
     */
    @NotProguard
    public static class TabTextColorBean {
        @SerializedName("normal")
        @Expose
        private String normal;

        @SerializedName("selected")
        @Expose
        private String selected;

        public String getNormal() {
            return normal;
        }

        public String getSelected() {
            return selected;
        }

        /**
         * getClass rather than instanceof, so a subclass instance never equals a TabTextColorBean.
         * Two null colors compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabTextColorBean that = (TabTextColorBean) o;
            return Objects.equals(normal, that.normal) && Objects.equals(selected, that.selected);
        }

        @Override
        public int hashCode() {
            // Uses exactly the fields compared in equals. A field added to one must be added to
            // the other, or hash-based sets break.
            return Objects.hash(normal, selected);
        }
    }

    /**
     * One bottom tab. equals compares the values read by the tab bar, so an unchanged tab list
     * does not rebuild the bar; short_video is not compared because its entries carry no read
     * values.
     */
    @NotProguard
    public class TabsBean {
        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("is_show")
        @Expose
        private boolean is_show;

        @SerializedName("is_h5")
        @Expose
        private boolean is_h5;

        @SerializedName("icon_normal")
        @Expose
        private String icon_normal;

        @SerializedName("icon_selected")
        @Expose
        private String icon_selected;

        /**
         * Short video navigation of the short video tab (id 3, not h5).
         */
        @SerializedName("short_video")
        @Expose
        private List<ShortVideoNavBean> short_video;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Getter and setter for is_show do not follow the bean naming pattern, so tools that look
         * for isShow/setShow will not find them.
         */
        public boolean is_show() {
            return is_show;
        }

        public void set_show(boolean is_show) {
            this.is_show = is_show;
        }

        public boolean is_h5() {
            return is_h5;
        }

        public String getIcon_normal() {
            return icon_normal;
        }

        public String getIcon_selected() {
            return icon_selected;
        }

        public List<ShortVideoNavBean> getShort_video() {
            return short_video;
        }

        /**
         * The enclosing AppConfigBean is not compared. A hand-built default tab can equal a parsed
         * tab with the same values.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabsBean that = (TabsBean) o;
            return id == that.id
                    && is_show == that.is_show
                    && is_h5 == that.is_h5
                    && Objects.equals(name, that.name)
                    && Objects.equals(icon_normal, that.icon_normal)
                    && Objects.equals(icon_selected, that.icon_selected);
        }

        @Override
        public int hashCode() {
            // Same six fields as equals and in the same order. short_video stays out of both, so
            // changing it never alters the hash.
            return Objects.hash(id, name, is_show, is_h5, icon_normal, icon_selected);
        }
    }

    /**
     * Entry of a tab's short_video list; only whether the list is empty is read.
     */
    @NotProguard
    public static class ShortVideoNavBean {
    }

    @NotProguard
    public static class DetailBean {
        /**
         * Either string may be null when the server omits it.
         */
        @SerializedName("content_css")
        @Expose
        private String content_css;

        @SerializedName("content_js")
        @Expose
        private String content_js;

        public String getContent_css() {
            return content_css;
        }

        public String getContent_js() {
            return content_js;
        }
    }

    @NotProguard
    public static class ShortVideoBean {
        /**
         * Watermark image url, downloaded once per config.
         */
        @SerializedName("short_video_watermark")
        @Expose
        private String short_video_watermark;

        public String getShort_video_watermark() {
            return short_video_watermark;
        }
    }

    @NotProguard
    public static class ShareBean {
        /**
         * Share image url; used only when it starts with http.
         */
        @SerializedName("share_img")
        @Expose
        private String share_img;

        public String getShare_img() {
            return share_img;
        }
    }
}
