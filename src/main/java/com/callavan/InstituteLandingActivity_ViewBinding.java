/*
 * Connects an InstituteLandingActivity's fields to the views in its layout and sends clicks on the
 * login and signup buttons to the activity's OnClick method. The constructor finds each view by id
 * under the source view, using ButterKnife's Utils, which fails if a required view is missing or
 * has the wrong type. It also keeps the two clickable views so their listeners can be removed
 * later. unbind may run only once after construction: it clears every bound field on the activity
 * and then detaches both click listeners.
 */
package com.callavan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.demono.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public class InstituteLandingActivity_ViewBinding implements Unbinder {
  private InstituteLandingActivity target;

  /**
   * Kept only so unbind can remove the login button's click listener.
   */
  private View view7f0a006e;

  /**
   * Kept only so unbind can remove the signup button's click listener.
   */
  private View view7f0a0070;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set or the required lookups fail.
   */
  public InstituteLandingActivity_ViewBinding(InstituteLandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstituteLandingActivity_ViewBinding(final InstituteLandingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.image_viewpager, "field 'mPager'", AutoScrollViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.instLogo = Utils.findRequiredViewAsType(source, R.id.instLogo, "field 'instLogo'", CircleImageView.class);
    // The button is fetched as a plain View first so that one reference can be cast into the field
    // and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'OnClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view7f0a006e = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, so a fast
    // double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignup, "field 'btnSignup' and method 'OnClick'");
    target.btnSignup = Utils.castView(view, R.id.btnSignup, "field 'btnSignup'", Button.class);
    view7f0a0070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.llCourse, "field 'llCourse'", LinearLayout.class);
    target.RVCourse = Utils.findRequiredViewAsType(source, R.id.RVCourse, "field 'RVCourse'", RecyclerView.class);
    target.llDemoVideo = Utils.findRequiredViewAsType(source, R.id.llDemoVideo, "field 'llDemoVideo'", LinearLayout.class);
    target.RVVideo = Utils.findRequiredViewAsType(source, R.id.RVVideo, "field 'RVVideo'", RecyclerView.class);
    target.llGallery = Utils.findRequiredViewAsType(source, R.id.llGallery, "field 'llGallery'", LinearLayout.class);
    target.RVGallegy = Utils.findRequiredViewAsType(source, R.id.RVGallegy, "field 'RVGallegy'", RecyclerView.class);
    target.llTestimonial = Utils.findRequiredViewAsType(source, R.id.llTestimonial, "field 'llTestimonial'", LinearLayout.class);
    target.RVTestimonial = Utils.findRequiredViewAsType(source, R.id.RVTestimonial, "field 'RVTestimonial'", RecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
  }

  @Override
  public void unbind() {
    InstituteLandingActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.indicator = null;
    target.toolbar = null;
    target.instLogo = null;
    target.btnLogin = null;
    target.btnSignup = null;
    target.llCourse = null;
    target.RVCourse = null;
    target.llDemoVideo = null;
    target.RVVideo = null;
    target.llGallery = null;
    target.RVGallegy = null;
    target.llTestimonial = null;
    target.RVTestimonial = null;
    target.rlSearch = null;
    target.search = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners' captured target.
    view7f0a006e.setOnClickListener(null);
    view7f0a006e = null;
    view7f0a0070.setOnClickListener(null);
    view7f0a0070 = null;
  }
}
