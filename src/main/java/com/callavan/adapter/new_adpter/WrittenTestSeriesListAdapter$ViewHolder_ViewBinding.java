/*
 * Looks up the three views of a written-test row by id and stores them in a
 * WrittenTestSeriesListAdapter.ViewHolder: the course image, the start/continue label and the
 * course name. Binding fails if any id is missing or holds another widget type. unbind nulls the
 * same three fields and throws if the bindings were already cleared.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class WrittenTestSeriesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WrittenTestSeriesListAdapter.ViewHolder target;

  public WrittenTestSeriesListAdapter$ViewHolder_ViewBinding(
      WrittenTestSeriesListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
  }

  @Override
  public void unbind() {
    WrittenTestSeriesListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_course = null;
    target.tvStart = null;
    target.tvCourseName = null;
  }
}
