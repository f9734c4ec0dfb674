/*
 * Shows institutes as cards in a RecyclerView and filters them by a search text. The constructor
 * keeps the caller's list as the displayed list and copies its items into originalList. filterData
 * clears that displayed list, which is the caller's own list, refills it from the copy and
 * refreshes the view. onBindViewHolder fills one card per position and, on tap, opens
 * InstituteLandingActivity with the institute id.
 */
package com.callavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.InstituteLandingActivity;
import com.callavan.R;
import com.callavan.bean.LandingDataBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class InstituteListAdapter extends RecyclerView.Adapter<InstituteListAdapter.ViewHolder>
{
    /**
     * InstituteGridList holds the rows on screen, while originalList is the full set taken at
     * construction that every search starts from.
     */
    private ArrayList<LandingDataBean.InstituteData> InstituteGridList,originalList;
    private Context mContext;
    private String From;
    public InstituteListAdapter(Context context,ArrayList<LandingDataBean.InstituteData> instituteList,String from)
    {
        this.mContext = context;
        InstituteGridList = new ArrayList<>();
        this.InstituteGridList = instituteList;
        originalList = new ArrayList<>();
        // Because this copy is separate, clearing the displayed list in filterData never shrinks
        // the set that later searches can match.
        originalList.addAll(instituteList);
        From = from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false so the RecyclerView adds the row itself; the layout also carries
        // video, testimonial and gallery parts, which bind hides.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_landing_screen, parent, false);
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = InstituteGridList.get(position);
        holder.tvTitle.setText(holder.mItem.getName());
        // Visibility is set on every bind because a recycled holder keeps whatever state its
        // previous item left.
        holder.CVInstitute.setVisibility(View.VISIBLE);
        holder.CVVideo.setVisibility(View.GONE);
        holder.RLTestimonial.setVisibility(View.GONE);
        holder.CVGallery.setVisibility(View.GONE);
        {
            // The logo URL is the fixed base followed by the item's logo content, and fit() scales
            // the image to the view's size.
            Picasso.with(mContext).load("https://cdn.institute.example/public/live/" + holder.mItem.getLogoContent()).fit().into(holder.ivInstImage);
        }

        // A null rating shows no stars. A non-numeric string throws NumberFormatException.
        if (holder.mItem.getRating() != null) {
            holder.ratingBar.setRating(Float.parseFloat(holder.mItem.getRating()));
        } else {
            holder.ratingBar.setRating(0);
        }

        // Counts of 0 and 1 take the singular, so "1" shows "1 Student" and "12" shows "12
        // Students". getStudent must not be null here.
        if (holder.mItem.getStudent().equalsIgnoreCase("0") || holder.mItem.getStudent().equalsIgnoreCase("1")) {
            holder.tvStudentCount.setText(holder.mItem.getStudent() + " Student");
        } else {
            holder.tvStudentCount.setText(holder.mItem.getStudent() + " Students");
        }

        // The listener reads holder.mItem at click time, so it opens whichever institute was last
        // bound to this holder.
        holder.CVInstitute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, InstituteLandingActivity.class);
                intent.putExtra("InstituteId", holder.mItem.getInstituteId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the displayed list, so it shrinks after a narrowing search.
        return InstituteGridList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /*
    * Filter search
    * */
    public void filterData(String query) {
        // The query and each field are lowercased with the default locale, which makes matching
        // case-insensitive.
        query = query.toLowerCase();
        Log.v("MyListAdapter", String.valueOf(InstituteGridList.size()));
        // The displayed list is emptied first, and an empty query then restores every original
        // item.
        InstituteGridList.clear();
        if (query.isEmpty()) {
            InstituteGridList.addAll(originalList);

        } else {

            for (LandingDataBean.InstituteData dataBean : originalList) {
                // A row matches when the query is a substring of its name, its address city or its
                // category's string form; for example "pun" matches the city "Pune". Name,
                // address, city and category must be non-null.
                if (dataBean.getName().toLowerCase().contains(query)
                        || dataBean.getAddress().getCity().toLowerCase().contains(query)
                        || dataBean.getCategory().toString().toLowerCase().contains(query)) {
                    // Each match is added as a new InstituteData built from the original's field
                    // values, not as the originalList object itself.
                    LandingDataBean.InstituteData bean = new LandingDataBean.InstituteData(
                            dataBean.getCategory(),
                            dataBean.getInstituteId(),
                            dataBean.getName(),
                            dataBean.getPhone(),
                            dataBean.getEmail(),
                            dataBean.getLogo(),
                            dataBean.getAddress(),
                            dataBean.getStatus(),
                            dataBean.getRating(),
                            dataBean.getStudent(),
                            dataBean.getLogoContent()
                    );

                    InstituteGridList.add(bean);
                }

            }
        }
        Log.v("MyListAdapter", String.valueOf(InstituteGridList.size()));
        // The whole list is refreshed because both positions and count may have changed.
        notifyDataSetChanged();
    }

    /*
    * viewholder
    * */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvStudentCount)
        TextView tvStudentCount;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.CVInstitute)
        CardView CVInstitute;
        @BindView(R.id.CVVideo)
        CardView CVVideo;
        @BindView(R.id.RLTestimonial)
        RelativeLayout RLTestimonial;
        @BindView(R.id.tvDesc)
        TextView tvDesc;
        @BindView(R.id.CVGallery)
        CardView CVGallery;
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.ivInstImage)
        ImageView ivInstImage;
        View mView;
        /**
         * Set on every bind and read by the card's click listener.
         */
        LandingDataBean.InstituteData mItem;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            // Fills each field marked with BindView from this row view.
            ButterKnife.bind(this, mView);
        }
    }
}
