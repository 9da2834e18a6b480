/*
 * Exercises the local ORM database and saved preferences. Favourites are added and removed through
 * ShoucangUtil, with replies sent to a Messenger. The tables are rebuilt on upgrade. News and
 * leader rows are parsed, compared and serialized. Saved activity, theme and city column values
 * are read back. Replies go through a main-looper handler into the shared list as "arg1 obj"
 * strings, so the looper is idled before they are checked.
 */
package cn.com.elrotor.mobile.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.beans.Huodong;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.db.tables.XhnCloud_XZ_leader;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.common.model.NewsModel;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {
    private final List<String> replies = new ArrayList<>();
    /**
     * The handler runs on the main looper, so replies reach the list only when that looper is
     * idled.
     */
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.add(msg.arg1 + " " + msg.obj);
        }
    });

    @Test
    public void favouritesAreAddedListedAndRemovedAcrossAnUpgrade() throws Exception {
        NewsDBHelper db = NewsDBHelper.getInstance(BaseApplication.INSTANCE);
        Shoucang item = new Shoucang();
        item.newsID = "n1";
        item.ClassID = "10";
        item.title = "标题";
        ShoucangUtil.add_shoucang(BaseApplication.INSTANCE, "test", item, messenger);
        // Adding the same item twice keeps one row; the second reply is 已收藏 rather than another
        // 收藏成功.
        ShoucangUtil.add_shoucang(BaseApplication.INSTANCE, "test", item, messenger);
        // isStore returns 1 while the news id and class id match a stored favourite, and 0 after
        // removal.
        assertEquals(1, ShoucangUtil.isStore(BaseApplication.INSTANCE, "n1", "10", "", ""));
        assertEquals(1, db.getDBDao(Shoucang.class).queryForAll().size());

        ShoucangUtil.del_shoucang(BaseApplication.INSTANCE, "test", "n1", "10", "0", messenger);
        // Idling delivers every queued reply; all three are checked in order below.
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShoucangUtil.isStore(BaseApplication.INSTANCE, "n1", "10", "", ""));
        assertEquals("[1 收藏成功, 1 已收藏, 1 取消收藏]", replies.toString());

        // an upgrade rebuilds every table
        ShoucangUtil.add_shoucang(BaseApplication.INSTANCE, "test", item, messenger);
        // Upgrading from version 65 to the current version leaves no favourites, not even the one
        // just added, so every table is rebuilt empty.
        db.onUpgrade(db.getWritableDatabase(), db.getConnectionSource(), 65, NewsDBHelper.DATABASE_VERSION);
        assertEquals(0, db.getDBDao(Shoucang.class).queryForAll().size());
    }

    @SuppressWarnings("unchecked")
    private static <T> T serializedCopy(T object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(object);
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    public void rowsWithoutTitleTagsOrRelatedAreCopiedComparedAndSerialized() throws Exception {
        // A row with only tid and PublishTime set; the missing strings come out empty, not null.
        NewsListBean bean = GsonUtils.fromLocalJson("{\"data\":{\"data\":[{\"tid\":\"1\",\"PublishTime\":1}]}}",
                NewsListBean.class);
        News_list row = News_list.parseNewsItem(new News_list(), bean.data.data.get(0), "10", false);
        assertEquals("", row.title);
        assertEquals("", row.Url);
        assertTrue(new News_list().equals(new News_list()));
        // Parsing the same item twice gives equal rows, so equals compares fields rather than
        // identity.
        assertTrue(row.equals(News_list.parseNewsItem(new News_list(), bean.data.data.get(0), "10", false)));

        assertTrue(new XZ_leader().equals(new XZ_leader()));
        assertTrue(new XhnCloud_XZ_leader().equals(new XhnCloud_XZ_leader()));
        XZ_leader leader = new XZ_leader();
        leader.setRelated(JsonParser.parseString("[{\"id\":\"1\"}]"));
        // getRelated holds parsed JSON, so comparing it before and after serialization checks that
        // it is rebuilt equal.
        assertEquals(leader.getRelated(), serializedCopy(leader).getRelated());
        XhnCloud_XZ_leader cloudLeader = new XhnCloud_XZ_leader();
        cloudLeader.setRelated(JsonParser.parseString("[{\"id\":\"2\"}]"));
        assertEquals(cloudLeader.getRelated(), serializedCopy(cloudLeader).getRelated());
    }

    @Test
    public void savedSettingsAndTheLocalColumnAreReadBack() throws Exception {
        // a first use reads the value the new instance starts with
        Field instance = ChangeCityColumnLiveData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance makes the next lookup start from a fresh object with no
        // city, which gives an empty id.
        instance.set(null, null);
        assertEquals("", ChangeCityColumnLiveData.findCityColumnId());

        SharedPreferencesTools.setHuodong(BaseApplication.INSTANCE,
                "{\"pic_small\":\"s\",\"pic_big\":\"b\",\"ID\":\"7\",\"ClassID\":\"10\",\"Url\":\"u\"}");
        Huodong huodong = new NewsModel(BaseApplication.INSTANCE).getHuodong();
        assertEquals("7", huodong.id);
        // isAtlas is absent from the saved JSON and reads as -1.
        assertEquals(-1, huodong.isAtlas);
        assertTrue(new NewsModel(BaseApplication.INSTANCE).getNewsTopBg().isUsed);

        // Two subscribed columns are created: 长沙 as 2388 and 望城 as 3001.
        for (Object[] column : new Object[][]{{2388, "长沙"}, {3001, "望城"}}) {
            Dingyue_list row = new Dingyue_list();
            row.setClassid((Integer) column[0]);
            row.setTitle((String) column[1]);
            NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(Dingyue_list.class).create(row);
        }
        ChangeCityColumnLiveData.getInstance().setCityAndDistrict("长沙市", "长沙市望城区");
        // A district that has its own column wins, so 长沙市望城区 maps to 3001.
        assertEquals("3001", ChangeCityColumnLiveData.findCityColumnId());
        ChangeCityColumnLiveData.getInstance().setCityAndDistrict("长沙市", "长沙市芙蓉区");
        // A district with no column falls back to the city column, 2388.
        assertEquals("2388", ChangeCityColumnLiveData.findCityColumnId());
    }
}
