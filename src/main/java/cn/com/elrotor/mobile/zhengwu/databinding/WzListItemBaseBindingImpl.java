/*
 * Binds a ZWItemViewModel to a list item. The constructor resolves twelve view slots: slots 0–2
 * are the root and two bound text views found by layout tag, and slots 3–11 are image, card and
 * status views located by id. Only content and title are bound. Everything else in the layout is
 * reached through the superclass fields, with no expressions here. setViewModel and invalidateAll
 * mark bits in mDirtyFlags, and executeBindings consumes them under a lock before copying the two
 * strings.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.BR;
import cn.com.elrotor.mobile.zhengwu.R;

public class WzListItemBaseBindingImpl extends WzListItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_images_layout, 3);
        sViewsWithIds.put(R.id.xiangwen_list_item_cardview, 4);
        sViewsWithIds.put(R.id.xiangwen_list_item_thumb, 5);
        sViewsWithIds.put(R.id.xiangwen_list_item_cardview1, 6);
        sViewsWithIds.put(R.id.xiangwen_list_item_thumb1, 7);
        sViewsWithIds.put(R.id.xiangwen_list_item_cardview2, 8);
        sViewsWithIds.put(R.id.xiangwen_list_item_thumb2, 9);
        sViewsWithIds.put(R.id.item_date_and_type, 10);
        sViewsWithIds.put(R.id.xiangwen_list_item_status, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WzListItemBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: three tagged views plus nine entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WzListItemBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed; the casts must line up with the superclass
        // constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // The root, content view and title view are the only tagged views, so only their tags are
        // cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.listItemContentView.setTag(null);
        this.listItemTitleView.setTag(null);
        setRootTag(root);
        // Starts with a full binding pass so both texts are set from the model or cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x2, which alone passes the 0x3 check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is decided solely by the flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled; other ids return false, and a wrong type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.zhengwu.views.ZWItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.elrotor.mobile.zhengwu.views.ZWItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: model edits are not observed, and a new setViewModel call is needed to
        // refresh.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Atomic snapshot and reset, so a model set during the pass marks the mask again for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContent = null;
        cn.com.elrotor.mobile.zhengwu.views.ZWItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;

        // Example: mask 0x1 after setViewModel gives 0x1 & 0x3 = 0x1, so content and title are
        // re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, which clears the two text views.
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemContentView, viewModelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemTitleView, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
