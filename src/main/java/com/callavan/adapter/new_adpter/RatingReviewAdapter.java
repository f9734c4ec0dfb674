/*
 * Shows one row per rating in the given list: review title, review text, reviewer name, a star
 * value and the reviewer's picture. The rating arrives as a string and is parsed to a float for
 * the RatingBar. Picasso loads the picture from a fixed base path plus the image name and shows a
 * placeholder while loading.
 */
package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.bean.Ratingbean;
import com.callavan.utils.SessionManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RatingReviewAdapter extends RecyclerView.Adapter<RatingReviewAdapter.ViewHolder> {

    private ArrayList<Ratingbean> ratingList;
    public SessionManager sessionManager;
    public Context mContext;

    public RatingReviewAdapter(Context context, ArrayList<Ratingbean> ratingList) {
        this.mContext = context;
        this.ratingList = ratingList;
        sessionManager = new SessionManager(context);
    }

    @NonNull
    @Override
    public RatingReviewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rating_list, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_ReviewerName)
        TextView tvReviewerName;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.iv_image)
        ImageView iv_image;

        Ratingbean mItem;
        View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder(RatingReviewAdapter.ViewHolder holder, int position) {
        holder.mItem = ratingList.get(position);

        holder.tvTitle.setText(holder.mItem.getReviewsTitle());
        holder.tv_content.setText(holder.mItem.getReviews());
        holder.tvReviewerName.setText(holder.mItem.getDisplayName());
        // Float.parseFloat turns "4.5" into 4.5 stars; text that is not a number throws
        // NumberFormatException and the bind fails.
        float ratingValue = Float.parseFloat(holder.mItem.getRating());

        holder.ratingBar.setRating(ratingValue);

        // An empty image name skips loading and clears the picture a recycled row may hold.
        if (!holder.mItem.getUserImage().equalsIgnoreCase("")) {
            // The image name is appended to the base path as it stands, with no encoding.
            String url = "https://media-cdn.example/public/live/" + holder.mItem.getUserImage();
            //img
            Picasso.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.defaultimage)
                    .fit()
                    .into(holder.iv_image, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
        } else {
            // Cancelling first keeps a load still running for the row's previous review from
            // landing on the image after it is cleared.
            Picasso.with(mContext).cancelRequest(holder.iv_image);
            holder.iv_image.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the list stored by the constructor, which keeps the
        // caller's list rather than a copy.
        return ratingList.size();
    }

}
