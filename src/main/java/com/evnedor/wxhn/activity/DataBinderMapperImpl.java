/*
 * Resolves data-binding requests for the two main-activity layouts: a layout id is mapped to a
 * small local code, the root's tag is checked against the expected layout tag, and the matching
 * Impl is built. Unknown layouts get null, and the base-adapters mapper returned by
 * collectDependencies covers the rest.
 */
package com.evnedor.wxhn.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.activity.databinding.ActivityMainBindingImpl;
import com.evnedor.wxhn.activity.databinding.ActivityMainV2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app module's layout ids to binding classes (the main activity and its main page).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYMAINV2 = 2;

  /**
   * Maps a layout resource id to a local code; an id that is not in the map reads as 0, which
   * getDataBinder treats as not its own layout.
   */
  private static final SparseIntArray layoutIdsByCode = new SparseIntArray(2);

  static {
    layoutIdsByCode.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIdsByCode.put(R.layout.activity_main_v2, LAYOUT_ACTIVITYMAINV2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, the all-variables id, has a name, because neither layout's binding accepts any
    // variable.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdsByCode.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag on the root names the layout and its variant; a view without one cannot be tied to
      // a layout, so that case throws instead of returning null.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINV2: {
          if ("layout/activity_main_v2_0".equals(tag)) {
            return new ActivityMainV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_v2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Neither layout is bound from several root views, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_main_0".equals(tag)) {
      return R.layout.activity_main;
    }
    // Reverse lookup from tag to layout id, with 0 for an unknown tag.
    return "layout/activity_main_v2_0".equals(tag) ? R.layout.activity_main_v2 : 0;
  }
}
