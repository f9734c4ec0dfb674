/*
 * Binds the test series intro screen. It finds the start button and five text and toolbar views in
 * a view tree, stores them in TestSeriesFirstActivity's fields, and forwards button clicks to the
 * activity's OnClick. unbind reverses this, first clearing the activity's fields and then
 * detaching the button listener through a privately kept reference. Every lookup is required and
 * must match its declared type, or construction throws.
 */
package com.callavan.allinneractivities.test_series;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.R;

public class TestSeriesFirstActivity_ViewBinding implements Unbinder {
  private TestSeriesFirstActivity target;

  /**
   * Private copy of the button, so unbind can still reach it after target.tv_start has been
   * nulled.
   */
  private View tvStartView;

  public TestSeriesFirstActivity_ViewBinding(TestSeriesFirstActivity target) {
    // Uses the whole window, which only holds these views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public TestSeriesFirstActivity_ViewBinding(final TestSeriesFirstActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'OnClick'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", Button.class);
    tvStartView = view;
    // Rapid repeat taps are filtered out, so a double tap opens the test only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.tv_quizeCount = Utils.findRequiredViewAsType(source, R.id.tv_quizeCount, "field 'tv_quizeCount'", TextView.class);
    target.tv_questionCount = Utils.findRequiredViewAsType(source, R.id.tv_questionCount, "field 'tv_questionCount'", TextView.class);
    target.tv_courseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tv_courseName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvQuizTitle = Utils.findRequiredViewAsType(source, R.id.tvQuizTitle, "field 'tvQuizTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TestSeriesFirstActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start = null;
    target.tv_quizeCount = null;
    target.tv_questionCount = null;
    target.tv_courseName = null;
    target.toolbar = null;
    target.tv_title = null;
    target.tvQuizTitle = null;

    // Detaching the listener ends the anonymous class's reference to the activity.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
