/*
 * Binds the unit-content row's text view and left-hand icon into a UnitContentAdapter.ViewHolder
 * by id, casting each to its widget type. unbind clears both fields. The binding can be released
 * once; a second unbind throws because the target is already gone.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class UnitContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnitContentAdapter.ViewHolder target;

  public UnitContentAdapter$ViewHolder_ViewBinding(UnitContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvUnitContent = Utils.findRequiredViewAsType(source, R.id.tvUnitContent, "field 'tvUnitContent'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
  }

  @Override
  public void unbind() {
    UnitContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnitContent = null;
    target.iv_left = null;
  }
}
