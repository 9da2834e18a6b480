/*
 * Keeps the response body untyped in data, so readers must cast or convert it themselves.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * A page of questions.
 */
public class WZPackage extends BaseBean {
    public Object data;

    public WZPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
