package cn.com.elrotor.mobile.base.modelv2;

public interface MvvmNetworkObserver<T> {
    /**
     * isFromCache is true when t comes from the stored first page or the predefined data.
     */
    void onSuccess(T t, boolean isFromCache);

    void onFailure(Throwable e);
}
