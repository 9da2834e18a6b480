package cn.com.elrotor.mobile.xhnmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.TipsType;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.video.VideoFragment;
import cn.com.elrotor.mobile.xhnmedia.video.VideoTabLayoutAdapter;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.api.WitnessDetailApi;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessCommentDialog;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessCommentListDialog;
import cn.com.elrotor.mobile.xhnmedia.witness.home.MediaWebPageFragment;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeFragment;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomePresenter;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessListFragment;
import cn.com.elrotor.mobile.xhnmedia.witness.search.WitnessSearchActivity;
import cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessBannerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private StubServer server;
    private FragmentActivity host;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Backend.setUp();
        Backend.initRouter();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BaseApplication.sIsXinhunan = false;
        WitnessHomePresenter.order = "0";
        Backend.tearDown();
    }

    private <T extends Fragment> T show(T fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    private static Bundle args(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    private void logIn() {
        BaseApplication.INSTANCE.getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE).edit()
                .putString("oauth_token", "token-10001").putString("uid", "10001")
                .putString("photo", "https://news.example/avatar/10001.png").commit();
    }

    private View tip(View root, TipsType type) {
        return root.findViewWithTag(type);
    }

    private RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private State.App withoutApp(Runnable whileRefused) {
        String appid = BaseApplication.INSTANCE.getString(cn.com.elrotor.mobile.base.R.string.appid);
        State.App app = server.state.apps.remove(appid);
        try {
            whileRefused.run();
        } finally {
            server.state.apps.put(appid, app);
        }
        return app;
    }

    private JsonObject video(String id) {
        for (JsonElement v : server.state.witness.getAsJsonArray("videos")) {
            if (id.equals(v.getAsJsonObject().get("id").getAsString())) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject comment(String field, String value) {
        for (JsonElement c : server.state.witness.getAsJsonArray("comments")) {
            if (value.equals(c.getAsJsonObject().get(field).getAsString())) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The title of the card at the position (the card's second row). */
    private static String cardTitle(RecyclerView list, int position) {
        View card = ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(0);
        return ((TextView) ((android.view.ViewGroup) card).getChildAt(1)).getText().toString();
    }

    /** What Glide was last asked to load into the view. */
    private static Object glideModel(ImageView view) throws Exception {
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private <T> NetworkObserver<T> collect(String name) {
        return new NetworkObserver<T>(null) {
            @Override
            public void onBizError(BaseBean baseBean) {
                answers.add(name + " " + baseBean.message);
            }

            @Override
            public void onData(T data) {
                answers.add(name + " ok");
            }
        };
    }

    @Test
    public void theVideoScreenShowsTheServersChannelsAsTabsAndRetriesAfterAnError() {
        Bundle title = args("title", "视频");
        withoutApp(() -> {
            VideoFragment refused = new VideoFragment();
            refused.setArguments(title);
            show(refused);
        });
        assertEquals("appid错误", ShadowToast.getTextOfLatestToast());
        View error = tip(host.getWindow().getDecorView(), TipsType.LOADING_FAILED);
        assertNotNull(error);

        error.findViewById(cn.com.elrotor.mobile.base.R.id.icon).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = host.findViewById(R.id.vp);
        VideoTabLayoutAdapter tabs = (VideoTabLayoutAdapter) pager.getAdapter();
        assertEquals(2, tabs.getCount());
        assertEquals("推荐", tabs.getPageTitle(0));
        assertEquals("直播", tabs.getPageTitle(1));
        assertEquals("推荐", ((TextView) host.findViewById(R.id.tab).findViewById(R.id.custom_tab_title)).getText().toString());
        assertNotNull(tabs.getPage(0));
        assertTrue(tabs.getPage(1) instanceof MediaWebPageFragment);
        assertEquals("https://news.example/live.html", tabs.getPage(1).getArguments().getString("url"));
    }

    @Test
    public void theWitnessHomeShowsTabsBannerAvatarAndOrderAndOpensSearchUploadAndTheAuthorsPage() throws Exception {
        BaseApplication.sIsXinhunan = true;
        Backend.stubRoute("/witness/upload_video");
        Backend.stubRoute("/witness/personal_home_page");
        show(new WitnessHomeFragment());

        ViewPager pager = host.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        assertEquals("活动", pager.getAdapter().getPageTitle(3));
        WitnessBannerView banner = host.findViewById(R.id.banner_view);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, banner.getData().size());
        ImageView avatar = host.findViewById(R.id.personal_center);
        assertEquals(View.VISIBLE, avatar.getVisibility());
        assertEquals(R.mipmap.video_profile, glideModel(avatar));

        logIn();
        RxBus.getDefault().post(new LoginEvent(true));
        assertEquals("https://news.example/avatar/10001.png", glideModel(avatar));

        RecyclerView all = laidOut(host.findViewById(R.id.witness_recycler));
        assertEquals("桥下的涂鸦", cardTitle(all, 1));
        host.findViewById(R.id.order_id).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("最热", ((TextView) host.findViewById(R.id.title_text)).getText().toString());
        assertEquals("田间春耕", cardTitle(laidOut(all), 1));

        host.findViewById(R.id.search_bar).performClick();
        assertEquals(WitnessSearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        host.findViewById(R.id.upload_button).performClick();
        assertEquals(Backend.RoutedPage.class.getName(),
                shadowOf(BaseApplication.INSTANCE).getNextStartedActivity().getComponent().getClassName());
        avatar.performClick();
        assertEquals("个人作品集", shadowOf(BaseApplication.INSTANCE).getNextStartedActivity().getStringExtra("title"));
    }
}
