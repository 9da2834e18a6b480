package cn.com.elrotor.mobile.network.utils;

public class Base64Util {
    /**
     * The app's own constants that this was meant to decode are not decoded here: the text is passed on as it is.
     */
    public static String decode(String text) {
        // The same reference comes back, so null in gives null out.
        return text;
    }
}
