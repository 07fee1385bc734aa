/*
 * Ties the shared controller base to the HsjcView type, adding no members.
 */
package com.quasavex.scsgk.ih_patient.activity.hsjc.controller;

import com.quasavex.ih_common.base.ControllerImpl;
import com.quasavex.scsgk.ih_patient.activity.hsjc.view.HsjcView;

public class HsjcController extends ControllerImpl<HsjcView> {


}
