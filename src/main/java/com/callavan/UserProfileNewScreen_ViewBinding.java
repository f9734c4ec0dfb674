/*
 * Binds UserProfileNewScreen's profileview layout from a root view and sends its clicks to the
 * screen's clickEvent. The layout is also kept here so that unbind can remove the listener after
 * clearing the screen's field. unbind throws on a second call.
 */
package com.callavan;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserProfileNewScreen_ViewBinding implements Unbinder {
  private UserProfileNewScreen target;

  private View profileView;

  public UserProfileNewScreen_ViewBinding(UserProfileNewScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileNewScreen_ViewBinding(final UserProfileNewScreen target, View source) {
    this.target = target;

    View view;
    // Throws, using the description text, if no view has this id. castView below throws if the
    // view found is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.profileview, "field 'profileview' and method 'clickEvent'");
    target.profileview = Utils.castView(view, R.id.profileview, "field 'profileview'", LinearLayout.class);
    profileView = view;
    // Debouncing drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileNewScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileview = null;

    profileView.setOnClickListener(null);
    profileView = null;
  }
}
