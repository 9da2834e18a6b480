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
import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtViewModel;

/**
 * Binding for R.layout.item_gcdt, the work-news block. ItemGcdtBindingImpl binds the GcdtViewModel set through
 * setViewModel (layout variable viewModel).
 */
public abstract class ItemGcdtBinding extends ViewDataBinding {
  /** Slot 1: block picture. */
  @NonNull
  public final ImageView gcdtImage;

  /** Slot 2: first headline. */
  @NonNull
  public final TextView gcdtTitle;

  /** Slot 3: second headline. */
  @NonNull
  public final TextView gcdtSecondTitle;

  /** Written only through setViewModel, which marks the binding dirty and rebinds. */
  @Bindable
  protected GcdtViewModel mViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected ItemGcdtBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView gcdtImage,
      TextView gcdtTitle,
      TextView gcdtSecondTitle) {
    // The Impl passes a local field count of 0, so changing a field of the model shows only after
    // setViewModel or invalidateAll is called again.
    super(_bindingComponent, _root, _localFieldCount);
    this.gcdtImage = gcdtImage;
    this.gcdtTitle = gcdtTitle;
    this.gcdtSecondTitle = gcdtSecondTitle;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setViewModel(@Nullable GcdtViewModel viewModel);

  @Nullable
  public GcdtViewModel getViewModel() {
    // Returns the model last given to setViewModel. It is null until then, and after
    // setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static ItemGcdtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGcdtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only lends its layout params. With true, the inflated view is
    // added to root.
    return ViewDataBinding.<ItemGcdtBinding>inflateInternal(inflater, R.layout.item_gcdt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGcdtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGcdtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root view gets no parent layout params and is not attached.
    return ViewDataBinding.<ItemGcdtBinding>inflateInternal(inflater, R.layout.item_gcdt, null, false, component);
  }

  /** Binds a view already inflated from item_gcdt. */
  public static ItemGcdtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGcdtBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant only for a view inflated from item_gcdt, which is the layout id passed here.
    return (ItemGcdtBinding) bind(component, view, R.layout.item_gcdt);
  }
}
