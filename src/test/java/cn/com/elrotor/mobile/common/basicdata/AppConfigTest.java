/*
 * Exercises two singletons against the backend that Backend sets up for each test: the app config,
 * which is expected to load during a screen cycle watched by ForegroundManager, and the channel
 * tags, which are refreshed directly. The test object both subscribes to the RxBus and registers a
 * model listener, so the shared received list collects the bus event and the loaded data together.
 * tearDown undoes the bus registration after tearing the backend down.
 */
package cn.com.elrotor.mobile.common.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.modelv2.PagingResult;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance;
import cn.com.elrotor.mobile.common.rxbusevent.XhnCloudAppConfigEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    /**
     * Gathers, in arrival order, what the model listener gets (data or failure prompt) and any
     * XhnCloudAppConfigEvent posted on the bus.
     */
    private final List<Object> received = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.setUp();
    }

    @After
    public void tearDown() {
        Backend.tearDown();
        // The default RxBus outlives a single test, so leaving this object registered would let
        // later tests' events reach a stale list.
        RxBus.getDefault().unRegister(this);
    }

    @Subscribe
    public void onConfig(XhnCloudAppConfigEvent event) {
        received.add(event);
    }

    @Test
    public void configLoadsWhenTheAppComesToTheFrontAndIsCached() {
        // The manager is given the application before any activity is built, so the lifecycle
        // steps below happen after it is set up.
        ForegroundManager.getInstance().init(BaseApplication.INSTANCE);
        AppConfigInstance config = AppConfigInstance.getInstance();
        // Registering on the bus before the activity starts lets the config event land in
        // received.
        RxBus.getDefault().register(this);
        config.register(new IBaseModelListener<Object>() {
            @Override
            public void onLoadFinish(MvvmBaseModel model, Object data, PagingResult... pagingResult) {
                received.add(data);
            }

            @Override
            public void onLoadFail(MvvmBaseModel model, String prompt, PagingResult... pagingResult) {
                received.add(prompt);
            }
        });

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // By the end of this start, pause and stop cycle exactly two entries are expected, with
        // the loaded AppConfigData at index 0.
        screen.pause().stop();

        assertEquals(2, received.size());
        assertTrue(received.get(0) instanceof cn.com.elrotor.mobile.common.beans.AppConfigBean.AppConfigData);
        // Loading the config has side effects beyond the model: the global orgId is set, and the
        // raw JSON is cached under pref_key_xhn_cloud_app_config.
        assertEquals("43", BaseApplication.orgId);
        assertEquals(3, config.getAppConfigData().getTabs().size());
        assertTrue(SharedPreferencesTools.getNetworkApiDataString("pref_key_xhn_cloud_app_config").contains("新闻"));
        // the detail page's CSS and JS named by the config are fetched and kept
        assertTrue(SharedPreferencesTools.getNewsDetailCss(1).contains("line-height:1.7"));
        assertTrue(SharedPreferencesTools.getNewsDetailJs(1).contains("news-detail"));
    }

    @Test
    public void subChannelsComeFromTheServer() {
        ChannelTagInstance tags = ChannelTagInstance.getInstance();
        tags.refresh();
        // getSubChannels is keyed by the parent channel id as a string; index 1 of channel 10 is
        // the second sub-channel the server lists.
        assertEquals("本地", tags.getSubChannels("10").get(1).title);
        assertNotNull(tags.getSubChannels("20"));
    }
}
