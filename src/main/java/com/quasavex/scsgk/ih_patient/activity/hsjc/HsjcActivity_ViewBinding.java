/*
 * Binds the booking screen's views into HsjcActivity fields by resource id and clears them again
 * on unbind. ButterKnife.bind in BaseControllerActivity finds this class for HsjcActivity. Each
 * lookup fails at once if the id is missing or the view has a different type.
 */
package com.quasavex.scsgk.ih_patient.activity.hsjc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasavex.ih_common.view.IhTitleLayout;
import com.quasavex.scsgk.ih_patient.R;

public class HsjcActivity_ViewBinding implements Unbinder {
  /**
   * Set to null after unbind, so it also records that the bindings are cleared.
   */
  private HsjcActivity target;

  public HsjcActivity_ViewBinding(HsjcActivity target) {
    // Uses the decor view, so ids anywhere in the window are found, including the title layout.
    this(target, target.getWindow().getDecorView());
  }

  public HsjcActivity_ViewBinding(HsjcActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the failure message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.hTv = Utils.findRequiredViewAsType(source, R.id.hTv, "field 'hTv'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.commint = Utils.findRequiredViewAsType(source, R.id.commint, "field 'commint'", Button.class);
    target.name_tv_2 = Utils.findRequiredViewAsType(source, R.id.name_tv_2, "field 'name_tv_2'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", IhTitleLayout.class);
    // The field name differs from its id: changeBtn is found under R.id.change.
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.change, "field 'changeBtn'", Button.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.card_tv = Utils.findRequiredViewAsType(source, R.id.card_tv, "field 'card_tv'", TextView.class);
    target.mineUserHeadImg = Utils.findRequiredViewAsType(source, R.id.mineUserHeadImg, "field 'mineUserHeadImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HsjcActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the destroyed activity's views from staying reachable
    // through its fields.
    target.name = null;
    target.nameTv = null;
    target.sexTv = null;
    target.ageTv = null;
    target.hTv = null;
    target.description = null;
    target.commint = null;
    target.name_tv_2 = null;
    target.rv = null;
    target.toolBar = null;
    target.changeBtn = null;
    target.phone_tv = null;
    target.card_tv = null;
    target.mineUserHeadImg = null;
  }
}
