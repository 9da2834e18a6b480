/*
 * Builds and runs the app's bottom tab bar. It decides which fragment class and title go in each
 * tab, creates one fragment per tab with its arguments, rebuilds the BottomBarLayout items, and
 * swaps the visible fragment when a tab is selected. A boolean resource picks one of two sources:
 * in the H5 model tabs come from the remote app config (or built-in defaults) and are keyed by
 * page type ids; otherwise they come from resource arrays of class names and titles. loadTabs
 * fills the class, title and type arrays that refreshTabs, switchTab and the jump handlers index,
 * so it must run first. The instance registers on the RxBus when built, answers jump, message and
 * config events by selecting the matching tab, and stops only when unregister is called.
 */
package cn.com.elrotor.mobile.wxhn.main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarItem;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.beans.AppConfigBean;
import cn.com.elrotor.mobile.common.router.xhnmedia.JumpToMediaTabIndexEvent;
import cn.com.elrotor.mobile.common.router.xhnmedia.XhnmediaRouter;
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpToLocalEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpWatchTVEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpWitnessHomeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpZhengWuEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MessageEvent;
import cn.com.elrotor.mobile.common.rxbusevent.XhnCloudAppConfigEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.web.ServiceFragment;
import cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.ui.YongXingHomePage;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class BottomBarManager {
    /**
     * Read once in the constructor and never changed, so an instance stays in one tab source mode
     * for its whole life.
     */
    private boolean isH5Model;
    /**
     * 默认显示的Tab页下标
     */
    public static final int DEFAULT_INDEX = 0;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Kept parallel to fragmentClasses, tabNames and the bar items: index i in each refers to the
     * same tab. createFragments clears and refills it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private BottomBarLayout bottomBar;
    /**
     * Static, so fragmentClasses and tabNames are shared by every instance, and the latest
     * loadTabs call decides their contents.
     */
    private static Class[] fragmentClasses;
    private static String[] tabNames;
    /**
     * Assigned only in the H5 model and left null otherwise; the handlers read it only after
     * checking isH5Model or null.
     */
    private int[] tabPageTypes;
    /**
     * Last tab list that was applied, hidden tabs included; loadTabs compares the next config
     * against it to decide whether to rebuild. It starts empty, so the first H5 load always
     * rebuilds.
     */
    private List<AppConfigBean.TabsBean> tabs = new ArrayList<>();
    private AppConfigBean.TabTextColorBean tabTextColor;
    private BottomBarItem personalCenterItem;

    /**
     * The context is later cast to Activity in onJumpNewsChannelEvent, so an Activity context is
     * expected.
     */
    public BottomBarManager(Context context, BottomBarLayout bottomBar, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.bottomBar = bottomBar;
        isH5Model = this.context.getResources().getBoolean(R.bool.isH5Model);
        RxBus.getDefault().register(this);
    }

    /**
     * 添加消息通知到我页面小红点
     */
    private void updateUnreadNum(MessageEvent event) {
        // personalCenterItem is assigned only by findPersonalCenterItem under the same flag; it is
        // null when no tab class name contains PersonalCenterFragment, and then nothing is shown.
        if (BaseApplication.sIsXinhunan && personalCenterItem != null) {

            // Example: unreadCount 3 shows the number 3; unreadCount 0 clears the number and then
            // shows the dot only when hasNewNotify is set.
            if (event.unreadCount > 0 ) {
                personalCenterItem.setUnreadNum(event.unreadCount);
            } else {
                personalCenterItem.setUnreadNum(0);
                if (event.hasNewNotify) {
                    personalCenterItem.showNotify();
                } else {
                    personalCenterItem.hideNotify();
                }
            }
        }
    }

    /**
     * Runs only in the H5 model and only after rebuildBottomBar, since items are looked up by
     * index; a tab missing either URL keeps the resource icons set by createTabItem.
     */
    private void applyTabIcons() {
        if (isH5Model) {
            for (int i = 0; i < tabs.size(); i++) {
                String normalUrl = tabs.get(i).getIcon_normal();
                String selectUrl = tabs.get(i).getIcon_selected();
                if (TextUtils.isEmpty(normalUrl)||TextUtils.isEmpty(selectUrl)){
                    continue;
                }
                BottomBarItem item = bottomBar.getBottomItem(i);
                if (item != null) {
                    item.setNormalIcon(normalUrl);
                    item.setSelectIcon(selectUrl);
                }
            }
        }
    }

    private void applyTabTextColor() {
        // Reapplies only when the config has a color object that differs from the cached one, so
        // repeated config events with the same colors, or with none, skip the redraw.
        AppConfigBean.AppConfigData appConfigData = AppConfigInstance.getInstance().getAppConfigData();
        AppConfigBean.TabTextColorBean newColor = appConfigData == null ? null : appConfigData.getTab_text_color();
        if (newColor != null && !newColor.equals(tabTextColor)) {
            tabTextColor = newColor;
            // Example: with four fragments, items 0 to 3 get the new normal and selected colors
            // and are redrawn.
            for (int i = 0; i < getFragments().size(); i++) {
                BottomBarItem item = bottomBar.getBottomItem(i);
                item.setTitleNormalColor(tabTextColor.getNormal());
                item.setTitleSelectedColor(tabTextColor.getSelected());
                item.refreshTab();
            }
        }
    }

    private int[] getTabPageTypes() {
        return tabPageTypes;
    }

    /**
     * 新创建fragment列表、bottome bar
     * 然后应用Tab图标
     */
    private void refreshTabs() {
        // 初始化界面
        createFragments();
        //重置bottombar
        rebuildBottomBar();

        // Runs after both createFragments and rebuildBottomBar, because it matches fragment
        // classes to the freshly created items by index.
        findPersonalCenterItem();

        //应用图标
        applyTabIcons();
    }

    /**
     * 重置bottombar
     */
    private void rebuildBottomBar() {
        // Removing from the last index down keeps each remaining index valid as children shift
        // left.
        if (bottomBar.getChildCount() > 0) {
            //倒序删除
            for (int i = bottomBar.getChildCount() - 1; i >= 0; i--) {
                bottomBar.removeItem(i);
            }
        }
        // One item per fragment class, in the same order, so bar index i selects fragments.get(i).
        for (int i = 0; i < fragmentClasses.length; i++) {
            BottomBarItem item = createTabItem(i);
            bottomBar.addItem(item);
        }
    
        // init is called once, after every item has been added.
        bottomBar.init();
    }

    private void findPersonalCenterItem() {
        if (BaseApplication.sIsXinhunan) {
            for (int i = 0; i < fragments.size(); i++) {
                // The loop does not stop at a match, so if several tabs match, the last one
                // becomes personalCenterItem.
                if (fragments.get(i).getClass().getName().contains("PersonalCenterFragment") ) {
                    personalCenterItem = bottomBar.getBottomItem(i);
                    personalCenterItem.setUnreadNumThreshold(9);
                }
            }
        }
    }

    /**
     * 初始化界面，fragments的first加载
     */
    private void createFragments() {
        fragments.clear();
        // Removes every fragment the manager holds, not only the tab fragments, in one
        // transaction, so fragments from an earlier build do not stay attached.
        if (fragmentManager != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commit();

        }
        // Each class is built with its no-argument constructor. If one fails, the loop ends there
        // and fragments holds only the tabs built before it.
        try {
            for (int i = 0; i < fragmentClasses.length; i++) {
                Fragment fragment = (Fragment) fragmentClasses[i].newInstance();
                Bundle bundle = new Bundle();
                // Every tab gets its title and position; the mode-specific branches below add or
                // override arguments.
                bundle.putString("title", tabNames[i]);
                bundle.putInt("index", i);
                if (isH5Model) {
                    // Example: page type 3 gives type 3 and a URL ending in page=3&appid= plus the
                    // appid string; isDefaultEnv picks between the two hosts.
                    bundle.putInt("type", tabPageTypes[i]);
                    if (!BaseNetworkApi.isDefaultEnv()) {
                        bundle.putString("url", "http://dev.example/app/?page=" + tabPageTypes[i] + "&appid=" + context.getResources().getString(cn.com.elrotor.mobile.base.R.string.appid));
                    } else {
                        bundle.putString("url", "https://h5.example/app/?page=" + tabPageTypes[i] + "&appid=" + context.getResources().getString(cn.com.elrotor.mobile.base.R.string.appid));
                    }
                } else {
                    // For ServiceFragment tabs, appid "28" at index 2 gets the isDingzhi flag and
                    // its own title, while any other ServiceFragment at index 3 gets a different
                    // title and hides the complaint entry.
                    if (fragmentClasses[i].getName().equals(ServiceFragment.class.getName())) {
                        if (context.getResources().getString(cn.com.elrotor.mobile.base.R.string.appid).equals("28") && i == 2) {// 政务
                            bundle.putBoolean("isDingzhi", true);
                            bundle.putString("title", "政务");

                        } else if ( i == 3) {
                            bundle.putString("title", "问政");
                            bundle.putBoolean("isShowMyTousu", false);
                        }
                        // Checked after the branches above, so when WenZhengFragmentIndex equals i
                        // it overrides their title and adds a URL; the value -1 turns this off.
                        if (context.getResources().getInteger(R.integer.WenZhengFragmentIndex) != -1
                                && context.getResources().getInteger(R.integer.WenZhengFragmentIndex) == i) {
                            bundle.putString("title", context.getResources().getString(R.string.ServiceFragmentTitle));
                            bundle.putString("url", context.getResources().getString(R.string.wenzhengurl));
                        }
                    }
                    if (fragmentClasses[i].getName().equals(YongXingHomePage.class.getName())) {
                        // In the default environment the URL is built from the current API base
                        // URL of ApixhncloudApi; otherwise a fixed development host is used.
                        if (BaseNetworkApi.isDefaultEnv()) {
                            bundle.putString("url",  ApixhncloudApi.getInstance().getCurrentUrl()+"special/index?appid="+ context.getResources().getString(cn.com.elrotor.mobile.base.R.string.appid) );
                        } else {
                            bundle.putString("url", "http://dev.example/app/?appid=" + context.getResources().getString(cn.com.elrotor.mobile.base.R.string.appid));
                        }

                    }

                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换显示fragment
     */
    public void switchTab(int lastIndex, int index) {
        // The first time a tab is shown it is added to the container and the previous one is
        // hidden; later switches hide and show, so each fragment keeps its state. A negative
        // lastIndex, meaning nothing is shown yet, is handled only on the add path.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // An index past the end of fragments is ignored: nothing is committed and no analytics
        // event is sent.
        if (fragments.size() > 0 && fragments.size() > index) {
            if (!fragments.get(index).isAdded()) {
                if (lastIndex >= 0)
                    transaction.hide(fragments.get(lastIndex));
                transaction.add(com.evnedor.wxhn.activity.R.id.fl_content, fragments.get(index));
                Logcat.D("transaction.add-" + fragments.get(index).getClass().getSimpleName());
            } else {
                transaction.hide(fragments.get(lastIndex)).show(fragments.get(index));
                Logcat.D("transaction.hide-" + fragments.get(lastIndex).getClass().getSimpleName());
                Logcat.D("transaction.show-" + fragments.get(index).getClass().getSimpleName());
            }
            transaction.commit();

            // Logs the selected tab's title to the analytics monitor on each switch that commits.
            Monitor.instance().onEvent("tabbar", Monitor.getParamMap( new Pair<>("channel ", tabNames[index])));

        }
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * In the H5 model the bar is rebuilt only when the tab list differs from the last one; in the
     * resource model it is rebuilt on every call.
     */
    public void loadTabs() {
        if (isH5Model) {
            AppConfigBean.AppConfigData appConfigData = AppConfigInstance.getInstance().getAppConfigData();

            List<AppConfigBean.TabsBean> newTabs;
            // A missing config, missing tabs or an empty list all fall back to the default ids and
            // names from AppThemeUtil, with every default tab visible.
            if (appConfigData == null || appConfigData.getTabs() == null || appConfigData.getTabs().size() <= 0) {
                newTabs = new ArrayList<>();
                //接口未返回tabs时使用默认tabs
                for (int i = 0; i < AppThemeUtil.defaultTabIds.length; i++) {
                    AppConfigBean.TabsBean tabsBean = new AppConfigBean().new TabsBean();
                    tabsBean.setId(AppThemeUtil.defaultTabIds[i]);
                    tabsBean.setName(AppThemeUtil.defaultTabNames[i]);
                    tabsBean.set_show(true);
                    newTabs.add(tabsBean);
                }
            } else {
                newTabs = appConfigData.getTabs();
            }

            boolean isTabsChanged = false;
            if (tabs != null && tabs.size() > 0) {
                //新老tabs大小可能不一样
                int maxSize = Math.max(tabs.size(), newTabs.size());
                for (int i = 0; i < maxSize; i++) {
                    //防止越界
                    if ((tabs.size() < (i + 1)) || (newTabs.size()) < (i + 1) || !tabs.get(i).equals(newTabs.get(i))) {
                        isTabsChanged = true;
                        break;
                    }
                }
            } else {
                isTabsChanged = true;
            }
            if (isTabsChanged) {
                // Set only with a rebuild, which draws the items in it; on an unchanged tab list
                // applyTabTextColor finds the new color and applies it.
                tabTextColor = appConfigData == null ? null : appConfigData.getTab_text_color();
                tabs = newTabs;

                List<Integer> ids = new ArrayList<>();
                List<Boolean> is_h5_list = new ArrayList<>();
                List<String> names = new ArrayList<>();
                // Only tabs with is_show set go into the arrays below, so their indexes match the
                // bar and fragment indexes.
                for (AppConfigBean.TabsBean tabsBean : tabs) {
                    if (tabsBean.is_show()) {
                        ids.add(tabsBean.getId());
                        is_h5_list.add(tabsBean.is_h5());
                        names.add(tabsBean.getName());
                        //缓存短视频tab分类Nav
                        if (tabsBean.getId() == 3 && !tabsBean.is_h5() && tabsBean.getShort_video()!=null && tabsBean.getShort_video().size() > 0) {
                            AppConfigInstance.setShortVideoNavList(tabsBean.getShort_video());
                        }
                    }
                }

                // The three arrays are sized to the visible count and filled in parallel, each
                // class chosen from the tab id and its is_h5 flag.
                tabPageTypes = new int[ids.size()];
                fragmentClasses = new Class[ids.size()];
                tabNames = new String[ids.size()];
                for (int i = 0; i < ids.size(); i++) {
                    tabPageTypes[i] = ids.get(i);
                    fragmentClasses[i] = AppThemeUtil.getFragmentClass(ids.get(i), is_h5_list.get(i));
                    tabNames[i] = names.get(i);
                }

                refreshTabs();
            }
        } else {
            // Class names come from one array resource and titles from another, so the two arrays
            // must match in length and order.
            fragmentClasses = Tools.getPackageNameArrayToRes(
                    context, R.array.tab_package_list);
            tabNames= context.getResources().getStringArray(R.array.tab_name_list);


            // When app_type is "1", each NewsIndicatorFragment entry is swapped for
            // CloudNewsIndicatorFragment before any fragment is created.
            if (context.getString(cn.com.elrotor.mobile.video.R.string.app_type).equals("1")) {

                for (int i = 0; i < fragmentClasses.length; i++) {
                    if (fragmentClasses[i].getName().equals(NewsIndicatorFragment.class.getName())) {
                        fragmentClasses[i] = CloudNewsIndicatorFragment.class;
                    }
                }

            }

            refreshTabs();

        }


    }



    /**
     * Only for the sIsXinhunan build. The position goes either into XhnmediaRouter.tabIndex or out
     * as a JumpToMediaTabIndexEvent, and then the media tab is selected; there is no break, so if
     * several tabs match, the last one ends selected.
     */
    private void jumpToMediaTab(int position) {
        if (BaseApplication.sIsXinhunan) {
            for (int i = 0; i < getFragmentClasses().length; i++) {
                if (getFragmentClasses()[i].getName().contains("MediaFragment")) {
                    Fragment fragment = getFragments().get(i);
                    if (fragment == null) {
                        XhnmediaRouter.tabIndex = position;
                    } else {
                        RxBus.getDefault()
                                .post(new JumpToMediaTabIndexEvent(position));
                    }

                    bottomBar.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * H5 tabs take icons by page type and resource tabs by position. Remote text colors are used
     * only when both are non-empty, otherwise the resource colors apply.
     */
    private BottomBarItem createTabItem(int i) {
        int normalIconRes = isH5Model ? AppThemeUtil.getH5NormalIcon(tabPageTypes[i]) : AppThemeUtil.getNormalIcon(i);
        int selectedIconRes = isH5Model ? AppThemeUtil.getH5SelectedIcon(tabPageTypes[i]) : AppThemeUtil.getSelectedIcon(i);
        BottomBarItem.Builder builder = new BottomBarItem.Builder(context);
        builder.titleTextSize(context.getResources().getDimensionPixelSize(com.evnedor.wxhn.activity.R.dimen.tab_text_size));
        builder.iconWidth(context.getResources().getDimensionPixelSize(com.evnedor.wxhn.activity.R.dimen.tab_icon_width));
        builder.iconHeight(context.getResources().getDimensionPixelSize(com.evnedor.wxhn.activity.R.dimen.tab_icon_height));
        builder.marginTop(1);
        if (tabTextColor != null && !TextUtils.isEmpty(tabTextColor.getNormal()) && !TextUtils.isEmpty(tabTextColor.getSelected())) {
            builder.titleNormalColor(tabTextColor.getNormal());
            builder.titleSelectedColor(tabTextColor.getSelected());
        } else {
            builder.titleNormalColor(R.color.tab_text_color);
            builder.titleSelectedColor(R.color.tab_text_color_focus);
        }

        return builder.create(normalIconRes, selectedIconRes, tabNames[i]);
    }
    public Class[] getFragmentClasses() {
        return fragmentClasses;
    }

    public void unregister() {
        RxBus.getDefault().unRegister(this);
    }

    /**
     * Channel id "10086" opens DingyueActivity with a custom animation instead of switching tabs.
     * Any other id is stored in preferences before the news tab is selected, and a JumpColumnEvent
     * is posted; Integer.parseInt throws NumberFormatException for a non-numeric id.
     */
    @Subscribe
    public void onJumpNewsChannelEvent(JumpNewsChannelEvent jumpNewsChannelEvent) {
        //订阅
        if ("10086".equals(jumpNewsChannelEvent.getChannelId())) {
            Intent intent = new Intent(context,
                    DingyueActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out);

        } else {
            for (int i = 0; i < getFragmentClasses().length; i++) {
                if (getFragmentClasses()[i].getName().contains("NewsIndicatorFragment")) {//判断切换的是不是新闻fragment
                    SharedPreferencesTools.setJumpNewsChannel(jumpNewsChannelEvent.getChannelId());
                    bottomBar.setCurrentItem(i);
                    JumpColumnEvent jumpColumnEvent = new JumpColumnEvent();
                    jumpColumnEvent.setColumnId(Integer.parseInt(jumpNewsChannelEvent.getChannelId()));
                    RxBus.getDefault().post(jumpColumnEvent);
                }
            }

        }
    }

    /**
     * 跳转到电视tab
     */
    @Subscribe
    public void onJumpWatchTVEvent(JumpWatchTVEvent jumpWatchTVEvent) {
        // Stops at the first match: a class name containing WatchTvFragment in the resource model,
        // or page type 3 in the H5 model.
        for (int i = 0; i < getFragmentClasses().length; i++) {
            if (!isH5Model) {
                if (getFragmentClasses()[i].getName().contains("WatchTvFragment")) {
                    bottomBar.setCurrentItem(i);
                    break;
                }
            } else {
                if (getTabPageTypes()[i] == 3) {
                    bottomBar.setCurrentItem(i);
                    break;

                }
            }
        }
    }

    @Subscribe
    public void onJumpServiceEvent(JumpServiceEvent jumpServiceEvent) {
        // Returns on the first matching tab; in the resource model it also sets the jump-services
        // preference first. If no tab matches, it falls through to the router.
        for (int i = 0; i < getFragmentClasses().length; i++) {

            if (!isH5Model) {
                if (getFragmentClasses()[i].getName().contains("ServiceFragment")) {
                    SharedPreferencesTools.setJumpServices(true);
                    bottomBar.setCurrentItem(i);
                    return;
                }
            } else {
                if (getTabPageTypes()[i] == 5) {
                    bottomBar.setCurrentItem(i);
                    return;
                }
            }
        }
        // Fallback when no service tab exists: opens the complaint page through ARouter with title
        // 服务 and isNeedUid false.
        ARouter.getInstance().build("/zhengwu/mycomplaint").withBoolean("isNeedUid", false).withString("title", "服务").navigation();

    }

    @Subscribe
    public void onJumpZhengWuEvent(JumpZhengWuEvent jumpZhengWuEvent) {
        for (int i = 0; i < getFragmentClasses().length; i++) {
            if (!isH5Model) {
                // As in the other handlers: class names in the resource model, page type 4 in the
                // H5 model (tabPageTypes is set only there).
                if (getFragmentClasses()[i].getName().contains("XZZWZFragment")) {
                    SharedPreferencesTools.setJumpServices(true);
                    bottomBar.setCurrentItem(i);
                    return;
                }
            } else {

                if (getTabPageTypes()[i] == 4) {
                    bottomBar.setCurrentItem(i);
                    return;
                }
            }

        }
        // With no matching tab, the router fallback runs only when the appid string is "47";
        // otherwise the event does nothing.
        if (context.getResources().getString(cn.com.elrotor.mobile.base.R.string.appid).equals("47")) {
            ARouter.getInstance().build("/zhengwu/mycomplaint").withString("title", "政务").navigation();
        }

    }
    @Subscribe
    public void onJumpTabMsgEvent(JumpTabMsgEvent jumpTabMsgEvent) {
        // Acts only in the H5 model with a positive tab type and loaded page types, and selects
        // the first tab whose page type equals it.
        if (jumpTabMsgEvent != null && isH5Model && jumpTabMsgEvent.getTabType() > 0 && getTabPageTypes()!=null) {

            for (int i = 0; i < getTabPageTypes().length; i++) {
                if (getTabPageTypes()[i] == jumpTabMsgEvent.getTabType() ) {
                    bottomBar.setCurrentItem(i);
                    return;
                }
            }
        }
    }
    @Subscribe
    public void onJumpToLocalEvent(JumpToLocalEvent jumpToLocalEvent) {
        // No break here, so every matching tab is selected in turn and the last one stays
        // selected.
        for (int i = 0; i < getFragmentClasses().length; i++) {
                if (getFragmentClasses()[i].getName().contains("LocalHomeFragment")) {//本地
                    bottomBar.setCurrentItem(i);
                }
        }
    }

    /**
     * Config updates matter only in the H5 model; in the resource model tabs come from resources
     * and are not reloaded.
     */
    @Subscribe
    public void onXhnCloudAppConfigEvent(XhnCloudAppConfigEvent xhnCloudAppConfigEvent) {
        if (isH5Model) {
            // Text color is applied after loadTabs so it covers the bar just rebuilt.
            loadTabs();
            applyTabTextColor();
        }
    }

    /**
     * 消息事件
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        updateUnreadNum(messageEvent);
    }

    @Subscribe
    public void onJumpWitnessHomeEvent(JumpWitnessHomeEvent jumpWitnessHomeEvent) {
        // Jumps to the media tab with sub-tab position 0.
        jumpToMediaTab(0);
    }


    @Subscribe
    public void onJumpMediaEvent(JumpMediaEvent jumpMediaEvent) {
        // The sub-tab position comes from the event and is passed on through jumpToMediaTab.
        jumpToMediaTab(jumpMediaEvent.getTabIndex());
    }
}
