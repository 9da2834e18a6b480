package cn.com.elrotor.mobile.base.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.base.rxbus.RxBus;

/**
 * Base presenter: holds its view, and lets go of it and of the event bus when its owner is destroyed.
 */
public class BasePresenter<V> implements BasePresenterInterface<V>, DefaultLifecycleObserver {
    protected V view;

    public void attachView(V view) {
        this.view = view;
        // A lifecycle owner gets this presenter as an observer, so onDestroy drops the view. Any
        // other view is kept.
        if (view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver(this);
        }
    }

    public void unBindRxBus() {
        RxBus.getDefault().unRegister(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        unBindRxBus();
        // view is null from here on, so later calls on it need a check.
        view = null;
    }
}
