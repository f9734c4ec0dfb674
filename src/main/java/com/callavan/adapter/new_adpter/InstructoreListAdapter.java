/*
 * Shows instructors in a RecyclerView. Each row displays the name, a star rating parsed from a
 * string, and a photo loaded by Picasso, with a profile icon as the fallback. Tapping a row opens
 * InstructorDetailActivity with the instructor's user id, the photo and the constructor's course
 * name. This happens only when AppUtil reports internet access; otherwise a one-button alert is
 * shown.
 */
package com.callavan.adapter.new_adpter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.allinneractivities.InstructorDetailActivity;
import com.callavan.bean.InstructorBean;
import com.callavan.utils.AppUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class InstructoreListAdapter extends RecyclerView.Adapter<InstructoreListAdapter.ViewHolder> {


    Activity mContext;
    ArrayList<InstructorBean> instructorArrayList;
    String courseID;
    String courseName;


    /**
     * The list is kept by reference, so getItemCount and binding see any change the caller later
     * makes to it.
     */
    public InstructoreListAdapter(Activity mContext, ArrayList<InstructorBean> instructorArrayList,String courseName) {
        this.mContext = mContext;
        this.instructorArrayList = instructorArrayList;
        this.courseID= courseID;
        this.courseName= courseName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_instructore_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // mItem is stored on the holder so the click listener reads the item the holder is bound
        // to at tap time, not a captured position.
        holder.mItem = instructorArrayList.get(position);
        holder.tvName.setText(holder.mItem.getDisplayName());
        // getRating must hold a number string; for example, "4.5" gives 4.5 stars, while a
        // non-numeric string makes parseFloat throw NumberFormatException.
        holder.ratingBar.setRating(Float.parseFloat(holder.mItem.getRating()));

        // An empty photo string skips the load and shows the profile icon. A null photo would
        // throw here.
        if(!holder.mItem.getPhoto().equalsIgnoreCase("")) {
            // The photo is resized to 150x150 with centerCrop filling the square, and the profile
            // icon shows until it loads.
            Picasso.with(mContext).load(holder.mItem.getPhoto())
                    .centerCrop()
                    .resize(150,150)
                    .placeholder(R.drawable.ic_profile)
                    .into(holder.iv_image);
        } else {
            // Holders are recycled, so any pending load for an earlier item is cancelled first;
            // otherwise it could finish later and replace the icon with another instructor's
            // photo.
            Picasso.with(mContext).cancelRequest(holder.iv_image);
            holder.iv_image.setImageResource(R.drawable.ic_profile);
        }


        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked at tap time, not bind time, so rows still display while
                // offline.
                if(AppUtil.isInternetAvailable(mContext)) {
                    Intent intent = new Intent(mContext, InstructorDetailActivity.class);
                    intent.putExtra("IndID", holder.mItem.getUserId());
                    intent.putExtra("CourseName", courseName);
                    intent.putExtra("InstructorImage", holder.mItem.getPhoto());
                    mContext.startActivity(intent);

                }else {

                    AppUtil.showAlertDialogWith1Button(mContext, mContext.getResources().getString(R.string.PleaseCheckIntenetconection), null, "Ok", "", false);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return instructorArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        View mView;
        InstructorBean mItem;

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.iv_image)
        CircleImageView iv_image;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;




        public ViewHolder(View mView) {
            super(mView);
            this.mView= mView;
            ButterKnife.bind(this,mView);
        }
    }
}
