/*
 * Binds a ReWenViewModel to the title, time, picture card and picture views. setViewModel sets
 * dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears the bits under
 * the lock and, if either is set, reads the title, publish time and image url and derives the
 * card's visibility. Visibility is decided from the url alone, and the picture is still loaded
 * with that url, null included.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;

/**
 * Shows a ReWenViewModel: title, publish time and, when there is an image url, the picture.
 */
public class ItemReWenBindingImpl extends ItemReWenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemReWenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: 0 is the root, 1 to 4 the bound views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemReWenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.reWenTitle.setTag(null);
    this.reWenTime.setTag(null);
    this.reWenImageCard.setTag(null);
    this.reWenImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned, not or-ed: the 0x2 bit alone is enough, since every view is rebound for any set
      // bit.
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ReWenViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReWenViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing under the lock lets a setViewModel that lands mid-pass mark 0x1 again for a later
      // pass.
      mDirtyFlags = 0;
    }
    String viewModelTitle = null;
    // A missing model leaves the time at 0, and that 0 is still passed to setPublishTime.
    long viewModelPublishTime = 0;
    String viewModelImageUrl = null;
    boolean imageShow = false;
    ReWenViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        viewModelTitle = viewModel.title;
        viewModelPublishTime = viewModel.publishTime;
        viewModelImageUrl = viewModel.imageUrl;
      }
      // Computed outside the null check, so a missing model gives a null url and false. For
      // example, imageUrl "a.jpg" gives true for setVisible, while null or "" gives false.
      imageShow = !android.text.TextUtils.isEmpty(viewModelImageUrl);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.reWenTitle, viewModelTitle);
      CommonBindingAdapters.setPublishTime(this.reWenTime, viewModelPublishTime);
      // The card's visibility and the picture load come from the same url, so within one pass they
      // cannot disagree.
      CommonBindingAdapters.setVisible(this.reWenImageCard, imageShow);
      CommonBindingAdapters.loadImage(this.reWenImage, viewModelImageUrl);
    }
  }

  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
