/*
 * Feeds a RecyclerView with one row per notification in the given list, reading that list
 * directly, so the row count and contents follow whatever the caller holds. Each bind shows the
 * message and sets a fixed background drawable and icon. It also puts an icon at the start of the
 * time and date labels and tints both icons with colorPrimary. The creation timestamp is read as
 * UTC and split into a time label and a date label.
 */
package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.bean.Notification;
import com.callavan.utils.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class NotificatioListAdapter extends RecyclerView.Adapter<NotificatioListAdapter.ViewHolder> {

    private ArrayList<Notification> mValuesList;
    private SessionManager sessionManager;
    private Context mContext;

    /**
     * These hold the compound drawables of the most recently bound row and are overwritten on
     * every bind.
     */
    private Drawable[] drawablesTime;
    private Drawable[] drawablesDate;

    public NotificatioListAdapter(Context context, ArrayList<Notification> mValuesList) {
        this.mValuesList = mValuesList;
        this.mContext = context;
        sessionManager = new SessionManager(context);
    }

    @NonNull
    @Override
    public NotificatioListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_row, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_notification_body)
        TextView mNotificationBody;
        @BindView(R.id.tv_date)
        TextView mDate;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.viewline)
        TextView viewline;
        @BindView(R.id.llLayout)
        LinearLayout llLayout;
        @BindView(R.id.tv_backgournd)
        ImageView tv_backgournd;
        @BindView(R.id.imageIconChange)
        ImageView imageIconChange;

        public Notification mItem;
        public final View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mView = itemView;
        }

    }

    @Override
    public void onBindViewHolder(NotificatioListAdapter.ViewHolder holder, int position) {

        holder.mItem = mValuesList.get(position);

        holder.mNotificationBody.setText(holder.mItem.getMessage());
        holder.tv_backgournd.setBackgroundResource(R.drawable.bg_green_circle_filled);
        holder.imageIconChange.setImageResource(R.drawable.ic_bell_icon);

        holder.mTime.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(mContext, R.drawable.ic_clock), null,
                null, null);

        holder.mDate.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(mContext, R.drawable.ic_cal), null,
                null, null);

        // getCompoundDrawables returns left, top, right and bottom in that order, so index 0 is
        // the start icon set just above and the tint lands on it.
        drawablesTime = holder.mTime.getCompoundDrawables();
        drawablesTime[0].setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN));

        drawablesDate = holder.mDate.getCompoundDrawables();
        drawablesDate[0].setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN));

        // The pattern expects a literal T before the time and a literal Z after the milliseconds,
        // and the UTC zone makes the parsed Date match the instant the text describes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date value = null;
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            value = sdf.parse(holder.mItem.getCreatedAt());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // These formatters carry no zone, so they use the device default; in an English locale on
        // a device set to UTC, a 14:05 timestamp shows as 2:05 PM, and other zones shift it by
        // their offset.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("h:mm a");
        SimpleDateFormat dateFormatter2 = new SimpleDateFormat("dd-MM-yyyy");
        String time = value != null ? dateFormatter.format(value) : "";
        String date = value != null ? dateFormatter2.format(value) : "";

        holder.mDate.setText(date);
        holder.mTime.setText(time);


    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so after the caller changes the list it must
        // notify the adapter.
        return mValuesList.size();
    }
}
