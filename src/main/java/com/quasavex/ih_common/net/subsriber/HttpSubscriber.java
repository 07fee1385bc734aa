/*
 * Observer for HttpResult replies that turns the envelope into a success callback or an
 * ApiException. On subscribe it joins the given disposable bag and shows an optional loading
 * dialog. Both completion and error dismiss that dialog.
 */
package com.quasavex.ih_common.net.subsriber;

import android.app.Dialog;
import android.content.Context;

import com.quasavex.ih_common.net.HttpResult;
import com.quasavex.ih_common.net.exception.ApiException;
import com.quasavex.ih_common.utils.DialogCreator;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class HttpSubscriber<T> implements Observer<HttpResult<T>> {

    private CompositeDisposable disposables;
    private Dialog loading;

    public HttpSubscriber() {
    }

    public HttpSubscriber(Context context, CompositeDisposable disposables, boolean showLoading) {
        // Loading dialogs made through this constructor can be cancelled by the user.
        this(context, disposables, showLoading, true);
    }

    public HttpSubscriber(Context context, CompositeDisposable disposables, boolean showLoading, boolean cancelable) {
        this.disposables = disposables;
        if (showLoading) {
            loading = DialogCreator.createLoadingDialog(context, "加载中...");
            loading.setCancelable(cancelable);
        }
    }

    /**
     * Receives data from a 200 reply; data may be null if the reply carried none.
     */
    public abstract void requestComplete(T data);

    /**
     * The default does nothing; subclasses override it to report the failure.
     */
    public boolean requestError(ApiException exception, int code, String msg) {
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (disposables != null) {
            disposables.add(d);
        }
        if (loading != null) {
            loading.show();
        }
    }

    @Override
    public void onNext(HttpResult<T> result) {
        if (result.code == HttpResult.SUCCESS) {
            requestComplete(result.data);
        } else {
            // A non-200 code goes through onError with the server's own code and message.
            onError(new ApiException(result.code, result.msg));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Dismisses the loading dialog first, because a failing stream never calls onComplete.
        onComplete();
        // Network or parse errors become code -1 and keep their own message.
        ApiException exception = e instanceof ApiException ? (ApiException) e : new ApiException(-1, e.getMessage());
        requestError(exception, exception.getCode(), exception.getMessage());
    }

    @Override
    public void onComplete() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}
