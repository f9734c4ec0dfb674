/*
 * Links the four annotated view fields of WrittenTestRankListActivity to views in its layout and
 * clears them again. Note that the field recyclerView is bound to the id rv_ranklist. The
 * one-argument constructor searches under the decor view, so it needs setContentView to have run
 * first.
 */
package com.callavan.allinneractivities.WrittenTestSeries;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class WrittenTestRankListActivity_ViewBinding implements Unbinder {
  private WrittenTestRankListActivity target;

  public WrittenTestRankListActivity_ViewBinding(WrittenTestRankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WrittenTestRankListActivity_ViewBinding(WrittenTestRankListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ranklist, "field 'recyclerView'", RecyclerView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    WrittenTestRankListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be touched.
    target.toolbar = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.noDataTxt = null;
  }
}
