/*
 * Stand-in for the vivo push SDK (see CommandBundle): a command about one message, keeping the command type and the
 * message id in its bundle.
 */
package com.vivo.push.command;

import com.vivo.push.CommandBundle;

public abstract class MessageCommand {
    private final int command;
    private long msgId = -1;

    protected MessageCommand(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    protected void saveData(CommandBundle bundle) {
        bundle.putString("command", String.valueOf(command));
        bundle.putString("msg_id", String.valueOf(msgId));
    }

    protected void loadData(CommandBundle bundle) {
        String id = bundle.getString("msg_id");
        msgId = id == null ? -1 : Long.parseLong(id);
    }
}
