/*
 * Gives a BaseBean answer its own type, adding no fields.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

public class SMSCodePackage extends BaseBean {
    public SMSCodePackage(BaseBean baseBean) {
        super(baseBean);
    }
}
