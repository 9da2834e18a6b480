/*
 * Route path constants for the common module, built on one shared prefix.
 */
package cn.com.elrotor.mobile.common.router;

/**
 * 公共模块路由
 */
public class CommonRouter {
    private static final String COMMON_PREFIX = "/common/";
    public static final String SYSTEM_WEBVIEW = COMMON_PREFIX + "systemwebview";

    private CommonRouter() {
    }
}
