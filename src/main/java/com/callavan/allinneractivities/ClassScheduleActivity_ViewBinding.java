/*
 * Connects ClassScheduleActivity's annotated fields to the views of its layout and routes
 * rl_calender clicks to its OnClick method. ButterKnife.bind(this) in the activity builds it, and
 * unbind reverses every assignment.
 */
package com.callavan.allinneractivities;

import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.R;

public class ClassScheduleActivity_ViewBinding implements Unbinder {
  private ClassScheduleActivity target;

  private View view7f0a0239;

  /**
   * Looks views up from the window's decor view, so the content view must already be set, as
   * onCreate does before binding.
   */
  public ClassScheduleActivity_ViewBinding(ClassScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassScheduleActivity_ViewBinding(final ClassScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout lacking any of these views fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.tv_today = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tv_today'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_calender, "field 'rl_calender' and method 'OnClick'");
    target.rl_calender = Utils.castView(view, R.id.rl_calender, "field 'rl_calender'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener from the same view.
    view7f0a0239 = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so one tap
    // opens the calendar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.llCalender = Utils.findRequiredViewAsType(source, R.id.llCalender, "field 'llCalender'", LinearLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassScheduleActivity target = this.target;
    // A second unbind throws instead of passing silently, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.noDataTxt = null;
    target.tv_today = null;
    target.rl_calender = null;
    target.llCalender = null;
    target.calendarView = null;
    target.recyclerView = null;

    view7f0a0239.setOnClickListener(null);
    view7f0a0239 = null;
  }
}
