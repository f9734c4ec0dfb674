/*
 * Connects the ForgotPasswordActivity fields to the views of its layout and sends taps on its
 * three action buttons to the activity's clickEvent method. The constructor looks up each view by
 * id under a root view and assigns it straight into the activity's fields. It also keeps the three
 * clickable views in fields of its own. unbind must run at most once: it nulls every activity
 * field and then detaches the click listeners from the stored views.
 */
package com.callavan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private ForgotPasswordActivity target;

  /**
   * The three button views are kept here as well as in the activity because unbind nulls the
   * activity fields first and still needs these views to remove their listeners.
   */
  private View sendPassView;

  private View resetPassView;

  private View changePassView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's content.
   */
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is absent or the view has another
   * type, so a layout change that drops or retypes one of these ids fails here at bind time.
   */
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_send_Pass = Utils.findRequiredViewAsType(source, R.id.ll_send_Pass, "field 'll_send_Pass'", LinearLayout.class);
    // The button is found once and then used both for the field and for the click listener; the
    // reset and change buttons below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.btn_SendPass, "field 'btn_SendPass' and method 'clickEvent'");
    target.btn_SendPass = Utils.castView(view, R.id.btn_SendPass, "field 'btn_SendPass'", TextView.class);
    sendPassView = view;
    // All three buttons call the same clickEvent, which receives the tapped view to tell them
    // apart; the debouncing listener ignores a tap that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.emailEdtTxt = Utils.findRequiredViewAsType(source, R.id.emailEdtTxt, "field 'emailEdtTxt'", EditText.class);
    target.ll_reset_Pass = Utils.findRequiredViewAsType(source, R.id.ll_reset_Pass, "field 'll_reset_Pass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_resetPass, "field 'btn_resetPass' and method 'clickEvent'");
    target.btn_resetPass = Utils.castView(view, R.id.btn_resetPass, "field 'btn_resetPass'", TextView.class);
    resetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.codeEdtTxt = Utils.findRequiredViewAsType(source, R.id.codeEdtTxt, "field 'codeEdtTxt'", EditText.class);
    target.PasswordEdtTxt = Utils.findRequiredViewAsType(source, R.id.PasswordEdtTxt, "field 'PasswordEdtTxt'", EditText.class);
    target.ll_change_Pass = Utils.findRequiredViewAsType(source, R.id.ll_change_Pass, "field 'll_change_Pass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_changePass, "field 'btn_changePass' and method 'clickEvent'");
    target.btn_changePass = Utils.castView(view, R.id.btn_changePass, "field 'btn_changePass'", TextView.class);
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.oldPassEdtTxt = Utils.findRequiredViewAsType(source, R.id.oldPassEdtTxt, "field 'oldPassEdtTxt'", EditText.class);
    target.newPassEdtTxt = Utils.findRequiredViewAsType(source, R.id.newPassEdtTxt, "field 'newPassEdtTxt'", EditText.class);
    target.dd_institude = Utils.findRequiredViewAsType(source, R.id.dd_institude, "field 'dd_institude'", Spinner.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Throwing here makes a second unbind fail loudly instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.ll_send_Pass = null;
    target.btn_SendPass = null;
    target.emailEdtTxt = null;
    target.ll_reset_Pass = null;
    target.btn_resetPass = null;
    target.codeEdtTxt = null;
    target.PasswordEdtTxt = null;
    target.ll_change_Pass = null;
    target.btn_changePass = null;
    target.oldPassEdtTxt = null;
    target.newPassEdtTxt = null;
    target.dd_institude = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so a view
    // that outlives the activity does not keep it reachable.
    sendPassView.setOnClickListener(null);
    sendPassView = null;
    resetPassView.setOnClickListener(null);
    resetPassView = null;
    changePassView.setOnClickListener(null);
    changePassView = null;
  }
}
