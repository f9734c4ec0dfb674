/*
 * Binds ComingSoonActivity's toolbar and tv_title fields to the required views of its layout, and
 * unbind clears them again.
 */
package com.callavan.allinneractivities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class ComingSoonActivity_ViewBinding implements Unbinder {
  private ComingSoonActivity target;

  public ComingSoonActivity_ViewBinding(ComingSoonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComingSoonActivity_ViewBinding(ComingSoonActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  /**
   * Unbinding twice throws IllegalStateException, because the first call nulls target.
   */
  @Override
  public void unbind() {
    ComingSoonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
  }
}
