/*
 * Connects the course detail activity's fields to its layout views. A constructor finds each view
 * by id under a root view and assigns it to the matching field, and unbind sets those fields back
 * to null. The one-argument form uses the activity window's decor view as that root, so
 * setContentView must have run first.
 */
package com.callavan.allinneractivities;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;
import com.skyhope.showmoretextview.ShowMoreTextView;

public class MyCourseDetailActivity_ViewBinding implements Unbinder {
  private MyCourseDetailActivity target;

  public MyCourseDetailActivity_ViewBinding(MyCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseDetailActivity_ViewBinding(MyCourseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the quoted field when the id is absent from
    // the layout or the view has another type, so a layout mismatch fails here instead of at a
    // later use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_desc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txt_desc'", ShowMoreTextView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.btnSessions = Utils.findRequiredViewAsType(source, R.id.btnSessions, "field 'btnSessions'", Button.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    MyCourseDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.txt_title = null;
    target.txt_desc = null;
    target.noDataTxt = null;
    target.iv_course = null;
    target.btnSessions = null;
    target.expandableListView = null;
  }
}
