package cn.com.elrotor.mobile.network.base.jsondeserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads a string field; an object or array in its place is kept as its JSON text.
 */
public class StringAdapter implements JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // 5 becomes "5" and true becomes "true". {"a":1} is kept as the text {"a":1}.
        return json.isJsonPrimitive() ? json.getAsString() : json.toString();
    }
}
