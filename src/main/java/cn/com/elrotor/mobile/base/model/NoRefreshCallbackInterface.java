package cn.com.elrotor.mobile.base.model;

/**
 * A callback that is also told when an answer brings nothing that needs a refresh.
 */
public interface NoRefreshCallbackInterface<T> extends BaseCallbackInterface<T> {
    /**
     * Takes no data, unlike onSuccess and onFailure.
     */
    void onNoRefresh();
}
