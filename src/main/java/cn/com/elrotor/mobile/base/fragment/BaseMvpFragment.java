package cn.com.elrotor.mobile.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;

/**
 * A fragment with a presenter: its view comes from setContentView() (or from getDataBindingView when
 * isUserDataBinding), the presenter from createPresenter() in onCreate, and init() runs when the view exists.
 */
public abstract class BaseMvpFragment<T> extends BaseFragment {
    protected T presenter;

    protected abstract int setContentView();

    public abstract void init();

    protected T createPresenter() {
        return null;
    }

    public boolean isUserDataBinding() {
        return false;
    }

    public View getDataBindingView(ViewGroup container) {
        return null;
    }

    /**
     * @return true when this page used the back press itself
     */
    public boolean interceptBackPressed() {
        return false;
    }

    /**
     * The presenter is made here, after onAttach, since subclasses read their arguments in onAttach (after calling
     * super) and createPresenter may need them. It is given this fragment as its view.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An existing presenter is kept, so a subclass may set it before onCreate.
        if (presenter == null) {
            presenter = createPresenter();
            // A null presenter (the default) fails instanceof, so no view is attached.
            if (presenter instanceof BasePresenterInterface) {
                ((BasePresenterInterface) presenter).attachView(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and reused whenever the fragment's view is created again.
        if (contentView == null) {
            // With data binding the subclass builds the view itself, and setContentView() is not
            // asked.
            contentView = isUserDataBinding() ? getDataBindingView(container)
                    : inflater.inflate(setContentView(), container, false);
        }
        // This only fills contentView. The view returned comes from BaseFragment.onCreateView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so BaseFragment's own setup on the view is done before init().
        init();
    }

    @Override
    public boolean onBackPressed() {
        // super only runs when interceptBackPressed() returns false.
        return interceptBackPressed() || super.onBackPressed();
    }
}
