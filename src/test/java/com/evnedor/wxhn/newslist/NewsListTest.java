/*
 * Robolectric tests for the news list module: channel lists and their paging, empty and error
 * tips, a row for each item kind, the robot channel, channel pages with tags or a web page, the
 * fragment service, the push list and a POI adapter. Each test runs against the backend
 * Backend.setUp prepares, with a new FragmentActivity that hosts fragments in
 * android.R.id.content. show() passes NewsListParams to a fragment as JSON under
 * "NewsListFragmentParams" and attaches it synchronously. presenter() then takes the fragment's
 * presenter by reflection, so tests can page, refresh and read its data directly.
 */
package com.evnedor.wxhn.newslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.TipsType;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshEvent;
import cn.com.elrotor.mobile.base.util.GsonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnedor.wxhn.gaodemap.lifeservice.PoiDialogRvAdapter;
import com.evnedor.wxhn.newslist.home.NewsCategoryFragment;
import com.evnedor.wxhn.newslist.newslistfragment.NewsListFragment;
import com.evnedor.wxhn.newslist.newslistfragment.PushListFragment;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.NewsListRecyclerViewAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.presenter.NewsListPresenter;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;
import com.evnedor.wxhn.newslist.wenzheng.WenZhengNewsListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    /**
     * Hosts every fragment a test adds; it is rebuilt in setUp, so fragments from one test never
     * share a host with the next.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.setUp();
        Backend.initRouter();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.tearDown();
    }

    /**
     * Fills only classId, listType and a title derived from the id; for example "101" gives the
     * title "title 101".
     */
    private static NewsListParams params(String classId, int listType) {
        NewsListParams params = new NewsListParams();
        params.title = "title " + classId;
        params.classId = classId;
        params.listType = listType;
        return params;
    }

    /**
     * commitNow attaches the fragment at once, and draining the main looper lets its first load be
     * delivered before the fragment is returned.
     */
    private <T extends Fragment> T show(T fragment, NewsListParams params) {
        Bundle arguments = new Bundle();
        arguments.putString("NewsListFragmentParams", GsonUtils.toJson(params));
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /**
     * The field is declared on BaseMvpFragment, not on the fragment's own class, so it is looked
     * up there. setAccessible is needed to read it, and any fragment passed in must hold a
     * NewsListPresenter or the cast fails.
     */
    private static NewsListPresenter presenter(NewsListFragment fragment) throws Exception {
        java.lang.reflect.Field field = cn.com.elrotor.mobile.base.fragment.BaseMvpFragment.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return (NewsListPresenter) field.get(fragment);
    }

    /**
     * Collects each item's newsID, not its title, in the presenter's order; ids such as "101001"
     * are what the tests compare.
     */
    private static List<String> titles(NewsListPresenter presenter) {
        List<String> titles = new ArrayList<>();
        presenter.getNews().forEach(news -> titles.add(news.newsID));
        return titles;
    }

    /**
     * Looks only at direct children of linear_news_list_content, comparing each tag by identity
     * with the TipsType and requiring the child to be visible. It returns null when no such tip is
     * showing, so assertNotNull means the tip is on screen.
     */
    private static View tip(NewsListFragment fragment, TipsType type) {
        ViewGroup frame = fragment.getView().findViewById(R.id.linear_news_list_content);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getTag() == type && frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                return frame.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void channelListPagesRefreshesAndOpensATappedItemMarkedRead() throws Exception {
        NewsListFragment fragment = show(new NewsListFragment(), params("101", NewsListType.News.getCode()));
        NewsListPresenter presenter = presenter(fragment);
        // Channel 101 is expected to hold 14 items in all, with a first page of more than zero and
        // fewer than 14, so at least one loadMore is needed. Its first item has id "101001".
        int firstPage = presenter.getData().size();
        assertTrue(firstPage > 0 && firstPage < 14);
        assertEquals("101001", titles(presenter).get(0));
        RecyclerView list = fragment.getView().findViewById(R.id.news_list_recyclerview);
        assertEquals(firstPage, list.getAdapter().getItemCount());

        // Each loadMore answer arrives through the main looper, so it is drained on every pass.
        // The loop ends when the presenter reports no more data; by then all 14 items are loaded
        // and load more is switched off on the refresh layout.
        while (!presenter.isNoMoreData()) {
            presenter.loadMore();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(14, presenter.getData().size());
        com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout = fragment.getView().findViewById(R.id.news_list_smart_layout);
        assertFalse(refreshLayout.isEnableLoadMore());

        // refresh(false) replaces the data with the first page again, so the size drops back to
        // firstPage instead of growing.
        presenter.refresh(false);
        ShadowLooper.idleMainLooper();
        assertEquals(firstPage, presenter.getData().size());

        // The detail route is registered so the tap has a target. Exact measure specs of 1080×4000
        // lay out the rows so child 0 exists, and tapping it marks "101001" as read and starts
        // Backend.RoutedPage.
        Backend.stubRoute("/xhnnews/detail");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertFalse(SharedPreferencesTools.getNewsReadHistory("101001"));
        list.getChildAt(0).performClick();
        assertTrue(SharedPreferencesTools.getNewsReadHistory("101001"));
        assertEquals(Backend.RoutedPage.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyChannelShowsTheEmptyTipAndAFailedOneTheError() throws Exception {
        // Channel "999" is expected to answer with no items and show the EMPTY tip, while an empty
        // classId is expected to fail and show LOADING_FAILED.
        NewsListFragment empty = show(new NewsListFragment(), params("999", NewsListType.News.getCode()));
        assertNotNull(tip(empty, TipsType.EMPTY));
        NewsListFragment failed = show(new NewsListFragment(), params("", NewsListType.News.getCode()));
        View error = tip(failed, TipsType.LOADING_FAILED);
        assertNotNull(error);
    }

    @Test
    public void everyItemKindHasItsRow() throws Exception {
        // Each kind names a class under newslistfragment.views, created by reflection through its
        // no-argument constructor.
        String[] kinds = {"newsnormal.NewsNormalViewModel", "bigpicture.BigPictureViewModel", "tuji.TujiViewModel",
                "witness.WitnessViewModel", "topicsquare.TopicSquareViewModel",
                "localleaderitemview.LocalLeaderItemViewModel", "titlelableview.TitleLabelViewModel",
                "toppic.TopPicViewModel", "rewen.ReWenViewModel", "cityview.CityViewModel", "gcdt.GcdtViewModel",
                "leadereditor.LeaderEditorViewModel"};
        List<BaseViewModel> models = new ArrayList<>();
        for (String kind : kinds) {
            models.add((BaseViewModel) Class.forName(
                    "com.evnedor.wxhn.newslist.newslistfragment.views." + kind).newInstance());
        }
        NewsListRecyclerViewAdapter adapter = new NewsListRecyclerViewAdapter(models);
        FrameLayout parent = new FrameLayout(activity);
        List<Integer> types = new ArrayList<>();
        // For each model the adapter must give a view type no earlier model used, create a holder
        // whose binding is not null (the kind name is the failure message) and bind it without
        // throwing.
        for (int i = 0; i < models.size(); i++) {
            int type = adapter.getItemViewType(i);
            assertFalse(types.contains(type));
            types.add(type);
            NewsListRecyclerViewAdapter.BindingViewHolder holder = adapter.onCreateViewHolder(parent, type);
            assertNotNull(kinds[i], holder.binding);
            adapter.onBindViewHolder(holder, i);
        }
    }

    @Test
    public void aRobotChannelAsksTheRobotForNewsNotShownYet() throws Exception {
        // The callbacks do nothing; isRobot("102") is checked right after, so the welcome data
        // must be refreshed by the time this call returns.
        WelcomeInstance.getInstance(BaseApplication.INSTANCE).refreshWelcome(new BaseCallbackInterface() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(Object data) {
            }

            @Override
            public void onFinish() {
            }
        });
        assertTrue(WelcomeInstance.getInstance(BaseApplication.INSTANCE).isRobot("102"));
        NewsListParams params = params("102", NewsListType.News.getCode());
        params.showAiRefreshButton = true;
        NewsListFragment fragment = show(new NewsListFragment(), params);
        NewsListPresenter presenter = presenter(fragment);
        // With the AI refresh button enabled, robot channel 102 is expected to show six items on
        // its first load.
        assertEquals(6, presenter.getData().size());

        // An AiRefreshEvent puts the presenter into AI refresh mode and brings in robot item
        // "102101". indexOf equal to lastIndexOf means "102002" appears at most once, and the
        // check also passes if it is absent, since both would then be -1.
        RxBus.getDefault().post(new AiRefreshEvent());
        ShadowLooper.idleMainLooper();
        List<String> ids = titles(presenter);
        assertTrue(presenter.isAiRefreshMode());
        assertTrue(ids.toString(), ids.contains("102101"));
        assertEquals(ids.indexOf("102002"), ids.lastIndexOf("102002"));
    }

    @Test
    public void theChannelPageSwitchesSubChannelsByTagOrShowsItsWebPage() {
        // Channel tags are loaded before the fragment is created. The service is found by its
        // route path and returns a NewsCategoryFragment for channel "10".
        ChannelTagInstance.getInstance().load();
        INewsListFragmentService service = (INewsListFragmentService) ARouter.getInstance()
                .build("/newslist/news_list_fragment_service").navigation();
        NewsCategoryFragment channel = (NewsCategoryFragment) service.createFragment(params("10", NewsListType.News.getCode()));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, channel).commitNow();
        ShadowLooper.idleMainLooper();
        ViewGroup tags = channel.getView().findViewById(R.id.witness_tag_list);
        // Two tags are expected; tapping the second moves the view pager to page 1.
        assertEquals(2, tags.getChildCount());
        androidx.viewpager.widget.ViewPager pager = channel.getView().findViewById(R.id.fragment_indicator_view_pager);
        tags.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());

        NewsListParams web = params("11", NewsListType.News.getCode());
        // classType 1 with a linkUrl makes the channel page show its web view and hide the native
        // fragment.
        web.classType = 1;
        web.linkUrl = "https://news.example/channel/11";
        NewsCategoryFragment page = (NewsCategoryFragment) service.createFragment(web);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.webview_refresh_layout).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.native_fragment).getVisibility());
    }

    @Test
    public void theServiceTakesAWebChannelsLinkFromTheDatabase() throws Exception {
        // Saves a row with classid 301, class_type 1 and a URL. The service fills linkUrl from
        // that row even though the params passed in carry only the id and list type 0.
        Dingyue_list stored = new Dingyue_list();
        stored.setClassid(301);
        stored.class_type = 1;
        stored.url = "https://news.example/channel/301";
        NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(Dingyue_list.class).createOrUpdate(stored);
        INewsListFragmentService service = (INewsListFragmentService) ARouter.getInstance()
                .build("/newslist/news_list_fragment_service").navigation();
        // The service stores the params as a Serializable argument under the same key that show()
        // fills with a JSON string.
        NewsListParams params = (NewsListParams) service.createFragment(params("301", 0)).getArguments()
                .getSerializable("NewsListFragmentParams");
        assertEquals("https://news.example/channel/301", params.linkUrl);
        // With these arguments createFragmentWithOptions is expected to return a
        // WenZhengNewsListFragment.
        Fragment wenZheng = service.createFragmentWithOptions("问政", "7", null, 0, null, false, false, 0, false,
                "https://news.example/wz", "wz");
        assertTrue(wenZheng instanceof WenZhengNewsListFragment);
    }

    @Test
    public void thePushListGroupsItsNewsUnderDayHeaders() throws Exception {
        // The push list takes an empty classId and is expected to give six entries. The first is a
        // ReWenViewModel carrying a day header tag.
        PushListFragment fragment = show(new PushListFragment(), params("", NewsListType.PushList.getCode()));
        List<BaseViewModel> data = presenter(fragment).getData();
        assertEquals(6, data.size());
        assertTrue(data.get(0) instanceof ReWenViewModel);
        assertNotNull(((ReWenViewModel) data.get(0)).headerTag);
    }

    @Test
    public void thePoiAdapterHidesTheLastDivider() {
        // Two phone numbers are laid out in a 1080×2000 list. The second row shows "0731-2", and
        // the divider stays visible in the first row but is hidden in the last.
        PoiDialogRvAdapter adapter = new PoiDialogRvAdapter(com.evnedor.wxhn.gaodemap.R.layout.item_poi_dialog_phone,
                Arrays.asList("0731-1", "0731-2"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals("0731-2", ((TextView) list.getChildAt(1).findViewById(com.evnedor.wxhn.gaodemap.R.id.tv_tell)).getText());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(com.evnedor.wxhn.gaodemap.R.id.view_line).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(com.evnedor.wxhn.gaodemap.R.id.view_line).getVisibility());
    }
}
