/*
 * Binds a MyWenZhengFollowViewModel to a list-item layout. The constructor resolves the layout's
 * views into a seven-slot array and hands them to the superclass. A bit mask records what changed:
 * setViewModel sets bit 0x1, invalidateAll sets 0x2, and executeBindings consumes the mask under a
 * lock. When either bit is set, it copies the model's pics, content, update_time and title into
 * the image and three text views. Changes inside the model are not observed, so only a new
 * setViewModel call refreshes the row.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.zhengwu.BR;
import cn.com.elrotor.mobile.zhengwu.R;

public class ItemZhengwuHuifuListBindingImpl extends ItemZhengwuHuifuListBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no bound expression to their slot in the bindings array; slots
     * 0–4 belong to the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_found_read_adapter_item_info, 5);
        sViewsWithIds.put(R.id.fragment_zhengwu_huifu_list_name, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemZhengwuHuifuListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: the bound views by their layout tags, and slots 5 and 6
        // through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemZhengwuHuifuListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked; the casts must match each slot's
        // view type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tags mapBindings used to find these bound views.
        this.iv.setTag(null);
        this.tvPraisenum.setTag(null);
        this.tvReplynum.setTag(null);
        this.wenzhengTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that the first pass fills every bound view, with nulls if no model has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2 rather than OR-ing it in; because 0x2 & 0x3 is
                // non-zero, the next pass refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is judged only from the flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type throws ClassCastException in the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.zhengwu.views.MyWenZhengFollowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.elrotor.mobile.zhengwu.views.MyWenZhengFollowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so property changes inside the model never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and reset together under the lock, so a setViewModel during the
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPics = null;
        java.lang.String viewModelContent = null;
        cn.com.elrotor.mobile.zhengwu.views.MyWenZhengFollowViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelUpdateTime = null;

        // After construction the mask is 0x2, and 0x2 & 0x3 = 0x2, so the model is read even
        // before one is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four values stay null, which clears the image and texts.
                if (viewModel != null) {
                    // read viewModel.pics
                    viewModelPics = viewModel.getPics();
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.update_time
                    viewModelUpdateTime = viewModel.getUpdate_time();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The pics string reaches the image view through CommonBindingAdapters.loadImage.
            CommonBindingAdapters.loadImage(this.iv, viewModelPics);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraisenum, viewModelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplynum, viewModelUpdateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wenzhengTitle, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
