/*
 * Connects a LoginActivity to the views of its layout. Each required view is found under a root
 * and stored in one of the activity's fields. Clicks on the login button, the forgot-password text
 * and the two social-login images all go to the activity's single OnClick. Those four clickable
 * views are also kept here so that unbind can detach their listeners. unbind runs once, after the
 * constructor: it nulls the activity's fields and the stored views, and a second call throws.
 */
package com.callavan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value here is how unbind detects that it
   * has already run.
   */
  private LoginActivity target;

  private View tvLoginView;

  private View tvForgotPasswordView;

  private View ivGoogleplusLoginView;

  private View ivFacebookLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing or has another type, this throws with a message built from the
    // description string, so binding fails at once instead of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emailEdtTxt = Utils.findRequiredViewAsType(source, R.id.emailEdtTxt, "field 'emailEdtTxt'", EditText.class);
    target.passwordEdtTxt = Utils.findRequiredViewAsType(source, R.id.passwordEdtTxt, "field 'passwordEdtTxt'", EditText.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'OnClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", Button.class);
    tvLoginView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a fast double tap reaches OnClick once. OnClick tells the views apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'OnClick'");
    target.tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGoogleplusLogin, "field 'ivGoogleplusLogin' and method 'OnClick'");
    target.ivGoogleplusLogin = Utils.castView(view, R.id.ivGoogleplusLogin, "field 'ivGoogleplusLogin'", ImageView.class);
    ivGoogleplusLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFacebookLogin, "field 'ivFacebookLogin' and method 'OnClick'");
    target.ivFacebookLogin = Utils.castView(view, R.id.ivFacebookLogin, "field 'ivFacebookLogin'", ImageView.class);
    ivFacebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.dd_institude = Utils.findRequiredViewAsType(source, R.id.dd_institude, "field 'dd_institude'", Spinner.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emailEdtTxt = null;
    target.passwordEdtTxt = null;
    target.tv_login = null;
    target.tvForgotPassword = null;
    target.ivGoogleplusLogin = null;
    target.ivFacebookLogin = null;
    target.dd_institude = null;

    // Each anonymous listener holds the activity through the final target parameter, so detaching
    // it drops that reference.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    ivGoogleplusLoginView.setOnClickListener(null);
    ivGoogleplusLoginView = null;
    ivFacebookLoginView.setOnClickListener(null);
    ivFacebookLoginView = null;
  }
}
