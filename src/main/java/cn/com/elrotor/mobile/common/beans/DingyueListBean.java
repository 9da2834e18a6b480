/*
 * A BaseBean response carrying a version and its categories, each category being a name plus its
 * Channel records.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/**
 * Every column by category, and the version of the column list.
 */
public class DingyueListBean extends BaseBean {
    public int version;
    public List<ChannelCategory> data;

    public DingyueListBean(int statecode, int ErrorID, String message) {
        super(statecode, ErrorID, message);
    }

    public static class ChannelCategory {
        public String name;
        public List<Channel> data;
    }

    public static class Channel {
        public String classid;
        public String title;
        public String lbo;
        public String image;
        public int orders;
        /**
         * The boxed Integer fields (dingyue_orders, isArea, noLogin) stay null when unset, while
         * the int fields default to 0, so readers must check them for null before unboxing.
         */
        public Integer dingyue_orders;
        public int flag;
        public int defult;
        public Integer isArea;
        public Integer noLogin;
        public int from;
        public int class_type;
        public String url;
    }
}
