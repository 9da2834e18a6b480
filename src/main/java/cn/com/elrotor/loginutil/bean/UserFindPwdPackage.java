/*
 * Gives a BaseBean answer its own type, adding no fields.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

public class UserFindPwdPackage extends BaseBean {
    public UserFindPwdPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
