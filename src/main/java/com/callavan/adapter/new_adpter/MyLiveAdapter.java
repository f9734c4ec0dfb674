/*
 * Lists live sessions from MyLiveBean items with an icon, a title and a formatted start time.
 * Tapping Join opens the item's URL in an external app, preferring Chrome. The type string passed
 * to the constructor chooses the same icon for every row.
 */
package com.callavan.adapter.new_adpter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.bean.MyLiveBean;
import com.callavan.utils.AppUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class MyLiveAdapter extends RecyclerView.Adapter<MyLiveAdapter.ViewHolder> {
    Context mContext;
    ArrayList<MyLiveBean> myLiveArrayList;
    /**
     * Matched case-insensitively against Webinar, Broadcast and PodCast when binding.
     */
    String type;


    public MyLiveAdapter(Context mContext, ArrayList<MyLiveBean> myLiveArrayList, String type) {
        this.mContext = mContext;
        this.myLiveArrayList = myLiveArrayList;
        this.type = type;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mylive_list_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.mItem = myLiveArrayList.get(position);
        // Any other type value leaves the ImageView untouched.
        if (type.equalsIgnoreCase("Webinar")) {
            holder.iv_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_webinar));
        } else if (type.equalsIgnoreCase("Broadcast")) {
            holder.iv_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_video_camera));
        } else if (type.equalsIgnoreCase("PodCast")) {
            holder.iv_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_volume));
        }
        holder.tv_coursename.setText(holder.mItem.getCourseName());

        // The trailing Z is a quoted literal, so the time zone is set to UTC explicitly. Text
        // without milliseconds or in another layout throws ParseException, leaving value null and
        // the date text empty.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date value = null;
        try {
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            value = formatter.parse(holder.mItem.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Output uses the device's default time zone in 12-hour form with a colon before the
        // marker. For example, 14:05 UTC shows as 3:05:PM on a UTC+1 device.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy  h:mm:a");
        String dt = value != null ? dateFormatter.format(value) : "";  // Parsed Date in String format

        holder.tv_desc.setText(dt);


        Log.v("tv_JoinCourse", "" + holder.tv_JoinCourse.getText());

        // Connectivity is checked before handing the URL to another app.
        holder.tv_JoinCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isInternetAvailable(mContext)) {
                    urlMethod(holder.mItem.getUrl());
                } else {
                    AppUtil.showAlertDialogWith1Button(mContext, mContext.getResources().getString(R.string.PleaseCheckIntenetconection), null, "Ok", "", false);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return myLiveArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_coursename)
        TextView tv_coursename;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_JoinCourse)
        TextView tv_JoinCourse;
        View mView;
        MyLiveBean mItem;

        public ViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            ButterKnife.bind(this, mView);
        }
    }

    /**
     * Opens the URL with ACTION_VIEW, first in Chrome and then in any capable app. A toast is
     * shown if neither attempt finds a handler.
     */
    public void urlMethod(String urlString) {
        Log.v("urlString", urlString);
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        // FLAG_ACTIVITY_NEW_TASK lets the activity start even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            intent.setPackage(null);
            // With no app able to handle the link at all, the user is told so.
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Reached only when both the Chrome-targeted and the open intent find no handler.
                AppUtil.showToast(mContext, mContext.getResources().getString(R.string.NoAppCanOpenTheLink), true);
            }
        }

    }
}
