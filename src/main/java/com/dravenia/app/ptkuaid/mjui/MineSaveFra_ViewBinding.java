/*
 * Connects MineSaveFra's four view fields to views in its inflated layout and clears them again.
 * The constructor looks each view up by id and type. unbind sets them and the held target back to
 * null, and it may be called only once.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravenia.app.ptkuaid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineSaveFra_ViewBinding implements Unbinder {
  private MineSaveFra target;

  @UiThread
  public MineSaveFra_ViewBinding(MineSaveFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.ry_map = Utils.findRequiredViewAsType(source, R.id.all_rv, "field 'ry_map'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.emty_txt = Utils.findRequiredViewAsType(source, R.id.emty_txt, "field 'emty_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSaveFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_map = null;
    target.mSmartRefreshLayout = null;
    target.ll_empty = null;
    target.emty_txt = null;
  }
}
