/*
 * Abstract binding for activity_main_v2 with a single view field, the pager; inflate and bind
 * delegate to the data-binding runtime with the default component.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.activity.R;

/**
 * Binding for R.layout.activity_main_v2: the pager of the main activity (intro pages and the main page).
 */
public abstract class ActivityMainV2Binding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  protected ActivityMainV2Binding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // The only bound view; set once, from slot 1 of the Impl's bindings array.
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityMainV2Binding>inflateInternal(inflater, R.layout.activity_main_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainV2Binding bind(@NonNull View view) {
    // The root must carry the layout/activity_main_v2_0 tag, or the mapper rejects the view.
    return (ActivityMainV2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main_v2);
  }
}
