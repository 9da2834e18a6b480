package cn.com.elrotor.mobile.xhnnews.detail.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The answer to an article text request.
 */
public class DetailTextBean extends BaseBean {

    /**
     * Wraps a plain BaseBean answer as a text answer; it adds no fields of its own.
     */
    public DetailTextBean(BaseBean baseBean) {
        super(baseBean);
    }
}
