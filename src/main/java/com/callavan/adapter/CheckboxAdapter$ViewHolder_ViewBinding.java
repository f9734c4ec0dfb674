/*
 * Copies the three views of a checkbox option row from its layout into a
 * CheckboxAdapter.ViewHolder and clears them again. The constructor does every lookup, and unbind
 * must run at most once afterwards.
 */
package com.callavan.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class CheckboxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckboxAdapter.ViewHolder target;

  public CheckboxAdapter$ViewHolder_ViewBinding(CheckboxAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has a different
    // type, so the row layout must contain all three ids.
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
    target.wv_quize_title = Utils.findRequiredViewAsType(source, R.id.wv_quize_title, "field 'wv_quize_title'", WebView.class);
  }

  @Override
  public void unbind() {
    CheckboxAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox1 = null;
    target.ivOptions = null;
    target.wv_quize_title = null;
  }
}
