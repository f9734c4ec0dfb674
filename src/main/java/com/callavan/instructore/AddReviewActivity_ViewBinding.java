/*
 * ButterKnife binding for AddReviewActivity: it looks up eight views by id, assigns them to the
 * activity's fields, and wires the submit view to clickEvent. The one-argument constructor binds
 * against the window's decor view. unbind clears every field and detaches the click listener, and
 * may run only once.
 */
package com.callavan.instructore;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.R;

public class AddReviewActivity_ViewBinding implements Unbinder {
  private AddReviewActivity target;

  /**
   * Kept so unbind can remove the click listener from the exact view it was set on.
   */
  private View tvAddreviewView;

  public AddReviewActivity_ViewBinding(AddReviewActivity target) {
    // The decor view is the root of the activity's window, so every id in the content layout is
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public AddReviewActivity_ViewBinding(final AddReviewActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.titleEdtTxt = Utils.findRequiredViewAsType(source, R.id.titleEdtTxt, "field 'titleEdtTxt'", TextView.class);
    target.descEdtTxt = Utils.findRequiredViewAsType(source, R.id.descEdtTxt, "field 'descEdtTxt'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the click method, then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tvAddreview, "field 'tvAddreview' and method 'clickEvent'");
    target.tvAddreview = Utils.castView(view, R.id.tvAddreview, "field 'tvAddreview'", TextView.class);
    tvAddreviewView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled it
    // after the previous one, which limits duplicate submits from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingbar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    AddReviewActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.noDataTxt = null;
    target.tv_title = null;
    target.titleEdtTxt = null;
    target.descEdtTxt = null;
    target.tvAddreview = null;
    target.ratingbar = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps it
    // reachable.
    tvAddreviewView.setOnClickListener(null);
    tvAddreviewView = null;
  }
}
