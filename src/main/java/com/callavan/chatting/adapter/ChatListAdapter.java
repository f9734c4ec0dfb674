/*
 * Binds a list of ChatDataBeen messages to rows of one layout that holds two message bubbles,
 * showing exactly one bubble per row. The bubble is chosen by comparing the message's sender id,
 * ignoring case, with the logged-in user's id read through SessionManager. Each message's
 * createdAt string is parsed as a UTC timestamp and shown as date plus time. The adapter keeps the
 * caller's list as given, so callers change that list and then notify the adapter.
 */
package com.callavan.chatting.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callavan.R;
import com.callavan.chatting.model.ChatDataBeen;
import com.callavan.utils.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
    ArrayList<ChatDataBeen> mValuesList;
    Context mContext;
    SessionManager sessionManager;
    /**
     * Gives dates such as "05 Jan 2020"; month names come from the device locale.
     */
    private String pattern = "dd MMM yyyy";

    public ChatListAdapter(Activity mContext, ArrayList<ChatDataBeen> mValuesList) {
        this.mValuesList = mValuesList;
        this.mContext = mContext;
        sessionManager = new SessionManager(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_doctor_client_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValuesList.get(position);
        Log.v("getUserId()", sessionManager.getUserId());
        Date date = null;
        // Expects ISO-8601 with milliseconds and a literal Z, e.g. "2020-01-05T14:30:00.000Z";
        // because Z is quoted it is not read as a zone, which is why the next step sets UTC
        // explicitly.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        try {
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A string not matching the pattern throws ParseException, which is caught and leaves
            // date null.
            date = parser.parse(holder.mItem.getCreatedAt());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Output uses the device default zone and locale, so the UTC example above shows as "05
        // Jan 2020 8:00 PM" at UTC+5:30. If parsing failed, date is null and the row shows no time.
        DateFormat timeFormat = new SimpleDateFormat("h:mm a");
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        String time = date != null ? timeFormat.format(date) : "";
        String messageDate = date != null ? dateFormat.format(date) : "";

        // Messages from anyone else fill the rl_client_chat bubble with message, sender name and
        // timestamp; the user's own messages fill rl_doctor_chat with message and timestamp only.
        if (!(holder.mItem.getSenderId().equalsIgnoreCase(sessionManager.getUserId()))) {
            holder.rl_client_chat.setVisibility(View.VISIBLE);
            holder.rl_doctor_chat.setVisibility(View.GONE);
            holder.tv_clientmsg.setText(holder.mItem.getMessage());
            holder.tv_client_name.setText(holder.mItem.getUserName());
            Log.v("image", holder.mItem.getPhoto() + "");
            // With no parsed date the text is a single space, since both parts are empty.
            holder.tv_time_n_date.setText(messageDate + " " + time);
        } else {
            holder.rl_client_chat.setVisibility(View.GONE);
            holder.rl_doctor_chat.setVisibility(View.VISIBLE);
            holder.tv_doctorchat.setText(holder.mItem.getMessage());
            holder.tv_date_n_time_doc.setText(messageDate + " " + time);

        }

    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly, so it changes as soon as that list does.
        return mValuesList.size();
    }

    /**
     * Looks up every view of row_doctor_client_chat once when the holder is made, so binding only
     * sets visibility and text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        final CircleImageView ivOpponentImage;
        final TextView tv_client_name, tv_clientmsg, tv_time_n_date, tv_doctor_name, tv_doctorchat, tv_date_n_time_doc;
        final RelativeLayout rl_doctor_chat, rl_client_chat, rl_forward_msg, rl_forward_doc;
        final TextView tv_forward_msg, tv_forward_msg_doc;
        final ImageView iv_forward_client, iv_forward_doc;
        public ChatDataBeen mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_client_name = view.findViewById(R.id.tv_client_name);
            tv_clientmsg = view.findViewById(R.id.tv_clientmsg);
            tv_time_n_date = view.findViewById(R.id.tv_time_n_date);
            tv_doctor_name = view.findViewById(R.id.tv_doctor_name);
            tv_doctorchat = view.findViewById(R.id.tv_doctorchat);
            tv_date_n_time_doc = view.findViewById(R.id.tv_date_n_time_doc);
            rl_doctor_chat = view.findViewById(R.id.rl_doctor_chat);
            rl_client_chat = view.findViewById(R.id.rl_client_chat);
            rl_forward_msg = view.findViewById(R.id.rl_forward_msg);
            rl_forward_doc = view.findViewById(R.id.rl_forward_doc);
            tv_forward_msg = view.findViewById(R.id.tv_forward_msg);
            tv_forward_msg_doc = view.findViewById(R.id.tv_forward_msg_doc);
            iv_forward_client = view.findViewById(R.id.iv_forward_client);
            iv_forward_doc = view.findViewById(R.id.iv_forward_doc);
            ivOpponentImage = view.findViewById(R.id.ivOpponentImage);

        }

    }
}
