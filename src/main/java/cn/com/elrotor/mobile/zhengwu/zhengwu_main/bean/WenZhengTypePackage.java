package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The question types of a service.
 */
public class WenZhengTypePackage extends BaseBean {
    /**
     * Untyped Object; readers must cast or convert the types themselves.
     */
    public Object data;

    public WenZhengTypePackage(BaseBean baseBean) {
        super(baseBean);
    }
}
