package cn.com.elrotor.mobile.common.router.xhnmedia;

/**
 * The media module's entry state: the sub-tab the media tab opens at when it is created later.
 */
public class XhnmediaRouter {
    public static int tabIndex;
}
