/*
 * Binds the three views of LocPointListFra by id when constructed and clears them again on unbind.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravenia.app.ptkuaid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocPointListFra_ViewBinding implements Unbinder {
  private LocPointListFra target;

  @UiThread
  public LocPointListFra_ViewBinding(LocPointListFra target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so a layout lacking
    // one of these views fails here.
    target.ry_map = Utils.findRequiredViewAsType(source, R.id.all_rv, "field 'ry_map'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.c_map = Utils.findRequiredViewAsType(source, R.id.c_map, "field 'c_map'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocPointListFra target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_map = null;
    target.mSmartRefreshLayout = null;
    target.c_map = null;
  }
}
