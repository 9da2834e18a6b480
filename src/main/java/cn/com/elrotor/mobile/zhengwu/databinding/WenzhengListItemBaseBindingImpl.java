/*
 * Binds a ZhengWu_itemViewModel to a question-list item. The constructor resolves seventeen view
 * slots: slots 0–6 are bound views found by layout tag, and slots 7–16 are id-only views from
 * sViewsWithIds. setViewModel and invalidateAll mark bits in mDirtyFlags and request a rebind.
 * executeBindings consumes the bits under a lock and pushes six model values into the views.
 * Action and area name go through CommonBindingAdapters.bindText, and pics through loadImage.
 * Nickname, title and type name use the platform TextViewBindingAdapter.setText. Only replacing
 * the model refreshes the row, because no model fields are observed.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.BR;
import cn.com.elrotor.mobile.zhengwu.R;

public class WenzhengListItemBaseBindingImpl extends WenzhengListItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_avater, 7);
        sViewsWithIds.put(R.id.xiangwen_list_item_cardview, 8);
        sViewsWithIds.put(R.id.reply_tv, 9);
        sViewsWithIds.put(R.id.zan_layout, 10);
        sViewsWithIds.put(R.id.zan_im, 11);
        sViewsWithIds.put(R.id.zan_num, 12);
        sViewsWithIds.put(R.id.jianjiao_icon, 13);
        sViewsWithIds.put(R.id.guanfanghuifu_tv, 14);
        sViewsWithIds.put(R.id.xiangwen_list_item_location_img, 15);
        sViewsWithIds.put(R.id.xiangwen_list_item_views, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WenzhengListItemBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 must equal seven bound views plus ten entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WenzhengListItemBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed local fields; the slot order must match the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the layout tags through which mapBindings located the bound views.
        this.action.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickname.setTag(null);
        this.qucunzhenyouwei.setTag(null);
        this.tinterviewImage.setTag(null);
        this.title.setTag(null);
        this.wenzhengTypeName.setTag(null);
        setRootTag(root);
        // Ensures the first binding pass covers all bound views even before a model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, discarding a pending 0x1; that is harmless because 0x2
                // alone already passes the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nothing besides this mask can make bindings pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; returning false for other ids tells the caller the
        // variable is not in this layout.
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
            // OR-ing preserves a pending full invalidation.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the binding itself, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so edits inside the model need a new setViewModel call to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen atomically; a concurrent setViewModel raises a new bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAction = null;
        java.lang.String viewModelPics = null;
        java.lang.String viewModelAreaName = null;
        cn.com.elrotor.mobile.zhengwu.views.ZhengWu_itemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelTypeName = null;
        java.lang.String viewModelNickname = null;

        // Example: setViewModel on a bound row gives mask 0x1, and 0x1 & 0x3 = 0x1, so all six
        // values are re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves every value null, which clears the texts and image.
                if (viewModel != null) {
                    // read viewModel.pics
                    viewModelPics = viewModel.getPics();
                    // read viewModel.action
                    viewModelAction = viewModel.getAction();
                    // read viewModel.area_name
                    viewModelAreaName = viewModel.getArea_name();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.type_name
                    viewModelTypeName = viewModel.getType_name();
                    // read viewModel.nickname
                    viewModelNickname = viewModel.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Action and area name go through CommonBindingAdapters.bindText rather than the
            // platform text setter.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.bindText(this.action, viewModelAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, viewModelNickname);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.bindText(this.qucunzhenyouwei, viewModelAreaName);
            // The pics string is handed to CommonBindingAdapters.loadImage for the image view.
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
