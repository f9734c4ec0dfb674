/*
 * Looks up each view of the written-test result screen by id, assigns it to the matching activity
 * field, and sets those fields back to null on unbind. The one-argument constructor searches the
 * activity window's decor view, so the content view must be set before it runs.
 */
package com.callavan.allinneractivities.WrittenTestSeries;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class WrittenTestSeriesResultActivity_ViewBinding implements Unbinder {
  private WrittenTestSeriesResultActivity target;

  public WrittenTestSeriesResultActivity_ViewBinding(WrittenTestSeriesResultActivity target) {
    // Uses the whole window as the search root, so any view in the inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public WrittenTestSeriesResultActivity_ViewBinding(WrittenTestSeriesResultActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another class, and it
    // names the quoted field in that error, so each layout id must exist with the declared widget
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_courseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tv_courseName'", TextView.class);
    target.tv_test_title = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tv_test_title'", TextView.class);
    target.tvCountObtain = Utils.findRequiredViewAsType(source, R.id.tvCountObtain, "field 'tvCountObtain'", TextView.class);
    target.tvCountTotal = Utils.findRequiredViewAsType(source, R.id.tvCountTotal, "field 'tvCountTotal'", TextView.class);
    target.tv_CorrectCount = Utils.findRequiredViewAsType(source, R.id.tv_CorrectCount, "field 'tv_CorrectCount'", TextView.class);
    target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tvWrongCount, "field 'tvWrongCount'", TextView.class);
    target.tvSkipCount = Utils.findRequiredViewAsType(source, R.id.tvSkipCount, "field 'tvSkipCount'", TextView.class);
    target.tvrank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvrank'", TextView.class);
    target.btn_answersheet = Utils.findRequiredViewAsType(source, R.id.btn_answersheet, "field 'btn_answersheet'", Button.class);
  }

  @Override
  public void unbind() {
    WrittenTestSeriesResultActivity target = this.target;
    // unbind works once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the activity once its
    // view fields are cleared.
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tv_courseName = null;
    target.tv_test_title = null;
    target.tvCountObtain = null;
    target.tvCountTotal = null;
    target.tv_CorrectCount = null;
    target.tvWrongCount = null;
    target.tvSkipCount = null;
    target.tvrank = null;
    target.btn_answersheet = null;
  }
}
