/*
 * Looks up the result screen's toolbar and eight text views in a view tree, stores them in the
 * matching fields of a QuizResultActivity, and clears those fields again in unbind. No click
 * listeners are attached, so unbinding only has to drop the field references. The target's content
 * view must already be set before binding, because every lookup is required and fails otherwise.
 */
package com.callavan.allinneractivities.quiz;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class QuizResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private QuizResultActivity target;

  /**
   * Searches the activity's whole window, so it only works after setContentView has installed the
   * layout.
   */
  public QuizResultActivity_ViewBinding(QuizResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuizResultActivity_ViewBinding(QuizResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_courseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tv_courseName'", TextView.class);
    target.tv_quizTitle = Utils.findRequiredViewAsType(source, R.id.tv_quizTitle, "field 'tv_quizTitle'", TextView.class);
    target.tvCountObtain = Utils.findRequiredViewAsType(source, R.id.tvCountObtain, "field 'tvCountObtain'", TextView.class);
    target.tvCountTotal = Utils.findRequiredViewAsType(source, R.id.tvCountTotal, "field 'tvCountTotal'", TextView.class);
    target.tv_CorrectCount = Utils.findRequiredViewAsType(source, R.id.tv_CorrectCount, "field 'tv_CorrectCount'", TextView.class);
    target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tvWrongCount, "field 'tvWrongCount'", TextView.class);
    target.tvSkipCount = Utils.findRequiredViewAsType(source, R.id.tvSkipCount, "field 'tvSkipCount'", TextView.class);
  }

  @Override
  public void unbind() {
    QuizResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above instead of
    // running again.
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tv_courseName = null;
    target.tv_quizTitle = null;
    target.tvCountObtain = null;
    target.tvCountTotal = null;
    target.tv_CorrectCount = null;
    target.tvWrongCount = null;
    target.tvSkipCount = null;
  }
}
