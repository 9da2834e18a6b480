package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;

/**
 * The channel page. The layout binds no expressions, so binding only clears the dirty flag; the
 * views are found by id.
 */
public class FragmentNewsCategoryBindingImpl extends FragmentNewsCategoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views reached by id only (no expression binds them).
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot in the bindings array, and the private constructor reads the same
    // index. For example, the pager put at 4 is cast from bindings[4], so a slot change must be
    // made in both places.
    sViewsWithIds.put(R.id.fragment_indicator_view_pager, 4);
    sViewsWithIds.put(R.id.native_fragment, 3);
    sViewsWithIds.put(R.id.webview_refresh_layout, 5);
    sViewsWithIds.put(R.id.webview_fragment, 6);
    sViewsWithIds.put(R.id.tag_layout, 1);
    sViewsWithIds.put(R.id.witness_tag_list, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentNewsCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: 0 is the root, 1 to 6 the views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentNewsCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With 0 local fields nothing is observed, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (androidx.viewpager.widget.ViewPager) bindings[4]
        , (android.view.View) bindings[3]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
        , (cn.com.elrotor.mobile.common.x5webview.X5WebView) bindings[6]
        , (android.view.View) bindings[1]
        , (android.view.ViewGroup) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag on the root before setRootTag stores this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag, a full rebind. executeBindings only clears it, since no view depends
      // on it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Read and cleared together under the lock, so a flag raised by another thread meanwhile
      // waits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
