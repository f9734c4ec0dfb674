/*
 * Finds the toolbar, title, list and submit view of a QuizListActivity and assigns them to its
 * fields. Taps on the submit view go through a debouncing listener to the activity's clickEvent.
 * unbind nulls those fields and detaches the listener, and it may run only once.
 */
package com.callavan.allinneractivities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.R;

/**
 * Binds the views of QuizListActivity and routes taps on tvSubmitQuiz to its clickEvent; unbind
 * releases them.
 */
public class QuizListActivity_ViewBinding implements Unbinder {
  private QuizListActivity target;

  /**
   * Kept separately so unbind can detach the listener after the activity's own tvSubmitQuiz field
   * has been nulled.
   */
  private View viewSubmitQuiz;

  public QuizListActivity_ViewBinding(QuizListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuizListActivity_ViewBinding(final QuizListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is found once and used twice, as the tvSubmitQuiz field and as the click source, so
    // the lookup and the cast are separate steps.
    view = Utils.findRequiredView(source, R.id.tvSubmitQuiz, "field 'tvSubmitQuiz' and method 'clickEvent'");
    target.tvSubmitQuiz = Utils.castView(view, R.id.tvSubmitQuiz, "field 'tvSubmitQuiz'", TextView.class);
    viewSubmitQuiz = view;
    // DebouncingOnClickListener ignores a second tap arriving before the main thread has handled
    // the first, so a quick double tap calls clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuizListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.tvSubmitQuiz = null;

    // Detaching the listener drops the view's reference to the anonymous class, and through it to
    // the activity.
    viewSubmitQuiz.setOnClickListener(null);
    viewSubmitQuiz = null;
  }
}
