/*
 * Lists courses with a name, a readable status label and a percentage bar. Each holder gets its
 * views from the binding class. onBindViewHolder maps the entry's status code and progress text
 * onto those views, using the caller's list indexed by position.
 */
package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.bean.CourseStatus;
import com.callavan.utils.SessionManager;

import java.util.ArrayList;

public class CourseStatusAdapter extends RecyclerView.Adapter<CourseStatusAdapter.ViewHolder> {
    ArrayList<CourseStatus> courseStatusArrayList;
    Context mContext;


    SessionManager sessionManager;

    public CourseStatusAdapter(Context ctx, ArrayList<CourseStatus> courseStatusArrayList) {
        this.mContext = ctx;
        this.courseStatusArrayList = courseStatusArrayList;
        sessionManager = new SessionManager(ctx);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_course_progress_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = courseStatusArrayList.get(position);
        holder.tvCourseName.setText(holder.mItem.getTitle());
        // Matches three status codes, ignoring case. Any other code leaves the label as it was on
        // the reused row, and a null status throws.
        if (holder.mItem.getStatus().equalsIgnoreCase("InProgress"))
            holder.tvCourseStatus.setText("In Progress");
        else if (holder.mItem.getStatus().equalsIgnoreCase("NotStart"))
            holder.tvCourseStatus.setText("Not Started");
        else if (holder.mItem.getStatus().equalsIgnoreCase("Complete"))
            holder.tvCourseStatus.setText("Completed");


        if (holder.mItem.getProgress() != null && !holder.mItem.getProgress().equals("")) {
            // Progress arrives as text and is rounded to the nearest integer: "42.5" gives 43,
            // "99.4" gives 99. Text that is not a number throws NumberFormatException.
            int progress = Math.round(Float.parseFloat(holder.mItem.getProgress()));
            // shown progress is capped at 100%
            if (progress > 100) {
                holder.tvCourseProgress.setText("100%");
                holder.seekBar.setProgress(100, true);
            } else {
                holder.tvCourseProgress.setText(progress + "%");
                holder.seekBar.setProgress(progress, true);
            }
            // With a reported value, the bar is disabled so the user cannot drag it away from that
            // value.
            holder.seekBar.setEnabled(false);

        } else {
            // A null or empty progress shows as 0%.
            holder.seekBar.setEnabled(true);
            holder.tvCourseProgress.setText("0%");
            holder.seekBar.setProgress(0, true);


        }

    }

    @Override
    public int getItemCount() {
        return courseStatusArrayList.size();
    }

    /**
     * Holds one row's views, which ButterKnife fills from row_course_progress_adapter; mItem is
     * replaced on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        CourseStatus mItem;
        @BindView(R.id.tvCourseName)
        TextView tvCourseName;
        @BindView(R.id.tvCourseProgress)
        TextView tvCourseProgress;
        @BindView(R.id.tvCourseStatus)
        TextView tvCourseStatus;
        @BindView(R.id.seekBar)
        SeekBar seekBar;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);


        }
    }
}
