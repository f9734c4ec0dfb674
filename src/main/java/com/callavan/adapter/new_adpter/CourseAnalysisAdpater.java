package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.callavan.bean.ProductBean;

import java.util.ArrayList;

// PLACEHOLDER until its issue writes it.
public class CourseAnalysisAdpater extends ArrayAdapter<ProductBean> {

    public CourseAnalysisAdpater(Context context, int resource, int textViewResourceId, ArrayList<ProductBean> list) {
        super(context, resource, textViewResourceId, list);
    }
}
