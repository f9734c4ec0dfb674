/*
 * Connects DisplayTestSeriesActivity to its question screen. It looks up twenty-one views in a
 * view tree, writes them into the activity's fields, and points the click listeners of five of
 * them at the activity's single OnClick method. That method receives the clicked view, so it has
 * to tell next, submit, skip, skip-submit and submit-preview apart by id. The five clickable views
 * are also kept in private fields, because unbind first nulls every activity field and then uses
 * these to remove the listeners. Construction fails on the first missing or mistyped view.
 */
package com.callavan.allinneractivities.test_series;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.R;

public class DisplayTestSeriesActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind, which makes a second unbind throw.
   */
  private DisplayTestSeriesActivity target;

  /**
   * tvNextView through tvSubmitPreviewView hold the clickable views only so unbind can detach
   * their listeners.
   */
  private View tvNextView;

  private View tvSubmitView;

  private View tvSkipView;

  private View tvSkipSubmitView;

  private View tvSubmitPreviewView;

  /**
   * Binding against the decor view assumes setContentView has already run on the target.
   */
  public DisplayTestSeriesActivity_ViewBinding(DisplayTestSeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisplayTestSeriesActivity_ViewBinding(final DisplayTestSeriesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description names both the field and the method, so a missing view's error shows which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'OnClick'");
    // tv_next and tv_submit must be Buttons, while skip, skip-submit and submit-preview only have
    // to be TextViews; castView throws on a mismatch.
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", Button.class);
    tvNextView = view;
    // Every clickable view shares this one handler on the activity, wrapped so that rapid repeat
    // taps are dropped until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", Button.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'OnClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvskipSubmit, "field 'tvskipSubmit' and method 'OnClick'");
    target.tvskipSubmit = Utils.castView(view, R.id.tvskipSubmit, "field 'tvskipSubmit'", TextView.class);
    tvSkipSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The question text is bound as a WebView, not a TextView, so the layout must declare that
    // type at this id.
    target.tv_quize_title = Utils.findRequiredViewAsType(source, R.id.tv_quize_title, "field 'tv_quize_title'", WebView.class);
    target.tvQuesCount = Utils.findRequiredViewAsType(source, R.id.tvQuesCount, "field 'tvQuesCount'", TextView.class);
    target.quizCount = Utils.findRequiredViewAsType(source, R.id.quizCount, "field 'quizCount'", TextView.class);
    target.fillblanklayout = Utils.findRequiredViewAsType(source, R.id.fillblanklayout, "field 'fillblanklayout'", LinearLayout.class);
    target.editAnswer = Utils.findRequiredViewAsType(source, R.id.editAnswer, "field 'editAnswer'", EditText.class);
    target.radiobtnLayout = Utils.findRequiredViewAsType(source, R.id.radiobtnLayout, "field 'radiobtnLayout'", LinearLayout.class);
    target.rlSingleLayout = Utils.findRequiredViewAsType(source, R.id.rlSingleLayout, "field 'rlSingleLayout'", RelativeLayout.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.checkbox_layout = Utils.findRequiredViewAsType(source, R.id.checkbox_layout, "field 'checkbox_layout'", LinearLayout.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
    // Bound after the other clickable views but handled the same way and routed to the same
    // OnClick.
    view = Utils.findRequiredView(source, R.id.tvSubmitPreview, "field 'tvSubmitPreview' and method 'OnClick'");
    target.tvSubmitPreview = Utils.castView(view, R.id.tvSubmitPreview, "field 'tvSubmitPreview'", TextView.class);
    tvSubmitPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.tvProgressTime = Utils.findRequiredViewAsType(source, R.id.tvProgressTime, "field 'tvProgressTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlRecyclerView, "field 'rlRecyclerView'", RelativeLayout.class);
    target.Progressbar = Utils.findRequiredViewAsType(source, R.id.Progressbar, "field 'Progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DisplayTestSeriesActivity target = this.target;
    // A second call ends here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its references to the view tree.
    target.toolbar = null;
    target.tv_title = null;
    target.tv_next = null;
    target.tv_submit = null;
    target.tv_skip = null;
    target.tvskipSubmit = null;
    target.tv_quize_title = null;
    target.tvQuesCount = null;
    target.quizCount = null;
    target.fillblanklayout = null;
    target.editAnswer = null;
    target.radiobtnLayout = null;
    target.rlSingleLayout = null;
    target.radio = null;
    target.checkbox_layout = null;
    target.ivQuestion = null;
    target.tvSubmitPreview = null;
    target.tvProgressTime = null;
    target.recyclerView = null;
    target.rlRecyclerView = null;
    target.Progressbar = null;

    // Listeners are removed after the fields are cleared, using the private copies, because each
    // anonymous listener also holds the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvSkipSubmitView.setOnClickListener(null);
    tvSkipSubmitView = null;
    tvSubmitPreviewView.setOnClickListener(null);
    tvSubmitPreviewView = null;
  }
}
