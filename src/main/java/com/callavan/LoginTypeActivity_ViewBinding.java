/*
 * Binds LoginTypeActivity's two buttons from a root view and routes clicks on both to the
 * activity's single OnClick, which tells them apart by view id. The buttons are kept here so that
 * unbind can clear their listeners as well as the activity's fields. unbind may run only once.
 */
package com.callavan;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginTypeActivity_ViewBinding implements Unbinder {
  private LoginTypeActivity target;

  private View tvStudentView;

  private View tvTeacherView;

  public LoginTypeActivity_ViewBinding(LoginTypeActivity target) {
    // The decor view is the root, so both ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginTypeActivity_ViewBinding(final LoginTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_student, "field 'tv_student' and method 'OnClick'");
    target.tv_student = Utils.castView(view, R.id.tv_student, "field 'tv_student'", Button.class);
    tvStudentView = view;
    // Debouncing drops a click that arrives before the earlier one has been handled, so a fast
    // double tap on the student button starts LoginActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher' and method 'OnClick'");
    target.tv_teacher = Utils.castView(view, R.id.tv_teacher, "field 'tv_teacher'", Button.class);
    tvTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginTypeActivity target = this.target;
    // On a second unbind, target is already null, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_student = null;
    target.tv_teacher = null;

    tvStudentView.setOnClickListener(null);
    tvStudentView = null;
    tvTeacherView.setOnClickListener(null);
    tvTeacherView = null;
  }
}
