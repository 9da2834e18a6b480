package cn.com.elrotor.mobile.base.recyclerview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A list item or header built from a binding layout: the layout is inflated into the view when it is made, and a
 * tap on it goes to onRootClick.
 *
 * @param <B> the layout's binding
 * @param <M> the model it shows
 */
public abstract class BaseNewsListItemView<B extends ViewDataBinding, M> extends LinearLayout {
    protected B dataBinding;

    public BaseNewsListItemView(Context context) {
        super(context);
        // Calls the abstract setViewLayoutId() from the constructor, so it must not rely on
        // subclass fields, which are not set yet.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), setViewLayoutId(), this, false);
        addView(dataBinding.getRoot());
        // Taps on the inflated root reach onRootClick. Taps on this wrapper do not.
        dataBinding.getRoot().setOnClickListener(this::onRootClick);
    }

    public abstract int setViewLayoutId();

    public abstract void onRootClick(android.view.View view);

    public abstract void setDataToView(M model);
}
