/*
 * Route path constants for the topic module, built on one shared prefix.
 */
package cn.com.elrotor.mobile.common.router;

/**
 * 话题模块路由
 */

public final class TopicRouter {
    private static final String TOPIC_PREFIX = "/xhntopic/";

    public static final String TOPIC_DETAIL = TOPIC_PREFIX + "detail";

    private TopicRouter() {
    }
}
