package cn.com.elrotor.mobile.base.presenter;

/**
 * A presenter of a view of type V.
 */
public interface BasePresenterInterface<V> {
}
