/*
 * Connects a notification row's views to the holder's fields, and later disconnects them. The
 * constructor finds each view in the row by its id and stores it in the matching field. unbind
 * then nulls all seven fields and drops the holder, so it can run only once for each binding.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class NotificatioListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificatioListAdapter.ViewHolder target;

  public NotificatioListAdapter$ViewHolder_ViewBinding(NotificatioListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks the id or the view there
    // has another type.
    target.mNotificationBody = Utils.findRequiredViewAsType(source, R.id.tv_notification_body, "field 'mNotificationBody'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.viewline = Utils.findRequiredViewAsType(source, R.id.viewline, "field 'viewline'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'llLayout'", LinearLayout.class);
    target.tv_backgournd = Utils.findRequiredViewAsType(source, R.id.tv_backgournd, "field 'tv_backgournd'", ImageView.class);
    target.imageIconChange = Utils.findRequiredViewAsType(source, R.id.imageIconChange, "field 'imageIconChange'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificatioListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationBody = null;
    target.mDate = null;
    target.mTime = null;
    target.viewline = null;
    target.llLayout = null;
    target.tv_backgournd = null;
    target.imageIconChange = null;
  }
}
