package cn.com.elrotor.mobile.common.basicdata.channeltag;

import cn.com.elrotor.mobile.base.util.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sub-channels (tags) of each channel: every Datum maps a channel id to its sub-channel list.
 */
@NotProguard
public class ChannelTagListBean extends BaseBean {

    public ChannelTagListBean(int statecode, int ErrorID, String message) {
        super(statecode, ErrorID, message);
    }

    public ChannelTagListBean(BaseBean baseBean) {
        super(baseBean);
    }

    /**
     * Stays null when the answer carries no data list.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    @NotProguard
    public static class Datum {
        /**
         * Channel id the sub-channels belong to.
         */
        @SerializedName("id")
        @Expose
        public String id;

        /**
         * Null when the channel has no classList in the answer.
         */
        @SerializedName("classList")
        @Expose
        public List<Clas> classList = null;
    }

    /**
     * One sub-channel. Static with a public no-arg constructor, since a single tag is also built
     * by hand from a channel's own list parameters.
     */
    @NotProguard
    public static class Clas {
        @SerializedName("classId")
        @Expose
        public String classId;

        /**
         * Missing numeric keys leave classType and classStyle at 0.
         */
        @SerializedName("classType")
        @Expose
        public int classType;

        @SerializedName("classExtra")
        @Expose
        public String classExtra;

        @SerializedName("title")
        @Expose
        public String title;

        @SerializedName("classStyle")
        @Expose
        public int classStyle;

        /**
         * Fields start null or 0, so a hand-built tag must set its classId and title itself.
         */
        public Clas() {
        }
    }
}
