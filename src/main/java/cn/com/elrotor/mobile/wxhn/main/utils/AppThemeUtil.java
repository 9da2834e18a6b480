package cn.com.elrotor.mobile.wxhn.main.utils;

import cn.com.elrotor.loginutil.activity.xhncloud.XhnCloudPersonalCenterFragment;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarItem;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.wxhn.main.H5MainFragment;
import cn.com.elrotor.mobile.xhnmedia.video.VideoFragment;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeFragment;
import cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.web.ServiceFragment;

import com.evnedor.wxhn.activity.R;

/**
 * The main tabs' look and pages. Page types of the app config's tabs: 1 news, 2 video, 3 short video (the witness
 * home), 4 government affairs, 5 services, 6 personal centre; an H5 tab, or a type without a native page here, is a
 * web page (H5MainFragment).
 */
public final class AppThemeUtil {
    /** The tabs when the app config names none. */
    public static int[] defaultTabIds = {1, 5, 6};
    /**
     * Pairs with defaultTabIds by index (1 news, 5 services, 6 personal centre), so both arrays
     * must keep the same length and order.
     */
    public static String[] defaultTabNames = {"新闻", "服务", "我的"};

    private AppThemeUtil() {
    }

    /**
     * H5 tabs, type 4 and any type not listed in the switch all fall through to H5MainFragment.
     */
    public static Class getFragmentClass(int id, boolean isH5) {
        if (!isH5) {
            switch (id) {
                case 1:
                    return CloudNewsIndicatorFragment.class;
                case 2:
                    return VideoFragment.class;
                case 3:
                    return WitnessHomeFragment.class;
                case 5:
                    return ServiceFragment.class;
                case 6:
                    return XhnCloudPersonalCenterFragment.class;
                default:
                    break;
            }
        }
        return H5MainFragment.class;
    }

    /**
     * Every tab shares one normal and one selected icon, whatever type or position is passed.
     */
    public static int getH5NormalIcon(int type) {
        return R.drawable.tab_icon_normal;
    }

    public static int getH5SelectedIcon(int type) {
        return R.drawable.tab_icon_selected;
    }

    public static int getNormalIcon(int position) {
        return R.drawable.tab_icon_normal;
    }

    public static int getSelectedIcon(int position) {
        return R.drawable.tab_icon_selected;
    }

    /** Gives the selected tab titles the app's theme colour. */
    public static void applyTheme(BottomBarLayout bottomBarLayout) {
        String themeColor = BaseApplication.INSTANCE.getResources().getString(R.color.appThemeText);
        // Positions where getBottomItem returns null are skipped, so children that are not tab
        // items do not stop the loop.
        for (int i = 0; i < bottomBarLayout.getChildCount(); i++) {
            BottomBarItem item = bottomBarLayout.getBottomItem(i);
            if (item != null) {
                item.setTitleSelectedColor(themeColor);
                // Each item is refreshed so the new selected colour takes effect without
                // reselecting the tab.
                item.refreshTab();
            }
        }
    }
}
