/*
 * Binds the eight views of an AllProductListAdapter row holder by id and type when the holder is
 * built, and sets them all back to null on unbind.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class AllProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AllProductListAdapter.ViewHolder target;

    /**
     * Lookups run one by one against the row view passed in. A missing id or a wrong type throws
     * at that lookup, and the description string names the field in the error.
     */
    public AllProductListAdapter$ViewHolder_ViewBinding(AllProductListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.iv_course = Utils.findRequiredViewAsType(view, R.id.iv_course, "field 'iv_course'", ImageView.class);
        viewHolder.tv_coursename = Utils.findRequiredViewAsType(view, R.id.tv_coursename, "field 'tv_coursename'", TextView.class);
        viewHolder.tvCourseStatus = Utils.findRequiredViewAsType(view, R.id.tvCourseStatus, "field 'tvCourseStatus'", TextView.class);
        viewHolder.ll_course = Utils.findRequiredViewAsType(view, R.id.ll_course, "field 'll_course'", LinearLayout.class);
        viewHolder.ratingBar = Utils.findRequiredViewAsType(view, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        viewHolder.tv_regulerPrice = Utils.findRequiredViewAsType(view, R.id.tv_regulerPrice, "field 'tv_regulerPrice'", TextView.class);
        viewHolder.tv_salePrice = Utils.findRequiredViewAsType(view, R.id.tv_salePrice, "field 'tv_salePrice'", TextView.class);
        // btn_add_cart is bound as a TextView, which matches its field type in the holder.
        viewHolder.btn_add_cart = Utils.findRequiredViewAsType(view, R.id.btn_add_cart, "field 'btn_add_cart'", TextView.class);
    }

    /**
     * target guards against repeat calls: the first call nulls it along with all eight fields, and
     * any later call throws IllegalStateException.
     */
    public void unbind() {
        AllProductListAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.iv_course = null;
            viewHolder.tv_coursename = null;
            viewHolder.tvCourseStatus = null;
            viewHolder.ll_course = null;
            viewHolder.ratingBar = null;
            viewHolder.tv_regulerPrice = null;
            viewHolder.tv_salePrice = null;
            viewHolder.btn_add_cart = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
