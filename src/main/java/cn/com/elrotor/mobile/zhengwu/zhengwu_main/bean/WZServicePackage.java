/*
 * Response wrapper whose data field stays a plain Object, so callers must interpret its shape.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The government service groups.
 */
public class WZServicePackage extends BaseBean {
    public Object data;

    public WZServicePackage(BaseBean baseBean) {
        super(baseBean);
    }
}
