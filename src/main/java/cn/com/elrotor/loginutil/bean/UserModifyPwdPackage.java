/*
 * Gives a BaseBean answer its own type and adds no fields.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

public class UserModifyPwdPackage extends BaseBean {
    public UserModifyPwdPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
