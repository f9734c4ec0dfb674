/*
 * Connects UnitDetailsActivity's annotated fields to the views in its layout and routes taps on
 * the three bottom buttons to clickEvent. The one-argument constructor searches the window's decor
 * view, so the activity's content view must already be set, as onCreate does before binding. A
 * missing id or wrong view type makes the lookup fail with a message that names the field. unbind
 * clears the fields and click listeners and may run only once.
 */
package com.callavan.allinneractivities;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import bg.devlabs.fullscreenvideoview.FullscreenVideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.callavan.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class UnitDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UnitDetailsActivity target;

  /**
   * The three button views are kept so unbind can remove their click listeners.
   */
  private View tvCompleteUnitView;

  private View tvNextView;

  private View tvPreviousView;

  public UnitDetailsActivity_ViewBinding(UnitDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnitDetailsActivity_ViewBinding(final UnitDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.contentWebView = Utils.findRequiredViewAsType(source, R.id.contentWebView, "field 'contentWebView'", WebView.class);
    // The buttons use findRequiredView plus castView rather than findRequiredViewAsType because
    // the raw view is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.tvCompleteUnit, "field 'tvCompleteUnit' and method 'clickEvent'");
    target.tvCompleteUnit = Utils.castView(view, R.id.tvCompleteUnit, "field 'tvCompleteUnit'", TextView.class);
    tvCompleteUnitView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap reaches
    // clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'clickEvent'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrevious, "field 'tvPrevious' and method 'clickEvent'");
    target.tvPrevious = Utils.castView(view, R.id.tvPrevious, "field 'tvPrevious'", TextView.class);
    tvPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", PDFViewPager.class);
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.exo_player_view, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    target.fullscreenVideoView = Utils.findRequiredViewAsType(source, R.id.fullscreenVideoView, "field 'fullscreenVideoView'", FullscreenVideoView.class);
  }

  @Override
  public void unbind() {
    UnitDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tvContent = null;
    target.contentWebView = null;
    target.tvCompleteUnit = null;
    target.tvNext = null;
    target.tvPrevious = null;
    target.rl_root = null;
    target.pdfViewPager = null;
    target.exoPlayerView = null;
    target.fullscreenVideoView = null;

    // Detaching the listeners stops the views from calling back into an activity whose fields are
    // now null.
    tvCompleteUnitView.setOnClickListener(null);
    tvCompleteUnitView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvPreviousView.setOnClickListener(null);
    tvPreviousView = null;
  }
}
