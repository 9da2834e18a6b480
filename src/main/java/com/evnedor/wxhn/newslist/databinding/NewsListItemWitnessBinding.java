package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.witness.WitnessViewModel;

/**
 * Binding for R.layout.news_list_item_witness, a video item. NewsListItemWitnessBindingImpl binds the
 * WitnessViewModel set through setViewModel (layout variable viewModel); the bottom row is the included common
 * bottom binding.
 */
public abstract class NewsListItemWitnessBinding extends ViewDataBinding {
  /** Slot 1: title. */
  @NonNull
  public final TextView witnessTitle;

  /** Slot 2: id witness_cover_layout, frame of the cover. */
  @NonNull
  public final FrameLayout witnessCoverLayout;

  /** Slot 3: cover. */
  @NonNull
  public final ImageView witnessCover;

  /** Slot 4: id witness_play, play mark. */
  @NonNull
  public final ImageView witnessPlay;

  /** Slot 5: duration. */
  @NonNull
  public final TextView witnessDuration;

  /** Slot 6: the included news_list_item_common_bottom_view. */
  @NonNull
  public final NewsListItemCommonBottomViewBinding commonBottomBinding;

  /** Written only through setViewModel, which marks the binding dirty and rebinds. */
  @Bindable
  protected WitnessViewModel mViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected NewsListItemWitnessBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView witnessTitle,
      FrameLayout witnessCoverLayout,
      ImageView witnessCover,
      ImageView witnessPlay,
      TextView witnessDuration,
      NewsListItemCommonBottomViewBinding commonBottomBinding) {
    // _localFieldCount is the number of observed fields. NewsListItemWitnessBindingImpl passes 1,
    // for the bottom binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.witnessTitle = witnessTitle;
    // witnessCoverLayout and witnessPlay are found by id only. No expression in this binding
    // writes to them.
    this.witnessCoverLayout = witnessCoverLayout;
    this.witnessCover = witnessCover;
    this.witnessPlay = witnessPlay;
    this.witnessDuration = witnessDuration;
    this.commonBottomBinding = commonBottomBinding;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setViewModel(@Nullable WitnessViewModel viewModel);

  @Nullable
  public WitnessViewModel getViewModel() {
    // Returns the last model given to setViewModel. It is null until one is set or after null was
    // set.
    return mViewModel;
  }

  @NonNull
  public static NewsListItemWitnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemWitnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the item is not added to
    // it.
    return ViewDataBinding.<NewsListItemWitnessBinding>inflateInternal(inflater, R.layout.news_list_item_witness, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemWitnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemWitnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_ attributes of the item root yield no layout params.
    return ViewDataBinding.<NewsListItemWitnessBinding>inflateInternal(inflater, R.layout.news_list_item_witness, null, false, component);
  }

  /** Binds a view already inflated from news_list_item_witness. */
  public static NewsListItemWitnessBinding bind(@NonNull View view) {
    // The view must be the root of a news_list_item_witness layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemWitnessBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsListItemWitnessBinding) bind(component, view, R.layout.news_list_item_witness);
  }
}
