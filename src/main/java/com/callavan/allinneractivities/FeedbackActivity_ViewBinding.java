/*
 * Connects FeedbackActivity's annotated fields to views under a root view and sends taps on the
 * add button to clickEvent; unbind undoes both. The one-argument constructor uses the activity
 * window's decor view as the root, so it must run after setContentView. Each lookup requires the
 * view to exist with the stated type, and the description text names the field in the resulting
 * error. Only the button's view is kept, so that unbind can detach its listener.
 */
package com.callavan.allinneractivities;

import android.view.View;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Holds the add button so that unbind can remove the click listener set on it.
   */
  private View view7f0a02bf;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.titleEdtTxt = Utils.findRequiredViewAsType(source, R.id.titleEdtTxt, "field 'titleEdtTxt'", TextView.class);
    target.descEdtTxt = Utils.findRequiredViewAsType(source, R.id.descEdtTxt, "field 'descEdtTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddreview, "field 'tvAddreview' and method 'clickEvent'");
    target.tvAddreview = Utils.castView(view, R.id.tvAddreview, "field 'tvAddreview'", TextView.class);
    view7f0a02bf = view;
    // The debouncing listener drops rapid repeat taps, which limits double submits from one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.insIdEdtTxt = Utils.findRequiredViewAsType(source, R.id.insIdEdtTxt, "field 'insIdEdtTxt'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingbar'", RatingBar.class);
    target.dd_institude = Utils.findRequiredViewAsType(source, R.id.dd_institude, "field 'dd_institude'", Spinner.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of doing nothing; clearing target first marks the binding as
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.noDataTxt = null;
    target.tv_title = null;
    target.titleEdtTxt = null;
    target.descEdtTxt = null;
    target.tvAddreview = null;
    target.insIdEdtTxt = null;
    target.ratingbar = null;
    target.dd_institude = null;

    view7f0a02bf.setOnClickListener(null);
    view7f0a02bf = null;
  }
}
