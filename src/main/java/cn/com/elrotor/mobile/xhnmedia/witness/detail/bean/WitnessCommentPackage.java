package cn.com.elrotor.mobile.xhnmedia.witness.detail.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the comments of a witness video: data.list.data.
 */
public class WitnessCommentPackage extends BaseBean {
    public Data data;

    /**
     * The failure form: data is null here, not an empty Data.
     */
    public WitnessCommentPackage(BaseBean baseBean) {
        super(baseBean);
    }

    public static class Data {
        public CommentList list;
    }

    public static class CommentList {
        /**
         * Starts empty, so a list built without its data is looped over as no comments rather than
         * failing on null.
         */
        public List<CommentDataBean> data = new ArrayList<>();
    }

    /** A comment (or a reply): addTime in seconds, upvote and reply_num as number strings, the first replies. */
    public static class CommentDataBean {
        public String id;
        public String avatar;
        public String userName;
        public String content;
        /**
         * Counts and the time start as "0" so an item built without them still parses as zero.
         */
        public String addTime = "0";
        public String upvote = "0";
        public String reply_num = "0";
        public List<CommentDataBean> reply = new ArrayList<>();
    }
}
