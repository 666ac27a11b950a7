/*
 * Sits between a screen and the HTTP layer. attachView and detachView bracket the screen's life,
 * getRequest returns a service interface from HttpManager, and the toSubscriber family runs a
 * request on the IO thread and delivers results on the main thread. The Observable variants first
 * unwrap the response body with a HttpConvertFunction mapper and route any error through
 * HttpResultFunc before the subscriber sees it. The Flowable variant passes items through
 * unchanged.
 */
package cn.gardarel.refuel.base;

import java.lang.ref.WeakReference;

import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.HttpConvertFunction;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.http.utils.HttpListBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Base presenter: holds its view weakly while the screen lives, hands out the Retrofit interfaces
 * and subscribes requests on the IO thread with results on the main thread.
 */
public abstract class BaseMVPPresenter<V> {

    /**
     * Weak, so a presenter kept alive by a pending request does not keep the destroyed screen from
     * being garbage collected.
     */
    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * 界面销毁后返回null，回调前需判空
     */
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public <T> T getRequest(Class<T> service) {
        return HttpManager.Companion.getRequest(service);
    }

    /**
     * Flowable请求：HttpSubscriber / HttpPageSubscriber 自己解析code
     */
    public <T> void toSubscriber(Flowable<T> flowable, DisposableSubscriber<T> subscriber) {
        flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * result字段：code不为200时转为ApiException交给onError
     */
    public <T> void toSubscriber(Observable<HttpBean<T>> observable, BaseSubscriber<T> subscriber) {
        observable.map(new HttpConvertFunction.HttpConvertDataFunction<T>())
                .onErrorResumeNext(new HttpConvertFunction.HttpResultFunc<T>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * data字段
     */
    public <T> void toDataSubscriber(Observable<HttpDataBean<T>> observable, BaseSubscriber<T> subscriber) {
        observable.map(new HttpConvertFunction.HttpConvertDataFunction2<T>())
                .onErrorResumeNext(new HttpConvertFunction.HttpResultFunc<T>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 分页列表：result为BaseListBean
     */
    public <T> void toListSubscriber(Observable<HttpListBean<T>> observable, BaseSubscriber<BaseListBean<T>> subscriber) {
        // Same chain as toSubscriber, with item type BaseListBean<T>, so the subscriber gets the
        // page and its totals together.
        observable.map(new HttpConvertFunction.HttpConvertListFunction<T>())
                .onErrorResumeNext(new HttpConvertFunction.HttpResultFunc<BaseListBean<T>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
