package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel;

/**
 * Binding for R.layout.news_list_item_tuji, a picture set item. NewsListItemTujiBindingImpl binds the TujiViewModel
 * set through setViewModel (layout variable viewModel); the bottom row is the included common bottom binding.
 */
public abstract class NewsListItemTujiBinding extends ViewDataBinding {
  /** Slot 1: title. */
  @NonNull
  public final TextView tujiTitle;

  /** Slot 2: first picture. */
  @NonNull
  public final ImageView tujiImage1;

  /** Slot 3: second picture. */
  @NonNull
  public final ImageView tujiImage2;

  /** Slot 4: third picture. */
  @NonNull
  public final ImageView tujiImage3;

  /** Slot 5: picture count. */
  @NonNull
  public final TextView tujiCount;

  /** Slot 6: the included news_list_item_common_bottom_view. */
  @NonNull
  public final NewsListItemCommonBottomViewBinding commonBottomBinding;

  /** Written only through setViewModel, which marks the binding dirty and rebinds. */
  @Bindable
  protected TujiViewModel mViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected NewsListItemTujiBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tujiTitle,
      ImageView tujiImage1,
      ImageView tujiImage2,
      ImageView tujiImage3,
      TextView tujiCount,
      NewsListItemCommonBottomViewBinding commonBottomBinding) {
    // _localFieldCount is the number of observed fields. NewsListItemTujiBindingImpl passes 1, for
    // the bottom binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.tujiTitle = tujiTitle;
    this.tujiImage1 = tujiImage1;
    this.tujiImage2 = tujiImage2;
    this.tujiImage3 = tujiImage3;
    this.tujiCount = tujiCount;
    this.commonBottomBinding = commonBottomBinding;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setViewModel(@Nullable TujiViewModel viewModel);

  @Nullable
  public TujiViewModel getViewModel() {
    // Returns the last model passed to setViewModel. It is null before the first call or after
    // null was set.
    return mViewModel;
  }

  @NonNull
  public static NewsListItemTujiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemTujiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, the item root still gets layout params from root but is not added
    // to it.
    return ViewDataBinding.<NewsListItemTujiBinding>inflateInternal(inflater, R.layout.news_list_item_tuji, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemTujiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemTujiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so the layout_ attributes on the item root are not turned into
    // layout params.
    return ViewDataBinding.<NewsListItemTujiBinding>inflateInternal(inflater, R.layout.news_list_item_tuji, null, false, component);
  }

  /** Binds a view already inflated from news_list_item_tuji. */
  public static NewsListItemTujiBinding bind(@NonNull View view) {
    // The view must be the root of a news_list_item_tuji layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemTujiBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsListItemTujiBinding) bind(component, view, R.layout.news_list_item_tuji);
  }
}
