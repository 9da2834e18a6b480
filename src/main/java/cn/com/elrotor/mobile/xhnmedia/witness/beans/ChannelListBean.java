package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/**
 * The witness channels (CGI get_channel_class, cloud shortvideo/shortVideoNav).
 */
public class ChannelListBean extends BaseBean {
    public List<Datum> data;

    /**
     * Built from a BaseBean, as for a failure answer; data stays null then.
     */
    public ChannelListBean(BaseBean baseBean) {
        super(baseBean);
    }

    public static class Datum {
        public String id;
        public String name;
        /** "1" a video list; otherwise a web page at icon */
        public String type;
        public String icon;
    }
}
