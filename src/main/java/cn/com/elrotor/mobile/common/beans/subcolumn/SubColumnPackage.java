/*
 * Wraps a copy of a BaseBean with an untyped data payload, which readers must check and cast.
 */
package cn.com.elrotor.mobile.common.beans.subcolumn;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The sub-columns of a column.
 */
public class SubColumnPackage extends BaseBean {
    public Object data;

    public SubColumnPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
