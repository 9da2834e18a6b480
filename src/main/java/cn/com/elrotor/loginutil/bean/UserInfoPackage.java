/*
 * Adds a UserData field to a BaseBean answer; the constructor leaves it null.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

public class UserInfoPackage extends BaseBean {
    public UserData data;

    public UserInfoPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
