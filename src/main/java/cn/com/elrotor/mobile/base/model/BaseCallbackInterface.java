package cn.com.elrotor.mobile.base.model;

/**
 * Result of a request: the bean on success, a bean carrying the message on failure, then onFinish.
 */
public interface BaseCallbackInterface<T> {
    void onSuccess(T data);

    /**
     * The failure arrives as a T, not as an exception.
     */
    void onFailure(T cacheAndError);

    void onFinish();
}
