package cn.com.elrotor.mobile.network.base.jsondeserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads a number that the server may send as a string; "" or other text counts as 0.
 */
public class IntegerAdapter implements JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // "12" reads as 12 and "12.7" as 12. Text that is no number throws at intValue and
            // gives 0.
            return json.getAsNumber().intValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
