package cn.com.elrotor.mobile.network.base.jsondeserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list field; anything but an array (the server sends "" or {} for an empty list) gives an empty list.
 */
public class ListAdapter implements JsonDeserializer<List<?>> {
    @Override
    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<Object> list = new ArrayList<>();
        if (json.isJsonArray()) {
            // A raw List type has no type argument, so items are read as Object.
            Type itemType = typeOfT instanceof ParameterizedType
                    ? ((ParameterizedType) typeOfT).getActualTypeArguments()[0] : Object.class;
            for (JsonElement item : json.getAsJsonArray()) {
                // Each item goes through the context, so adapters registered for the item type
                // apply.
                list.add(context.deserialize(item, itemType));
            }
        }
        // Never null: anything but an array gives an empty list.
        return list;
    }
}
