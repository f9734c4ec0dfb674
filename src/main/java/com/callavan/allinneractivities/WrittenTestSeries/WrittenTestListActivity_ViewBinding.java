/*
 * Links the four annotated view fields of WrittenTestListActivity to views in its layout and
 * clears them again. The one-argument constructor searches under the window's decor view, so it
 * only works after setContentView; findRequiredViewAsType fails when an id is missing or the view
 * has the wrong type.
 */
package com.callavan.allinneractivities.WrittenTestSeries;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class WrittenTestListActivity_ViewBinding implements Unbinder {
  private WrittenTestListActivity target;

  public WrittenTestListActivity_ViewBinding(WrittenTestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WrittenTestListActivity_ViewBinding(WrittenTestListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WrittenTestListActivity target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they must not be used
    // after unbind.
    target.toolbar = null;
    target.tv_title = null;
    target.noDataTxt = null;
    target.recyclerView = null;
  }
}
