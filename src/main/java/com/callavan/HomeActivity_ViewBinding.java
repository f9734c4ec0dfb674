/*
 * Connects HomeActivity's toolbar, drawer layout, navigation view and title text to its layout by
 * id, with no click handling. The constructor fills the fields once and unbind nulls them. unbind
 * may run only once, because the cleared target makes a second call throw.
 */
package com.callavan;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so the ids must be in the activity's content; a
    // missing or wrongly typed view throws while binding.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.nav_view = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", NavigationView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tvTitel, "field 'tvTitel'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawer_layout = null;
    target.nav_view = null;
    target.tvTitel = null;
  }
}
