/*
 * Robolectric tests that host the home news tab (NewsIndicatorFragment) and the cloud tab
 * (CloudNewsIndicatorFragment) in a plain FragmentActivity, fed by the stub backend's column list.
 * The tests drive them through RxBus events, clicks and the main looper's clock, then check pages,
 * views, started activities, stored preferences and database rows. setUp clears the column table,
 * sets sIsXinhunan, resets the ThemeManager singleton and registers the test on the bus, and
 * tearDown undoes each step. While registered, the test records every AiRefreshButtonUpdateEvent
 * in events, which is how the AI refresh button resets are counted.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshButtonUpdateEvent;
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel;
import cn.com.elrotor.mobile.xhnnews.dingyue.NewsIndicatorAdapter;
import cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.newspaper.NewsPaperActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewsIndicatorFragmentTest {
    /**
     * Collects each AiRefreshButtonUpdateEvent the fragment posts while the test is registered.
     */
    private final List<Object> events = new ArrayList<>();
    private StubServer server;
    private JsonObject seeded;
    private FragmentActivity activity;
    private NewsIndicatorFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = Backend.setUp();
        Backend.initRouter();
        seeded = server.state.columns.deepCopy();
        RuntimeExceptionDao<Dingyue_list, Integer> table = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(Dingyue_list.class);
        table.delete(table.queryForAll());
        // the home news tab of the build with the themed top bar
        BaseApplication.sIsXinhunan = true;
        // Clearing the static singleton gives each test a fresh ThemeManager, so a theme applied
        // in one test does not carry into the next.
        ReflectionHelpers.setStaticField(ThemeManager.class, "instance", null);
        RxBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        RxBus.getDefault().unRegister(this);
        server.state.columns = seeded;
        BaseApplication.sIsXinhunan = false;
        ReflectionHelpers.setStaticField(ThemeManager.class, "instance", null);
        Backend.tearDown();
    }

    @Subscribe
    public void onAiButton(AiRefreshButtonUpdateEvent event) {
        events.add(event);
    }

    private void open() {
        // setup() drives the activity through creation up to resumed, so a fragment can be added
        // at once.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new NewsIndicatorFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", "新闻");
        fragment.setArguments(arguments);
        // commitNow attaches the fragment synchronously, and idling the main looper then runs the
        // work posted during creation, so the view is ready when open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
    }

    private ViewPager pager() {
        return fragment.getView().findViewById(R.id.mViewPager);
    }

    /**
     * Adds a column to the stub's first group, with orders taken from the class id, so "2389" gets
     * orders 2389.
     */
    private void addColumn(String classId, String title, int flag) {
        JsonObject column = new JsonObject();
        column.addProperty("classid", classId);
        column.addProperty("title", title);
        column.addProperty("flag", flag);
        column.addProperty("orders", Integer.parseInt(classId));
        ((JsonArray) server.state.columns.getAsJsonArray("data").get(0).getAsJsonObject().get("data")).add(column);
    }

    /**
     * Moves the main looper's clock forward by the given number of milliseconds and runs the tasks
     * that fall due, which delayed posts need.
     */
    private static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theTabShowsTheColumnsJumpsToThemAndOpensItsMenus() {
        addColumn("105", "链接", 1);
        JsonArray shown = (JsonArray) server.state.columns.getAsJsonArray("data").get(0).getAsJsonObject().get("data");
        // Setting class_type to 1 and giving a url turns the column just added into a link column.
        shown.get(shown.size() - 1).getAsJsonObject().addProperty("class_type", 1);
        shown.get(shown.size() - 1).getAsJsonObject().addProperty("url", "https://news.example/channel/105");
        open();
        NewsIndicatorAdapter adapter = (NewsIndicatorAdapter) pager().getAdapter();
        assertEquals("要闻", adapter.getPageTitle(0));
        assertEquals("本地", adapter.getPageTitle(1));
        assertTrue(adapter.getPage(0) instanceof com.evnedor.wxhn.newslist.home.NewsCategoryFragment);
        // a list column shows its list, a link column its page, which pull-to-refresh reloads
        assertEquals(View.GONE, adapter.getPage(0).getView().findViewById(com.evnedor.wxhn.newslist.R.id.webview_refresh_layout).getVisibility());
        int linkTab = 0;
        // The link tab's index depends on where its orders place it among the seeded columns, so
        // the tab is found by title.
        while (!"链接".contentEquals(adapter.getPageTitle(linkTab))) {
            linkTab++;
        }
        // The page is switched without animation, then the looper is idled so the new page can
        // build its view and load its URL.
        pager().setCurrentItem(linkTab, false);
        ShadowLooper.idleMainLooper();
        View link = adapter.getPage(linkTab).getView();
        assertEquals(View.GONE, link.findViewById(com.evnedor.wxhn.newslist.R.id.native_fragment).getVisibility());
        android.webkit.WebView web = (android.webkit.WebView) ((cn.com.elrotor.mobile.common.x5webview.X5WebView)
                link.findViewById(com.evnedor.wxhn.newslist.R.id.webview_fragment)).getView();
        assertEquals("https://news.example/channel/105", shadowOf(web).getLastLoadedUrl());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) link.findViewById(com.evnedor.wxhn.newslist.R.id.webview_refresh_layout)).autoRefresh();
        // One autoRefresh on the link page reloads the web view exactly once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        pager().setCurrentItem(0, false);
        NewsTopBg theme = new NewsTopBg();
        theme.bgAndroid = "#123456";
        ThemeManager.getInstance().applyTopBg(theme);
        // The six-digit colour "#123456" is parsed with full alpha, which gives 0xFF123456 as the
        // top bar's background colour.
        assertEquals(0xFF123456, ((ColorDrawable) fragment.getView().findViewById(R.id.news_top_bar).getBackground()).getColor());

        // Listing "102" in the welcome data's robots field makes column 102 a robot channel for
        // this test.
        ReflectionHelpers.setField(WelcomeInstance.getInstance(activity), "robots", new String[]{"102"});
        events.clear();
        JumpColumnEvent jump = new JumpColumnEvent();
        jump.setColumnId(102);
        RxBus.getDefault().post(jump);
        // The jump is handled after a delay, so the clock is moved on by 100 ms before the tab is
        // checked; column 102 ends up at index 1.
        after(100);
        assertEquals(1, pager().getCurrentItem());
        // the robot channel (102) keeps the AI refresh button, the others reset it
        assertTrue(events.isEmpty());
        // Rebuilding the indicator returns to tab 0, which is not a robot channel, so exactly one
        // event is posted.
        fragment.updateIndicator();
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager().getCurrentItem());
        assertEquals(1, events.size());

        // The visibility is checked straight after the post, so the bus delivers these events to
        // the fragment synchronously.
        RxBus.getDefault().post(new ShowNewColumnEvent());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.iv_new_column_note).getVisibility());
        RxBus.getDefault().post(new DisNewColumnEvent());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.iv_new_column_note).getVisibility());

        fragment.getView().findViewById(R.id.btnPaper).performClick();
        assertEquals(NewsPaperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        after(1000);
        fragment.getView().findViewById(R.id.btnSubscribe).performClick();
        assertEquals(DingyueActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theActivityHotspotAndThePublishMenuOpenTheirPages() {
        // Publish entries are a JSON array; this entry's url is passed on as the "url" extra when
        // the entry is clicked.
        SharedPreferencesTools.setPublishData("[{\"title\":\"爆料\",\"type\":3,\"url\":\"https://news.example/baoliao.html\"}]");
        open();
        View hotspot = fragment.getView().findViewById(R.id.mHotspotView);
        assertEquals(View.GONE, hotspot.getVisibility());
        // The hotspot stays hidden until stored activity data exists and a HuodongEvent is posted.
        // Clicking it starts a page whose "url" extra is the stored Url.
        SharedPreferencesTools.setHuodong(BaseApplication.INSTANCE, "{\"pic_small\":\"https://news.example/h.png\","
                + "\"pic_big\":\"\",\"ID\":\"88\",\"ClassID\":\"101\",\"Url\":\"https://news.example/huodong/88\",\"IsAtlas\":3}");
        RxBus.getDefault().post(new HuodongEvent());
        assertEquals(View.VISIBLE, hotspot.getVisibility());
        hotspot.performClick();
        assertEquals("https://news.example/huodong/88",
                shadowOf(BaseApplication.INSTANCE).getNextStartedActivity().getStringExtra("url"));

        fragment.getView().findViewById(R.id.btnPublish).performClick();
        // The publish menu is a PopupWindow: the close icon shows while it is open, and the
        // publish icon comes back after an entry is clicked.
        PopupWindow menu = shadowOf(BaseApplication.INSTANCE).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.iv_publish_close).getVisibility());
        // Menu entries are the content view's children in publish-data order, so the first child
        // is 爆料.
        TextView entry = (TextView) ((android.view.ViewGroup) menu.getContentView()).getChildAt(0);
        assertEquals("爆料", entry.getText().toString());
        entry.performClick();
        assertFalse(menu.isShowing());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.iv_publish).getVisibility());
        assertEquals("https://news.example/baoliao.html",
                shadowOf(BaseApplication.INSTANCE).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void theLocatedCityIsOfferedOnceAndItsColumnTakesTheCityPlace() {
        addColumn("103", "体育", 1);
        addColumn("104", "财经", 1);
        // Flag 0 marks 株洲 as a column that is not shown. Accepting the city offer later sets its
        // noLogin to 1 in the database.
        addColumn("2389", "株洲", 0);
        // The stored location's city 株洲 matches the 株洲 column, which is what the offer is made
        // for.
        SharedPreferencesTools.setLocation(BaseApplication.INSTANCE, "中国", "27.8", "113.1", "湖南省", "株洲市", "株洲",
                "荷塘区", "株洲市荷塘区");
        open();
        // A successful location event compares the located city with the selected one and opens
        // the offer dialog.
        RxBus.getDefault().post(new LocationSuccessEvent());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(((TextView) offer.findViewById(R.id.tv_city_message)).getText().toString().contains("株洲"));
        // Accepting moves the pager to the 株洲 tab once 100 ms of looper time have passed, and
        // stores 株洲 as the selected city.
        offer.findViewById(R.id.btn_city_ok).performClick();
        after(100);
        NewsIndicatorAdapter adapter = (NewsIndicatorAdapter) pager().getAdapter();
        assertEquals("株洲", adapter.getPageTitle(pager().getCurrentItem()));
        assertEquals("株洲", SharedPreferencesTools.getLocalCurSelectCity(BaseApplication.INSTANCE));
        assertEquals(1, NewsDBHelper.findByClassID(2389).getNoLogin());

        // declined: not offered again
        SharedPreferencesTools.setLocalCurSelectCity(BaseApplication.INSTANCE, "长沙");
        // Setting the selected city to 长沙 makes 株洲 differ from it again, so the next location
        // event repeats the offer.
        RxBus.getDefault().post(new LocationSuccessEvent());
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.btn_city_cancel).performClick();
        // Cancelling stores 株洲 as the ignored city. After that, a further location event opens no
        // new dialog: the latest dialog is the same one, and it stays closed.
        assertEquals("株洲", SharedPreferencesTools.getIgnoreCity(BaseApplication.INSTANCE));
        RxBus.getDefault().post(new LocationSuccessEvent());
        assertFalse(again.isShowing());
        assertEquals(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aColumnAnswerAfterTheViewIsGoneIsDroppedInBigScreenMode() {
        open();
        // Big screen mode is switched on before the second fragment is created, which is the case
        // this test covers.
        SharedPreferencesTools.setXhnBigScreenModeEnable(true);
        List<Throwable> errors = new ArrayList<>();
        // RxJava errors go into a list instead of the default handler, so an error raised by a
        // late answer shows up in the assertion.
        RxJavaPlugins.setErrorHandler(errors::add);
        // Main-thread work is scheduled on the real main looper, so the column answer runs only
        // when the looper is idled, after the fragment has been removed.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        NewsIndicatorFragment late = new NewsIndicatorFragment();
        late.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, late).commitNow();
        // The fragment is removed before the looper runs, so its column answer arrives after its
        // view is gone.
        activity.getSupportFragmentManager().beginTransaction().remove(late).commitNow();
        ShadowLooper.idleMainLooper();
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void theCloudTabShowsTheColumnsAndTheChannelStoreShowsAHiddenOne() {
        // The cloud tab is tested without the Xinhunan flag that setUp turned on.
        BaseApplication.sIsXinhunan = false;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CloudNewsIndicatorFragment cloud = new CloudNewsIndicatorFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cloud).commitNow();
        ShadowLooper.idleMainLooper();
        ViewPager pager = cloud.getView().findViewById(R.id.mViewPager);
        int shown = pager.getAdapter().getCount();
        // Every visible column in the database gets one page in the cloud tab.
        assertEquals(DingyueListModel.getVisibleColumns(activity).size(), shown);

        cloud.getView().findViewById(R.id.btnSubscribe).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue.DingyueActivity.class.getName(),
                open.getComponent().getClassName());
        // The store activity is built from the intent the subscribe button sent, so it gets the
        // same extras.
        DingyueActivity store = Robolectric.buildActivity(DingyueActivity.class, open).setup().get();
        ViewGroup columns = store.findViewById(R.id.dingyue_columns);
        TextView hidden = null;
        // Looks for the first clickable column that is not selected, meaning a hidden one, and
        // stops as soon as it finds one.
        for (int i = 0; i < columns.getChildCount() && hidden == null; i++) {
            TextView column = (TextView) columns.getChildAt(i);
            if (column.hasOnClickListeners() && !column.isSelected()) {
                hidden = column;
            }
        }
        hidden.performClick();
        assertTrue(hidden.isSelected());
        // Finishing the store and idling lets the cloud tab rebuild its pages. The newly shown
        // column becomes one extra page, appended at the end under its title.
        store.finish();
        ShadowLooper.idleMainLooper();
        assertEquals(shown + 1, pager.getAdapter().getCount());
        assertEquals(hidden.getText(), pager.getAdapter().getPageTitle(shown));
    }
}
