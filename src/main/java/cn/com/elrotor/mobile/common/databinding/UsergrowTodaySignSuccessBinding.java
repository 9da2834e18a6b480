/*
 * Gives typed access to the three id-bearing views of usergrow_today_sign_success: two buttons and
 * a text view. The inflate overloads end in ViewDataBinding.inflateInternal with this layout id.
 * The bind overloads attach to a view already inflated from the layout and cast the result. A
 * concrete subclass passes the views into the protected constructor, which registers the root with
 * ViewDataBinding before filling the final fields.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for R.layout.usergrow_today_sign_success: no variables; one final reference per view with an id, so the layout
 * and this class must change together. Used by TodaySignDialog.
 */
public abstract class UsergrowTodaySignSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView pointsText;

  /**
   * closeButton and loginButton share the Button type, so swapping them in a subclass call
   * compiles but crosses the fields; the subclass must pass them in exactly this order.
   */
  protected UsergrowTodaySignSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, Button closeButton, Button loginButton, TextView pointsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.loginButton = loginButton;
    this.pointsText = pointsText;
  }

  @NonNull
  public static UsergrowTodaySignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsergrowTodaySignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only takes layout parameters from
    // root.
    return ViewDataBinding.<UsergrowTodaySignSuccessBinding>inflateInternal(inflater, R.layout.usergrow_today_sign_success, root, attachToRoot, component);
  }

  @NonNull
  public static UsergrowTodaySignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsergrowTodaySignSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent view, leaving the caller to attach the result.
    return ViewDataBinding.<UsergrowTodaySignSuccessBinding>inflateInternal(inflater, R.layout.usergrow_today_sign_success, null, false, component);
  }

  public static UsergrowTodaySignSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsergrowTodaySignSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id via ViewDataBinding.bind and casts it to this type.
    return (UsergrowTodaySignSuccessBinding)bind(component, view, R.layout.usergrow_today_sign_success);
  }
}
