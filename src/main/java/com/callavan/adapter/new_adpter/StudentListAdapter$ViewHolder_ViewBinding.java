/*
 * Wires the views of one student-list row into a StudentListAdapter.ViewHolder and later releases
 * them. The constructor looks up each required view by id in the inflated row and casts it to the
 * expected widget type. unbind clears those same fields and works only once: a second call finds
 * the target already nulled and throws.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentListAdapter.ViewHolder target;

  public StudentListAdapter$ViewHolder_ViewBinding(StudentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the row layout lacks the id or holds a
    // different widget type there.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLastMsg = Utils.findRequiredViewAsType(source, R.id.tvLastMsg, "field 'tvLastMsg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvLastMsg = null;
    target.tvTime = null;
    target.rlMain = null;
  }
}
