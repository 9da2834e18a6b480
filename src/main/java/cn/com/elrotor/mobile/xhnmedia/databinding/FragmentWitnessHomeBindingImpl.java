/*
 * Walks the inflated tree once through mapBindings, which fills a ten-entry array using
 * sViewsWithIds, with entry 0 holding the root. Entries 1 to 9 are cast and handed to the base
 * constructor. The layout has no variables and no observed fields, so the dirty flag only tracks
 * whether the single initial pass has run: invalidateAll sets it and executeBindings clears it.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * fragment_witness_home has no binding expressions: the root is tagged and every other view is found by its id.
 */
public class FragmentWitnessHomeBindingImpl extends FragmentWitnessHomeBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child id to its index in the bindings array. Index 0 is reserved for the root,
        // which is why mapBindings is asked for 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_view, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.order_id, 3);
        sViewsWithIds.put(R.id.personal_center, 4);
        sViewsWithIds.put(R.id.search_bar, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.upload_button, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to the single bit
     * 0x1. hasPendingBindings reports true in both states.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWitnessHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentWitnessHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessBannerView) bindings[1]
            , (cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessContentLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessUploadButton) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // Ties this binding to its root view, so DataBindingUtil can later look it up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is read and written only under this lock, because rebinds can be requested
        // from other threads.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused. Returning false tells the
        // caller the variable was not applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to super, so nothing is observed and no change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag: with no expressions in the layout, there are no view values to
        // update.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
