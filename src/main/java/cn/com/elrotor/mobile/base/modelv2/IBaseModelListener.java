/*
 * Callbacks from MvvmBaseModel, run on the main thread; pagingResult holds one element only for
 * paged models.
 */
package cn.com.elrotor.mobile.base.modelv2;

public interface IBaseModelListener<T> {
    void onLoadFinish(MvvmBaseModel model, T data, PagingResult... pagingResult);

    void onLoadFail(MvvmBaseModel model, String prompt, PagingResult... pagingResult);
}
