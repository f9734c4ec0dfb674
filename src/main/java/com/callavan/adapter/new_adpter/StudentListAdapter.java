/*
 * Feeds a RecyclerView with student rows built from a list of StudentInsBean items, checking each
 * item's user id against the logged-in user from SessionManager. onCreateViewHolder inflates the
 * row layout, and the ViewHolder binds its widgets through ButterKnife. onBindViewHolder fills the
 * name and a 12-hour clock time parsed from the item's UTC creation timestamp. The list is kept by
 * reference, so the caller and the adapter share it.
 */
package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.chat.StudentInsBean;
import com.callavan.utils.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Binds one row per StudentInsBean. Rows whose user id equals the session user are shown with no
 * name or time.
 */
public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.ViewHolder> {

    Context mContext;
    ArrayList<StudentInsBean> studentchatArrayList;
    String courseID;
    SessionManager sessionManager;

    public StudentListAdapter(Context mContext, ArrayList<StudentInsBean> studentchatArrayList) {
        this.mContext = mContext;
        this.studentchatArrayList = studentchatArrayList;
        this.courseID = courseID;
        // Created once per adapter and queried on every bind for the current user's id.
        sessionManager = new SessionManager(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_student_list_adapter, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = studentchatArrayList.get(position);

        // The item's user id is the receiver of this case-insensitive comparison, so it must be
        // non-null.
        if (!holder.mItem.getUserId().equalsIgnoreCase(sessionManager.getUserId())) {
            holder.tvName.setText(holder.mItem.getDisplayName());
            // The pattern expects a four-digit year, month and day, a literal T, a time with
            // milliseconds and a literal Z. Because the Z is quoted rather than parsed as a zone,
            // the zone is set to UTC explicitly.
            SimpleDateFormat sourceFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date parsed = null;
            try {
                sourceFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
                parsed = sourceFormat1.parse(holder.mItem.getCreatedAt());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both formatters use the device's default zone, so a UTC 15:30 is shown as 3:30 PM
            // only on a device set to UTC.
            DateFormat sdfTime = new SimpleDateFormat("h:mm a");
            DateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy");


            // An unparseable timestamp leaves the time empty instead of failing the bind.
            String time = parsed != null ? sdfTime.format(parsed) : "";
            // The date string is formatted but its result is discarded. Only the time reaches the
            // view, and none when parsing failed.
            if (parsed != null) {
                sdfDate.format(parsed);
            }
            holder.tvTime.setText(time);


        } else {
            // Both fields are cleared explicitly because a recycled holder may still show a
            // previous row's text.
            holder.tvName.setText("");
            holder.tvTime.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return studentchatArrayList.size();
    }


    /**
     * Keeps the row root, the ButterKnife-bound widgets and the item most recently bound to this
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        @BindView(R.id.ivImage)
        CircleImageView ivImage;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvLastMsg)
        TextView tvLastMsg;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.rlMain)
        RelativeLayout rlMain;
        StudentInsBean mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Fills the annotated fields by id through the generated ViewBinding class, which
            // throws if the row layout lacks any of them.
            ButterKnife.bind(this, view);
        }
    }
}
