/*
 * Butter Knife binding for ChatOptionListActivity: the constructor looks up each bound view under
 * a root view, casts it to the field's type and stores it on the activity. It also puts a click
 * listener on each of the two chat rows that forwards to clickEvent. unbind undoes all of this by
 * nulling the fields and removing those listeners, and a second call throws IllegalStateException.
 */
package com.callavan.chatting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.R;

public class ChatOptionListActivity_ViewBinding implements Unbinder {
  private ChatOptionListActivity target;

  /**
   * Holds the instructor row so that unbind can still detach its listener after
   * target.layoutChatInstructor has been set to null.
   */
  private View view7f0a01a0;

  private View view7f0a0181;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public ChatOptionListActivity_ViewBinding(ChatOptionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatOptionListActivity_ViewBinding(final ChatOptionListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has another type;
    // the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.instructorName = Utils.findRequiredViewAsType(source, R.id.instructorName, "field 'instructorName'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.offlineStatus = Utils.findRequiredViewAsType(source, R.id.offlineStatus, "field 'offlineStatus'", TextView.class);
    target.tvChatLine = Utils.findRequiredViewAsType(source, R.id.tvChatLine, "field 'tvChatLine'", TextView.class);
    target.tvGrpLine = Utils.findRequiredViewAsType(source, R.id.tvGrpLine, "field 'tvGrpLine'", TextView.class);
    // The row is found once, then cast for the field and kept in the holder field. The description
    // string mentions both the field and the method because both depend on this id.
    view = Utils.findRequiredView(source, R.id.ll_Chat, "field 'layoutChatInstructor' and method 'clickEvent'");
    target.layoutChatInstructor = Utils.castView(view, R.id.ll_Chat, "field 'layoutChatInstructor'", LinearLayout.class);
    view7f0a01a0 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap does not start
    // the chat screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutChatGroup, "field 'layoutChatGroup' and method 'clickEvent'");
    target.layoutChatGroup = Utils.castView(view, R.id.layoutChatGroup, "field 'layoutChatGroup'", LinearLayout.class);
    view7f0a0181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatOptionListActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.tv_title = null;
    target.instructorName = null;
    target.tvGroupName = null;
    target.offlineStatus = null;
    target.tvChatLine = null;
    target.tvGrpLine = null;
    target.layoutChatInstructor = null;
    target.layoutChatGroup = null;

    // Removing the listeners stops the row views from keeping the anonymous listeners, which hold
    // a reference to the activity.
    view7f0a01a0.setOnClickListener(null);
    view7f0a01a0 = null;
    view7f0a0181.setOnClickListener(null);
    view7f0a0181 = null;
  }
}
