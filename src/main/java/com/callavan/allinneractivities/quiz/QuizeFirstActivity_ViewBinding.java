/*
 * Finds the intro screen's start button and five other views in a view tree, stores them in
 * QuizeFirstActivity's fields, and routes clicks on the button to the activity's OnClick. The
 * button is also kept in a private field, so unbind can detach its listener after clearing the
 * activity's references. Binding requires every view to exist with the expected type.
 */
package com.callavan.allinneractivities.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.R;

public class QuizeFirstActivity_ViewBinding implements Unbinder {
  private QuizeFirstActivity target;

  /**
   * Kept apart from target.tv_start because unbind nulls that field before it removes the
   * listener.
   */
  private View tvStartView;

  public QuizeFirstActivity_ViewBinding(QuizeFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuizeFirstActivity_ViewBinding(final QuizeFirstActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so one reference serves both the cast into the field and
    // the listener setup; the cast throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'OnClick'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", Button.class);
    tvStartView = view;
    // The debouncing wrapper drops further clicks until the current one has been handled, so a
    // double tap does not start the quiz twice.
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
    QuizeFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start = null;
    target.tv_quizeCount = null;
    target.tv_questionCount = null;
    target.tv_courseName = null;
    target.toolbar = null;
    target.tv_title = null;
    target.tvQuizTitle = null;

    // Removing the listener ends the anonymous class's hold on the activity, which it captured
    // through the final target parameter.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
