/*
 * Extends BaseView without declaring any methods of its own.
 */
package com.quasavex.scsgk.ih_patient.activity.hsjc.view;

import com.quasavex.ih_common.base.BaseView;

public interface HsjcOrderListView extends BaseView {

}
