/*
 * Gives a BaseBean answer its own type and adds no fields.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

public class UserModifyNickNamePackage extends BaseBean {
    public UserModifyNickNamePackage(BaseBean baseBean) {
        super(baseBean);
    }
}
