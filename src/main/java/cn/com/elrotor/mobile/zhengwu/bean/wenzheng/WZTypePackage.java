/*
 * Response bean for the question categories, with the payload left untyped in data.
 */
package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The question categories.
 */
public class WZTypePackage extends BaseBean {
    public Object data;

    public WZTypePackage(BaseBean baseBean) {
        super(baseBean);
    }
}
