/*
 * Subscribes on the IO scheduler and delivers results to the subscriber on the Android main
 * thread, so its callbacks may touch views.
 */
package com.quasavex.ih_common.net;

import com.quasavex.ih_common.net.subsriber.HttpSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public enum ApiRequest {
    INSTANCE;

    public <T> void request(Observable<HttpResult<T>> observable, HttpSubscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
