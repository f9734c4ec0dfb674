/*
 * Shows a list of ClassScheduleBean entries, one row_class_schedule row each, with the start and
 * end times joined into one text. The adapter keeps the caller's list without copying it, so
 * whoever changes that list must notify the adapter.
 */
package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callavan.R;
import com.callavan.bean.ClassScheduleBean;

import java.util.ArrayList;

/**
 * One scheduled class per row: title, course, instructor and time.
 */
public class ClassScheduleAdapter extends RecyclerView.Adapter<ClassScheduleAdapter.ViewHolder> {
    Context mContext;
    /**
     * This is the caller's own list. getItemCount reads its current size on every layout pass.
     */
    ArrayList<ClassScheduleBean> list;

    public ClassScheduleAdapter(Context context, ArrayList<ClassScheduleBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_class_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClassScheduleBean item = list.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvCourseName.setText(item.getCourseName());
        holder.tvInstructorName.setText(item.getInstructorName());
        // Start "10:00" and end "11:00" give "10:00 - 11:00". Because this is string
        // concatenation, a null time prints as "null".
        holder.tvTime.setText(item.getStartTime() + " - " + item.getEndTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the four TextViews of one inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvCourseName, tvInstructorName, tvTime;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvCourseName = view.findViewById(R.id.tvCourseName);
            tvInstructorName = view.findViewById(R.id.tvInstructorName);
            tvTime = view.findViewById(R.id.tvTime);
        }
    }
}
