/*
 * Assigns InstructorDetailActivity's annotated view fields from a root view and clears them in
 * unbind. When only the activity is given, the root is its window's decor view, so the layout must
 * already be set. Every lookup is required: a missing id or wrong type fails at bind time, with
 * the field name in the error message. No listeners are set here; the activity attaches the rating
 * area's click handler itself.
 */
package com.callavan.allinneractivities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class InstructorDetailActivity_ViewBinding implements Unbinder {
  private InstructorDetailActivity target;

  public InstructorDetailActivity_ViewBinding(InstructorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstructorDetailActivity_ViewBinding(InstructorDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvInsName = Utils.findRequiredViewAsType(source, R.id.tvInsName, "field 'tvInsName'", TextView.class);
    target.tvInstitute = Utils.findRequiredViewAsType(source, R.id.tvInstitute, "field 'tvInstitute'", TextView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tvAllCount, "field 'tvAllCount'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.ivInsImage = Utils.findRequiredViewAsType(source, R.id.ivInsImage, "field 'ivInsImage'", ImageView.class);
    target.rlRartingBar = Utils.findRequiredViewAsType(source, R.id.rlRartingBar, "field 'rlRartingBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InstructorDetailActivity target = this.target;
    // Unbinding twice throws; target is cleared before the fields, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields stay null until it is bound again.
    target.toolbar = null;
    target.tv_title = null;
    target.tvInsName = null;
    target.tvInstitute = null;
    target.tvAllCount = null;
    target.tvCourseName = null;
    target.tvEmail = null;
    target.ratingBar = null;
    target.ivInsImage = null;
    target.rlRartingBar = null;
  }
}
