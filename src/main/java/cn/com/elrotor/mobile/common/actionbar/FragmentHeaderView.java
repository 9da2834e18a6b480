/*
 * Header for a news list, laid out from headerview_for_fragment. The constructor applies the model
 * at once. setDataToView picks the head background, inserts an ActionBar as the first child of
 * navBg, and registers theme observers. It then hides the subscribe button and indicator according
 * to the model's flags and shows one tab widget chosen by tabLayoutType. The getters hand the
 * button, recycler view and tab layout to callers for wiring.
 */
package cn.com.elrotor.mobile.common.actionbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.databinding.HeaderviewForFragmentBinding;

/**
 * 新闻列表headerview
 *
 */
public class FragmentHeaderView extends BaseNewsListItemView<HeaderviewForFragmentBinding, FragmentHeaderViewModel> {

    /**
     * setDataToView reads dataBinding right after super returns, so the binding must already exist
     * by then.
     */
    public FragmentHeaderView(Context context, FragmentHeaderViewModel model) {
        super(context);
        setDataToView(model);
    }

    /**
     * The cast expects the tab layout's params to be MarginLayoutParams, or it throws a
     * ClassCastException. Setting the end margin to 0 lets the tabs take the space the hidden
     * button used. requestLayout applies a change made to the params object in place.
     */
    private void hideExtraViews() {
        dataBinding.btnDingyue.setVisibility(GONE);
        dataBinding.shadowIndicator.setVisibility(GONE);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) dataBinding.tablayout.getLayoutParams();
        marginLayoutParams.setMarginEnd(0);
        dataBinding.tablayout.requestLayout();
    }

    /**
     * 动态变色
     */
    private void applyThemes() {
        // Each call casts the context to LifecycleOwner, so the view must be created with such a
        // context or a ClassCastException follows.
        ThemeManager.getInstance().
                observeNavBg((LifecycleOwner) getContext(), dataBinding.navBg);

        ThemeManager.getInstance().
                observePlusIcon((LifecycleOwner) getContext(), dataBinding.btnDingyue);
        //观察tablayout的下划线底图
        ThemeManager.getInstance().
                observeShadowIndicator((LifecycleOwner) getContext(), dataBinding.shadowIndicator);
    }

    public ImageView getBtnDingyue() {
        return dataBinding.btnDingyue;
    }

    public RecyclerView getRecyclerView() {
        return dataBinding.recyclerView;
    }

    public MySmartTabLayout getTablayout() {
        return dataBinding.tablayout;
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.headerview_for_fragment;
    }

    @Override
    public void onRootClick(View v) {
    }

    @Override
    public void setDataToView(FragmentHeaderViewModel fragmentHeaderViewModel) {
        // The head image is shown only when both flags are true. Otherwise headBg is hidden and
        // the subscribe button keeps its default icon.
        if(fragmentHeaderViewModel.actionBarParams.headBgEnabled && fragmentHeaderViewModel.showHeadBg){
            dataBinding.headBg.setImageResource(R.mipmap.app_news_head_bg);
            dataBinding.btnDingyue.setImageResource(R.mipmap.icon_plus_dongan);
        }else{
            dataBinding.headBg.setVisibility(GONE);
        }
        // Index 0 puts the bar before any existing children. The third argument is true for every
        // tab type except None.
        dataBinding.navBg.addView(new ActionBar(getContext(), fragmentHeaderViewModel.actionBarParams, fragmentHeaderViewModel.tabLayoutType != FragmentHeaderViewModel.TabLayoutType.None), 0);
        applyThemes();

        // Hiding the subscribe button also hides the shadow indicator, so showShadowIndicator
        // cannot bring the indicator back in that case.
        if (!fragmentHeaderViewModel.showDingyue) {
            hideExtraViews();
        }

        if (!fragmentHeaderViewModel.showShadowIndicator) {
            dataBinding.shadowIndicator.setVisibility(GONE);
        }

        // None hides the whole tab holder. The other two types show exactly one of tablayout and
        // recyclerView.
        switch (fragmentHeaderViewModel.tabLayoutType) {
            case None:
                dataBinding.tabHolder.setVisibility(GONE);
                break;
            case RecyclerView:
                dataBinding.tablayout.setVisibility(GONE);
                dataBinding.recyclerView.setVisibility(VISIBLE);
                break;
            case FragmentTabHost:
                dataBinding.tablayout.setVisibility(VISIBLE);
                dataBinding.recyclerView.setVisibility(GONE);
                break;
        }

        // This method only ever makes extraView visible. When the flag is false, its visibility
        // stays whatever the layout set.
        if (fragmentHeaderViewModel.showExtraView) {
            dataBinding.extraView.setVisibility(VISIBLE);
        }
    }
}
