/*
 * Binds LandingActivity's two text views and sends their clicks to its OnClick method, using the
 * same find, cast, listen and unbind steps as the institute binding above.
 */
package com.callavan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LandingActivity_ViewBinding implements Unbinder {
  private LandingActivity target;

  private View view7f0a031a;

  private View view7f0a032b;

  /**
   * Lookups are rooted at the decor view, so this must run after the activity's content view is
   * set.
   */
  public LandingActivity_ViewBinding(LandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LandingActivity_ViewBinding(final LandingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'OnClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view7f0a031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signup, "field 'tv_signup' and method 'OnClick'");
    target.tv_signup = Utils.castView(view, R.id.tv_signup, "field 'tv_signup'", TextView.class);
    view7f0a032b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LandingActivity target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login = null;
    target.tv_signup = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // listeners.
    view7f0a031a.setOnClickListener(null);
    view7f0a031a = null;
    view7f0a032b.setOnClickListener(null);
    view7f0a032b = null;
  }
}
