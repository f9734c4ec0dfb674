/*
 * Copies the eight views of a landing-screen row into a GalleryAdapter.ViewHolder and clears them
 * again, so the holder's fields can be used directly once it is built. The constructor does every
 * lookup, and unbind nulls the same fields and must run at most once.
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

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryAdapter.ViewHolder target;

  public GalleryAdapter$ViewHolder_ViewBinding(GalleryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The row layout
    // must therefore contain all eight ids, including those of cards this adapter only hides.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", CircleImageView.class);
    target.CVInstitute = Utils.findRequiredViewAsType(source, R.id.CVInstitute, "field 'CVInstitute'", CardView.class);
    target.CVVideo = Utils.findRequiredViewAsType(source, R.id.CVVideo, "field 'CVVideo'", CardView.class);
    target.CVGallery = Utils.findRequiredViewAsType(source, R.id.CVGallery, "field 'CVGallery'", CardView.class);
    target.RLTestimonial = Utils.findRequiredViewAsType(source, R.id.RLTestimonial, "field 'RLTestimonial'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    GalleryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDesc = null;
    target.iv_image = null;
    target.CVInstitute = null;
    target.CVVideo = null;
    target.CVGallery = null;
    target.RLTestimonial = null;
    target.ivImage = null;
  }
}
