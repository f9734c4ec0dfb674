/*
 * Binds the view fields of a MyCoursesAdapter.ViewHolder to the widgets in its row layout, and
 * clears them again. The constructor looks up each required id in the source view and casts the
 * result to the field's widget type. unbind nulls the same fields and the stored target, so each
 * binding can be cleared only once.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class MyCoursesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value means the bindings have already been
   * cleared.
   */
  private MyCoursesAdapter.ViewHolder target;

  @UiThread
  public MyCoursesAdapter$ViewHolder_ViewBinding(MyCoursesAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type. The quoted field description is used in that error message.
    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.imagechat = Utils.findRequiredViewAsType(source, R.id.imagechat, "field 'imagechat'", ImageView.class);
    target.tv_coursename = Utils.findRequiredViewAsType(source, R.id.tv_coursename, "field 'tv_coursename'", TextView.class);
    target.tv_prize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tv_prize'", TextView.class);
    target.tvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tvCourseStatus, "field 'tvCourseStatus'", TextView.class);
    target.tvInstructoreName = Utils.findRequiredViewAsType(source, R.id.tvInstructoreName, "field 'tvInstructoreName'", TextView.class);
    target.llInstroctore = Utils.findRequiredViewAsType(source, R.id.llInstroctore, "field 'llInstroctore'", LinearLayout.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
    target.ll_course = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll_course'", LinearLayout.class);
    target.llAddReview = Utils.findRequiredViewAsType(source, R.id.llAddReview, "field 'llAddReview'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btnFinish, "field 'btnFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoursesAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the holder is no longer tracked
    // once clearing starts.
    this.target = null;

    target.iv_course = null;
    target.imagechat = null;
    target.tv_coursename = null;
    target.tv_prize = null;
    target.tvCourseStatus = null;
    target.tvInstructoreName = null;
    target.llInstroctore = null;
    target.iv_next = null;
    target.ll_course = null;
    target.llAddReview = null;
    target.ratingBar = null;
    target.btnFinish = null;
  }
}
