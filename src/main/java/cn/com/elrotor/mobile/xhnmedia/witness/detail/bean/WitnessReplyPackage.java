package cn.com.elrotor.mobile.xhnmedia.witness.detail.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the replies to a comment, with the comment itself (origial, as the server spells it).
 */
public class WitnessReplyPackage extends BaseBean {
    public Data data;

    /**
     * Built from a BaseBean on failure; data is then null.
     */
    public WitnessReplyPackage(BaseBean baseBean) {
        super(baseBean);
    }

    public static class Data {
        /**
         * Replies share the comment's shape, CommentDataBean.
         */
        public List<WitnessCommentPackage.CommentDataBean> data = new ArrayList<>();
        public WitnessCommentPackage.CommentDataBean origial;
    }
}
