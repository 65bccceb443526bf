/*
 * ButterKnife binding for TrackingFragment: the constructor looks up each required view in the
 * inflated layout and stores it in the fragment's matching field, and unbind sets those fields
 * back to null so later code sees null views.
 */
package com.dravenia.app.ptkuaid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravenia.app.ptkuaid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrackingFragment_ViewBinding implements Unbinder {
  private TrackingFragment target;

  @UiThread
  public TrackingFragment_ViewBinding(TrackingFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mHistoryListView = Utils.findRequiredViewAsType(source, R.id.mHistoryListView, "field 'mHistoryListView'", ListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.emty_txt = Utils.findRequiredViewAsType(source, R.id.emty_txt, "field 'emty_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackingFragment target = this.target;
    // The first call clears target, so any second call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mHistoryListView = null;
    target.ll_empty = null;
    target.emty_txt = null;
  }
}
