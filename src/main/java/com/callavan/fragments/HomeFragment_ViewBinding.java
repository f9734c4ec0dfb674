/*
 * Connects HomeFragment's annotated fields to views found in a given root view and routes taps on
 * sixteen tile views to its onClickevent, then undoes both in unbind. Each tile view is kept in
 * its own field only so unbind can remove its listener. The constructor needs the fragment's
 * inflated layout, every lookup throws if an id is missing or the view has the wrong type, and
 * unbind may run only once.
 */
package com.callavan.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.demono.AutoScrollViewPager;
import com.callavan.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private HomeFragment target;

  /**
   * One field per tapped tile. These are the only references unbind has for removing the
   * listeners.
   */
  private View llWebinarView;
  private View llPodcastView;
  private View llVideoView;
  private View linerLayout5View;
  private View llBrodcastView;
  private View llQuizView;
  private View llClassScheduleView;
  private View llChatView;
  private View llMyCourseView;
  private View llTestView;
  private View llChatSmallView;
  private View llLeactureScheduleView;
  private View llMyAccountView;
  private View llReviewView;
  private View llTestSeriesView;
  private View llWrittenTestView;

  /**
   * There is no single-argument form, so the caller supplies the root, here the view inflated in
   * onCreateView.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each tile lookup before being copied into that tile's own field.
    View view;
    target.llTeacherDashboard = Utils.findRequiredViewAsType(source, R.id.llTeacherDashboard, "field 'llTeacherDashboard'", ScrollView.class);
    target.llstudentDashboard = Utils.findRequiredViewAsType(source, R.id.llstudentDashboard, "field 'llstudentDashboard'", ScrollView.class);
    target.tvInstitueName = Utils.findRequiredViewAsType(source, R.id.tvInstitueName, "field 'tvInstitueName'", TextView.class);
    target.llcard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llcard'", LinearLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.image_viewpager, "field 'mPager'", AutoScrollViewPager.class);
    target.mPager1 = Utils.findRequiredViewAsType(source, R.id.image_viewpager1, "field 'mPager1'", AutoScrollViewPager.class);
    target.mPager2 = Utils.findRequiredViewAsType(source, R.id.image_viewpager2, "field 'mPager2'", AutoScrollViewPager.class);
    // The description names the method that needs this view and appears in the error if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.ll_webinar, "method 'onClickevent'");
    llWebinarView = view;
    // Debouncing drops taps that arrive before the previous tap's re-enable step has run on the
    // main thread, so a fast double tap starts one screen, not two. The rule holds across all such
    // listeners, not only this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onClickevent can choose its action by the view's id.
        target.onClickevent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_podcast, "method 'onClickevent'");
    llPodcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onClickevent'");
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linerlayou5, "method 'onClickevent'");
    linerLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brodcast, "method 'onClickevent'");
    llBrodcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quiz, "method 'onClickevent'");
    llQuizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classSchedule, "method 'onClickevent'");
    llClassScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onClickevent'");
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyCourse, "method 'onClickevent'");
    llMyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTest, "method 'onClickevent'");
    llTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    // llChat is a separate id from ll_chat bound above, hence its own field name.
    view = Utils.findRequiredView(source, R.id.llChat, "method 'onClickevent'");
    llChatSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLeactureSchedule, "method 'onClickevent'");
    llLeactureScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyAccount, "method 'onClickevent'");
    llMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    // Like llMyCourse, llTest, llChat, llLeactureSchedule and llMyAccount, llReview has no case in
    // onClickevent, so its taps are delivered but change nothing.
    view = Utils.findRequiredView(source, R.id.llReview, "method 'onClickevent'");
    llReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_testSeries, "method 'onClickevent'");
    llTestSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_writtenTest, "method 'onClickevent'");
    llWrittenTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickevent(p0);
      }
    });
  }

  /**
   * Clearing this.target before anything else makes a second call throw instead of touching the
   * fields twice.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so the fragment holds no views after unbind.
    target.llTeacherDashboard = null;
    target.llstudentDashboard = null;
    target.tvInstitueName = null;
    target.llcard = null;
    target.mPager = null;
    target.mPager1 = null;
    target.mPager2 = null;

    // Each listener refers to the fragment, so removing it lets the views stop referencing the
    // fragment. The order in which the tiles are cleared does not matter.
    llWebinarView.setOnClickListener(null);
    llWebinarView = null;
    llPodcastView.setOnClickListener(null);
    llPodcastView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    linerLayout5View.setOnClickListener(null);
    linerLayout5View = null;
    llBrodcastView.setOnClickListener(null);
    llBrodcastView = null;
    llQuizView.setOnClickListener(null);
    llQuizView = null;
    llClassScheduleView.setOnClickListener(null);
    llClassScheduleView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
    llMyCourseView.setOnClickListener(null);
    llMyCourseView = null;
    llTestView.setOnClickListener(null);
    llTestView = null;
    llChatSmallView.setOnClickListener(null);
    llChatSmallView = null;
    llLeactureScheduleView.setOnClickListener(null);
    llLeactureScheduleView = null;
    llMyAccountView.setOnClickListener(null);
    llMyAccountView = null;
    llReviewView.setOnClickListener(null);
    llReviewView = null;
    llTestSeriesView.setOnClickListener(null);
    llTestSeriesView = null;
    llWrittenTestView.setOnClickListener(null);
    llWrittenTestView = null;
  }
}
