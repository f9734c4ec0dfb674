/*
 * ButterKnife binding for CartListActivity. The constructor finds each view by id in the source
 * view and writes it into the activity's package-visible fields, failing at once if a view is
 * missing or has the wrong type. Both buttons pass clicks through DebouncingOnClickListener to the
 * activity's single OnClick(View), which must tell them apart by id. unbind nulls the fields and
 * removes both listeners, and a second call throws.
 */
package com.callavan.allinneractivities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.R;

/**
 * Binds the views and click handlers of CartListActivity and releases them in unbind.
 */
public class CartListActivity_ViewBinding implements Unbinder {
  private CartListActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewBtnCheckout;

  private View viewBtnApplyBaid;

  public CartListActivity_ViewBinding(CartListActivity target) {
    // Uses the window's decor view, so the activity must have set its content view before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CartListActivity_ViewBinding(final CartListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_checkout, "field 'btn_checkout' and method 'OnClick'");
    target.btn_checkout = Utils.castView(view, R.id.btn_checkout, "field 'btn_checkout'", Button.class);
    viewBtnCheckout = view;
    // Debouncing ignores a further click until the current one has been handled on the main
    // thread, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_baid, "field 'btnApplyBaid' and method 'OnClick'");
    target.btnApplyBaid = Utils.castView(view, R.id.btn_apply_baid, "field 'btnApplyBaid'", TextView.class);
    viewBtnApplyBaid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_itemCount = Utils.findRequiredViewAsType(source, R.id.tv_itemCount, "field 'tv_itemCount'", TextView.class);
    target.rl_Finaltotal = Utils.findRequiredViewAsType(source, R.id.rl_Finaltotal, "field 'rl_Finaltotal'", RelativeLayout.class);
    target.rl_total = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rl_total'", RelativeLayout.class);
    target.tv_Finaltotal = Utils.findRequiredViewAsType(source, R.id.tv_Finaltotal, "field 'tv_Finaltotal'", TextView.class);
    target.ch_part_payment = Utils.findRequiredViewAsType(source, R.id.ch_part_payment, "field 'ch_part_payment'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CartListActivity target = this.target;
    // target is cleared before the fields are, so any later unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.noDataTxt = null;
    target.btn_checkout = null;
    target.btnApplyBaid = null;
    target.tv_title = null;
    target.tv_total = null;
    target.tv_itemCount = null;
    target.rl_Finaltotal = null;
    target.rl_total = null;
    target.tv_Finaltotal = null;
    target.ch_part_payment = null;

    // Listeners are removed through the stored views, because the activity's button fields were
    // nulled above.
    viewBtnCheckout.setOnClickListener(null);
    viewBtnCheckout = null;
    viewBtnApplyBaid.setOnClickListener(null);
    viewBtnApplyBaid = null;
  }
}
