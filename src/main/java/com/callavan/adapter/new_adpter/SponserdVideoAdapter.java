/*
 * Shows landing-page content items as video cards that open unit details when tapped. The shared
 * row layout holds several kinds of card. Each bind hides all but the video card and fills its
 * title from the item's name. A tap starts UnitDetailsActivity with the item's content and name, a
 * fixed unit type and a fixed origin tag.
 */
package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.allinneractivities.UnitDetailsActivity;
import com.callavan.bean.LandingDataBean;

import java.util.ArrayList;

public class SponserdVideoAdapter extends RecyclerView.Adapter<SponserdVideoAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<LandingDataBean.CommanContent> CommanContentBean;
    private String From;


    public SponserdVideoAdapter(Context context, ArrayList<LandingDataBean.CommanContent> CommanContentBean, String from) {
        mContext = context;
        this.CommanContentBean = CommanContentBean;
        From = from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_landing_screen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = CommanContentBean.get(position);

        // Visibility is set on all four sections on every bind, so a recycled row shows only the
        // video card whatever state it held before.
        holder.CVInstitute.setVisibility(View.GONE);
        holder.CVVideo.setVisibility(View.VISIBLE);
        holder.RLTestimonial.setVisibility(View.GONE);
        holder.CVGallery.setVisibility(View.GONE);


        holder.tvUnitContent.setText(holder.mItem.getName());
        // A marquee-style TextView scrolls only while selected, so this lets a long name scroll.
        // It has no visible effect on other text views.
        holder.tvUnitContent.setSelected(true);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, UnitDetailsActivity.class);
                // All extras are strings, including the unit type 102 and the origin LandingPage.
                // The receiving activity must read them as strings under these same keys.
                in.putExtra("UnitType", "102");
                in.putExtra("UnitContent", holder.mItem.getContent());
                in.putExtra("UnitName", holder.mItem.getName());
                in.putExtra("From", "LandingPage");
                mContext.startActivity(in);
            }
        });

    }

    @Override
    public int getItemCount() {
        return CommanContentBean.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvUnitContent)
        TextView tvUnitContent;
        @BindView(R.id.CVInstitute)
        CardView CVInstitute;
        @BindView(R.id.CVVideo)
        CardView CVVideo;
        @BindView(R.id.RLTestimonial)
        RelativeLayout RLTestimonial;
        @BindView(R.id.CVGallery)
        CardView CVGallery;
        View mView;
        LandingDataBean.CommanContent mItem;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }

    }
}
