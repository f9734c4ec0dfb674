/*
 * Shows a list of InstitudeBean items, one row_institude_list row per item, with each item's name
 * in black text. The closed view and the drop-down view both go through getCustomView, so they
 * look the same. The count and item lookups read directly from the list passed to the constructor.
 */
package com.callavan.adapter.new_adpter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.callavan.R;
import com.callavan.bean.InstitudeBean;

import java.util.ArrayList;

public class InstitudeAdapter extends ArrayAdapter<InstitudeBean> {
    private Activity activity;
    private Context context;
    public Resources res;
    ArrayList<InstitudeBean> institudeArrayList;
    LayoutInflater inflater;

    public InstitudeAdapter(Context context, int textViewResourceId, ArrayList<InstitudeBean> detailArrayList) {
        super(context, textViewResourceId, detailArrayList);
        this.context = context;
        this.institudeArrayList = detailArrayList;
        // The inflater is fetched once here and reused for every row that getCustomView builds.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return institudeArrayList.size();
    }

    public InstitudeBean getItem(int position) {
        return  institudeArrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so each displayed
        // position costs one inflation.
        View row = inflater.inflate(R.layout.row_institude_list, parent, false);
        TextView label = row.findViewById(R.id.tv_name);
        label.setText(institudeArrayList.get(position).getName());
        label.setTextColor(Color.BLACK);
        return row;
    }
}
