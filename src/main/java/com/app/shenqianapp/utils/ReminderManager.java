/*
 * Process-wide holder of two unread counters, key 0 for system items and key 1 for sessions, that
 * tells registered listeners whenever a count changes. Counts can be set outright or, for the
 * system item, changed by a delta. Either way, every listener receives the updated ReminderItem.
 * Listeners are held until removed, and each is registered at most once.
 */
package com.app.shenqianapp.utils;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class ReminderManager {

    private SparseArray<ReminderItem> items;

    public static interface ReminderListener {
        void onItemChanged(ReminderItem item);
    }

    private List<ReminderListener> listeners = new ArrayList<>();
    private static ReminderManager instance;

    private ReminderManager() {
        items = new SparseArray<ReminderItem>();
        initItems(items);
    }

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }

        return instance;
    }

    private final void notifyListeners(int id) {
        ReminderItem item = items.get(id);
        // Keys other than 0 and 1 have no item, so nobody is notified.
        if (item == null) {
            return;
        }

        for (ReminderListener l : listeners) {
            l.onItemChanged(item);
        }
    }

    public final void setSessionUnread(int unread) {
        updateItem(unread, false, 1);
    }

    public final void setSystemUnread(int unread) {
        updateItem(unread, false, 0);
    }

    public final void notifySessionItem() {
        notifyListeners(1);
    }

    public void addListener(ReminderListener listener) {
        if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
    }

    public final void addSystemUnread(int unread) {
        updateItem(unread, true, 0);
    }

    private final void initItems(SparseArray<ReminderItem> items) {
        items.put(0, new ReminderItem(0));

        items.put(1, new ReminderItem(1));
    }

    public void removeListener(ReminderListener listener) {
        if (!listeners.contains(listener)) {
            return;
        }

        listeners.remove(listener);
    }

    private final void updateItem(int unReadCnt, boolean increment, int key) {
        ReminderItem item = this.items.get(key);
        if (item == null) {
            return;
        }

        int unReadNum = item.getUnread();
        int newUnreadNum = unReadCnt;
        if (increment) {
            newUnreadNum += unReadNum;
            // Only the delta path clamps at zero: with 3 unread, addSystemUnread(-5) leaves 0,
            // while a set stores its value as given.
            if (newUnreadNum < 0) {
                newUnreadNum = 0;
            }
        }

        item.setUnread(newUnreadNum);
        // Each update also clears the item's indicator flag before listeners are told.
        item.setIndicator(false);

        for (ReminderListener l : listeners) {
            l.onItemChanged(item);
        }
    }
}
