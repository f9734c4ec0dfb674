/*
 * Shows course products as rows with an image, a title and a collapsible description, and can
 * remove one entry once the server confirms it. onCreateViewHolder inflates a row, and its holder
 * binds the views. onBindViewHolder fills the row from the list entry at its position, and
 * getItemCount reports the list size. The adapter keeps the caller's list by reference, so a
 * removal made by removeCartItem also changes the caller's list.
 */
package com.callavan.adapter.new_adpter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.bean.ProductBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.skyhope.showmoretextview.ShowMoreTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewHolder> {
    ArrayList<ProductBean> courseArraylist;
    Context mContext;
    String From;
    String courseID;

    SessionManager sessionManager;

    /**
     * Stores the list without copying it and opens a SessionManager, whose API token
     * removeCartItem sends.
     */
    public CourseListAdapter(Context ctx, ArrayList<ProductBean> courseArarylist, String from) {
        this.mContext = ctx;
        this.courseArraylist = courseArarylist;
        this.courseID = courseID;
        sessionManager = new SessionManager(ctx);
        From = from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_course_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are reused, so every field below is set again on each bind, and mItem records
        // which entry this row now shows.
        holder.mItem = courseArraylist.get(position);
        holder.tvName.setText(AppUtil.html2text(holder.mItem.getTitle()));
        holder.tvDesc.setText(AppUtil.html2text(holder.mItem.getDescription()));
        // The description collapses at 100 characters and 3 lines, with "Show more" and "Show
        // Less" toggles in the primary color.
        holder.tvDesc.setShowingChar(100);
        holder.tvDesc.setShowingLine(3);
        holder.tvDesc.addShowMoreText("Show more");
        holder.tvDesc.addShowLessText("Show Less");
        holder.tvDesc.setShowMoreColor(mContext.getResources().getColor(R.color.colorPrimary));
        holder.tvDesc.setShowLessTextColor(mContext.getResources().getColor(R.color.colorPrimary));

        // An empty thumbnail name skips the load and clears the image a recycled row may hold. A
        // null name throws here.
        if (!holder.mItem.getThumbnailImage().equalsIgnoreCase("")) {
            // While the file loads, the default image is shown, and fit() scales the result to the
            // ImageView's measured size; both callbacks do nothing.
            Picasso.with(mContext).load("https://media.example/public/live/" + holder.mItem.getThumbnailImage())
                    .placeholder(R.drawable.defaultimage).fit().into(holder.iv_image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        } else {
            // Cancelling stops an earlier request for this reused view from finishing later and
            // showing another course's image.
            Picasso.with(mContext).cancelRequest(holder.iv_image);
            holder.iv_image.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return courseArraylist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        ProductBean mItem;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDesc)
        ShowMoreTextView tvDesc;
        @BindView(R.id.layoutClick)
        LinearLayout layoutClick;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);


        }
    }

    /**
     * Sends courseId with the session token and shows a cancelable progress dialog until the
     * asynchronous reply arrives. If the reply has code "200", the entry at pos is removed and the
     * list is redrawn. In every parsed case the server's msg is shown as a toast.
     */
    public void removeCartItem(String courseId, final int pos) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.removeCartItem(sessionManager.getApiToken(), courseId);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    // A null body, as Retrofit gives for non-2xx statuses, throws here; so does a
                    // missing code or msg key. Both cases end in the generic error toast.
                    String strResponse = response.body().toString();
                    JSONObject jobjOutput = new JSONObject(strResponse);
                    if (jobjOutput.getString("code").equalsIgnoreCase("200")) {
                        // Removing by index moves every later entry down by one;
                        // notifyDataSetChanged then rebinds all rows.
                        courseArraylist.remove(pos);
                        notifyDataSetChanged();
                        AppUtil.showToast(mContext, jobjOutput.getString("msg"), true);

                    } else
                        AppUtil.showToast(mContext, jobjOutput.getString("msg"), true);


                } catch (Exception ex) {
                    AppUtil.showToast(mContext, mContext.getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failure: close the dialog and show the generic error.
                progressDialog.dismiss();
                AppUtil.showToast(mContext, mContext.getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
