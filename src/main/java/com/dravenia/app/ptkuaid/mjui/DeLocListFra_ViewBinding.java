/*
 * Binds eight views of a DeLocListFra, found from its root view, into the fragment's fields, and
 * unbind sets them to null again. Each lookup is required: a missing id or a wrong view type
 * throws at bind time, and the message includes the quoted field name. The binding keeps a
 * reference to the fragment until unbind is called, and unbind can succeed only once.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravenia.app.ptkuaid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeLocListFra_ViewBinding implements Unbinder {
  private DeLocListFra target;

  @UiThread
  public DeLocListFra_ViewBinding(DeLocListFra target, View source) {
    this.target = target;

    // The field ry_map is looked up under the all_rv id, not under an id with its own name.
    target.ry_map = Utils.findRequiredViewAsType(source, R.id.all_rv, "field 'ry_map'", RecyclerView.class);
    target.c_map = Utils.findRequiredViewAsType(source, R.id.c_map, "field 'c_map'", CardView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.t_txt = Utils.findRequiredViewAsType(source, R.id.t_txt, "field 't_txt'", TextView.class);
    target.t_back = Utils.findRequiredViewAsType(source, R.id.t_back, "field 't_back'", ImageView.class);
    target.ll_radius = Utils.findRequiredViewAsType(source, R.id.ll_radius, "field 'll_radius'", LinearLayout.class);
    target.txt_radius = Utils.findRequiredViewAsType(source, R.id.txt_radius, "field 'txt_radius'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeLocListFra target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the fragment is no longer referenced from here.
    this.target = null;

    target.ry_map = null;
    target.c_map = null;
    target.mSmartRefreshLayout = null;
    target.ll_empty = null;
    target.t_txt = null;
    target.t_back = null;
    target.ll_radius = null;
    target.txt_radius = null;
  }
}
