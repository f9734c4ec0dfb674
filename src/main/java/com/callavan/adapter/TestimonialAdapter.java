/*
 * Shows testimonials in a RecyclerView using the row_landing_screen layout: each row hides its
 * institute, video, gallery and course cards and shows only the testimonial block.
 * onBindViewHolder fills in the title, the description converted from HTML by AppUtil.html2text,
 * and an image loaded with Picasso. ButterKnife fills the ViewHolder's fields when each holder is
 * created.
 */
package com.callavan.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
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
import com.callavan.bean.LandingDataBean;
import com.callavan.utils.AppUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TestimonialAdapter extends RecyclerView.Adapter<TestimonialAdapter.ViewHolder> {
    private Context mContext;
    String From;
    private ArrayList<LandingDataBean.Testimonial> testimonialBeans;

    public TestimonialAdapter(Context mContext, ArrayList<LandingDataBean.Testimonial> testimonialBeans,String from) {
        this.mContext = mContext;
        // The caller's list is kept without a copy, so changes to it show up once the caller
        // notifies this adapter.
        this.testimonialBeans = testimonialBeans;
        this.From = from;
    }

    @Override
    public TestimonialAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the layout's params and leaves
        // attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_landing_screen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TestimonialAdapter.ViewHolder holder, int position) {
        holder.mItem = testimonialBeans.get(position);
        // The four cards are hidden on every bind, so a recycled row of this layout never shows
        // them.
        holder.CVInstitute.setVisibility(View.GONE);
        holder.CVVideo.setVisibility(View.GONE);
        holder.CVGallery.setVisibility(View.GONE);
        holder.CVCourse.setVisibility(View.GONE);
        holder.RLTestimonial.setVisibility(View.VISIBLE);
        holder.tvName.setText(holder.mItem.getTitle());
        holder.tvDesc.setText(AppUtil.html2text(holder.mItem.getDescription()));
        // Justified text exists only on API 26 and newer; older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            holder.tvDesc.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        // The image name is appended to a fixed base path; Picasso needs the 150 by 150 resize for
        // centerCrop, and the placeholder shows until the image loads.
        Picasso.with(mContext)
                .load("https://media-cdn.example/public/live/"+holder.mItem.getImage())
                .centerCrop()
                .resize(150, 150)
                .placeholder(R.drawable.ic_profile)
                .into(holder.iv_image);
    }

    @Override
    public int getItemCount() {
        return testimonialBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDesc)
        TextView tvDesc;
        @BindView(R.id.iv_image)
        CircleImageView iv_image;
        @BindView(R.id.CVInstitute)
        CardView CVInstitute;
        @BindView(R.id.CVVideo)
        CardView CVVideo;
        @BindView(R.id.RLTestimonial)
        RelativeLayout RLTestimonial;
        @BindView(R.id.CVGallery)
        CardView CVGallery;
        @BindView(R.id.CVCourse)
        CardView CVCourse;
        @BindView(R.id.ivImage)
        ImageView ivImage;
        LandingDataBean.Testimonial mItem;
        View mView;
        /**
         * ButterKnife.bind fills the annotated fields from the row view; mItem is set later, on
         * each bind.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }
    }
}
