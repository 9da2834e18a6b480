/*
 * Declares the typed handle to the six containers of the action bar layout and the static
 * factories that create it. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.action_bar. The library then builds ActionBarBindingImpl, which collects the containers
 * by slot and hands them to the protected constructor. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent().
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for R.layout.action_bar: no variables; one final reference per view with an id, so the layout
 * and this class must change together. Used by ActionBar.
 */
public abstract class ActionBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final LinearLayout centerContainer1;

  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final LinearLayout homeContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final LinearLayout saveContainer;

  /**
   * The parameters follow the alphabetical order of the field names, not the slot order, so the
   * Impl's casts must pair each slot with the right position. A swap still compiles, because every
   * parameter is a LinearLayout.
   */
  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout centerContainer, LinearLayout centerContainer1, LinearLayout extraContainer, LinearLayout homeContainer, LinearLayout rightContainer, LinearLayout saveContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerContainer = centerContainer;
    this.centerContainer1 = centerContainer1;
    this.extraContainer = extraContainer;
    this.homeContainer = homeContainer;
    this.rightContainer = rightContainer;
    this.saveContainer = saveContainer;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false lets the root's XML layout params be resolved
    // against that parent without adding the view to it.
    return ViewDataBinding.<ActionBarBinding>inflateInternal(inflater, R.layout.action_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given here, so the inflater does not apply the root's XML layout params.
    return ViewDataBinding.<ActionBarBinding>inflateInternal(inflater, R.layout.action_bar, null, false, component);
  }

  public static ActionBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActionBarBinding)bind(component, view, R.layout.action_bar);
  }
}
