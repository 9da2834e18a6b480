package testsupport;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.net.URI;

import stubserver.StubServer;

/**
 * Test set-up: the stub server on the port the network.server setting names (one per test JVM), the network
 * environment as the application sets it, and requests run in order on the test thread.
 */
public final class Backend {
    /**
     * Static, so one server serves every test in the JVM; startServer makes it only once.
     */
    private static StubServer server;

    /** The stub server alone; the start command starts it before the application does. */
    public static StubServer startServer() throws Exception {
        if (server == null) {
            // The property must hold a URI. When it is unset, URI.create throws
            // NullPointerException, and a URI without a port gives -1.
            server = StubServer.start(URI.create(System.getProperty(BaseNetworkApi.SERVER_PROPERTY)).getPort());
        }
        return server;
    }

    public static StubServer setUp() throws Exception {
        startServer();
        BaseNetworkApi.setEnvironment(BaseApplication.INSTANCE.getString(R.string.app_ua_key),
                BaseApplication.INSTANCE.getString(R.string.appid), "1.0.0");
        // Trampoline runs each scheduled task at once on the calling thread, so io, computation
        // and main-thread work finish before the call returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // each test has a new application: the started activities the foreground count holds were the last one's
        Field started = ForegroundManager.class.getDeclaredField("started");
        started.setAccessible(true);
        // The field is looked up by name; if it is renamed, this throws NoSuchFieldException.
        started.setInt(ForegroundManager.getInstance(), 0);
        return server;
    }

    /**
     * The router keeps the application it was started with; each test has a new one, so the router is started again
     * for it, as the application does.
     */
    public static void initRouter() throws Exception {
        // Both classes keep their own hasInit flag; clearing both lets init run again.
        for (Class<?> type : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = type.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        ARouter.init(BaseApplication.INSTANCE);
    }

    /** Stands for a page of another module that the router opens. */
    public static class RoutedPage extends android.app.Activity {
    }

    /** Lets the router open path (a page this app does not hold) as RoutedPage. */
    public static void stubRoute(String path) {
        // The group is the first path segment: "/a/b" gives "a". A path without a second slash
        // makes indexOf return -1, and substring throws.
        String group = path.substring(1, path.indexOf('/', 1));
        try {
            com.alibaba.android.arouter.core.LogisticsCenter.addRouteGroupDynamic(group, atlas -> atlas.put(path,
                    com.alibaba.android.arouter.facade.model.RouteMeta.build(
                            com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, RoutedPage.class, path, group,
                            null, -1, Integer.MIN_VALUE)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Undoes only the scheduler handlers; the server keeps running for the next test.
     */
    public static void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private Backend() {
    }
}
