/*
 * Shows quiz options as checkboxes and writes each box's checked state back to its option's
 * selected flag. A row is inflated only when no convertView is passed, and it gets a single
 * listener for its whole life. On every call the checkbox is retagged with the current position
 * before its state and text are restored from that option.
 */
package com.callavan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.callavan.R;
import com.callavan.bean.QuizeListBean;

import java.util.List;

public class MyAdapter extends ArrayAdapter<QuizeListBean.options> {
    private final Activity context;
    private final List<QuizeListBean.options> list;
    boolean checkAll_flag = false;
    boolean checkItem_flag = false;

    static class ViewHolder {
        protected CheckBox checkbox;
    }

    public MyAdapter(Activity context, List<QuizeListBean.options> list) {
        super(context, R.layout.checkbox_layout, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            LayoutInflater inflator = context.getLayoutInflater();
            // The row is inflated with no parent, so it gets no layout params from the list.
            view = inflator.inflate(R.layout.checkbox_layout, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.checkbox = view.findViewById(R.id.checkBox1);
            viewHolder.checkbox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // The position comes from the tag, not a captured value, because the
                            // same checkbox is reused for different positions as the list scrolls.
                            int getPosition = (Integer) buttonView.getTag();
                            list.get(getPosition).setSelected(
                                    buttonView.isChecked());
                        }
                    });
            view.setTag(viewHolder);
            // The checkbox is also stored under its own id as a second tag, next to the holder.
            view.setTag(R.id.checkBox1, viewHolder.checkbox);
        } else {
            view = convertView;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // The tag must be updated before setChecked, which can fire the listener; this way the
        // listener writes the option's own value back instead of changing the option this view
        // showed before.
        holder.checkbox.setTag(position);
        holder.checkbox.setChecked(list.get(position).isSelected());
        holder.checkbox.setText(list.get(position).getName());
        return view;
    }

    @Override
    public int getCount() {
        // The count comes straight from the options list passed in.
        return list.size();
    }


}
