/*
 * Connects an InstructoreListAdapter.ViewHolder to its row by finding the name text, rating bar
 * and circular image by id and storing them in the holder's fields. unbind undoes this.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InstructoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstructoreListAdapter.ViewHolder target;

  public InstructoreListAdapter$ViewHolder_ViewBinding(InstructoreListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not in the row or the view has
    // a different type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    InstructoreListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ratingBar = null;
    target.iv_image = null;
  }
}
