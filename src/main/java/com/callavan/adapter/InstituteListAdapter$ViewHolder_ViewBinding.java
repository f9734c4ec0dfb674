/*
 * Binds the row views of an institute list holder and releases them again. The constructor looks
 * up each view by resource id inside the inflated row and stores it on the matching holder field.
 * unbind() clears the same ten fields and forgets the holder. The two calls pair up, and each
 * binding can be released only once.
 */
package com.callavan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class InstituteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstituteListAdapter.ViewHolder target;

  public InstituteListAdapter$ViewHolder_ViewBinding(InstituteListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the row lacks the id, or the view there has another type, Utils
    // throws and names the field from the quoted description.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStudentCount = Utils.findRequiredViewAsType(source, R.id.tvStudentCount, "field 'tvStudentCount'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.CVInstitute = Utils.findRequiredViewAsType(source, R.id.CVInstitute, "field 'CVInstitute'", CardView.class);
    target.CVVideo = Utils.findRequiredViewAsType(source, R.id.CVVideo, "field 'CVVideo'", CardView.class);
    target.RLTestimonial = Utils.findRequiredViewAsType(source, R.id.RLTestimonial, "field 'RLTestimonial'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.CVGallery = Utils.findRequiredViewAsType(source, R.id.CVGallery, "field 'CVGallery'", CardView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivInstImage = Utils.findRequiredViewAsType(source, R.id.ivInstImage, "field 'ivInstImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    InstituteListAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws, so unbind must run at most once for
    // each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so this binding never touches
    // the holder again.
    this.target = null;

    // Nulling each field drops the holder's references to the row views, which matches the field
    // list filled in the constructor.
    target.tvTitle = null;
    target.tvStudentCount = null;
    target.ratingBar = null;
    target.CVInstitute = null;
    target.CVVideo = null;
    target.RLTestimonial = null;
    target.tvDesc = null;
    target.CVGallery = null;
    target.ivImage = null;
    target.ivInstImage = null;
  }
}
