/*
 * Copies the twelve views of a landing-screen row into a HomeCourseAdapter.ViewHolder and clears
 * them again. The constructor binds every field in one pass right after the holder is built.
 * unbind releases the same fields so the views can be freed, and it must be called at most once.
 */
package com.callavan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class HomeCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCourseAdapter.ViewHolder target;

  public HomeCourseAdapter$ViewHolder_ViewBinding(HomeCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The layout must
    // therefore keep all twelve ids, even those of cards the course list hides.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.tvStudentCount = Utils.findRequiredViewAsType(source, R.id.tvStudentCount, "field 'tvStudentCount'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", RatingBar.class);
    target.CVInstitute = Utils.findRequiredViewAsType(source, R.id.CVInstitute, "field 'CVInstitute'", CardView.class);
    target.CVVideo = Utils.findRequiredViewAsType(source, R.id.CVVideo, "field 'CVVideo'", CardView.class);
    target.RLTestimonial = Utils.findRequiredViewAsType(source, R.id.RLTestimonial, "field 'RLTestimonial'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.CVGallery = Utils.findRequiredViewAsType(source, R.id.CVGallery, "field 'CVGallery'", CardView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.CVCourse = Utils.findRequiredViewAsType(source, R.id.CVCourse, "field 'CVCourse'", CardView.class);
  }

  @Override
  public void unbind() {
    HomeCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind hits the null check and throws
    // instead of running again.
    this.target = null;

    target.tvTitle = null;
    target.tvTitle1 = null;
    target.tvStudentCount = null;
    target.ratingBar = null;
    target.ratingBar1 = null;
    target.CVInstitute = null;
    target.CVVideo = null;
    target.RLTestimonial = null;
    target.tvDesc = null;
    target.CVGallery = null;
    target.ivImage = null;
    target.CVCourse = null;
  }
}
