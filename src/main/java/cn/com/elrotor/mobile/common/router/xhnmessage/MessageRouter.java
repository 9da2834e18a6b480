/*
 * Route path constants for the message module, both built on the /xhnmessage/ root. The class
 * cannot be instantiated.
 */
package cn.com.elrotor.mobile.common.router.xhnmessage;

public final class MessageRouter {

    private MessageRouter() { }

    private static final String rootPath = "/xhnmessage/";

    public static final String mainPath = rootPath + "main";
    //消息模块暴露的服务route
    public static final String messageServicePath = rootPath + "xhn_message_service";
}
