/*
 * Connects a RecordedSessionsAdapter row holder to the views in its row layout and later releases
 * them. The constructor finds four views by id in the given source view and stores them in the
 * holder's fields. unbind clears those fields and can run only once for each binding.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class RecordedSessionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordedSessionsAdapter.ViewHolder target;

  public RecordedSessionsAdapter$ViewHolder_ViewBinding(RecordedSessionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvUnitContent = Utils.findRequiredViewAsType(source, R.id.tvUnitContent, "field 'tvUnitContent'", TextView.class);
    target.tvUnitDesc = Utils.findRequiredViewAsType(source, R.id.tvUnitDesc, "field 'tvUnitDesc'", TextView.class);
    target.showMoreDesc = Utils.findRequiredViewAsType(source, R.id.showMoreDesc, "field 'showMoreDesc'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecordedSessionsAdapter.ViewHolder target = this.target;
    // The first unbind nulls the stored target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnitContent = null;
    target.tvUnitDesc = null;
    target.showMoreDesc = null;
    target.iv_left = null;
  }
}
