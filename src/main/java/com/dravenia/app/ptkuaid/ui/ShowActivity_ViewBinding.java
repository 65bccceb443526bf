/*
 * Binds ShowActivity's mTextView to the view with the matching id, searching from the window's
 * decor view by default, and nulls the field on unbind.
 */
package com.dravenia.app.ptkuaid.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravenia.app.ptkuaid.R;

public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a TextView.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowActivity target = this.target;
    // Guards against a second unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
