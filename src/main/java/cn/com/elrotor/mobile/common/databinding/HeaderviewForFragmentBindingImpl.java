/*
 * Concrete binding for headerview_for_fragment. It maps the layout's views into an array once and
 * hands them to the parent constructor. It tracks pending work in a long of dirty flags. The
 * layout has no variables and no observed fields, so setVariable and onFieldChange always return
 * false, and executeBindings only clears the flags. invalidateAll sets a single bit and requests a
 * rebind, so a rebind is pending from construction until executeBindings runs.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public class HeaderviewForFragmentBindingImpl extends HeaderviewForFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; these slot numbers must agree with the
   * indexes the private constructor reads, or views land in the wrong fields.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.head_bg, 1);
    sViewsWithIds.put(R.id.nav_bg, 2);
    sViewsWithIds.put(R.id.tab_holder, 3);
    sViewsWithIds.put(R.id.tablayout, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.shadow_indicator, 6);
    sViewsWithIds.put(R.id.btn_dingyue, 7);
    sViewsWithIds.put(R.id.extra_view, 8);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public HeaderviewForFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root; slots 1..8 are the views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private HeaderviewForFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indexes follow sViewsWithIds, for example slot 7 is btn_dingyue and slot 8 is
    // extra_view. A view whose type in the layout no longer matches its cast throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root view's plain tag once mapping is done, then setRootTag records this binding
    // on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves a rebind pending, so executeBindings runs at least once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings true; with no variables, the single bit 0x1 is
      // all there is to mark.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The common BR has only _all, so this layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags, because there are no expressions to evaluate and the views keep
      // whatever state callers set.
      mDirtyFlags = 0;
    }
  }
}
