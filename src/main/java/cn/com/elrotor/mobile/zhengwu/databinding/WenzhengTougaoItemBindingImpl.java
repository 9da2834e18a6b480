/*
 * Binds a ZhengWu_itemViewModel to a submission list item, resolving nine view slots in the
 * constructor. Slots 0–5 are bound views found by layout tag, and slots 6–8 are id-only views.
 * setViewModel marks bit 0x1, and invalidateAll sets 0x2. executeBindings then reads pics, title,
 * type_name, action and area_name from the model and writes them to one image and four text views.
 * No model properties are observed, so the row updates only when a model is assigned again.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.BR;
import cn.com.elrotor.mobile.zhengwu.R;

public class WenzhengTougaoItemBindingImpl extends WenzhengTougaoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xiangwen_list_item_location_img, 6);
        sViewsWithIds.put(R.id.xiangwen_list_item_views, 7);
        sViewsWithIds.put(R.id.xiangwen_list_item_cardview, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WenzhengTougaoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: six bound views plus three entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WenzhengTougaoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match each slot's view type; the 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the layout tags used by mapBindings to find the bound views.
        this.action.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qucunzhenyouwei.setTag(null);
        this.tinterviewImage.setTag(null);
        this.title.setTag(null);
        this.wenzhengTypeName.setTag(null);
        setRootTag(root);
        // Forces an initial pass so the views start out filled, or cleared if no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing, which still satisfies the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag word signals pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other variable ids return false; a non-ZhengWu_itemViewModel value throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.zhengwu.views.ZhengWu_itemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.elrotor.mobile.zhengwu.views.ZhengWu_itemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps an earlier 0x2 bit pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so changes inside the model are never picked up on their own.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared together under the lock so that no concurrent update is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPics = null;
        java.lang.String viewModelAction = null;
        java.lang.String viewModelAreaName = null;
        cn.com.elrotor.mobile.zhengwu.views.ZhengWu_itemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelTypeName = null;

        // Either bit triggers the full read; with mask 0x2 after construction, 0x2 & 0x3 is
        // non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all five values null, which clears the views.
                if (viewModel != null) {
                    // read viewModel.pics
                    viewModelPics = viewModel.getPics();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.type_name
                    viewModelTypeName = viewModel.getType_name();
                    // read viewModel.action
                    viewModelAction = viewModel.getAction();
                    // read viewModel.area_name
                    viewModelAreaName = viewModel.getArea_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Action and area name use CommonBindingAdapters.bindText; title and type name use the
            // platform setter.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.bindText(this.action, viewModelAction);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.bindText(this.qucunzhenyouwei, viewModelAreaName);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImage(this.tinterviewImage, viewModelPics);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wenzhengTypeName, viewModelTypeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
