/*
 * Connects PaymentOptionActivity's annotated fields to the views with matching ids in a layout,
 * and routes clicks on the register button to the activity's OnClick method. unbind undoes all of
 * this and may be called only once.
 */
package com.callavan.allinneractivities;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.R;

public class PaymentOptionActivity_ViewBinding implements Unbinder {
  private PaymentOptionActivity target;

  /**
   * Keeps the register button so unbind can remove its click listener.
   */
  private View view7f0a0328;

  public PaymentOptionActivity_ViewBinding(PaymentOptionActivity target) {
    // Binds against the activity's whole window, using its decor view as the root for the id
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentOptionActivity_ViewBinding(final PaymentOptionActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain every bound view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_registercourse, "field 'tv_registercourse' and method 'OnClick'");
    target.tv_registercourse = Utils.castView(view, R.id.tv_registercourse, "field 'tv_registercourse'", TextView.class);
    view7f0a0328 = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession before
    // calling OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.coursePrice, "field 'coursePrice'", TextView.class);
    target.tvPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tvPaymentTitle, "field 'tvPaymentTitle'", TextView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    PaymentOptionActivity target = this.target;
    // A second call finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tv_registercourse = null;
    target.courseName = null;
    target.coursePrice = null;
    target.tvPaymentTitle = null;
    target.radio_group = null;

    view7f0a0328.setOnClickListener(null);
    view7f0a0328 = null;
  }
}
