/*
 * Base activity that inflates getLayoutRes, binds views, creates the controller from the
 * subclass's type argument, and then calls initData. It owns a disposable bag that request
 * subscribers join, and clears it along with the view bindings on destroy.
 */
package com.quasavex.ih_common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.ParameterizedType;

public abstract class BaseControllerActivity<C extends ControllerImpl> extends Activity implements BaseView {

    protected C controller;
    private Unbinder unbinder;
    /**
     * Both getters below return this bag; HttpSubscriber adds each request's Disposable to the bag
     * it is given.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public abstract int getLayoutRes();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        unbinder = ButterKnife.bind(this);
        try {
            // C is read from the direct superclass's type argument, so the subclass must name a
            // concrete class, and that class needs an accessible no-argument constructor.
            controller = ((Class<C>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        controller.attachView(this);
        initData(savedInstanceState);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public CompositeDisposable getDisposable() {
        return disposable;
    }

    public CompositeDisposable getDisposables() {
        return disposable;
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests before the views they would update are unbound.
        disposable.clear();
        unbinder.unbind();
        super.onDestroy();
    }
}
