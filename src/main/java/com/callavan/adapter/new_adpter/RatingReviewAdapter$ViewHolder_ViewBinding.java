/*
 * Connects a review row's image, rating bar and three text views to the holder's fields, and nulls
 * them again in unbind.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class RatingReviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RatingReviewAdapter.ViewHolder target;

  public RatingReviewAdapter$ViewHolder_ViewBinding(RatingReviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or the view has another type;
    // tvReviewerName is found under the id tv_ReviewerName.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_ReviewerName, "field 'tvReviewerName'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    RatingReviewAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.ratingBar = null;
    target.tvTitle = null;
    target.tvReviewerName = null;
    target.tv_content = null;
  }
}
