package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.Map;

/**
 * Binding answers: errorcode 1000 when the platform account is bound to another user; data maps each platform
 * (wechat, qq, sina) to "1" when bound.
 */
public class UserBindPackage extends BaseBean {
    /**
     * Both fields keep their defaults (0 and null) after construction; only BaseBean's part comes
     * from baseBean.
     */
    public int errorcode;
    public Map<String, String> data;

    public UserBindPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
