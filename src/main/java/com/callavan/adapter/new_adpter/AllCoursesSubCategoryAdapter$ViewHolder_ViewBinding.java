/*
 * Binds the two row views of an AllCoursesSubCategoryAdapter holder by id when the holder is
 * created, and clears them again on unbind.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class AllCoursesSubCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AllCoursesSubCategoryAdapter.ViewHolder target;

    /**
     * Each lookup throws if the row layout lacks the id or the view found there has a different
     * type.
     */
    public AllCoursesSubCategoryAdapter$ViewHolder_ViewBinding(AllCoursesSubCategoryAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.tvUnitContent = Utils.findRequiredViewAsType(view, R.id.tvUnitContent, "field 'tvUnitContent'", TextView.class);
        viewHolder.llcategory = Utils.findRequiredViewAsType(view, R.id.ll_category, "field 'llcategory'", LinearLayout.class);
    }

    /**
     * Nulling target on the first call makes any later unbind call end in the
     * IllegalStateException below.
     */
    public void unbind() {
        AllCoursesSubCategoryAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tvUnitContent = null;
            viewHolder.llcategory = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
