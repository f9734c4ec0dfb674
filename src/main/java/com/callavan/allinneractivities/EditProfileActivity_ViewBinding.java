/*
 * Connects each view field of EditProfileActivity to its view in the layout, and later releases
 * them. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor looks up fifteen ids with findRequiredViewAsType, which fails with a
 * message naming the field when a view is missing or of another type. unbind clears the same
 * fields and may run only once.
 */
package com.callavan.allinneractivities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.callavan.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EditProfileActivity target;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // The quoted text is used only in the error raised when the id is absent or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.editFname = Utils.findRequiredViewAsType(source, R.id.editFname, "field 'editFname'", EditText.class);
    target.editLname = Utils.findRequiredViewAsType(source, R.id.editLname, "field 'editLname'", EditText.class);
    target.editMobilenumber = Utils.findRequiredViewAsType(source, R.id.editMobilenumber, "field 'editMobilenumber'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
    target.editCity = Utils.findRequiredViewAsType(source, R.id.editCity, "field 'editCity'", EditText.class);
    target.editCountry = Utils.findRequiredViewAsType(source, R.id.editCountry, "field 'editCountry'", EditText.class);
    target.editPincode = Utils.findRequiredViewAsType(source, R.id.editPincode, "field 'editPincode'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    target.stateEdtTxt = Utils.findRequiredViewAsType(source, R.id.stateEdtTxt, "field 'stateEdtTxt'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", TextInputLayout.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", TextInputLayout.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second call throws IllegalStateException, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields in the activity sees null.
    target.toolbar = null;
    target.tv_title = null;
    target.editFname = null;
    target.editLname = null;
    target.editMobilenumber = null;
    target.editAddress = null;
    target.editCity = null;
    target.editCountry = null;
    target.editPincode = null;
    target.editEmail = null;
    target.stateEdtTxt = null;
    target.tvSave = null;
    target.etCountry = null;
    target.etState = null;
    target.etCity = null;
  }
}
