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
import com.evnedor.wxhn.newslist.newslistfragment.views.poi.PoiViewModel;

/**
 * Binding for R.layout.recyclerview_item_poi, a place of a life-service list. RecyclerviewItemPoiBindingImpl binds
 * the PoiViewModel set through setViewModel (layout variable viewModel).
 */
public abstract class RecyclerviewItemPoiBinding extends ViewDataBinding {
  /** Slot 1: picture. */
  @NonNull
  public final ImageView poiImage;

  /** Slot 2: name. */
  @NonNull
  public final TextView poiName;

  /** Slot 3: score. */
  @NonNull
  public final TextView poiScore;

  /** Slot 4: address. */
  @NonNull
  public final TextView poiAddress;

  /** Slot 5: distance. */
  @NonNull
  public final TextView poiDistance;

  /** Written only through setViewModel, which marks the binding dirty and rebinds. */
  @Bindable
  protected PoiViewModel mViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected RecyclerviewItemPoiBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView poiImage,
      TextView poiName,
      TextView poiScore,
      TextView poiAddress,
      TextView poiDistance) {
    // This layout has no included row. The local field count comes from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.poiImage = poiImage;
    this.poiName = poiName;
    this.poiScore = poiScore;
    this.poiAddress = poiAddress;
    this.poiDistance = poiDistance;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setViewModel(@Nullable PoiViewModel viewModel);

  @Nullable
  public PoiViewModel getViewModel() {
    // Returns the last model passed to setViewModel. It is null before any call or after null was
    // set.
    return mViewModel;
  }

  @NonNull
  public static RecyclerviewItemPoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerviewItemPoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the item root.
    return ViewDataBinding.<RecyclerviewItemPoiBinding>inflateInternal(inflater, R.layout.recyclerview_item_poi, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerviewItemPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerviewItemPoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the layout_ attributes on the item root give no layout params.
    return ViewDataBinding.<RecyclerviewItemPoiBinding>inflateInternal(inflater, R.layout.recyclerview_item_poi, null, false, component);
  }

  /** Binds a view already inflated from recyclerview_item_poi. */
  public static RecyclerviewItemPoiBinding bind(@NonNull View view) {
    // The view must be the root of a recyclerview_item_poi layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewItemPoiBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerviewItemPoiBinding) bind(component, view, R.layout.recyclerview_item_poi);
  }
}
