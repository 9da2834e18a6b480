/*
 * Route path constants for the video module. Witness pages are grouped under /video/witness/, and
 * player and manager services each have their own top-level prefix.
 */
package cn.com.elrotor.mobile.common.router;

/**
 * 视频路由
 */

public final class VideoRouter {
    private static final String VIDEO_PREFIX = "/video/";

    /**
     * These prefixes do not build on VIDEO_PREFIX, so the service paths resolve to
     * /video_player/service and /video_manager/service.
     */
    private static final String VIDEO_PLAYER_PREFIX = "/video_player/";
    private static final String VIDEO_MANAGER_PREFIX = "/video_manager/";


    //爆料
    private static final String VIDEO_WITNESS_PREFIX = VIDEO_PREFIX + "witness/";

    /**
     * 爆料提交
     */
    public static final String WITNESS_SUBMIT = VIDEO_WITNESS_PREFIX + "submit";

    /**
     * 爆料详情
     */
    public static final String WITNESS_DETAIL = VIDEO_WITNESS_PREFIX + "detail";

    //组件服务
    public static final String PLAYER_SERVICE = VIDEO_PLAYER_PREFIX + "service";

    public static final String MANAGER_SERVICE = VIDEO_MANAGER_PREFIX + "service";

    private VideoRouter() {
    }
}
