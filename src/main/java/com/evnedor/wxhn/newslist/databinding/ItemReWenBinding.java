package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;

/**
 * Binding for R.layout.item_re_wen, a pushed news item of the push list. ItemReWenBindingImpl binds the
 * ReWenViewModel set through setViewModel (layout variable viewModel).
 */
public abstract class ItemReWenBinding extends ViewDataBinding {
  /** Slot 1: title. */
  @NonNull
  public final TextView reWenTitle;

  /** Slot 2: publish time. */
  @NonNull
  public final TextView reWenTime;

  /** Slot 3: card of the picture. */
  @NonNull
  public final CardView reWenImageCard;

  /** Slot 4: picture. */
  @NonNull
  public final ImageView reWenImage;

  /** Written only through setViewModel, which marks the binding dirty and rebinds. */
  @Bindable
  protected ReWenViewModel mViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected ItemReWenBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView reWenTitle,
      TextView reWenTime,
      CardView reWenImageCard,
      ImageView reWenImage) {
    // The Impl passes a local field count of 0, so changing a field of the model shows only after
    // setViewModel or invalidateAll is called again.
    super(_bindingComponent, _root, _localFieldCount);
    this.reWenTitle = reWenTitle;
    this.reWenTime = reWenTime;
    // The card and the picture are separate fields: the card carries the visibility and the
    // picture carries the image.
    this.reWenImageCard = reWenImageCard;
    this.reWenImage = reWenImage;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setViewModel(@Nullable ReWenViewModel viewModel);

  @Nullable
  public ReWenViewModel getViewModel() {
    // Returns the model last given to setViewModel. It is null until then, and after
    // setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static ItemReWenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReWenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only lends its layout params. With true, the inflated view is
    // added to root.
    return ViewDataBinding.<ItemReWenBinding>inflateInternal(inflater, R.layout.item_re_wen, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReWenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReWenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root view gets no parent layout params and is not attached.
    return ViewDataBinding.<ItemReWenBinding>inflateInternal(inflater, R.layout.item_re_wen, null, false, component);
  }

  /** Binds a view already inflated from item_re_wen. */
  public static ItemReWenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReWenBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant only for a view inflated from item_re_wen, which is the layout id passed here.
    return (ItemReWenBinding) bind(component, view, R.layout.item_re_wen);
  }
}
