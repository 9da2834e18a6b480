package cn.com.elrotor.mobile.common.router;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Finds a service registered with the router under a path; null when none is.
 */
public class RouteServiceManager {
    public static <T> T provide(Class<T> type, String path) {
        Object service = ARouter.getInstance().build(path).navigation();
        // A missing route or a service of another type gives null instead of a ClassCastException.
        return type.isInstance(service) ? type.cast(service) : null;
    }

    public static <T> T getService(Class<T> type, String path) {
        return provide(type, path);
    }
}
