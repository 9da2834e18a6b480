/*
 * Runs the welcome sync three times against the stub server's welcome JSON, editing that JSON
 * between runs and checking the ad table and stored settings after each run. setUp deep-copies the
 * seeded JSON so tearDown can restore it, because the test changes server.state.welcome in place.
 * sync calls refreshWelcome and then reads the ad table straight from the database.
 */
package cn.com.elrotor.mobile.common.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class WelcomeInstanceTest {
    private StubServer server;
    private JsonObject seeded;

    @Before
    public void setUp() throws Exception {
        server = Backend.setUp();
        // A deep copy is needed because the test edits the pics array in place; a shared reference
        // would change the restore point too.
        seeded = server.state.welcome.deepCopy();
    }

    @After
    public void tearDown() {
        server.state.welcome = seeded;
        Backend.tearDown();
    }

    private List<Welcome_ad> sync() {
        // A one-element array so the anonymous callback can store its result; success and failure
        // both write to it.
        Object[] result = new Object[1];
        WelcomeInstance.getInstance(BaseApplication.INSTANCE).refreshWelcome(new BaseCallbackInterface() {
            @Override
            public void onSuccess(Object data) {
                result[0] = data;
            }

            @Override
            public void onFailure(Object data) {
                result[0] = data;
            }

            @Override
            public void onFinish() {
            }
        });
        // refreshWelcome has to have called back with a List before returning; a failure with
        // another payload, or no callback at all, fails here.
        assertTrue(result[0] instanceof List);
        return NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(Welcome_ad.class).queryForAll();
    }

    @Test
    public void adsAreSyncedIntoTheTableAndTheSettingsStored() {
        List<Welcome_ad> ads = sync();
        // The seeded pics give two rows, the second with direct set to 1.
        assertEquals(2, ads.size());
        assertEquals("https://news.example/ad/2", ads.get(1).url);
        assertEquals(1, ads.get(1).direct);
        assertTrue(SharedPreferencesTools.getHuodong(BaseApplication.INSTANCE).contains("huodong/88"));
        assertTrue(SharedPreferencesTools.getPublishData().startsWith("[{"));
        assertTrue(SharedPreferencesTools.getMainTab(BaseApplication.INSTANCE).contains("#D7262E"));
        assertEquals(Arrays.asList("新闻在手，天下我有", "正在为您更新"),
                WelcomeInstance.parseRefreshTitles(SharedPreferencesTools.getRefreshText(BaseApplication.INSTANCE)));
        assertTrue(WelcomeInstance.getInstance(BaseApplication.INSTANCE).isRobot("小华"));
        assertEquals(30000, SharedPreferencesTools.getRecordMaxDuration(BaseApplication.INSTANCE));

        // the server changes the first ad and drops the second
        JsonArray pics = server.state.welcome.getAsJsonArray("pics");
        pics.get(0).getAsJsonObject().addProperty("url", "https://news.example/ad/9");
        // After this edit the table has to mirror the server: the changed url replaces the old
        // one, and the dropped ad is deleted rather than kept.
        pics.remove(1);
        ads = sync();
        assertEquals(1, ads.size());
        assertEquals("https://news.example/ad/9", ads.get(0).url);

        // and then adds two
        pics.add(seeded.getAsJsonArray("pics").get(0));
        pics.add(seeded.getAsJsonArray("pics").get(1));
        // With no huodong entry on the server, the stored value has to stop holding the old one.
        server.state.welcome.remove("huodong");
        ads = sync();
        assertEquals(3, ads.size());
        assertFalse(SharedPreferencesTools.getHuodong(BaseApplication.INSTANCE).contains("88"));
    }
}
