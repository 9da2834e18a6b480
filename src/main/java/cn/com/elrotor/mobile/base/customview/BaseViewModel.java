package cn.com.elrotor.mobile.base.customview;

import cn.com.elrotor.mobile.base.router.BaseRouter;

/**
 * Base of the list-item view models: where a tap on the item leads.
 */
public class BaseViewModel {
    /**
     * Null until something assigns it; read when the item is tapped.
     */
    public BaseRouter router;
}
