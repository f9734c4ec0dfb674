/*
 * Binds the views of one TestimonialAdapter.ViewHolder: the constructor looks up each id in the
 * row view and stores it in the holder's matching field, and unbind clears them all.
 * Utils.findRequiredViewAsType throws when an id is missing or holds another view type, naming the
 * field in the message.
 */
package com.callavan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TestimonialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestimonialAdapter.ViewHolder target;

  public TestimonialAdapter$ViewHolder_ViewBinding(TestimonialAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", CircleImageView.class);
    target.CVInstitute = Utils.findRequiredViewAsType(source, R.id.CVInstitute, "field 'CVInstitute'", CardView.class);
    target.CVVideo = Utils.findRequiredViewAsType(source, R.id.CVVideo, "field 'CVVideo'", CardView.class);
    target.RLTestimonial = Utils.findRequiredViewAsType(source, R.id.RLTestimonial, "field 'RLTestimonial'", RelativeLayout.class);
    target.CVGallery = Utils.findRequiredViewAsType(source, R.id.CVGallery, "field 'CVGallery'", CardView.class);
    target.CVCourse = Utils.findRequiredViewAsType(source, R.id.CVCourse, "field 'CVCourse'", CardView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestimonialAdapter.ViewHolder target = this.target;
    // unbind may run only once; because target is cleared before the fields, a second call finds
    // null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDesc = null;
    target.iv_image = null;
    target.CVInstitute = null;
    target.CVVideo = null;
    target.RLTestimonial = null;
    target.CVGallery = null;
    target.CVCourse = null;
    target.ivImage = null;
  }
}
