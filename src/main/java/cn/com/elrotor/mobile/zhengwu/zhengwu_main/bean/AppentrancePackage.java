package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The app entrances of a sign.
 */
public class AppentrancePackage extends BaseBean {
    /**
     * Untyped Object; readers must cast or convert it themselves.
     */
    public Object data;

    public AppentrancePackage(BaseBean baseBean) {
        super(baseBean);
    }
}
