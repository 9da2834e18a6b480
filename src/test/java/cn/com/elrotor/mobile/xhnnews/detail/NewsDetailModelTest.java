/*
 * Robolectric tests that drive NewsDetailModel against the stub backend. They cover fetching an
 * article, reading its images, comments and related news back from the local database, liking it,
 * and refusing an unknown id. Each test starts from a deep copy of the stub's news state and from
 * empty detail tables, and tearDown restores that state and the backend flag. Every callback
 * result goes into the shared answers list, so each request is checked by clearing the list and
 * expecting exactly one entry: the article itself or an "error <message>" string.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.db.tables.IMG;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.Related_news;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.detail.bean.Adimg;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailModelTest {
    /**
     * Holds callback results in arrival order: a success adds the data object, and a failure adds
     * "error " plus the BaseBean message, so error texts can be compared directly.
     */
    private final List<Object> answers = new ArrayList<>();
    private final NewsDetailModel model = new NewsDetailModel();
    private StubServer server;
    private JsonObject seeded;

    @Before
    public void setUp() throws Exception {
        server = Backend.setUp();
        // The copy lets a test edit server.state.news, for example by emptying an article's
        // images, without affecting later tests, because tearDown puts the copy back.
        seeded = server.state.news.deepCopy();
        // the database helper outlives a test
        for (Class<?> table : new Class<?>[]{News_detail.class, IMG.class, Comment.class, Related_news.class}) {
            // The unchecked cast to Class<Object> lets one loop clear four different tables
            // through a single dao type.
            RuntimeExceptionDao<Object, ?> dao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao((Class<Object>) table);
            // Emptying every table means a read can only succeed if the fetch in this test stored
            // the row.
            dao.delete(dao.queryForAll());
        }
    }

    @After
    public void tearDown() {
        server.state.news = seeded;
        // The second test switches this flag on, so it is reset here for the tests that follow.
        BaseApplication.sIsXinhunan = false;
        Backend.tearDown();
    }

    private <T> BaseCallbackInterface<T> collect() {
        return new BaseCallbackInterface<T>() {
            @Override
            public void onSuccess(T data) {
                answers.add(data);
            }

            @Override
            public void onFailure(T error) {
                // A failure is expected to carry a BaseBean; its message becomes the recorded
                // text, for example "error 新闻不存在".
                answers.add("error " + ((BaseBean) error).message);
            }

            @Override
            public void onFinish() {
            }
        };
    }

    private News_detail fetch(String id) {
        answers.clear();
        // The answer count is checked as soon as this call returns, so the request must complete
        // synchronously under the stub backend.
        model.getDetailData(id, "101", 1, collect(), "0");
        assertEquals(1, answers.size());
        // Returns null when the only answer is an error string, so a caller can assertNull and
        // then read the text from answers.get(0).
        return answers.get(0) instanceof News_detail ? (News_detail) answers.get(0) : null;
    }

    @Test
    public void theArticleIsFetchedAndCachedWithItsImagesCommentsRelatedAndAdsThenLiked() {
        News_detail news = fetch("101001");
        assertEquals("省政府常务会议部署冬季安全生产工作", news.title);
        assertTrue(news.Content, news.Content.startsWith("<p>省政府常务会议研究部署冬季安全生产工作。</p>"));
        assertEquals(12, news.zan);
        // getNewsDetail reads the cached row, which shows that the fetch stored the article as
        // well as returning it.
        assertEquals("省政府常务会议部署冬季安全生产工作", model.getNewsDetail("101001").title);

        List<IMG> images = model.getImgs(BaseApplication.INSTANCE, "101001");
        assertEquals(1, images.size());
        assertTrue(images.get(0).url, images.get(0).url.endsWith("/files/a101001-1.jpg"));
        // Comments are looked up by an int id, while images and related news use the string id.
        List<Comment> comments = model.getComments(BaseApplication.INSTANCE, 101001);
        assertEquals("安全第一", comments.get(0).Content);
        assertEquals("同意", comments.get(0).reply.get(0).Content);
        List<Related_news> related = model.getRelatedNews(BaseApplication.INSTANCE, "101001");
        assertEquals("101002", related.get(0).newsID);
        List<Adimg> ads = model.parseAdimgs(news.adimg);
        assertEquals("ad1", ads.get(0).id);

        answers.clear();
        // Liking sends one answer, records the like in shared preferences and raises the server
        // count, so a refetch returns 13 instead of 12.
        model.supportNews(news, collect());
        assertEquals(1, answers.size());
        assertTrue(SharedPreferencesTools.isNewsZan(BaseApplication.INSTANCE, "101001"));
        assertEquals(13, fetch("101001").zan);

        // an article without pictures or replies: the detail sends its number-like texts as 0
        News_detail plain = fetch("3018001");
        // IsPic is compared as an int and replynumber as a string, and both come back as zero for
        // this article.
        assertEquals(0, plain.IsPic);
        assertEquals("0", plain.replynumber);
    }

    @Test
    public void bothBackendsGiveTheSameArticleAndARefetchDropsWhatTheServerDropped() {
        // The first fetch goes through the Xinhunan backend. The stub then drops the images and
        // comments, and the refetch goes through the other backend, so the cached rows must be
        // replaced, not merged.
        BaseApplication.sIsXinhunan = true;
        fetch("101001");
        assertEquals("101002", model.getRelatedNews(BaseApplication.INSTANCE, "101001").get(0).newsID);
        assertEquals(1, model.getComments(BaseApplication.INSTANCE, 101001).size());

        // JsonObject.add replaces the existing "IMG" array with an empty one; the next line does
        // the same for "comment".
        server.state.news.getAsJsonObject("details").getAsJsonObject("101001").add("IMG", new JsonArray());
        server.state.news.getAsJsonObject("details").getAsJsonObject("101001").add("comment", new JsonArray());
        BaseApplication.sIsXinhunan = false;
        fetch("101001");
        assertTrue(model.getImgs(BaseApplication.INSTANCE, "101001").isEmpty());
        assertTrue(model.getComments(BaseApplication.INSTANCE, 101001).isEmpty());
    }

    @Test
    public void anUnknownArticleOrLikeIsRefusedAndNothingIsStored() {
        assertNull(fetch("999"));
        assertEquals("error 新闻不存在", answers.get(0));
        // A refused fetch leaves nothing in the cache.
        assertNull(model.getNewsDetail("999"));

        News_detail unknown = new News_detail();
        // Only the ID is set; the server refuses the like for id 999.
        unknown.ID = 999;
        answers.clear();
        model.supportNews(unknown, collect());
        assertEquals("error 新闻不存在", answers.get(0));
        // A refused like is not recorded as liked.
        assertFalse(SharedPreferencesTools.isNewsZan(BaseApplication.INSTANCE, "999"));
    }
}
