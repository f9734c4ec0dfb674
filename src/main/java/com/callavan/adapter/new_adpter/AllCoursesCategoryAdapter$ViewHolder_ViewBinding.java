/*
 * Binds the two row views of an AllCoursesCategoryAdapter holder by id when the holder is created,
 * and clears them again on unbind.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class AllCoursesCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AllCoursesCategoryAdapter.ViewHolder target;

    /**
     * Each lookup throws if the row layout lacks the id or the view found there has a different
     * type.
     */
    public AllCoursesCategoryAdapter$ViewHolder_ViewBinding(AllCoursesCategoryAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.tvUnitContent = Utils.findRequiredViewAsType(view, R.id.tvUnitContent, "field 'tvUnitContent'", TextView.class);
        viewHolder.llcategory = Utils.findRequiredViewAsType(view, R.id.ll_category, "field 'llcategory'", LinearLayout.class);
    }

    /**
     * Because target is cleared first, a second unbind call reaches the throw instead of nulling
     * the fields again.
     */
    public void unbind() {
        AllCoursesCategoryAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tvUnitContent = null;
            viewHolder.llcategory = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
