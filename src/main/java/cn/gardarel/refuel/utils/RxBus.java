/*
 * Process-wide event bus: a lazily created singleton wraps one subject, post pushes into it, and
 * toObservable filters it by class.
 */
package cn.gardarel.refuel.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post 发出的对象交给此后订阅了同类型的 toObservable
 */
public class RxBus {

    private static volatile RxBus mInstance;
    /**
     * toSerialized lets post be called from several threads; a PublishSubject keeps no history.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        // Double-checked locking; the volatile field makes the unsynchronized first read see a
        // fully built instance.
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * 只收 eventType 类型的事件
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes instances of subclasses of eventType.
        return mBus.ofType(eventType);
    }
}
