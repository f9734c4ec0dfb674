/*
 * Connects CourseRatingListActivity's @BindView fields to views in its layout and clears them
 * again on unbind. The one-argument constructor searches the activity's whole window decor view.
 * Each lookup is required, so a missing id or a view of another type fails at bind time, with the
 * quoted field name in the message.
 */
package com.callavan.allinneractivities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class CourseRatingListActivity_ViewBinding implements Unbinder {
  private CourseRatingListActivity target;

  public CourseRatingListActivity_ViewBinding(CourseRatingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseRatingListActivity_ViewBinding(CourseRatingListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.tvAddQuiz = Utils.findRequiredViewAsType(source, R.id.tvAddQuiz, "field 'tvAddQuiz'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseRatingListActivity target = this.target;
    // A second unbind is rejected; target is nulled on the first call, so any repeat always
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.tv_title = null;
    target.noDataTxt = null;
    target.tvAddQuiz = null;
  }
}
