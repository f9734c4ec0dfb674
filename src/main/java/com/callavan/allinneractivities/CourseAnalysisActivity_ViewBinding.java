/*
 * Looks up the views of a CourseAnalysisActivity by resource id, stores them in its fields, and
 * clears those fields again on unbind. The one-argument constructor searches from the activity's
 * window decor view, so setContentView must already have run. Every lookup is required, so a
 * missing id or a view of another class throws while the binding is being built. There are no
 * click listeners, so unbind only nulls fields, and it may run only once.
 */
package com.callavan.allinneractivities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

/**
 * Binds the toolbar, course field and result counters of CourseAnalysisActivity, with no click handlers.
 */
public class CourseAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private CourseAnalysisActivity target;

  public CourseAnalysisActivity_ViewBinding(CourseAnalysisActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the layout, toolbar
    // included, are found from it.
    this(target, target.getWindow().getDecorView());
  }

  public CourseAnalysisActivity_ViewBinding(CourseAnalysisActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted text only names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.autoCompleteTextViewk = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'autoCompleteTextViewk'", AutoCompleteTextView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.tv_CorrectCount = Utils.findRequiredViewAsType(source, R.id.tv_CorrectCount, "field 'tv_CorrectCount'", TextView.class);
    target.tvCountTotal = Utils.findRequiredViewAsType(source, R.id.tvCountTotal, "field 'tvCountTotal'", TextView.class);
    target.tvCountObtain = Utils.findRequiredViewAsType(source, R.id.tvCountObtain, "field 'tvCountObtain'", TextView.class);
    target.tvSkipCount = Utils.findRequiredViewAsType(source, R.id.tvSkipCount, "field 'tvSkipCount'", TextView.class);
    target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tvWrongCount, "field 'tvWrongCount'", TextView.class);
    target.tvUnitTitle = Utils.findRequiredViewAsType(source, R.id.tvUnitTitle, "field 'tvUnitTitle'", TextView.class);
    target.tv_quizTitle = Utils.findRequiredViewAsType(source, R.id.tv_quizTitle, "field 'tv_quizTitle'", TextView.class);
    target.tv_courseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tv_courseName'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseAnalysisActivity target = this.target;
    // target is cleared before any field is touched, so a repeated call fails here at once instead
    // of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views, and the context they hold, be collected once the
    // activity is gone.
    target.toolbar = null;
    target.tvTitle = null;
    target.autoCompleteTextViewk = null;
    target.noDataTxt = null;
    target.tv_CorrectCount = null;
    target.tvCountTotal = null;
    target.tvCountObtain = null;
    target.tvSkipCount = null;
    target.tvWrongCount = null;
    target.tvUnitTitle = null;
    target.tv_quizTitle = null;
    target.tv_courseName = null;
  }
}
