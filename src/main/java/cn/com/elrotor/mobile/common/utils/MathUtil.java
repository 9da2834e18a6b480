package cn.com.elrotor.mobile.common.utils;

import android.text.TextUtils;

public class MathUtil {
    /**
     * Whether the text is a whole number of digits (a resource id sent as text, for example).
     */
    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\d+");
    }

    /**
     * Whether the text is a number, with an optional sign and decimal part.
     */
    public static boolean isNumber(String text) {
        return !TextUtils.isEmpty(text) && text.matches("[-+]?\\d+(\\.\\d+)?");
    }
}
