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
import com.evnedor.wxhn.newslist.newslistfragment.views.leadereditor.LeaderEditorViewModel;

/**
 * Binding for R.layout.item_leader_editor, a leader or editor entry. ItemLeaderEditorBindingImpl binds the
 * LeaderEditorViewModel set through setViewModel (layout variable viewModel).
 */
public abstract class ItemLeaderEditorBinding extends ViewDataBinding {
  /** Slot 1: avatar. */
  @NonNull
  public final ImageView leaderEditorAvatar;

  /** Slot 2: name. */
  @NonNull
  public final TextView leaderEditorName;

  /** Slot 3: introduction. */
  @NonNull
  public final TextView leaderEditorIntroduction;

  /** Written only through setViewModel, which marks the binding dirty and rebinds. */
  @Bindable
  protected LeaderEditorViewModel mViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected ItemLeaderEditorBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView leaderEditorAvatar,
      TextView leaderEditorName,
      TextView leaderEditorIntroduction) {
    // The Impl passes a local field count of 0, so changing a field of the model shows only after
    // setViewModel or invalidateAll is called again.
    super(_bindingComponent, _root, _localFieldCount);
    this.leaderEditorAvatar = leaderEditorAvatar;
    this.leaderEditorName = leaderEditorName;
    this.leaderEditorIntroduction = leaderEditorIntroduction;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setViewModel(@Nullable LeaderEditorViewModel viewModel);

  @Nullable
  public LeaderEditorViewModel getViewModel() {
    // Returns the model last given to setViewModel. It is null until then, and after
    // setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static ItemLeaderEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLeaderEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only lends its layout params. With true, the inflated view is
    // added to root.
    return ViewDataBinding.<ItemLeaderEditorBinding>inflateInternal(inflater, R.layout.item_leader_editor, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLeaderEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLeaderEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root view gets no parent layout params and is not attached.
    return ViewDataBinding.<ItemLeaderEditorBinding>inflateInternal(inflater, R.layout.item_leader_editor, null, false, component);
  }

  /** Binds a view already inflated from item_leader_editor. */
  public static ItemLeaderEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLeaderEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant only for a view inflated from item_leader_editor, which is the layout id passed here.
    return (ItemLeaderEditorBinding) bind(component, view, R.layout.item_leader_editor);
  }
}
