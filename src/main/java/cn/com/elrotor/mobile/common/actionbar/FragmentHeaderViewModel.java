package cn.com.elrotor.mobile.common.actionbar;

import cn.com.elrotor.mobile.common.actionbar.views.ActionBar;

/**
 * What the header of a tab page shows: its action bar, the tabs and the extras around them.
 */
public class FragmentHeaderViewModel {
    public ActionBar.ActionBarParams actionBarParams = new ActionBar.ActionBarParams();
    /** Whether the header shows tabs (tabLayoutType says which). */
    public boolean isShowTabLayout;
    /**
     * A new header shows no tabs until isShowTabLayout and this type are set.
     */
    public TabLayoutType tabLayoutType = TabLayoutType.None;
    public boolean showHeadBg;
    public boolean showDingyue;
    public boolean showShadowIndicator;
    public boolean showExtraView;

    public enum TabLayoutType {
        None, RecyclerView, FragmentTabHost
    }
}
