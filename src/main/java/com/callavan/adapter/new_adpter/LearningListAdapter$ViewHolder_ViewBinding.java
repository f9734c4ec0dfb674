/*
 * Connects a LearningListAdapter.ViewHolder to its row by finding the course image, start label
 * and course name views by id and assigning them to the holder. unbind clears those fields.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class LearningListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LearningListAdapter.ViewHolder target;

  public LearningListAdapter$ViewHolder_ViewBinding(LearningListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
  }

  @Override
  public void unbind() {
    LearningListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_course = null;
    target.tvStart = null;
    target.tvCourseName = null;
  }
}
