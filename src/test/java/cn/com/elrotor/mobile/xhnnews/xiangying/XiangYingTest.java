/*
 * Tests the xiangying adapters and page transformer outside any screen, with a plain activity as
 * context. The banner test instantiates pages directly, taps them to check what each starts, and
 * applies the transformer at two positions. The show-feed test checks per-item visibility, the
 * like icon for a stored like, and view-count updates. The home-grid test checks how the summary
 * is split and when the tag is visible.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYBannerAdapter;
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYShowRvAdapter;
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYUltraScaleTransformer;
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XiangYingRvAdapter;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean.XYShowDataBean.XYShowValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class XiangYingTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Backend.setUp();
        Backend.initRouter();
        // A bare Activity is enough context for inflating the adapters' rows and pages.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.tearDown();
    }

    /**
     * Measuring and laying out with exact sizes makes LinearLayoutManager create and bind rows.
     * The 4000-pixel height fits the few rows used here, so getChildAt(i) is the row for position
     * i.
     */
    private RecyclerView laidOut(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Only the id, isAtlas and vhits vary; the title follows the id and the support count is fixed
     * at "3".
     */
    private static XYShowValue show(String id, String isAtlas, String vhits) {
        XYShowValue value = new XYShowValue();
        value.setID(id);
        value.setTitle("show " + id);
        value.setIsAtlas(isAtlas);
        value.setVhits(vhits);
        value.setSupport("3");
        return value;
    }

    @Test
    public void aBannerTapOpensTheChannelThenTheArticle() {
        // The two routes the banner taps lead to are registered as stubs before any tap.
        Backend.stubRoute("/xhnnews/xiangying/show");
        Backend.stubRoute("/xhnnews/detail");
        XY_home_head channel = new XY_home_head();
        channel.setTitle("乡音");
        channel.setChannel("10");
        // Unlike the channel item, the article has isNews set to 1 and a DID, and these pick a
        // different tap target.
        XY_home_head article = new XY_home_head();
        article.setTitle("文章");
        article.setChannel("10");
        article.setIsNews(1);
        article.setDID("88");
        ViewPager pager = new ViewPager(activity);
        pager.setPageTransformer(false, new XYUltraScaleTransformer());
        XYBannerAdapter adapter = new XYBannerAdapter(activity, Arrays.asList(channel, article));
        FrameLayout container = new FrameLayout(activity);
        // instantiateItem adds each page to the container and returns its view.
        View first = (View) adapter.instantiateItem(container, 0);
        View second = (View) adapter.instantiateItem(container, 1);
        assertEquals("文章", ((TextView) second.findViewById(R.id.fragment_xiangying_banner_title)).getText().toString());

        first.performClick();
        // The channel tap starts one activity carrying classId "10", and nothing else is queued
        // after it.
        Intent opened = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals("10", opened.getStringExtra("classId"));
        assertNull(shadowOf(BaseApplication.INSTANCE).getNextStartedActivity());
        // The article tap queues two starts: the first carries the title extra, and a second start
        // follows it.
        second.performClick();
        assertEquals("文章", shadowOf(BaseApplication.INSTANCE).getNextStartedActivity().getStringExtra("title"));
        assertNotNull(shadowOf(BaseApplication.INSTANCE).getNextStartedActivity());

        // Laying out gives the page a 200-pixel height for the transformer's vertical shift to
        // work from.
        second.layout(0, 0, 300, 200);
        // At position -0.5 the page is scaled to 0.8 and shifted down 20 pixels. That shift equals
        // half the height lost to scaling: 200 × (1 − 0.8) / 2 = 20. The shadow overlay ends up
        // half transparent.
        new XYUltraScaleTransformer().transformPage(second, -0.5f);
        assertEquals(0.8f, second.getScaleY(), 0.001f);
        assertEquals(20f, second.getTranslationY(), 0.001f);
        assertEquals(0.5f, second.findViewById(R.id.xiangying_banner_shadow).getAlpha(), 0.001f);
        // centred again: full size and back in line
        new XYUltraScaleTransformer().transformPage(second, 0f);
        assertEquals(1f, second.getScaleY(), 0.001f);
        assertEquals(0f, second.getTranslationY(), 0.001f);
    }

    @Test
    public void theShowFeedShowsCountsLikesAndTheVideoMark() {
        // Records news "2" as liked before binding, so the row with id "2" shows the focused like
        // icon.
        SharedPreferencesTools.setNewsZan(activity, "2");
        XYShowRvAdapter adapter = new XYShowRvAdapter(R.layout.xiangying_show_item,
                Arrays.asList(show("1", "1", "5"), show("2", "14", "41"), show("3", "0", "0")));
        RecyclerView list = laidOut(adapter);
        View picture = list.getChildAt(0);
        View video = list.getChildAt(1);
        View plain = list.getChildAt(2);
        assertEquals(View.GONE, picture.findViewById(R.id.xiangying_show_item_bottom).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_video_play).getVisibility());
        assertEquals(R.mipmap.icon_xw_zan_focus,
                shadowOf(((android.widget.ImageView) video.findViewById(R.id.xiangying_show_item_zan_img)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, plain.findViewById(R.id.ll_xiangying_show_item_views).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.iv_video_play).getVisibility());

        // For position 1, passing "41" stores "42". For position 0, the count stays "5".
        adapter.updateVhits(1, "41", video);
        assertEquals("42", adapter.getData().get(1).getVhits());
        adapter.updateVhits(0, "5", picture);
        assertEquals("5", adapter.getData().get(0).getVhits());
    }

    @Test
    public void theHomeGridSplitsTheSummaryAndShowsTheTagOnlyWhenGiven() {
        // A summary of "Abc" splits into its first character, "A", and the rest, "bc". A
        // one-character summary leaves the first field empty and puts "A" in the second. The tag
        // shows only when TagPic is given.
        XY_home_item tagged = GsonUtils.fromLocalJson("{\"TagPic\":\"http://x/t.png\",\"absContent\":\"Abc\"}", XY_home_item.class);
        XY_home_item single = GsonUtils.fromLocalJson("{\"absContent\":\"A\"}", XY_home_item.class);
        RecyclerView list = laidOut(new XiangYingRvAdapter(R.layout.xiangying_home_item, Arrays.asList(tagged, single)));
        assertEquals("A", ((TextView) list.getChildAt(0).findViewById(R.id.fragment_xiangying_item_abs0)).getText().toString());
        assertEquals("bc", ((TextView) list.getChildAt(0).findViewById(R.id.fragment_xiangying_item_abs1)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.fragment_xiangying_tag).getVisibility());
        assertEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.fragment_xiangying_item_abs0)).getText().toString());
        assertEquals("A", ((TextView) list.getChildAt(1).findViewById(R.id.fragment_xiangying_item_abs1)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.fragment_xiangying_tag).getVisibility());
    }
}
