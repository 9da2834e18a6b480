/*
 * Binds one picture-set list item: a TujiViewModel supplies the title, three picture urls, a
 * picture count and the bottom view model, which go to the views and the included bottom binding.
 * Setters and the bottom binding's change callback only set dirty bits and request a rebind.
 * executeBindings then takes and clears the bits under a lock and writes every view when a new
 * model (0x2) or a full invalidation (0x4) is pending. The bottom binding gets its own pass at the
 * end of each run.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel;

/**
 * Shows a TujiViewModel: title, three pictures and the picture count (hidden at 0), and hands its
 * bottom view model to the included common bottom binding.
 */
public class NewsListItemTujiBindingImpl extends NewsListItemTujiBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the seven binding slots; index 0 passed to setIncludes is the root view that
    // contains the include.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The common bottom row is included inside slot 0 and becomes the binding in slot 6.
    sIncludes.setIncludes(0, new String[] {"news_list_item_common_bottom_view"}, new int[] {6},
        new int[] {R.layout.news_list_item_common_bottom_view});
    // Every view here is reached through its slot, so no view needs an id lookup.
    sViewsWithIds = null;
  }

  /**
   * Slot 0, the root LinearLayout; it is only held here so its tag can be cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public NewsListItemTujiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: 0 is the root, 1 to 5 the bound views, 6 the included bottom row.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  /**
   * Slot order must match the super constructor's parameters: title, three pictures, count, then
   * the bottom binding at 6.
   */
  private NewsListItemTujiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (NewsListItemCommonBottomViewBinding) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that mapBindings matched on, now that each view is held in a field.
    this.mboundView0.setTag(null);
    this.tujiTitle.setTag(null);
    this.tujiImage1.setTag(null);
    this.tujiImage2.setTag(null);
    this.tujiImage3.setTag(null);
    this.tujiCount.setTag(null);
    // Stores this binding on the root so that bind(view) on an already bound view returns it.
    setRootTag(root);
    // Requests the first pass through the full-invalidation bit, so the views are filled even
    // before any setViewModel call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces every bit with 0x4, since a full refresh covers whatever was marked before.
      mDirtyFlags = 0x4L;
    }
    // A full rebind refreshes the bottom row too.
    commonBottomBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Own bits are checked first; the bottom binding is asked only when none are set.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return commonBottomBinding.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((TujiViewModel) variable);
    } else {
      // Unknown ids return false; a wrong-typed viewModel value throws ClassCastException in the
      // cast above.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TujiViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Tells listeners on this binding that viewModel changed before the rebind is requested.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The bottom binding gets the same owner, so both observe under one lifecycle.
    commonBottomBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the included bottom binding, the single field declared by the count of 1
      // passed to the base class.
      case 0:
        return onChangeCommonBottomBinding((NewsListItemCommonBottomViewBinding) object, fieldId);
      default:
        return false;
    }
  }

  private boolean onChangeCommonBottomBinding(NewsListItemCommonBottomViewBinding commonBottomBinding, int fieldId) {
    // Only BR._all marks 0x1 and returns true; other ids return false and cause no rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the bits under the lock lets setters running during the pass queue a new
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelTitle = null;
    String viewModelImageUrl1 = null;
    String viewModelImageUrl2 = null;
    String viewModelImageUrl3 = null;
    int viewModelPictureCount = 0;
    String countText = null;
    CommonBottomViewModel viewModelCommonBottomViewModel = null;
    TujiViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x6L) != 0) {
      if (viewModel != null) {
        viewModelTitle = viewModel.title;
        viewModelImageUrl1 = viewModel.imageUrl1;
        viewModelImageUrl2 = viewModel.imageUrl2;
        viewModelImageUrl3 = viewModel.imageUrl3;
        // The count stays 0 for a null model, which gives null count text. For example, 12 gives
        // getString(R.string.news_list_tuji_count, 12) read through tujiCount's resources, while a
        // negative count also gives null.
        viewModelPictureCount = viewModel.pictureCount;
        viewModelCommonBottomViewModel = viewModel.commonBottomViewModel;
      }
      // The count ("12图") is hidden at 0.
      countText = viewModelPictureCount > 0
          ? this.tujiCount.getResources().getString(R.string.news_list_tuji_count, viewModelPictureCount) : null;
    }
    // Only 0x2 or 0x4 rewrite the title, pictures and count; 0x1 alone leaves them as they are.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.tujiTitle, viewModelTitle);
      CommonBindingAdapters.loadImage(this.tujiImage1, viewModelImageUrl1);
      CommonBindingAdapters.loadImage(this.tujiImage2, viewModelImageUrl2);
      CommonBindingAdapters.loadImage(this.tujiImage3, viewModelImageUrl3);
      CommonBindingAdapters.setOptionalText(this.tujiCount, countText);
      this.commonBottomBinding.setCommonBottomViewModel(viewModelCommonBottomViewModel);
    }
    // Runs on every pass, so pending changes of the bottom row are applied too.
    executeBindingsOn(commonBottomBinding);
  }

  /* flag mapping
      flag 0 (0x1L): commonBottomBinding
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
