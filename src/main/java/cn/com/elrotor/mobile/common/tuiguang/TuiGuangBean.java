package cn.com.elrotor.mobile.common.tuiguang;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The inviter behind an invite code.
 */
public class TuiGuangBean extends BaseBean {
    public DataBean data;

    public TuiGuangBean(BaseBean baseBean) {
        super(baseBean);
    }

    public static class DataBean {
        public String userName;
        // 是否已经被推广过
        public boolean isHasPromoted;
        public String url;
    }
}
