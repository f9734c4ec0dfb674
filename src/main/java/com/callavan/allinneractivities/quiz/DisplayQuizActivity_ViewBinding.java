/*
 * Binds the quiz screen's views into DisplayQuizActivity fields and sends taps on five of them
 * (next, submit, skip, skip-submit and submit-preview) to the activity's single OnClick method
 * through debouncing listeners. The binding keeps its own references to those five views, so
 * unbind can still detach their listeners after the activity's fields have been set to null.
 * Construction must follow setContentView, and unbind may run only once.
 */
package com.callavan.allinneractivities.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class DisplayQuizActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DisplayQuizActivity target;

  /**
   * Each clickable view is kept here as well as in the activity, because unbind clears the
   * activity fields first and then still needs these views to remove their listeners.
   */
  private View tvNextClickView;

  private View tvSubmitClickView;

  private View tvSkipClickView;

  private View tvskipSubmitClickView;

  private View tvSubmitPreviewClickView;

  public DisplayQuizActivity_ViewBinding(DisplayQuizActivity target) {
    // Searches the activity window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DisplayQuizActivity_ViewBinding(final DisplayQuizActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the lookup, the cast and the listener all apply to the
    // same instance.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view is found and cast in two separate steps so the uncast view can also be stored and
    // given a listener; the description names both the field and the method for the error thrown
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'OnClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", Button.class);
    tvNextClickView = view;
    // ButterKnife's debouncing listener lets one click through and then ignores further clicks
    // until the main thread runs the reset it posts. The flag is shared by all such listeners, so
    // quick taps across these five views reach OnClick only once per reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OnClick receives the tapped view, and its id is the only thing that tells the five views
        // apart, since they all call the same method.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", Button.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'OnClick'");
    // Skip is cast to TextView, while next and submit are cast to Button; castView throws if the
    // layout's widget does not match the class given.
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvskipSubmit, "field 'tvskipSubmit' and method 'OnClick'");
    target.tvskipSubmit = Utils.castView(view, R.id.tvskipSubmit, "field 'tvskipSubmit'", TextView.class);
    tvskipSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views are only assigned to fields and get no click handler from the binding.
    target.tv_quize_title = Utils.findRequiredViewAsType(source, R.id.tv_quize_title, "field 'tv_quize_title'", TextView.class);
    target.tvQuesCount = Utils.findRequiredViewAsType(source, R.id.tvQuesCount, "field 'tvQuesCount'", TextView.class);
    target.quizCount = Utils.findRequiredViewAsType(source, R.id.quizCount, "field 'quizCount'", TextView.class);
    target.fillblanklayout = Utils.findRequiredViewAsType(source, R.id.fillblanklayout, "field 'fillblanklayout'", LinearLayout.class);
    target.editAnswer = Utils.findRequiredViewAsType(source, R.id.editAnswer, "field 'editAnswer'", EditText.class);
    target.radiobtnLayout = Utils.findRequiredViewAsType(source, R.id.radiobtnLayout, "field 'radiobtnLayout'", LinearLayout.class);
    target.rlSingleLayout = Utils.findRequiredViewAsType(source, R.id.rlSingleLayout, "field 'rlSingleLayout'", RelativeLayout.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.checkbox_layout = Utils.findRequiredViewAsType(source, R.id.checkbox_layout, "field 'checkbox_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSubmitPreview, "field 'tvSubmitPreview' and method 'OnClick'");
    target.tvSubmitPreview = Utils.castView(view, R.id.tvSubmitPreview, "field 'tvSubmitPreview'", TextView.class);
    tvSubmitPreviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvProgressTime = Utils.findRequiredViewAsType(source, R.id.tvProgressTime, "field 'tvProgressTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlRecyclerView, "field 'rlRecyclerView'", RelativeLayout.class);
    target.Progressbar = Utils.findRequiredViewAsType(source, R.id.Progressbar, "field 'Progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DisplayQuizActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvSubmitPreview = null;
    target.tvProgressTime = null;
    target.recyclerView = null;
    target.rlRecyclerView = null;
    target.Progressbar = null;

    // The listeners are removed through the references held here, because the activity's fields
    // were set to null just above; each reference is then dropped too.
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    tvSkipClickView.setOnClickListener(null);
    tvSkipClickView = null;
    tvskipSubmitClickView.setOnClickListener(null);
    tvskipSubmitClickView = null;
    tvSubmitPreviewClickView.setOnClickListener(null);
    tvSubmitPreviewClickView = null;
  }
}
