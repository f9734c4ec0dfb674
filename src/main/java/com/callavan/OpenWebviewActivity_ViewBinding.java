/*
 * Finds OpenWebviewActivity's toolbar, title text and WebView under a root view and stores them in
 * the activity's fields. There are no click handlers, so unbind only clears those fields, and it
 * refuses a second call.
 */
package com.callavan;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OpenWebviewActivity_ViewBinding implements Unbinder {
  private OpenWebviewActivity target;

  public OpenWebviewActivity_ViewBinding(OpenWebviewActivity target) {
    // The window's decor view is the root, so all three ids must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public OpenWebviewActivity_ViewBinding(OpenWebviewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    OpenWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.webView = null;
  }
}
