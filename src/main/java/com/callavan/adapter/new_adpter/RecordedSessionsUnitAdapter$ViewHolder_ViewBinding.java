/*
 * Connects a RecordedSessionsUnitAdapter row holder to its one text view by id and clears that
 * field on unbind.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class RecordedSessionsUnitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordedSessionsUnitAdapter.ViewHolder target;

  public RecordedSessionsUnitAdapter$ViewHolder_ViewBinding(RecordedSessionsUnitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvUnitContent = Utils.findRequiredViewAsType(source, R.id.tvUnitContent, "field 'tvUnitContent'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordedSessionsUnitAdapter.ViewHolder target = this.target;
    // unbind nulls the stored target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnitContent = null;
  }
}
