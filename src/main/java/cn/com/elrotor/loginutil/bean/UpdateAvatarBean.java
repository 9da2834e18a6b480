/*
 * Extends a BaseBean answer with one public string field, data; the constructor hands the bean to
 * the parent and leaves data null.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The new avatar's address.
 */
public class UpdateAvatarBean extends BaseBean {
    public String data;

    public UpdateAvatarBean(BaseBean baseBean) {
        super(baseBean);
    }
}
