/*
 * Concrete binding for usergrow_today_sign_success. It maps the root and three views into an
 * array, passes the views to the parent constructor by slot, and keeps the root LinearLayout. With
 * no variables or observed fields, setVariable and onFieldChange return false and executeBindings
 * only clears the dirty flags. invalidateAll sets one bit and requests a rebind.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public class UsergrowTodaySignSuccessBindingImpl extends UsergrowTodaySignSuccessBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view id its array slot; these numbers must agree with the indexes the private
   * constructor reads.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.points_text, 1);
    sViewsWithIds.put(R.id.login_button, 2);
    sViewsWithIds.put(R.id.close_button, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public UsergrowTodaySignSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root; slots 1..3 are the views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private UsergrowTodaySignSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots come from sViewsWithIds: slot 3 is close_button, slot 2 is login_button and slot 1 is
    // points_text, which is why the order runs 3, 2, 1 to match the parent's parameters.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Requires the root element to be a LinearLayout, or the cast throws.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves a rebind pending so executeBindings runs once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports true from construction until executeBindings runs, and again after each
      // invalidateAll.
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
      // Resets the flags only; there are no expressions, so the button and text views keep
      // whatever callers set.
      mDirtyFlags = 0;
    }
  }
}
