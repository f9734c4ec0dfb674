/*
 * Connects a RegisterActivity to its layout. Each required view is found under a root and stored
 * in the activity's fields: the toolbar, two layouts, the text fields, two spinners and a chip
 * group. Only the register button gets a click listener, which calls the activity's OnClick. That
 * button is kept here so unbind can detach its listener. unbind clears every field it set, then
 * the listener, and throws if called twice.
 */
package com.callavan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The only view this class keeps. unbind needs it to remove the listener, because the activity's
   * own field is nulled before that happens.
   */
  private View tvRegisterView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root, so every id below must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field from the description string, if the id is absent or the
    // view has another type. A layout that drops any of these ids therefore fails here, at binding
    // time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlState = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    target.emailEdtTxt = Utils.findRequiredViewAsType(source, R.id.emailEdtTxt, "field 'emailEdtTxt'", EditText.class);
    target.passwordEdtTxt = Utils.findRequiredViewAsType(source, R.id.passwordEdtTxt, "field 'passwordEdtTxt'", EditText.class);
    target.cfrmPasswordEdtTxt = Utils.findRequiredViewAsType(source, R.id.cfrmPasswordEdtTxt, "field 'cfrmPasswordEdtTxt'", EditText.class);
    target.firstNameEdtTxt = Utils.findRequiredViewAsType(source, R.id.firstNameEdtTxt, "field 'firstNameEdtTxt'", EditText.class);
    target.lastNameEdtTxt = Utils.findRequiredViewAsType(source, R.id.lastNameEdtTxt, "field 'lastNameEdtTxt'", EditText.class);
    target.mobileNumEdtTxt = Utils.findRequiredViewAsType(source, R.id.mobileNumEdtTxt, "field 'mobileNumEdtTxt'", EditText.class);
    // Found as a plain View so it can be cast into tv_register and also stored in tvRegisterView.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'OnClick'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", Button.class);
    tvRegisterView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so one quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.addressEdtTxt = Utils.findRequiredViewAsType(source, R.id.addressEdtTxt, "field 'addressEdtTxt'", EditText.class);
    target.cityEdtTxt = Utils.findRequiredViewAsType(source, R.id.cityEdtTxt, "field 'cityEdtTxt'", EditText.class);
    target.conuntryEdtTxt = Utils.findRequiredViewAsType(source, R.id.conuntryEdtTxt, "field 'conuntryEdtTxt'", EditText.class);
    target.stateEdtTxt = Utils.findRequiredViewAsType(source, R.id.stateEdtTxt, "field 'stateEdtTxt'", EditText.class);
    target.postalcodeEdtTxt = Utils.findRequiredViewAsType(source, R.id.postalcodeEdtTxt, "field 'postalcodeEdtTxt'", EditText.class);
    target.dd_institude = Utils.findRequiredViewAsType(source, R.id.dd_institude, "field 'dd_institude'", Spinner.class);
    target.dd_category = Utils.findRequiredViewAsType(source, R.id.dd_category, "field 'dd_category'", Spinner.class);
    target.chip_group = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chip_group'", ChipGroup.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.toolbar = null;
    target.rlState = null;
    target.rlCity = null;
    target.emailEdtTxt = null;
    target.passwordEdtTxt = null;
    target.cfrmPasswordEdtTxt = null;
    target.firstNameEdtTxt = null;
    target.lastNameEdtTxt = null;
    target.mobileNumEdtTxt = null;
    target.tv_register = null;
    target.addressEdtTxt = null;
    target.cityEdtTxt = null;
    target.conuntryEdtTxt = null;
    target.stateEdtTxt = null;
    target.postalcodeEdtTxt = null;
    target.dd_institude = null;
    target.dd_category = null;
    target.chip_group = null;

    // The listener holds the activity through the final target parameter, so detaching it drops
    // that reference.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
