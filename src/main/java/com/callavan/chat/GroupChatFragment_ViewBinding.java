/*
 * Binds the seven view fields of GroupChatFragment from an inflated layout and clears them again
 * on unbind; the fragment's ButterKnife.bind call in onCreateView creates it.
 */
package com.callavan.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class GroupChatFragment_ViewBinding implements Unbinder {
  private GroupChatFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is missing from source or
   * belongs to another view type, so a layout lacking any of these seven ids fails at bind time.
   */
  public GroupChatFragment_ViewBinding(GroupChatFragment target, View source) {
    this.target = target;

    target.iv_sendmessage = Utils.findRequiredViewAsType(source, R.id.iv_sendmessage, "field 'iv_sendmessage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
    target.ivAttachment = Utils.findRequiredViewAsType(source, R.id.ivAttachment, "field 'ivAttachment'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rl_forward_msg = Utils.findRequiredViewAsType(source, R.id.rl_forward_msg, "field 'rl_forward_msg'", RelativeLayout.class);
    target.tv_forward_msg = Utils.findRequiredViewAsType(source, R.id.tv_forward_msg, "field 'tv_forward_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupChatFragment target = this.target;
    // unbind works once: the first call nulls the target and every field, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sendmessage = null;
    target.recyclerView = null;
    target.et_msg = null;
    target.ivAttachment = null;
    target.iv_close = null;
    target.rl_forward_msg = null;
    target.tv_forward_msg = null;
  }
}
