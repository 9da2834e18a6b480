/*
 * Abstract holder for the search result row's three child views and its view model field. A
 * generated Impl subclass fills the fields from its slot array and supplies setViewModel. inflate
 * goes through ViewDataBinding.inflateInternal, which inflates the layout and returns the binding
 * that the mapper chain pairs with it.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

/**
 * Binding for R.layout.list_item_witness_search_result_user, a user found by the witness search.
 */
public abstract class ListItemWitnessSearchResultUserBinding extends ViewDataBinding {
  /** Slot 3: id list_sub_line. */
  @NonNull
  public final View listSubLine;

  /** Slot 1: avatar. */
  @NonNull
  public final AppCompatImageView avatar;

  /** Slot 2: user name. */
  @NonNull
  public final TextView nameText;

  /**
   * Written by the subclass's setViewModel. This class offers no getter, so only subclasses read
   * it.
   */
  @Bindable
  protected WitnessVideoViewModel mViewModel;

  protected ListItemWitnessSearchResultUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View listSubLine, AppCompatImageView avatar, TextView nameText) {
    // The local field count passed up tells ViewDataBinding how many observable fields the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned in constructor parameter order, not slot order. The subclass must pass
    // the views in this same order.
    this.listSubLine = listSubLine;
    this.avatar = avatar;
    this.nameText = nameText;
  }

  public abstract void setViewModel(@Nullable WitnessVideoViewModel viewModel);

  @NonNull
  public static ListItemWitnessSearchResultUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the row to root, and false only borrows
    // root's layout params.
    return ViewDataBinding.<ListItemWitnessSearchResultUserBinding>inflateInternal(inflater,
        R.layout.list_item_witness_search_result_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
