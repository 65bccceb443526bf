/*
 * Connects ExpressListActivity's annotated fields to the views with matching ids and routes
 * back-arrow clicks to the activity's onClick. Lookups start at the decor view, so the layout must
 * be inflated first. The constructor must also run before the activity's methods touch these
 * fields, or they are still null. unbind undoes every assignment and can be called only once.
 */
package com.dravenia.app.ptkuaid.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.utils.sortlist.ClearEditText;
import com.dravenia.app.ptkuaid.utils.sortlist.WaveSideBar;
import com.dravenia.app.ptkuaid.utils.statusBarUtils.StatusBarHeightView;

public class ExpressListActivity_ViewBinding implements Unbinder {
  private ExpressListActivity target;

  /**
   * Holds the back arrow view so that unbind can clear the listener set on it.
   */
  private View view2131296485;

  @UiThread
  public ExpressListActivity_ViewBinding(ExpressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressListActivity_ViewBinding(final ExpressListActivity target, View source) {
    this.target = target;

    View view;
    target.mStatusBarHeightView = Utils.findRequiredViewAsType(source, R.id.mStatusBarHeightView, "field 'mStatusBarHeightView'", StatusBarHeightView.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mLayoutTitle, "field 'mLayoutTitle'", TextView.class);
    // The arrow is looked up once as a plain View, so the same reference serves for the field, the
    // listener and later unbinding.
    view = Utils.findRequiredView(source, R.id.mImageViewLeft, "field 'mImageViewLeft' and method 'onClick'");
    target.mImageViewLeft = Utils.castView(view, R.id.mImageViewLeft, "field 'mImageViewLeft'", ImageView.class);
    view2131296485 = view;
    // Taps in quick succession are filtered by DebouncingOnClickListener before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mImageViewRight = Utils.findRequiredViewAsType(source, R.id.mImageViewRight, "field 'mImageViewRight'", ImageView.class);
    target.mBgLayout = Utils.findRequiredViewAsType(source, R.id.mBg_Layout, "field 'mBgLayout'", RelativeLayout.class);
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from the inflated layout.
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.mClearEditText, "field 'mClearEditText'", ClearEditText.class);
    target.mSortListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSortListRecyclerView, "field 'mSortListRecyclerView'", RecyclerView.class);
    target.mWaveSideBar = Utils.findRequiredViewAsType(source, R.id.mWaveSideBar, "field 'mWaveSideBar'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressListActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mStatusBarHeightView = null;
    target.mLayoutTitle = null;
    target.mImageViewLeft = null;
    target.mImageViewRight = null;
    target.mBgLayout = null;
    target.mClearEditText = null;
    target.mSortListRecyclerView = null;
    target.mWaveSideBar = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
