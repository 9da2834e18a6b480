/*
 * Binds a CityViewModel to a city item's picture, name and description using a two-bit dirty mask.
 * setViewModel sets 0x1 and invalidateAll sets 0x2, each under the object lock and followed by a
 * rebind request. executeBindings takes and clears the mask and rewrites all three views when
 * either bit is set. No observable fields are watched, so changes inside the view model appear
 * only after setViewModel or invalidateAll is called again.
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
import com.evnedor.wxhn.newslist.newslistfragment.views.cityview.CityViewModel;

/**
 * Shows a CityViewModel: picture, city name and description (hidden when empty).
 */
public class NewsListItemCityViewBindingImpl extends NewsListItemCityViewBinding {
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

  public NewsListItemCityViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: 0 is the root, 1 to 3 the bound views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private NewsListItemCityViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing is observed, matching onFieldChange, which always returns
    // false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.cityViewImage.setTag(null);
    this.cityViewName.setTag(null);
    this.cityViewDescription.setTag(null);
    setRootTag(root);
    // Ensures the first pass writes all three views even without a view model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with the full-rebind bit, which the 0x3 mask in executeBindings
      // picks up.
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
    // Any other variable id returns false, so the caller knows it was not applied.
    if (BR.viewModel == variableId) {
      setViewModel((CityViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CityViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Marks the view model changed; a null model clears picture, name and description on the
      // next pass.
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
    // Reading and clearing together under the lock keeps a concurrent setter's bit for the next
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelCityName = null;
    String viewModelImageUrl = null;
    String viewModelDescription = null;
    CityViewModel viewModel = mViewModel;

    // 0x3 covers both bits. Example: right after construction the mask is 0x2, so the views are
    // bound with null values until a model arrives.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        viewModelCityName = viewModel.cityName;
        viewModelImageUrl = viewModel.imageUrl;
        viewModelDescription = viewModel.description;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      CommonBindingAdapters.loadImage(this.cityViewImage, viewModelImageUrl);
      TextViewBindingAdapter.setText(this.cityViewName, viewModelCityName);
      CommonBindingAdapters.setOptionalText(this.cityViewDescription, viewModelDescription);
    }
  }

  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
