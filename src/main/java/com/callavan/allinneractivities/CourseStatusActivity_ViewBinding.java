/*
 * Looks up CourseStatusActivity's four bound views in the activity's decor view, assigns them to
 * its fields, and nulls them on unbind. Lookups are required, so a missing id or wrong view type
 * stops binding, with the quoted field name in the error.
 */
package com.callavan.allinneractivities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class CourseStatusActivity_ViewBinding implements Unbinder {
  private CourseStatusActivity target;

  public CourseStatusActivity_ViewBinding(CourseStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseStatusActivity_ViewBinding(CourseStatusActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field is tvTitle but the layout id is tv_title; both names must stay in step with the
    // activity and the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.noDataTxt = null;
  }
}
