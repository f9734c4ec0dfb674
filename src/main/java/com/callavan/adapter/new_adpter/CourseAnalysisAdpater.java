/*
 * Supplies course titles to an AutoCompleteTextView. getView lets ArrayAdapter inflate or reuse
 * the row, then writes the course's title into the TextView with textViewResourceId, replacing the
 * item's toString text. The filter returns the whole list for any typed text, so dropdown
 * positions match positions in the caller's list.
 */
package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.callavan.bean.ProductBean;

import java.util.ArrayList;

/**
 * Course titles for the course-analysis auto-complete field. Its filter keeps every course in the
 * caller's order, as the screens read their own course list at the picked position.
 */
public class CourseAnalysisAdpater extends ArrayAdapter<ProductBean> {
    /**
     * The caller's list, also handed to ArrayAdapter, so both read the same items.
     */
    private final ArrayList<ProductBean> list;
    private final int textViewResourceId;

    public CourseAnalysisAdpater(Context context, int resource, int textViewResourceId, ArrayList<ProductBean> list) {
        super(context, resource, textViewResourceId, list);
        this.list = list;
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(textViewResourceId)).setText(getItem(position).getTitle());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The typed constraint is ignored: typing "ph" against 5 courses still returns all
                // 5, in their original order.
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Results are not copied back, because the adapter already holds the full list;
                // only a redraw is needed.
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Sets the text placed in the field when an item is picked, so it shows the title
                // rather than the bean's toString.
                return ((ProductBean) resultValue).getTitle();
            }
        };
    }
}
