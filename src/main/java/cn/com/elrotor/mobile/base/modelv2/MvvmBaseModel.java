/*
 * Base for data sources that load over the network, cache their first page and page forward. A
 * subclass implements load() to fetch page pageNumber; on success it calls notifyResultToListeners
 * with the bean and the data made from it, and on failure it calls loadFail. refresh and
 * loadNextPage set isRefresh before calling load, so the notification knows which page arrived.
 * Results reach the registered listeners on the main thread.
 */
package cn.com.elrotor.mobile.base.modelv2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A data source: loads its network bean F, hands the listeners the data T made from it, keeps the first page in the
 * preferences under cachePrefKey and counts pages when paging.
 *
 * @param <F> the bean the network answers with
 * @param <T> the data the listeners get
 */
public abstract class MvvmBaseModel<F, T> implements MvvmNetworkObserver<F> {
    /**
     * Posts results to the main thread when they arrive on another thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Copy-on-write, so a listener can register while results are being delivered.
     */
    private final List<IBaseModelListener> listeners = new CopyOnWriteArrayList<>();
    private final Class<F> clazz;
    private final boolean isPaging;
    private final String cachePrefKey;
    private final String predefinedData;
    private final int firstPage;
    /**
     * The next page to request; it starts at firstPage and moves on only after a paged result that
     * is neither empty nor from the cache.
     */
    protected int pageNumber;
    /**
     * True until loadNextPage is called; refresh sets it back.
     */
    private boolean isRefresh = true;

    public MvvmBaseModel(Class<F> clazz, boolean isPaging, String cachePrefKey, String predefinedData) {
        this(clazz, isPaging, cachePrefKey, predefinedData, 0);
    }

    public MvvmBaseModel(Class<F> clazz, boolean isPaging, String cachePrefKey, String predefinedData, int firstPage) {
        this.clazz = clazz;
        this.isPaging = isPaging;
        this.cachePrefKey = cachePrefKey;
        this.predefinedData = predefinedData;
        this.firstPage = firstPage;
        this.pageNumber = firstPage;
    }

    public abstract void load();

    public void register(IBaseModelListener listener) {
        // A null listener or one already registered is ignored, so calling register twice does not
        // double the callbacks.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    /** Loads the first page again. */
    public void refresh() {
        isRefresh = true;
        pageNumber = firstPage;
        load();
    }

    /** Loads the page after the last one loaded. */
    public void loadNextPage() {
        isRefresh = false;
        load();
    }

    /** Hands the stored first page (or the predefined data) to onSuccess, marked as from the cache. */
    public void getCachedDataOnly() {
        if (cachePrefKey == null) {
            return;
        }
        String json = SharedPreferencesTools.getNetworkApiDataString(cachePrefKey);
        if (TextUtils.isEmpty(json)) {
            json = predefinedData;
        }
        // The stored JSON, or the predefined JSON when nothing is stored, is parsed into F; if
        // both are empty no callback is made. For example, on a first launch with nothing stored
        // and predefinedData set, the predefined data is shown.
        F data = TextUtils.isEmpty(json) ? null : GsonUtils.fromLocalJson(json, clazz);
        if (data != null) {
            // Calls the subclass's onSuccess with isFromCache true, so the notification that
            // follows neither moves pageNumber nor writes the cache again.
            onSuccess(data, true);
        }
    }

    /**
     * Delivers any cached data first, then starts the network load.
     */
    public void getCachedDataAndLoad() {
        getCachedDataOnly();
        load();
    }

    protected void notifyResultToListeners(F networkBean, T resultData, boolean isFromCache) {
        // A null result or an empty collection counts as empty; a result of any other type is
        // empty only when it is null.
        boolean isEmpty = resultData == null || (resultData instanceof Collection && ((Collection) resultData).isEmpty());
        boolean isFirstPage = isRefresh;
        if (isPaging && !isEmpty && !isFromCache) {
            // Example: with firstPage 0, refresh loads page 0 with 10 items, pageNumber becomes 1
            // and loadNextPage asks for page 1; an empty page leaves it at 1.
            pageNumber++;
        }
        // Only a fresh first page is stored, as the network bean's JSON, so the cache holds page
        // one and data read from the cache is never saved again.
        if (cachePrefKey != null && isFirstPage && !isFromCache && networkBean != null) {
            SharedPreferencesTools.setNetworkApiDataString(cachePrefKey, GsonUtils.toJson(networkBean));
        }
        PagingResult[] paging = isPaging
                ? new PagingResult[]{new PagingResult(isEmpty, isFirstPage, !isEmpty)} : new PagingResult[0];
        onMain(() -> {
            for (IBaseModelListener listener : listeners) {
                listener.onLoadFinish(this, resultData, paging);
            }
        });
    }

    protected void loadFail(String prompt) {
        // A failure is reported as an empty page with no next page, for whichever page was being
        // loaded.
        PagingResult[] paging = isPaging
                ? new PagingResult[]{new PagingResult(true, isRefresh, false)} : new PagingResult[0];
        onMain(() -> {
            for (IBaseModelListener listener : listeners) {
                listener.onLoadFail(this, prompt, paging);
            }
        });
    }

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    private void onMain(Runnable runnable) {
        // On the main thread the runnable runs at once, in step with the caller; on any other
        // thread it is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
