package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * A registration answer: the new account, logged in.
 */
public class UserRegisterPackage extends BaseBean {
    /**
     * Same account shape as a login answer; null after construction.
     */
    public UserData data;

    public UserRegisterPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
