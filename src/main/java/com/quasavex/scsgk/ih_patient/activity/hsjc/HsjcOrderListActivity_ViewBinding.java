/*
 * Binds the four view fields of HsjcOrderListActivity to the views found by their ids, and sets
 * those fields back to null on unbind.
 */
package com.quasavex.scsgk.ih_patient.activity.hsjc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasavex.ih_common.view.IhTitleLayout;
import com.quasavex.scsgk.ih_patient.R;

public class HsjcOrderListActivity_ViewBinding implements Unbinder {
  private HsjcOrderListActivity target;

  public HsjcOrderListActivity_ViewBinding(HsjcOrderListActivity target) {
    // Looks the views up under the activity's window decor view, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HsjcOrderListActivity_ViewBinding(HsjcOrderListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type; the quoted field
    // name is used in that error message.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.state_retry2, "field 'emptyLayout'", RelativeLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.order_list_rv = Utils.findRequiredViewAsType(source, R.id.order_list_rv, "field 'order_list_rv'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", IhTitleLayout.class);
  }

  @Override
  public void unbind() {
    HsjcOrderListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.emptyText = null;
    target.order_list_rv = null;
    target.toolBar = null;
  }
}
