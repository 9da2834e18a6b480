/*
 * Route path constants for the user and account module. Page routes use the /user/ prefix, and the
 * login helper service uses a separate /user_service/ prefix.
 */
package cn.com.elrotor.mobile.common.router;

/**
 * 用户模块 / 账号模块
 */

public final class UserRouter {

    private UserRouter() {
    }

    private static final String USER_PREFIX = "/user/";

    private static final String USER_SERVICE_PREFIX = "/user_service/";
    public static final String USER_SERVICE_LOGIN_UTIL = USER_SERVICE_PREFIX + "login_util";

    public static final String ACTIVITY_XHN = USER_PREFIX + "activityxhn";
    public static final String ACTIVITY_XHN_CLOUD = USER_PREFIX + "activityxhncloud";
    public static final String LOGIN = USER_PREFIX + "login";
    public static final String BANDLE_PHONE = USER_PREFIX + "bandlephone";
}
