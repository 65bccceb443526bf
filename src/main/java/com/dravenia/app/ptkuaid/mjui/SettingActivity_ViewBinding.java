/*
 * Connects SettingActivity's view fields to its layout and sends clicks on its six rows to
 * onViewClicked. The constructor looks up each id in a source view, casts it to the field's type
 * and stores it on the target. Clickable views are also kept in this object's own fields so that
 * unbind() can detach their listeners later. unbind() reverses all of this and may run only once
 * per binding.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravenia.app.ptkuaid.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); null afterwards marks the bindings as cleared.
   */
  private SettingActivity target;

  private View mCleanCacheView;
  private View mAboutUsView;
  private View mOurServiceView;
  private View mUpdateView;
  private View mLoginOutView;
  private View mUnOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Using the decor view as the source lets the lookups reach every view of the activity window,
    // the toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method so the error points at what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_clean_cache, "field 'tvCleanCache' and method 'onViewClicked'");
    target.tvCleanCache = Utils.castView(view, R.id.tv_clean_cache, "field 'tvCleanCache'", TextView.class);
    mCleanCacheView = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toolbar gets no click listener, so it has no matching view field to clear in unbind().
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onViewClicked'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    mAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_our_service, "field 'tvOurService' and method 'onViewClicked'");
    target.tvOurService = Utils.castView(view, R.id.tv_our_service, "field 'tvOurService'", TextView.class);
    mOurServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    mUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    mLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_out, "field 'tv_un_out' and method 'onViewClicked'");
    target.tv_un_out = Utils.castView(view, R.id.tv_un_out, "field 'tv_un_out'", TextView.class);
    mUnOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of clearing twice. The target is nulled before its fields, so
    // the check holds from here on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCleanCache = null;
    target.toolbar = null;
    target.tvAboutUs = null;
    target.tvOurService = null;
    target.tvUpdate = null;
    target.tvLoginOut = null;
    target.tv_un_out = null;

    // Removing the listeners drops the references they hold to the activity, and nulling the
    // fields lets the views be released along with it.
    mCleanCacheView.setOnClickListener(null);
    mCleanCacheView = null;
    mAboutUsView.setOnClickListener(null);
    mAboutUsView = null;
    mOurServiceView.setOnClickListener(null);
    mOurServiceView = null;
    mUpdateView.setOnClickListener(null);
    mUpdateView = null;
    mLoginOutView.setOnClickListener(null);
    mLoginOutView = null;
    mUnOutView.setOnClickListener(null);
    mUnOutView = null;
  }
}
