/*
 * Extends BaseView for the Hsjc screen without declaring additional methods.
 */
package com.quasavex.scsgk.ih_patient.activity.hsjc.view;

import com.quasavex.ih_common.base.BaseView;

public interface HsjcView extends BaseView {
}
