package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.toppic.TopPicViewModel;

/**
 * Binding for R.layout.news_list_item_top_head_view, the head picture of a list. NewsListItemTopHeadViewBindingImpl
 * binds the TopPicViewModel set through setTopPicViewModel (layout variable viewModel).
 */
public abstract class NewsListItemTopHeadViewBinding extends ViewDataBinding {
  /** Slot 1: the picture. */
  @NonNull
  public final ImageView topImage;

  /** Slot 0: the root. */
  @NonNull
  public final LinearLayout topLayout;

  /** Written only through setTopPicViewModel, which marks the binding dirty and rebinds. */
  @Bindable
  protected TopPicViewModel topPicViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected NewsListItemTopHeadViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView topImage,
      LinearLayout topLayout) {
    // The Impl passes slot 1 (topImage) before slot 0 (topLayout), matching this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.topImage = topImage;
    // topLayout is the root view itself, so it is the same object as getRoot().
    this.topLayout = topLayout;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setTopPicViewModel(@Nullable TopPicViewModel viewModel);

  @Nullable
  public TopPicViewModel getTopPicViewModel() {
    // Returns the last value passed to setTopPicViewModel, which may be null.
    return topPicViewModel;
  }

  @NonNull
  public static NewsListItemTopHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overloads take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemTopHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params and may be null.
    return ViewDataBinding.<NewsListItemTopHeadViewBinding>inflateInternal(inflater, R.layout.news_list_item_top_head_view, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemTopHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemTopHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the view is detached and gets no layout params from a parent.
    return ViewDataBinding.<NewsListItemTopHeadViewBinding>inflateInternal(inflater, R.layout.news_list_item_top_head_view, null, false, component);
  }

  /** Binds a view already inflated from news_list_item_top_head_view. */
  public static NewsListItemTopHeadViewBinding bind(@NonNull View view) {
    // The view must have been inflated from news_list_item_top_head_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemTopHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsListItemTopHeadViewBinding) bind(component, view, R.layout.news_list_item_top_head_view);
  }
}
