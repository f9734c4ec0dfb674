/*
 * Lists gallery entries in the shared landing-screen row layout and shows only the gallery card of
 * each row. Each bind resets the visibility of all four cards. It then either hides the gallery
 * card for video content or loads the content as an image from the media base path. The list
 * passed in is read on every bind and for the item count.
 */
package com.callavan.adapter;

import android.content.Context;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private Context mContext;
    String From;
    private ArrayList<LandingDataBean.CommanContent> galleryList;

    public GalleryAdapter(Context context, ArrayList<LandingDataBean.CommanContent> galleryList, String from) {
        mContext = context;
        this.galleryList = galleryList;
        From = from;
    }

    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_landing_screen, parent, false);
        return new GalleryAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final GalleryAdapter.ViewHolder holder, final int position) {
        holder.mItem = galleryList.get(position);
        // A recycled row may arrive in any state, so the visibility of every card is set again on
        // each bind.
        holder.CVInstitute.setVisibility(View.GONE);
        holder.CVVideo.setVisibility(View.GONE);
        holder.RLTestimonial.setVisibility(View.GONE);
        holder.CVGallery.setVisibility(View.VISIBLE);

        // video entries are hidden; only images are shown in the gallery
        if (holder.mItem.getContent().contains(".mp4")) {
            // A video entry still takes a position and a row; the row just shows no card. Content
            // "clip.mp4" hides the card, while "photo.jpg" loads into it.
            holder.CVGallery.setVisibility(View.GONE);

        } else {
            holder.CVGallery.setVisibility(View.VISIBLE);
            // fit scales the image to the ImageView's measured size, and the placeholder shows
            // until the download ends.
            Picasso.with(mContext).load("https://media.example/public/live/" + holder.mItem.getContent()).fit().placeholder(R.drawable.defaultimage).into(holder.ivImage);
        }
    }


    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    /**
     * The holder is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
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

        @BindView(R.id.CVGallery)
        CardView CVGallery;

        @BindView(R.id.RLTestimonial)
        RelativeLayout RLTestimonial;

        @BindView(R.id.ivImage)
        ImageView ivImage;


        View mView;

        LandingDataBean.CommanContent mItem;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            ButterKnife.bind(this, view);
        }

    }
}
