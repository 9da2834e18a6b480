/*
 * Gives typed access to the views of the headerview_for_fragment layout. Callers get an instance
 * in one of two ways. The static inflate overloads all end in ViewDataBinding.inflateInternal with
 * this layout id. The bind overloads attach to a view already inflated from the layout: they pass
 * it and the layout id to ViewDataBinding.bind and cast the result. A concrete subclass supplies
 * the eight views through the protected constructor, which first hands the binding component, root
 * and local field count to ViewDataBinding and then stores each view in its final field.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.R;

/**
 * Binding for R.layout.headerview_for_fragment: no variables; one final reference per view with an id, so the layout
 * and this class must change together. Used by FragmentHeaderView.
 */
public abstract class HeaderviewForFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDingyue;

  @NonNull
  public final View extraView;

  @NonNull
  public final ImageView headBg;

  @NonNull
  public final LinearLayout navBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shadowIndicator;

  @NonNull
  public final LinearLayout tabHolder;

  @NonNull
  public final MySmartTabLayout tablayout;

  /**
   * Several parameters share a type (four ImageView or View, two LinearLayout), so a subclass that
   * passes views in the wrong order still compiles but puts views in the wrong fields; the order
   * here must match the order the subclass reads from its bindings array.
   */
  protected HeaderviewForFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnDingyue, View extraView, ImageView headBg, LinearLayout navBg, RecyclerView recyclerView, ImageView shadowIndicator, LinearLayout tabHolder, MySmartTabLayout tablayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDingyue = btnDingyue;
    this.extraView = extraView;
    this.headBg = headBg;
    this.navBg = navBg;
    this.recyclerView = recyclerView;
    this.shadowIndicator = shadowIndicator;
    this.tabHolder = tabHolder;
    this.tablayout = tablayout;
  }

  @NonNull
  public static HeaderviewForFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil so callers need not pass one; the
    // deprecated four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderviewForFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated header; with
    // true, the header is also added to root.
    return ViewDataBinding.<HeaderviewForFragmentBinding>inflateInternal(inflater, R.layout.headerview_for_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderviewForFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderviewForFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the header gets layout parameters only when the caller adds it
    // to a container.
    return ViewDataBinding.<HeaderviewForFragmentBinding>inflateInternal(inflater, R.layout.headerview_for_fragment, null, false, component);
  }

  public static HeaderviewForFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderviewForFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and this layout's id to ViewDataBinding.bind, then casts the result to this
    // type.
    return (HeaderviewForFragmentBinding)bind(component, view, R.layout.headerview_for_fragment);
  }
}
