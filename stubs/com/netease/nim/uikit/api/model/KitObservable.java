// Stand-in for the NetEase IM UI kit's observer registries.
package com.netease.nim.uikit.api.model;

import java.util.ArrayList;
import java.util.List;

public class KitObservable<T> {
    private final List<T> observers = new ArrayList<>();

    public synchronized void registerObserver(T observer, boolean register) {
        if (!register) observers.remove(observer);
        else if (!observers.contains(observer)) observers.add(observer);
    }

    public synchronized List<T> getObservers() {
        return new ArrayList<>(observers);
    }
}
