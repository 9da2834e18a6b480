package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * A login (or registration) answer: the user's name and the account with its token.
 */
public class UserLoginPackage extends BaseBean {
    /**
     * Kept beside data.username; both are null after construction.
     */
    public String uname;
    public UserData data;

    public UserLoginPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
