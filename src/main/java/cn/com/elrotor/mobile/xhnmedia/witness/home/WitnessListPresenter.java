/*
 * Shows one channel's paged video list. The constructor creates a paging model for the class id,
 * and `start` registers this presenter as its listener before loading cached data and then fresh
 * data. Each page arrives in `onLoadFinish`, is appended to `items` (cleared on a first page) and
 * is pushed to the view. `refresh` is guarded by the `loading` flag and reloads with the current
 * static order from `WitnessHomePresenter`. Failures go to one of three view error states, chosen
 * by whether `items` is empty and whether a refresh is running.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.modelv2.PagingResult;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessVideoListModelV2;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class WitnessListPresenter extends BasePresenter<WitnessListPresenter.IWitnessListView> implements IBaseModelListener<ArrayList<BaseViewModel>> {
    private List<BaseViewModel> items = new ArrayList<>();
    private WitnessVideoListModelV2 model;
    private String classId;
    /**
     * A copy taken at construction; `getOrder` returns this copy, while `refresh` reads the live
     * static value.
     */
    private String order = WitnessHomePresenter.order;
    /**
     * Set only by `refresh` and cleared by either load callback. A failing `loadMore` therefore
     * reports a load-more error, not a refresh error.
     */
    private boolean loading = false;

    public WitnessListPresenter(String classId) {
        this.classId = classId;
        this.model = new WitnessVideoListModelV2(classId);
    }

    private void showLoadError(String message) {
        if (view == null)
            return;
        // With no items yet, the empty-state error wins no matter whether a refresh is running.
        if (items == null || items.size() == 0) {
            view.showEmptyError(message);
        } else {
            if (loading) {
                view.showRefreshError(message);
            } else {
                view.showLoadMoreError(message);
            }
        }
    }

    public String getClassId() {
        return classId;
    }

    public String getOrder() {
        return order;
    }

    public int getPageNumber() {
        return model.getPageNumber();
    }

    public String getLastId() {
        return model.getLastId();
    }

    public List<BaseViewModel> getItems() {
        return items;
    }

    public ArrayList<Witness> getWitnesses() {
        return model.getWitnesses();
    }

    public void start() {
        // Registering before the cached load lets cached results reach this listener.
        model.register(this);
        model.getCachedDataAndLoad();
    }

    public void loadMore() {
        model.loadNextPage();
    }

    public void release() {
        this.unBindRxBus();
    }

    public void refresh() {
        // A refresh requested while one is already running is dropped.
        if (!loading) {
            loading = true;
            model.reload(classId,WitnessHomePresenter.order );
        }
    }

    @Override
    public void onLoadFinish(MvvmBaseModel mvvmBaseModel, ArrayList<BaseViewModel> data, PagingResult... pagingResult) {
        // At least one `PagingResult` must be passed, otherwise indexing [0] throws.
        if (pagingResult[0].isFirstPage) {
            items.clear();
        }
        // A null `data` fails the `instanceof` test. Pages are appended only while a view is
        // attached.
        if (data instanceof List && view != null) {
            items.addAll(data);
            view.showItems(items);
        }
        // The value passed is true when this page had entries. Example: a page of ten items calls
        // neither empty nor content, while an empty page after earlier items calls `showContent`.
        updateEmptyState(data != null && data.size() > 0);
        loading = false;
    }

    @Override
    public void onLoadFail(MvvmBaseModel mvvmBaseModel, String message, PagingResult... pagingResult) {
        showLoadError(message);
        loading = false;
    }

    public void pauseVideos() {
        for (BaseViewModel viewModel : items) {
            if (viewModel instanceof WitnessVideoViewModel) {
                ((WitnessVideoViewModel) viewModel).pause();
            }
        }
    }

    private void updateEmptyState(boolean hasMore) {
        if (items == null || items.size() == 0) {
            if(view != null)
                view.showEmpty();
            return;
        }
        // `showContent` is reached only when items exist and the latest page was empty.
        if(items != null && items.size() > 0 && !hasMore && view != null)
        view.showContent();
    }

    public interface IWitnessListView extends BaseViewInterface{
        void showRefreshError(String message);

        void showEmptyError(String message);

        void showItems(List<BaseViewModel> items);

        void showLoadMoreError(String message);

        void showEmpty();

        void showContent();
    }
}
