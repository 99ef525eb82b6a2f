/*
 * Serializable counter for one reminder item: an unread count plus an indicator flag that shows
 * only while nothing is unread. copy produces a separate object through copyTo, which subclasses
 * can extend.
 */
package com.app.shenqianapp.utils;

import java.io.Serializable;

public class ReminderItem implements Serializable {

    private static final long serialVersionUID = -2101649256143239157L;
    protected final int itemId;
    private boolean indicatorFlag;
    private int unreadCount;

    public ReminderItem(int itemId) {
        this.itemId = itemId;
        this.unreadCount = 0;
    }

    ReminderItem copy() {
        ReminderItem replica = new ReminderItem(this.itemId);
        copyTo(replica);
        return replica;
    }

    public int getId() {
        return itemId;
    }

    public int getUnread() {
        return unreadCount;
    }

    public boolean indicator() {
        // For example, with the flag set and unread 2 this is false, and once unread drops to 0 it
        // becomes true.
        return unreadCount <= 0 && indicatorFlag;
    }

    public void setIndicator(boolean flag) {
        indicatorFlag = flag;
    }

    public void setUnread(int unread) {
        this.unreadCount = unread;
    }

    public int unread() {
        return unreadCount;
    }

    /**
     * Copies only the mutable state; itemId comes from the replica's constructor.
     */
    protected void copyTo(ReminderItem replica) {
        replica.unreadCount = unreadCount;
        replica.indicatorFlag = indicatorFlag;
    }
}
