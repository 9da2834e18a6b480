/*
 * Hosts the bottom-tab main screen: it inflates the main layout, lets BottomBarManager create and
 * switch the child tab fragments, and wires an optional refresh button onto the first tab. The
 * fragment registers itself on RxBus in onCreateView and unregisters in onDestroy, so its
 * @Subscribe handlers receive refresh-button, push, login and message-refresh events in between.
 * The message-related handlers act only when BaseApplication.sIsXinhunan is set, because the
 * message service is looked up only then. onBackKeyEvent gives child fragments the first chance at
 * a back press, then returns to the first tab, and then asks for a second press within two seconds
 * before finishing the activity.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.fragment.fragmentbackhandler.BackHandlerHelper;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.modelv2.PagingResult;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarItem;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.xhnmessage.IMessageService;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshButtonUpdateEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MessageEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MessageRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.PushNewMessageEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.common.views.TabRefreshView;
import cn.com.elrotor.mobile.wxhn.main.utils.AppThemeUtil;
import cn.com.elrotor.mobile.wxhn.main.utils.BottomBarManager;
import cn.com.elrotor.mobile.wxhn.main.utils.NotificationTipsDialog;
import cn.com.elrotor.mobile.xhnnews.main.widget.BaseNewsIndicatorFragment;

import com.evnedor.wxhn.activity.databinding.ActivityMainBinding;
import com.evnedor.wxhn.newslist.newslistfragment.model.NewsListModelFactory;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment {

    private ActivityMainBinding binding;
    private BottomBarManager bottomBarManager;
    private TuiGuangManager tuiGuangManager;
    private IMessageService messageService;
    private TabRefreshView tabRefreshView;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * on the first tab always shows the toast.
     */
    private long lastBackPressTime = 0;

    //初始化消息服务
    private void initMessageService() {
        if (BaseApplication.sIsXinhunan) {
            // Looked up only when sIsXinhunan is set; otherwise messageService stays null and
            // every handler that uses it skips its work.
            messageService = RouteServiceManager.provide(IMessageService.class, "/xhnmessage/xhn_message_service");
        }
    }

    private void initBottomBar() {
        binding.bottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {

                // Reselecting the current tab does nothing here.
                if (previousPosition != currentPosition) {
                    bottomBarManager.switchTab(previousPosition, currentPosition);
                    // The first tab shows the refresh button, while other tabs re-enable it
                    // instead. Both paths pass false so that status bar text is not dark, which
                    // takes effect only when isDeepBackground is true.
                    if (currentPosition == 0) {
                        updateTabRefresh(true);
                        updateStatusBar(false);
                    } else {
                        setTabRefreshEnabled(true);
                        updateStatusBar(false);
                    }
                    //切换底部时，停止视频播放
                    RxBus.getDefault().post(new VideoPlayEvent(false));
                }
            }
        });

        bottomBarManager.loadTabs();
    }

    private void initTabRefresh() {
        boolean isOpenGoTopStatus = getResources().getBoolean(R.bool.isOpenGoTopStatus);
        if (isOpenGoTopStatus) {
            // Item 0 may be null. The TabRefreshView is still built with it, but the click handler
            // is attached only when the item exists.
            View buttom0 = binding.bottomBarLayout.getBottomItem(0);
            tabRefreshView = new TabRefreshView(getContext(), buttom0, binding.refreshLl, binding.refreshImageView, binding.refreshIndicator);
            // The cast requires the hosting activity to be a LifecycleOwner, or it throws
            // ClassCastException.
            ThemeManager.getInstance().observeThemeTextColor((LifecycleOwner) getContext(), binding.tabTv);
            if (buttom0 != null) {
                buttom0.setOnClickListener(view -> {
                    // A tap on the first tab while it is already selected and not refreshing asks
                    // its news indicator fragment to update. Any other tap, including one made
                    // during a refresh, selects tab 0.
                    if (binding.bottomBarLayout.getCurrentItem() == 0 && !tabRefreshView.isRefreshing()) {
                        Fragment fragment = bottomBarManager.getFragments().get(0);
                        if (fragment instanceof BaseNewsIndicatorFragment) {
                            ((BaseNewsIndicatorFragment) fragment).updateIndicator();
                        }
                    } else {
                        binding.bottomBarLayout.setCurrentItem(0);
                    }
                });
            }
        }
    }


    private void initTuiGuang() {
        tuiGuangManager = new TuiGuangManager(getContext());

    }

    private void updateStatusBar(boolean darkStatusBarText) {

        boolean isDeepBackground = getResources().getBoolean(R.bool.isDeepBackground);
        if (isDeepBackground) {
            ImmersedStatusbarUtils.init(getActivity(), darkStatusBarText, false, false);
        }
    }

    private void updateTabRefresh(boolean showTab) {
        // This checks the view pager's position, not the bottom bar's, before showing or hiding
        // the refresh button.
        if (tabRefreshView != null && binding.viewPager.getCurrentItem() == 0) {
            tabRefreshView.showRefresh(showTab);
        }
    }

    private void initTabs() {
        //是否存在tabs
        if (!getResources().getBoolean(R.bool.tabs)) {

            // Without tabs, both the tab strip and the refresh row are hidden.
            binding.bottomBarLayout.findViewById(android.R.id.tabs).setVisibility(View.GONE);
            binding.refreshLlMain.setVisibility(View.GONE);
        } else {
            binding.refreshLlMain.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams frontParams = (LinearLayout.LayoutParams) binding.gotopLlFill.getLayoutParams();
            int fragmentLength = bottomBarManager.getFragmentClasses().length;
            // The filler's weight is one less than the number of tab fragments: with 5 tab classes
            // it gets weight 4 among the row's other children.
            frontParams.weight = fragmentLength - 1;
            binding.gotopLlFill.setLayoutParams(frontParams);
        }
    }

    private void init() {
        // Created first, because initBottomBar, initTabs and initTabRefresh all use it.
        bottomBarManager = new BottomBarManager(this.getContext(), binding.bottomBarLayout, this.getChildFragmentManager());
        initBottomBar();
        initTabs();
        initTabRefresh();
        initTuiGuang();
        initMessageService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This flag is raised while the main view exists and is cleared again in onDestroy.
        BaseApplication.isMainActivityInTask = true;
        binding = DataBindingUtil.inflate(inflater, com.evnedor.wxhn.activity.R.layout.activity_main, container, false);
        // Registering here means events posted before onCreateView are not received.
        RxBus.getDefault().register(this);
        init();
        NotificationTipsDialog.show(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.isMainActivityInTask = false;
        RxBus.getDefault().unRegister(this);
        bottomBarManager.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null && getArguments().containsKey("index")) {
            int index = getArguments().getInt("index");
            // The "index" argument is used once. Values of 0 or below are skipped, and -1 is
            // written back so that later resumes do not switch tabs again.
            if (index > 0) {
                selectTab(index);
                getArguments().putInt("index", -1);
            }
        }

        // The clipboard is checked on every resume, not only the first one.
        tuiGuangManager.checkClipboard();

        if (BaseApplication.sIsXinhunan) {
            if (binding != null) {
                AppThemeUtil.applyTheme(binding.bottomBarLayout);
            }
        }

    }

    public void selectTab(int index) {
        // This is a no-op unless sIsXinhunan is set. A negative index, or a call before the view
        // exists (binding null), is ignored.
        if (!BaseApplication.sIsXinhunan) {
            return;
        }
        if (index >= 0 && binding != null) {
            binding.bottomBarLayout.setCurrentItem(index);
        }
    }

    private void setTabRefreshEnabled(boolean status) {
        if (tabRefreshView != null) {
            tabRefreshView.setRefreshEnabled(status);
        }
        // This runs even when there is no tabRefreshView, since it only touches refreshLl.
        CommonTools.setEnableDelay(binding.refreshLl);
    }

    @Subscribe
    public void onAiRefreshButtonUpdate(AiRefreshButtonUpdateEvent event) {

        // The view is updated before the state change and, unless the event is cancelled, again
        // after it. A cancelled event therefore gets only the first update.
        if (tabRefreshView != null) {
            tabRefreshView.update(event);
        }
        if (event.cancelled)
            return;
        // A finished refresh hides the button through updateTabRefresh, which acts only when the
        // pager is on page 0. Otherwise the button is disabled.
        if (event.refreshed) {
            updateTabRefresh(false);
        } else {
            setTabRefreshEnabled(false);
        }
        if (tabRefreshView != null) {
            tabRefreshView.update(event);
        }
    }

    //收到推送新消息时调用
    @Subscribe
    public void onPushNewMessage(PushNewMessageEvent event) {
        if (messageService != null) {
            messageService.clearUnread();
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Only a login clears the unread count; a logout event changes nothing.
        if (event.isLogin) {
            if (messageService != null) {
                messageService.clearUnread();
            }
        }
    }

    @Subscribe
    public void onMessageRefresh(MessageRefreshEvent event) {
        if (messageService != null) {
            // The message center is opened before the new-message check below runs.
            messageService.openMessageCenter(getContext());
            ArrayList<String> dbIdList = new ArrayList<>();
            // The value of getUnreadCount() is passed as the factory's third argument and is
            // reused below as the ColId value in the database query.
            new NewsListModelFactory(0, "", String.valueOf(messageService.getUnreadCount()), "", "", new IBaseModelListener<List<BaseViewModel>>() {
                @Override
                public void onLoadFinish(MvvmBaseModel helper, List<BaseViewModel> results, PagingResult... pagingResult) {
                    // The instanceof test also rejects a null result, and an empty list leaves
                    // every stored state unchanged.
                    if (results instanceof List) {
                        if (results.size() > 0) {
                            ArrayList<String> newList = new ArrayList<>();
                            BaseRouter newNews;
                            for (BaseViewModel baseViewModel : results) {
                                if (baseViewModel != null) {
                                    newNews = baseViewModel.router;

                                    if (newNews != null) {
                                        // News ids are collected in result order, and items with
                                        // no router are skipped.
                                        newList.add(newNews.newsId);
                                    }
                                }
                            }
                            String lastIdString = SharedPreferencesTools.getCommonDataString("last_message_ids", "");
                            // With no stored id list, the baseline is built from the database rows
                            // whose ColId equals that same value, serialised the same way.
                            if (TextUtils.isEmpty(lastIdString)) {
                                //没有上次保存的id时,从NewsDbhelper中获取当前保存的消息列表
                                List<BaseViewModel> dbLit = NewsListConverterUtil.convertToViewModels(NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(News_list.class).queryForEq("ColId", Integer.valueOf(messageService.getUnreadCount())));
                                dbIdList.clear();
                                for (BaseViewModel baseViewModel : dbLit) {
                                    dbIdList.add(baseViewModel.router.newsId);
                                }
                                lastIdString = GsonUtils.toJson(dbIdList);
                            }
                            //如果两次不相同,则标记有新系统消息并保存list
                            if (!lastIdString.equalsIgnoreCase(GsonUtils.toJson(newList))) {
                                // The new list is stored so that the next refresh compares against
                                // it, and then MessageEvent(true) tells subscribers about the
                                // system message.
                                SharedPreferencesTools.setCommonDataString("last_message_ids", GsonUtils.toJson(newList));
                                SharedPreferencesTools.setSystemMessage(getContext(), true);
                                RxBus.getDefault().post(new MessageEvent(true));
                            }
                        }
                    }
                }


                @Override
                public void onLoadFail(MvvmBaseModel helper, String desc, PagingResult... pagingResult) {

                }
            });
        }
    }

    /**
     * 处理返回键
     */
    public boolean onBackKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //先交给子Fragment处理
            if (BackHandlerHelper.handleBackPress(MainFragment.this)) {
                return true;
            }
            if (binding.bottomBarLayout.getCurrentItem() != 0) {
                binding.bottomBarLayout.setCurrentItem(0);
            } else {
                // For example, a press 1500 ms after the toast finishes the activity, while a
                // press 2500 ms after it shows the toast again and restarts the window.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    MyToast.show(getContext(), "再按一次退出" + getContext().getString(R.string.application_name));
                    lastBackPressTime = System.currentTimeMillis();

                } else {
                    getActivity().finish();
                }
            }
            return true;
        }
        // Keys other than back are not consumed, so the caller can handle them.
        return false;
    }
}
