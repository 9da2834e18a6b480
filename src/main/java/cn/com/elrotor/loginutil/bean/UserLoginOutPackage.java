/*
 * Gives a BaseBean answer its own type, adding no fields.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

public class UserLoginOutPackage extends BaseBean {
    public UserLoginOutPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
