/*
 * Carries an arrived notification, stored in a CommandBundle as JSON under "notification_v1" and
 * rebuilt from it. saveData serializes the item and caches the text; loadData reads the text back,
 * deserializes it and copies the command's message id onto the item.
 */
package com.vivo.push.command;

import android.text.TextUtils;

import com.vivo.push.CommandBundle;
import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.util.NotificationSerializer;

/**
 * 消息到达通知命令
 */

public final class OnNotifyArrivedCommand extends MessageCommand
{
    private String notificationJson;
    /**
     * 消息内容
     */
    protected InsideNotificationItem notificationItem;

    public OnNotifyArrivedCommand()
    {
        // Passes 4 to the MessageCommand constructor.
        super(4);
    }

    @Override
    protected final void saveData(CommandBundle bundle)
    {
        super.saveData(bundle);
        notificationJson = NotificationSerializer.serialize(notificationItem);
        bundle.putString("notification_v1", notificationJson);
    }

    public final InsideNotificationItem getNotificationItem()
    {
        return notificationItem;
    }

    /**
     * Prefers the JSON cached by saveData or loadData. Otherwise it serializes the item on each
     * call without caching, and it returns null when there is neither.
     */
    public final String getNotificationJson()
    {
        if(TextUtils.isEmpty(notificationJson))
        {
            if(notificationItem == null)
            {
                return null;
            }
            return NotificationSerializer.serialize(notificationItem);
        } else
        {
            return notificationJson;
        }
    }

    @Override
    protected final void loadData(CommandBundle bundle)
    {
        super.loadData(bundle);
        notificationJson = bundle.getString("notification_v1");
        if(!TextUtils.isEmpty(notificationJson))
        {
            // If deserialize returns null, the item stays null; otherwise the item takes this
            // command's message id.
            notificationItem = NotificationSerializer.deserialize(notificationJson);
            if(notificationItem != null)
            {
                notificationItem.setMsgId(getMsgId());
            }
        }
    }

    @Override
    public final String toString()
    {
        return "OnNotifyArrivedCommand";
    }
}
