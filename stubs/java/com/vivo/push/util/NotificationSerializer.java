/* Stand-in for the vivo push SDK (see com.vivo.push.CommandBundle): a notification to and from JSON text. */
package com.vivo.push.util;

import com.vivo.push.model.InsideNotificationItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationSerializer {
    public static String serialize(InsideNotificationItem item) {
        if (item == null) {
            return null;
        }
        try {
            return new JSONObject().put("msgId", item.getMsgId()).put("title", item.getTitle())
                    .put("content", item.getContent()).put("skipContent", item.getSkipContent()).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static InsideNotificationItem deserialize(String json) {
        try {
            JSONObject object = new JSONObject(json);
            InsideNotificationItem item = new InsideNotificationItem();
            item.setMsgId(object.optLong("msgId"));
            item.setTitle(object.optString("title", null));
            item.setContent(object.optString("content", null));
            item.setSkipContent(object.optString("skipContent", null));
            return item;
        } catch (JSONException e) {
            return null;
        }
    }
}
