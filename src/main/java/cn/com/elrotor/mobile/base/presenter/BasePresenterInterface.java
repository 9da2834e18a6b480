package cn.com.elrotor.mobile.base.presenter;

/**
 * A presenter of a view of type V.
 */
public interface BasePresenterInterface<V> {
    /**
     * Gives the presenter its view (BaseMvpFragment passes itself once the presenter is made). A presenter that does
     * not keep its view ignores it.
     */
    default void attachView(V view) {
    }
}
