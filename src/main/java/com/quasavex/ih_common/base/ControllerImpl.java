/*
 * Holds the view that BaseControllerActivity attaches before initData runs.
 */
package com.quasavex.ih_common.base;

public class ControllerImpl<V extends BaseView> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }
}
