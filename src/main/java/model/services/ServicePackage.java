/*
 * A BaseBean reply whose data is kept as an untyped Object.
 */
package model.services;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * Government or daily-life services.
 */
public class ServicePackage extends BaseBean {
    public Object data;

    public ServicePackage(BaseBean baseBean) {
        super(baseBean);
    }
}
