/*
 * Binds AboutActivity's annotated fields to the views found by id and routes the back arrow's
 * click to the activity's onClick. The constructor fills every field and keeps the arrow view.
 * unbind nulls the fields and removes the listener, and it may run only once.
 */
package com.dravenia.app.ptkuaid.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.utils.statusBarUtils.StatusBarHeightView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back arrow.
   */
  private View view2131296485;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Lookups start at the window's decor view, so the layout must already be inflated when this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the layout or the view has another type.
    target.mStatusBarHeightView = Utils.findRequiredViewAsType(source, R.id.mStatusBarHeightView, "field 'mStatusBarHeightView'", StatusBarHeightView.class);
    view = Utils.findRequiredView(source, R.id.mImageViewLeft, "field 'mImageViewLeft' and method 'onClick'");
    target.mImageViewLeft = Utils.castView(view, R.id.mImageViewLeft, "field 'mImageViewLeft'", ImageView.class);
    view2131296485 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mLayoutTitle, "field 'mLayoutTitle'", TextView.class);
    target.mImageViewRight = Utils.findRequiredViewAsType(source, R.id.mImageViewRight, "field 'mImageViewRight'", ImageView.class);
    target.mBgLayout = Utils.findRequiredViewAsType(source, R.id.mBg_Layout, "field 'mBgLayout'", RelativeLayout.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.mTvVersion, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBarHeightView = null;
    target.mImageViewLeft = null;
    target.mLayoutTitle = null;
    target.mImageViewRight = null;
    target.mBgLayout = null;
    target.mTvVersion = null;

    // Removing the listener means the anonymous listener no longer keeps the activity reachable
    // through the view.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
