/*
 * Binds the four view fields of a MyLiveAdapter.ViewHolder to the row layout's widgets, and clears
 * them again. Each lookup requires the id to exist with the stated widget type. unbind nulls the
 * fields and the target, and throws if called a second time.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class MyLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private MyLiveAdapter.ViewHolder target;

  @UiThread
  public MyLiveAdapter$ViewHolder_ViewBinding(MyLiveAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_coursename = Utils.findRequiredViewAsType(source, R.id.tv_coursename, "field 'tv_coursename'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_JoinCourse = Utils.findRequiredViewAsType(source, R.id.tv_JoinCourse, "field 'tv_JoinCourse'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveAdapter.ViewHolder target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coursename = null;
    target.tv_desc = null;
    target.tv_JoinCourse = null;
    target.iv_image = null;
  }
}
