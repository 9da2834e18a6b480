/*
 * Binds a witness video card. The cover, status label, play icon, title, subtitle, description,
 * author avatar and author name come from plain fields of a WitnessVideoViewModel. The like icon
 * and like count follow two observable fields, liked and likeCount. mDirtyFlags holds one bit per
 * source, as listed in the flag mapping at the end. setViewModel, invalidateAll and the observable
 * callbacks set bits and request a rebind, and executeBindings snapshots the bits and updates only
 * the views whose sources changed. The observable fields are registered again on each pass, so the
 * card follows whichever objects the current view model holds.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnmedia.BR;
import cn.com.elrotor.mobile.xhnmedia.R;

public class ListItemWitnessVideoBindingImpl extends ListItemWitnessVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The like layout sits at index 11; it has no binding expression and is found by id only.
        sViewsWithIds.put(R.id.like_layout, 11);
    }
    // views
    @NonNull
    private final android.widget.ImageView coverImage;
    @NonNull
    private final android.widget.TextView statusLabel;
    @NonNull
    private final android.widget.ImageView playIcon;

    public ListItemWitnessVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 is the card root, 1 to 10 are the bound views and 11 is the like layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemWitnessVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable listener slots, used by updateRegistration with slot 0 for
        // liked and slot 1 for likeCount.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.authorText.setTag(null);
        this.avatarImage.setTag(null);
        this.cardView.setTag(null);
        // coverImage, playIcon and statusLabel are held as private fields of this class rather
        // than passed to the superclass.
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.descriptionText.setTag(null);
        this.likeCountText.setTag(null);
        this.likeIcon.setTag(null);
        this.playIcon = (android.widget.ImageView) bindings[5];
        this.playIcon.setTag(null);
        this.statusLabel = (android.widget.TextView) bindings[2];
        this.statusLabel.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the initial all-ones value with only the all bit 0x8,
                // which every mask in executeBindings includes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read every view-model field and register the new view
            // model's observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for liked and 1 for likeCount.
        // Each marks only its own bit, so only its view is redone.
        switch (localFieldId) {
            case 0 :
                return onLikedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onLikeCountChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onLikedChanged(androidx.databinding.ObservableBoolean ViewModelLiked, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other field id is ignored and returns
        // false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLikeCountChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLikeCount, int fieldId) {
        // Same rule as for liked, but it sets bit 0x2, which only the 0xe mask below includes.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock keeps any bit that an observable sets during
            // binding for the next pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelLiked = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelUserName = null;
        boolean viewModelStatusVisible = false;
        boolean viewModelPlayIconVisible = false;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelAvatar = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLikeCount = null;
        cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel viewModel = mViewModel;
        java.lang.String viewModelLikeCountString = null;
        java.lang.Integer viewModelLikeCountGet = null;
        boolean viewModelLikedGet = false;
        android.graphics.drawable.Drawable viewModelLikedDrawable = null;
        java.lang.String viewModelCoverUrl = null;

        // 0xf covers the four source bits. The branch bits 0x10 and 0x20 are only set inside this
        // pass, never before it.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is liked, viewModel and all. A new view model may hold a different liked object,
            // so the icon is recomputed in each of those cases, but not when only likeCount
            // changes.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.liked
                        viewModelLiked = viewModel.liked;
                    }
                    // This runs even when viewModelLiked is null, so the listener on an earlier
                    // liked object is dropped and a replaced view model no longer triggers
                    // rebinds.
                    updateRegistration(0, viewModelLiked);


                    if (viewModelLiked != null) {
                        // read viewModel.liked.get()
                        viewModelLikedGet = viewModelLiked.get();
                    }


                    // These bits record which branch of the liked test was taken. For example, a
                    // new view model with liked true gives 0x4 | 0x20 = 0x24.
                    if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModelLikedGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read viewModel.liked.get() ? ic_witness_list_like : ic_witness_list_unlike
                    viewModelLikedDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(likeIcon, viewModelLikedGet ? R.drawable.ic_witness_list_like : R.drawable.ic_witness_list_unlike);
            }
            // 0xc is viewModel and all only. These plain fields are not observed, so a liked or
            // likeCount change alone leaves them untouched.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        viewModelAvatar = viewModel.avatar;
                        viewModelCoverUrl = viewModel.coverUrl;
                        viewModelStatusVisible = viewModel.statusVisible;
                        viewModelSubtitle = viewModel.subtitle;
                        viewModelTitle = viewModel.title;
                        viewModelUserName = viewModel.userName;
                        viewModelDescription = viewModel.description;
                        viewModelPlayIconVisible = viewModel.playIconVisible;
                    }
            }
            // 0xe is likeCount, viewModel and all, mirroring the liked block with registration
            // slot 1.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.likeCount
                        viewModelLikeCount = viewModel.likeCount;
                    }
                    // Registering null here also detaches the previous likeCount object when the
                    // view model changes or is cleared.
                    updateRegistration(1, viewModelLikeCount);


                    if (viewModelLikeCount != null) {
                        // read viewModel.likeCount.get()
                        viewModelLikeCountGet = viewModelLikeCount.get();
                    }


                    // a missing count is shown as 0
                    viewModelLikeCountString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLikeCountGet));
            }
        }
        // Views are written only after all values are read, and each group sits behind the same
        // mask that read its values. With no view model the values stay null or false, so the
        // texts are cleared and the image adapters receive null.
        if ((dirtyFlags & 0xcL) != 0) {

            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadCoverImage(this.coverImage, viewModelCoverUrl);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setVisible(this.statusLabel, viewModelStatusVisible);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setVisible(this.playIcon, viewModelPlayIconVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadAvatar(this.avatarImage, viewModelAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, viewModelUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model, viewModelLikedGet stays false, so the unliked drawable is shown.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeIcon, viewModelLikedDrawable);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // For example, a likeCount holding 12 becomes the text "12".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, viewModelLikeCountString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.liked
        flag 1 (0x2L): viewModel.likeCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all (invalidateAll)
        flag 4 (0x10L): viewModel.liked.get() is false
        flag 5 (0x20L): viewModel.liked.get() is true
    flag mapping end*/
}
