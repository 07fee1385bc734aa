/*
 * Contract a controller's view offers; only a Context is required.
 */
package com.quasavex.ih_common.base;

import android.content.Context;

public interface BaseView {

    Context getContext();
}
