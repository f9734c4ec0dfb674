/*
 * Finds the four views that InstructorlistActivity marks with @BindView and stores them in its
 * fields, then clears them on unbind. ButterKnife.bind(this) in the activity creates it, using the
 * window's decor view as the root.
 */
package com.callavan.instructore;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class InstructorlistActivity_ViewBinding implements Unbinder {
  private InstructorlistActivity target;

  public InstructorlistActivity_ViewBinding(InstructorlistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstructorlistActivity_ViewBinding(InstructorlistActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or the view has another type. The quoted field name goes into
    // that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InstructorlistActivity target = this.target;
    // target is set to null first, so a second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.noDataTxt = null;
    target.recyclerView = null;
  }
}
