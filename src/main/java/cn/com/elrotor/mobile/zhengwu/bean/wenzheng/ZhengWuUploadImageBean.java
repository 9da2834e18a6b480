/*
 * Response bean of an image upload; the payload is left untyped as data, an Object.
 */
package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * An uploaded picture: its address.
 */
public class ZhengWuUploadImageBean extends BaseBean {
    public Object data;

    public ZhengWuUploadImageBean(BaseBean baseBean) {
        super(baseBean);
    }
}
