/*
 * Binds a course-progress holder to its row: the constructor looks up the progress label, the
 * status label, the name label and the seek bar by id and assigns them to the holder, and unbind
 * clears them again.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class CourseStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseStatusAdapter.ViewHolder target;

  public CourseStatusAdapter$ViewHolder_ViewBinding(CourseStatusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws, naming the quoted field.
    target.tvCourseProgress = Utils.findRequiredViewAsType(source, R.id.tvCourseProgress, "field 'tvCourseProgress'", TextView.class);
    target.tvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tvCourseStatus, "field 'tvCourseStatus'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    CourseStatusAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseProgress = null;
    target.tvCourseStatus = null;
    target.tvCourseName = null;
    target.seekBar = null;
  }
}
