package cn.com.elrotor.mobile.xhnnews.main.widget;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;

public abstract class BaseNewsIndicatorFragment<T extends BasePresenterInterface> extends BaseMvpFragment<T> {

    public abstract void updateIndicator();
}
