/*
 * Connects LandingNewctivity's fields to views found under a source view, and routes clicks on the
 * login and signup buttons to its OnClick method. The constructor does every lookup at once.
 * unbind reverses them, and after that the instance cannot be used again.
 */
package com.callavan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.demono.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Binds the views and click handlers of LandingNewctivity and releases them in unbind.
 */
public class LandingNewctivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check there uses this to reject a second call.
   */
  private LandingNewctivity target;

  /**
   * Kept only so that unbind can take the listener off the login button; the next field does the
   * same for signup.
   */
  private View view7f0a01a0;

  private View view7f0a01a1;

  public LandingNewctivity_ViewBinding(LandingNewctivity target) {
    // The window's decor view is the root of the whole activity hierarchy, so each id below is
    // searched across the entire screen.
    this(target, target.getWindow().getDecorView());
  }

  public LandingNewctivity_ViewBinding(final LandingNewctivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception raised when no view has
    // this id, so a layout without btnLogin fails at bind time.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'OnClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view7f0a01a0 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignup, "field 'btnSignup' and method 'OnClick'");
    target.btnSignup = Utils.castView(view, R.id.btnSignup, "field 'btnSignup'", Button.class);
    view7f0a01a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.image_viewpager, "field 'mPager'", AutoScrollViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.RVInstitute = Utils.findRequiredViewAsType(source, R.id.RVInstitute, "field 'RVInstitute'", RecyclerView.class);
    target.RVVideo = Utils.findRequiredViewAsType(source, R.id.RVVideo, "field 'RVVideo'", RecyclerView.class);
    target.RVTestimonial = Utils.findRequiredViewAsType(source, R.id.RVTestimonial, "field 'RVTestimonial'", RecyclerView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btnJoin, "field 'btnJoin'", Button.class);
    target.llInstitute = Utils.findRequiredViewAsType(source, R.id.llInstitute, "field 'llInstitute'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
    target.llTestimonial = Utils.findRequiredViewAsType(source, R.id.llTestimonial, "field 'llTestimonial'", LinearLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
  }

  @Override
  public void unbind() {
    LandingNewctivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a repeated unbind finds null and throws instead of
    // running twice.
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on.
    target.btnLogin = null;
    target.btnSignup = null;
    target.mPager = null;
    target.indicator = null;
    target.RVInstitute = null;
    target.RVVideo = null;
    target.RVTestimonial = null;
    target.btnJoin = null;
    target.llInstitute = null;
    target.llVideo = null;
    target.llTestimonial = null;
    target.search = null;

    // Removing the listeners drops the views' references back to the target.
    view7f0a01a0.setOnClickListener(null);
    view7f0a01a0 = null;
    view7f0a01a1.setOnClickListener(null);
    view7f0a01a1 = null;
  }
}
