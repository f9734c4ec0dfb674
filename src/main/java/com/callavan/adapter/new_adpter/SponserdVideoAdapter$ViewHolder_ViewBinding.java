/*
 * Attaches a SponserdVideoAdapter row holder to six views in its row layout by id, and clears all
 * six on unbind. A lookup fails with the field name if a view is missing or has the wrong type.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class SponserdVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SponserdVideoAdapter.ViewHolder target;

  public SponserdVideoAdapter$ViewHolder_ViewBinding(SponserdVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. A row layout without one of these ids makes construction throw
    // rather than leave a null field.
    target.tvUnitContent = Utils.findRequiredViewAsType(source, R.id.tvUnitContent, "field 'tvUnitContent'", TextView.class);
    target.CVInstitute = Utils.findRequiredViewAsType(source, R.id.CVInstitute, "field 'CVInstitute'", CardView.class);
    target.CVVideo = Utils.findRequiredViewAsType(source, R.id.CVVideo, "field 'CVVideo'", CardView.class);
    target.RLTestimonial = Utils.findRequiredViewAsType(source, R.id.RLTestimonial, "field 'RLTestimonial'", RelativeLayout.class);
    target.CVGallery = Utils.findRequiredViewAsType(source, R.id.CVGallery, "field 'CVGallery'", CardView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SponserdVideoAdapter.ViewHolder target = this.target;
    // The first unbind nulls the target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnitContent = null;
    target.CVInstitute = null;
    target.CVVideo = null;
    target.RLTestimonial = null;
    target.CVGallery = null;
    target.ivImage = null;
  }
}
