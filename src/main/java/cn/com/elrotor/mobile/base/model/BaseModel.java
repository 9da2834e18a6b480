package cn.com.elrotor.mobile.base.model;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the request models: holds the context and the running requests.
 */
public class BaseModel {
    public Context context;
    /**
     * Holds the requests' disposables together so they can be disposed at once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void create(Context context) {
        this.context = context;
    }

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
