/*
 * Binding contract for the common bottom strip of a news list item: it holds the seven views of
 * the news_list_item_common_bottom_view layout and one bindable CommonBottomViewModel. Callers get
 * an instance from the static inflate or bind methods, then hand it a model through
 * setCommonBottomViewModel, which a subclass must implement. The non-deprecated factories fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take an
 * explicit component.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

import com.evnedor.wxhn.newslist.R;

public abstract class NewsListItemCommonBottomViewBinding
        extends ViewDataBinding {
    @NonNull
    public final TextView classNameText;
    @NonNull
    public final TextView commentNumberText;
    @NonNull
    public final TextView readNumberText;
    @NonNull
    public final ImageView readNumberIcon;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView publishTimeText;
    @NonNull
    public final LinearLayout witnessLayout;
    @Bindable
    protected CommonBottomViewModel commonBottomViewModel;

    /**
     * The view arguments arrive already located in the inflated layout; the super call records the
     * binding component, the root view and how many observable local fields this binding tracks.
     */
    protected NewsListItemCommonBottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  TextView classNameText,
                                                  TextView commentNumberText,
                                                  TextView readNumberText,
                                                  ImageView readNumberIcon,
                                                  TextView tagText,
                                                  TextView publishTimeText,
                                                  LinearLayout witnessLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classNameText = classNameText;
        this.commentNumberText = commentNumberText;
        this.readNumberText = readNumberText;
        this.readNumberIcon = readNumberIcon;
        this.tagText = tagText;
        this.publishTimeText = publishTimeText;
        this.witnessLayout = witnessLayout;
    }

    @NonNull
    public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CommonBottomViewModel getCommonBottomViewModel() {
        return this.commonBottomViewModel;
    }

    /**
     * The implementation stores the model and schedules a rebind so the views show its fields.
     */
    public abstract void setCommonBottomViewModel(@Nullable CommonBottomViewModel data);

    @Deprecated
    @NonNull
    public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NewsListItemCommonBottomViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_common_bottom_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NewsListItemCommonBottomViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_common_bottom_view, (ViewGroup) null, false, component);
    }

    /**
     * Wraps a view already inflated from news_list_item_common_bottom_view instead of inflating a
     * new one.
     */
    public static NewsListItemCommonBottomViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewsListItemCommonBottomViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewsListItemCommonBottomViewBinding) bind(component, view, R.layout.news_list_item_common_bottom_view);
    }
}
