/*
 * Wraps one shared Gson instance; fromLocalJson returns null instead of throwing when Gson raises
 * a JsonParseException.
 */
package cn.com.elrotor.mobile.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON of the locally stored values; text that does not parse gives null.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromLocalJson(String json, Class<T> type) {
        return fromLocalJson(json, (Type) type);
    }

    public static <T> T fromLocalJson(String json, Type type) {
        try {
            // A null or empty json gives null from Gson itself without reaching the catch.
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
