/*
 * Butter Knife binding that takes the nine bound views of SingleChatScreenActivity from a root
 * view and nulls them again in unbind. It attaches no click listeners, since the activity sets
 * those itself in onCreate. Each lookup throws if the id is missing from the layout or the view
 * has another type.
 */
package com.callavan.chatting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class SingleChatScreenActivity_ViewBinding implements Unbinder {
  private SingleChatScreenActivity target;

  /**
   * The decor view is the root, so the activity's content view must be set before binding.
   */
  public SingleChatScreenActivity_ViewBinding(SingleChatScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleChatScreenActivity_ViewBinding(SingleChatScreenActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
    target.recyclerview_ChatList = Utils.findRequiredViewAsType(source, R.id.recyclerview_ChatList, "field 'recyclerview_ChatList'", RecyclerView.class);
    target.ivAttachment = Utils.findRequiredViewAsType(source, R.id.ivAttachment, "field 'ivAttachment'", ImageView.class);
    target.rl_forward_msg = Utils.findRequiredViewAsType(source, R.id.rl_forward_msg, "field 'rl_forward_msg'", RelativeLayout.class);
    target.tv_forward_msg = Utils.findRequiredViewAsType(source, R.id.tv_forward_msg, "field 'tv_forward_msg'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_sendmessage = Utils.findRequiredViewAsType(source, R.id.iv_sendmessage, "field 'iv_sendmessage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SingleChatScreenActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tv_title = null;
    target.et_msg = null;
    target.recyclerview_ChatList = null;
    target.ivAttachment = null;
    target.rl_forward_msg = null;
    target.tv_forward_msg = null;
    target.iv_close = null;
    target.iv_sendmessage = null;
  }
}
