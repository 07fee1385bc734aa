/*
 * Specializes the shared controller base for HsjcOrderListView without adding any members.
 */
package com.quasavex.scsgk.ih_patient.activity.hsjc.controller;

import com.quasavex.ih_common.base.ControllerImpl;
import com.quasavex.scsgk.ih_patient.activity.hsjc.view.HsjcOrderListView;

public class HsjcOrderListController extends ControllerImpl<HsjcOrderListView> {
}
