/*
 * Robolectric tests for the media module: the video screen's channel tabs, the witness home page
 * and channel lists, the comment sheet, the media web page, the witness network calls, and edge
 * cases of the list presenter and model. Fragments are hosted in one FragmentActivity built in
 * setUp against the Backend, whose server state the tests both seed and read back. Helpers log a
 * user in through shared preferences, lay out a RecyclerView so its view holders exist, remove the
 * app from the server for one call to provoke the "appid错误" error, and record observer results in
 * answers so one assertion can check a whole sequence. tearDown resets the static sIsXinhunan flag
 * and WitnessHomePresenter.order, which tests change.
 */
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
import android.widget.LinearLayout;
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
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessListPresenter;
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
    /**
     * Filled by collect and count; each entry is the observer's name followed by "ok", a list size
     * or the server's error message.
     */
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
        // order is static, so the order toggle in the witness home test would otherwise carry into
        // later tests; "0" is the value put back.
        WitnessHomePresenter.order = "0";
        Backend.tearDown();
    }

    private <T extends Fragment> T show(T fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Committing at once and draining the looper lets the fragment finish its first load
        // before the test reads its views.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    private static Bundle args(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    private void logIn() {
        // Writes the token, uid and photo straight into the user preferences file; commit is
        // synchronous, so the next request already sees the login.
        BaseApplication.INSTANCE.getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE).edit()
                .putString("oauth_token", "token-10001").putString("uid", "10001")
                .putString("photo", "https://news.example/avatar/10001.png").commit();
    }

    private View tip(View root, TipsType type) {
        // Tip views are tagged with their TipsType, so a tag lookup finds the loading-failed or
        // empty view anywhere under root, or null when absent.
        return root.findViewWithTag(type);
    }

    private RecyclerView laidOut(RecyclerView list) {
        // Forces an exact 1080x1920 measure and layout so the list binds view holders for the
        // positions it shows; called again after each scroll or data change.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private State.App withoutApp(Runnable whileRefused) {
        String appid = BaseApplication.INSTANCE.getString(cn.com.elrotor.mobile.base.R.string.appid);
        // The app's entry is taken out of server.state.apps so requests made inside whileRefused
        // are refused; finally puts it back even if the runnable throws, and the removed entry is
        // returned.
        State.App app = server.state.apps.remove(appid);
        try {
            whileRefused.run();
        } finally {
            server.state.apps.put(appid, app);
        }
        return app;
    }

    /**
     * Reads the server's live witness state, so it returns null once a video is deleted, which the
     * delete check relies on.
     */
    private JsonObject video(String id) {
        for (JsonElement v : server.state.witness.getAsJsonArray("videos")) {
            if (id.equals(v.getAsJsonObject().get("id").getAsString())) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Matches the given string field of each comment and returns the first match, or null.
     */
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
        // The card is the first child of itemView, and the card's child at index 1 holds the
        // title.
        View card = ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(0);
        return ((TextView) ((android.view.ViewGroup) card).getChildAt(1)).getText().toString();
    }

    /** What Glide was last asked to load into the view. */
    private static Object glideModel(ImageView view) throws Exception {
        // The request sits in the view's tag under glide_custom_view_target_tag; its private model
        // field is read by reflection, so this fails if the request class has no such field.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private <T> NetworkObserver<T> collect(String name) {
        // onBizError records the server's message and onData records "ok", both under the given
        // name.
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
        // The screen is created while the server refuses the app, so its first channel request
        // fails with the appid toast and leaves the loading-failed tip.
        withoutApp(() -> {
            VideoFragment refused = new VideoFragment();
            refused.setArguments(title);
            show(refused);
        });
        assertEquals("appid错误", ShadowToast.getTextOfLatestToast());
        View error = tip(host.getWindow().getDecorView(), TipsType.LOADING_FAILED);
        assertNotNull(error);

        // By the time the tip's icon is tapped the app is back on the server, so the retry
        // succeeds and fills the pager.
        error.findViewById(cn.com.elrotor.mobile.base.R.id.icon).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = host.findViewById(R.id.vp);
        VideoTabLayoutAdapter tabs = (VideoTabLayoutAdapter) pager.getAdapter();
        // Two server channels become two tabs; the second is a web page whose url comes from the
        // server.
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
        // Set before showing so the home page is built with the flag on, under which the four tabs
        // and the avatar are asserted.
        BaseApplication.sIsXinhunan = true;
        // These stubbed routes make the upload tap and the avatar tap start Backend.RoutedPage,
        // which the end of the test checks.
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
        // Logged out, the avatar loads the default profile resource; after logIn and a LoginEvent
        // it loads the photo URL saved by logIn.
        assertEquals(R.mipmap.video_profile, glideModel(avatar));

        logIn();
        RxBus.getDefault().post(new LoginEvent(true));
        assertEquals("https://news.example/avatar/10001.png", glideModel(avatar));

        RecyclerView all = laidOut(host.findViewById(R.id.witness_recycler));
        assertEquals("桥下的涂鸦", cardTitle(all, 1));
        // Tapping the order control switches the title to "最热" and reloads the list, so the card
        // at position 1 changes.
        host.findViewById(R.id.order_id).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("最热", ((TextView) host.findViewById(R.id.title_text)).getText().toString());
        assertEquals("田间春耕", cardTitle(laidOut(all), 1));

        host.findViewById(R.id.search_bar).performClick();
        assertEquals(WitnessSearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Upload needs storage, audio and camera permissions; granting them first lets the tap go
        // straight to the route.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        host.findViewById(R.id.upload_button).performClick();
        assertEquals(Backend.RoutedPage.class.getName(),
                shadowOf(BaseApplication.INSTANCE).getNextStartedActivity().getComponent().getClassName());
        avatar.performClick();
        assertEquals("个人作品集", shadowOf(BaseApplication.INSTANCE).getNextStartedActivity().getStringExtra("title"));
    }

    /** Pulls the refresh layout up past its footer, as a finger does at the end of the list. */
    private static void pullUp(SmartRefreshLayout layout) {
        // Five positions moving up the screen, 10 ms apart, with ACTION_DOWN first, ACTION_MOVE
        // after and ACTION_UP at the end, drag the content up by 1200 px so the footer is pulled
        // and a load-more starts.
        long now = android.os.SystemClock.uptimeMillis();
        float[] ys = {1500, 1400, 1100, 700, 300};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 10, action, 500, ys[i], 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 60, android.view.MotionEvent.ACTION_UP, 500, 300, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aChannelListPagesRefreshesTakesLikesAndShowsEmptyAndError() {
        show(WitnessListFragment.newInstance("1"));
        SmartRefreshLayout refresh = host.findViewById(R.id.witness_refresh);
        RecyclerView cards = laidOut(host.findViewById(R.id.witness_recycler));
        assertEquals(10, cards.getAdapter().getItemCount());
        assertEquals("桥下的涂鸦", cardTitle(cards, 0));

        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        LinearLayout like = card.findViewById(R.id.like_layout);
        // zan is read from the server before the tap so the test can check that both the server
        // count and the label rose by one and the icon turned to liked.
        int zan = video("511").get("zan").getAsInt();
        ImageView icon = (ImageView) like.getChildAt(0);
        assertEquals(R.drawable.ic_witness_list_unlike, shadowOf(icon.getDrawable()).getCreatedFromResId());
        like.performClick();
        assertEquals(zan + 1, video("511").get("zan").getAsInt());
        assertEquals(String.valueOf(zan + 1), ((TextView) like.getChildAt(1)).getText().toString());
        assertEquals(R.drawable.ic_witness_list_like, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Scrolling to the last card and pulling up loads the next page, here one more card for
        // 11; a second pull at the end adds nothing and turns load-more off.
        cards.scrollToPosition(9);
        laidOut(cards);
        pullUp(refresh);
        assertEquals(11, cards.getAdapter().getItemCount());
        cards.scrollToPosition(10);
        laidOut(cards);
        pullUp(refresh);
        assertEquals(11, cards.getAdapter().getItemCount());
        assertFalse(refresh.isEnableLoadMore());

        // A refresh reloads only the first page: back to ten cards, load-more enabled again and
        // the refresh finished.
        refresh.autoRefresh();
        ShadowLooper.idleMainLooper();
        assertEquals(10, cards.getAdapter().getItemCount());
        assertTrue(refresh.isEnableLoadMore());
        assertFalse(refresh.isRefreshing());

        // Channel 5 yields the empty tip; channel 2, loaded while the app is removed, yields the
        // loading-failed tip and the appid toast.
        show(WitnessListFragment.newInstance("5"));
        assertNotNull(tip(host.getWindow().getDecorView(), TipsType.EMPTY));
        withoutApp(() -> show(WitnessListFragment.newInstance("2")));
        assertNotNull(tip(host.getWindow().getDecorView(), TipsType.LOADING_FAILED));
        assertEquals("appid错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the comment sheet for witness 501; replies selects the reply list of the comment given
     * by key and id, otherwise the top-level comments are shown.
     */
    private WitnessCommentListDialog sheet(boolean replies, String key, String id) {
        WitnessCommentListDialog sheet = new WitnessCommentListDialog();
        Bundle arguments = args(key, id);
        arguments.putString("witnessId", "501");
        arguments.putBoolean("isReplyList", replies);
        sheet.setArguments(arguments);
        sheet.show(host.getSupportFragmentManager(), "comments");
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    /** Types the text into the open comment input and sends it. */
    private void send(String text) {
        // The input dialog is found by its tag, so the sheet must have opened it before send runs.
        WitnessCommentDialog input = (WitnessCommentDialog) host.getSupportFragmentManager().findFragmentByTag("witness_comment_dialog");
        ((EditText) input.getView().findViewById(R.id.comment_input)).setText(text);
        input.getView().findViewById(R.id.comment_send).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCommentSheetPagesAddsCommentsAndRepliesAndKeepsLikes() {
        WitnessCommentListDialog sheet = sheet(false, "commentId", "");
        RecyclerView list = laidOut(sheet.getView().findViewById(R.id.mRecyclerView));
        // Ten comments fill the first page; scrolling to the last loads the remaining two and
        // shows the no-more toast.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("评论12", content(list, 0));
        list.scrollToPosition(9);
        laidOut(list);
        ShadowLooper.idleMainLooper();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("没有更多了！", ShadowToast.getTextOfLatestToast());
        list.scrollToPosition(11);
        View oldest = laidOut(list).findViewHolderForAdapterPosition(11).itemView;
        // The oldest comment has replies, shown inline with a link to more.
        assertEquals(View.VISIBLE, oldest.findViewById(R.id.reply_content_ll).getVisibility());
        assertEquals("查看更多回复", ((TextView) oldest.findViewById(R.id.reply_more_tv)).getText().toString());

        sheet.getView().findViewById(R.id.btn_pinglun).performClick();
        // Commenting while logged out only shows the login toast.
        assertEquals("您还未登录,请先登录", ShadowToast.getTextOfLatestToast());
        logIn();
        sheet.getView().findViewById(R.id.btn_pinglun).performClick();
        ShadowLooper.idleMainLooper();
        int count = server.state.witness.getAsJsonArray("comments").size();
        // A blank text is rejected with a toast, and the server's comment count stays the same.
        send(" ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(count, server.state.witness.getAsJsonArray("comments").size());
        send("拍得真好");
        // A top-level comment is stored with an empty parentId, and the input dialog is gone after
        // success.
        assertEquals("", comment("content", "拍得真好").get("parentId").getAsString());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("witness_comment_dialog"));
        // the reloaded sheet shows the new comment first
        list.scrollToPosition(0);
        assertEquals("拍得真好", content(list, 0));

        // Replying from the first card makes the new comment's parentId the id of that card's
        // comment.
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_comment).performClick();
        ShadowLooper.idleMainLooper();
        send("谢谢分享");
        assertEquals(comment("content", "拍得真好").get("id").getAsString(), comment("content", "谢谢分享").get("parentId").getAsString());

        View second = laidOut(list).findViewHolderForAdapterPosition(1).itemView;
        // A like on the second card must raise comment 9012's upvote to 4 on the server, remember
        // it locally, update the label and turn the ViewFlipper to child 1.
        second.findViewById(R.id.btn_zan).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("4", comment("id", "9012").get("upvote").getAsString());
        assertTrue(SharedPreferencesTools.isCommentZan(host, "9012"));
        assertEquals("4", ((TextView) second.findViewById(R.id.lv_Item_likes_count)).getText().toString());
        assertEquals(1, ((ViewFlipper) second.findViewById(R.id.comment_like_vf)).getDisplayedChild());

        // The reply sheet for 9001 shows the original comment at the top and its three replies,
        // starting with "回复3".
        WitnessCommentListDialog replies = sheet(true, "commentId", "9001");
        View original = replies.getView().findViewById(R.id.original_view);
        assertEquals(View.VISIBLE, original.getVisibility());
        assertEquals("编辑", ((TextView) original.findViewById(R.id.tv_username)).getText().toString());
        RecyclerView replyList = laidOut(replies.getView().findViewById(R.id.mRecyclerView));
        assertEquals(3, replyList.getAdapter().getItemCount());
        assertEquals("回复3", ((TextView) replyList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment_content)).getText().toString());
    }

    @Test
    public void aReplyAfterTheRepliesFailedToLoadGoesToTheComment() {
        logIn();
        // The comment's id is changed on the server while the reply sheet opens, so loading its
        // replies fails; the id is restored before the reply is sent.
        JsonObject original = comment("id", "9002");
        original.addProperty("id", "gone");
        WitnessCommentListDialog replies = sheet(true, "commentId", "9002");
        original.addProperty("id", "9002");
        replies.getView().findViewById(R.id.btn_pinglun).performClick();
        ShadowLooper.idleMainLooper();
        send("同感");
        // Despite the failed load, the reply still carries the comment id from the arguments as
        // its parentId.
        assertEquals("9002", comment("content", "同感").get("parentId").getAsString());
    }

    @Test
    public void answersThatArriveAfterTheScreenIsGoneAreDropped() {
        List<Throwable> errors = new ArrayList<>();
        // RxJava errors that reach the global handler are collected, and the test ends by
        // asserting there were none.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        WitnessListPresenter list = new WitnessListPresenter("1");
        // A dynamic proxy gives the presenter a view whose every method does nothing and returns
        // null.
        list.attachView((WitnessListPresenter.IWitnessListView) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WitnessListPresenter.IWitnessListView.class}, (proxy, method, arguments) -> null));
        list.start();
        // After onDestroy a late result with an empty list must be ignored, so the ten items
        // loaded by start remain.
        list.onDestroy(host);
        list.onLoadFinish(null, new ArrayList<>(), new cn.com.elrotor.mobile.base.modelv2.PagingResult(true, false, false));
        assertEquals(10, list.getItems().size());

        BaseApplication.sIsXinhunan = true;
        WitnessHomePresenter home = new WitnessHomePresenter();
        home.reloadData();
        // A reload while the server refuses the app must keep the four tags from the first load
        // and raise no error.
        withoutApp(home::reloadData);
        assertEquals(4, home.getTags().size());
        assertEquals("[]", errors.toString());
    }

    private String content(RecyclerView list, int position) {
        return ((TextView) laidOut(list).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_comment_content)).getText().toString();
    }

    @Test
    public void theMediaPageLoadsItsAddressRetriesAfterAnErrorAndRefreshes() {
        String url = "https://news.example/witness/event.html";
        MediaWebPageFragment page = new MediaWebPageFragment();
        page.setArguments(args("url", url));
        show(page);
        X5WebView web = host.findViewById(R.id.webView);
        android.webkit.WebView system = (android.webkit.WebView) web.getView();
        assertEquals(url, shadowOf(system).getLastLoadedUrl());

        // Loading about:blank first lets the later getLastLoadedUrl check show that the retry
        // loaded the page address again.
        system.loadUrl("about:blank");
        // The error callback is invoked by hand; only the loading-failed tip that follows is
        // checked.
        shadowOf(system).getWebViewClient().onReceivedError(system, -2, "网络不可用", url);
        View error = tip(host.getWindow().getDecorView(), TipsType.LOADING_FAILED);
        assertNotNull(error);
        error.findViewById(cn.com.elrotor.mobile.base.R.id.icon).performClick();
        assertEquals(url, shadowOf(system).getLastLoadedUrl());

        SmartRefreshLayout refresh = host.findViewById(R.id.web_page_smartLayout);
        system.loadUrl("about:blank");
        // A pull-to-refresh reloads the page address and stays refreshing until onPageFinished is
        // reported.
        refresh.autoRefresh();
        assertEquals(url, shadowOf(system).getLastLoadedUrl());
        assertTrue(refresh.isRefreshing());
        shadowOf(system).getWebViewClient().onPageFinished(system, url);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void theWitnessCallsReachBothBackendsAndChangeTheirState() {
        logIn();
        int zan = video("501").get("zan").getAsInt();
        // Both like calls reach different backends for the same video, so its zan rises by two; an
        // unknown id gives "内容不存在".
        WitnessApi.likeVideo("501", collect("like"));
        WitnessDetailApi.Companion.likeWitness("501", collect("like"));
        assertEquals(zan + 2, video("501").get("zan").getAsInt());
        WitnessApi.likeVideo("999", collect("like"));

        Map<String, String> upload = new HashMap<>();
        upload.put("title", "新上传的见证");
        upload.put("video", "https://news.example/v/new.mp4");
        upload.put("classid", "7");
        // updateUserInfo with title, video and classid adds a new video with status 0, found below
        // by its title.
        WitnessApi.updateUserInfo(upload, collect("upload"));
        JsonObject added = null;
        for (JsonElement v : server.state.witness.getAsJsonArray("videos")) {
            if ("新上传的见证".equals(v.getAsJsonObject().get("title").getAsString())) {
                added = v.getAsJsonObject();
            }
        }
        String id = added.get("id").getAsString();
        assertEquals("0", added.get("status").getAsString());
        WitnessApi.loadManagerVideos(1, 0, count("mine"));
        WitnessDetailApi.Companion.markWitnessStatus(id, collect("mark"));
        // Marking stores the video's id as a key in the server's marks object.
        assertTrue(server.state.witness.getAsJsonObject("marks").has(id));
        WitnessApi.loadUserVideos("10002", 1, "", count("user"));
        WitnessApi.searchUsers("编", 1, count("users"));

        BaseApplication.sIsXinhunan = true;
        // With the flag on, updateVideoStatus sets the status to 1; with it off below, the same
        // call deletes the video and a second call is refused.
        WitnessApi.updateVideoStatus(id, collect("check"));
        assertEquals("1", video(id).get("status").getAsString());
        WitnessApi.loadClassVideos("7", "0", 0, "", count("class"));
        WitnessApi.searchVideos("1", "新上传", 0, count("search"));
        WitnessApi.loadContentList(0, id, count("content"));
        Map<String, String> info = new HashMap<>();
        info.put("nickname", "见证者");
        WitnessApi.updateUserInfo(info, collect("info"));
        assertEquals("见证者", server.state.user("10001").nickname);
        // The nickname is put back directly in server state so later tests see the seeded user.
        server.state.user("10001").nickname = "读者";

        BaseApplication.sIsXinhunan = false;
        WitnessApi.updateVideoStatus(id, collect("delete"));
        assertNull(video(id));
        WitnessApi.updateVideoStatus(id, collect("delete"));
        // One list for the whole sequence checks both the order of the callbacks and each result;
        // count entries hold list sizes.
        assertEquals("[like ok, like ok, like 内容不存在, upload ok, mine 2, mark ok, user 6, users 1, check ok, class 1, "
                + "search 1, content 1, info ok, delete ok, delete 只能删除自己的作品]", answers.toString());
    }

    private NetworkObserver<cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean> count(String name) {
        return new NetworkObserver<cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean>(null) {
            @Override
            public void onBizError(BaseBean baseBean) {
                answers.add(name + " " + baseBean.message);
            }

            @Override
            public void onData(cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean data) {
                // Records the size of the returned witness list rather than "ok".
                answers.add(name + " " + data.data.witnessList.size());
            }
        };
    }

    @Test
    public void aListAnswerWithoutDataEndsTheRefreshInsteadOfFailing() {
        cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessVideoListModelV2 model =
                new cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessVideoListModelV2("1");
        List<Object> pages = new ArrayList<>();
        model.register(new cn.com.elrotor.mobile.base.modelv2.IBaseModelListener<Object>() {
            @Override
            public void onLoadFinish(cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel m, Object data,
                                     cn.com.elrotor.mobile.base.modelv2.PagingResult... paging) {
                pages.add(data);
            }

            @Override
            public void onLoadFail(cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel m, String message,
                                   cn.com.elrotor.mobile.base.modelv2.PagingResult... paging) {
                pages.add(message);
            }
        });
        // A success answer without list data must still report one finished page holding an empty
        // list, not a failure, and leave the last id empty.
        model.onSuccess(new cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean(new BaseBean(1, 0, "")), false);
        assertEquals("[[]]", pages.toString());
        assertEquals("", model.getLastId());
    }
}
