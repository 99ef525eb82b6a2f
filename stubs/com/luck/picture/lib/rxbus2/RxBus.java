// Stands in for PictureSelector 2.x's RxBus (package rxbus2, gone from the served v2.7.3): an RxJava
// bus that hands each posted object to its current subscribers.
package com.luck.picture.lib.rxbus2;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }
}
