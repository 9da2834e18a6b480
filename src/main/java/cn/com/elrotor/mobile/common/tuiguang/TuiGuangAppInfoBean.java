package cn.com.elrotor.mobile.common.tuiguang;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The app's promotion settings.
 */
public class TuiGuangAppInfoBean extends BaseBean {
    public DataBean data;

    public TuiGuangAppInfoBean(BaseBean baseBean) {
        super(baseBean);
    }

    public static class DataBean {
        private int isPromote;
        private int isPoints;
        private String promoteUrl;
        private String pointsUrl;

        public int getIsPromote() {
            return isPromote;
        }

        public int getIsPoints() {
            return isPoints;
        }

        public String getPromoteUrl() {
            return promoteUrl;
        }

        public String getPointsUrl() {
            return pointsUrl;
        }
    }
}
