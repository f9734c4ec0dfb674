/*
 * Lists the user's purchased courses, one row per ProductBean, and sends taps to the course
 * detail, instructor, chat and review screens. onBindViewHolder derives the status label and the
 * finish button's visibility from each item's reading status. It also wires listeners that read
 * holder.mItem when a tap happens. Status changes go to the server through readingManagement,
 * which posts START or COMPLETE for the course. Rows whose part-payment flag is set open
 * showAlertPartMessage instead of the course.
 */
package com.callavan.adapter.new_adpter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.allinneractivities.CourseRatingListActivity;
import com.callavan.allinneractivities.MyCourseDetailActivity;
import com.callavan.bean.ProductBean;
import com.callavan.chat.ChatTabActivity;
import com.callavan.fragments.CourseActivity;
import com.callavan.instructore.InstructorlistActivity;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MyCoursesAdapter extends RecyclerView.Adapter<MyCoursesAdapter.ViewHolder> {
    /**
     * Used for Picasso, dialogs, toasts and starting activities; showAlertPartMessage also checks
     * whether it is a CourseActivity.
     */
    Context mContext;
    /**
     * The list is stored as passed in; getItemCount and onBindViewHolder read it directly.
     */
    ArrayList<ProductBean> MyCourseArrayList;
    /**
     * Supplies the API token sent with each readingManagement request.
     */
    SessionManager sessionManager;
    private String courseId;
    Boolean partPaymentCheck;

    public MyCoursesAdapter(Context mContext, ArrayList<ProductBean> MyCourseArrayList) {
        this.mContext = mContext;
        this.MyCourseArrayList = MyCourseArrayList;
        sessionManager = new SessionManager(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mycourse_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Listeners read holder.mItem when tapped, so they act on whatever item was bound to this
        // holder last.
        holder.mItem = MyCourseArrayList.get(position);

        holder.tv_coursename.setText(holder.mItem.getTitle());
        // The price is shown with a fixed suffix; for example, a price of 499 shows as "499 Rs/-".
        holder.tv_prize.setText(holder.mItem.getPrice() + " Rs/-");
        // getReadingStatus must be non-null, since methods are called on it. "" means not started
        // (START COURSE), "START" in any case means in progress (CONTINUE COURSE), and any other
        // value shows COMPLETED.
        if (holder.mItem.getReadingStatus().equalsIgnoreCase("")) {
            holder.tvCourseStatus.setText("START COURSE");
            holder.btnFinish.setVisibility(View.GONE);
        } else if (holder.mItem.getReadingStatus().equalsIgnoreCase("START")) {
            holder.tvCourseStatus.setText("CONTINUE COURSE");
            // btnFinish is shown only while the course is in progress.
            holder.btnFinish.setVisibility(View.VISIBLE);
        } else {
            holder.tvCourseStatus.setText("COMPLETED");
            holder.btnFinish.setVisibility(View.GONE);
        }

        // An image is requested only for a non-empty thumbnail name, which is appended to a fixed
        // base URL. fit() scales the image to the ImageView's measured size, and the placeholder
        // shows while loading.
        if (!holder.mItem.getThumbnailImage().equalsIgnoreCase("")) {
            Picasso.with(mContext)
                    .load("https://media-cdn.example/public/live/" + holder.mItem.getThumbnailImage())
                    .placeholder(R.drawable.defaultimage)
                    .fit()
                    .into(holder.iv_course, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        }

        // The status label doubles as the button that opens the course.
        holder.tvCourseStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true part-payment status means an installment is due, so the course is not
                // opened.
                if (!holder.mItem.isPartpaymentstatus()) {
                    Log.e("isPartpaymentstatus---", "" + holder.mItem.isPartpaymentstatus());

                    // The first open of an unstarted course posts START, but only when online.
                    // Navigation below happens either way.
                    if (holder.mItem.getReadingStatus().equalsIgnoreCase("")) {
                        if (AppUtil.isInternetAvailable(mContext)) {
                            readingManagement(holder.mItem.getCourseId(), "START");
                        } else {
                            AppUtil.showAlertDialogWith1Button(mContext, mContext.getResources().getString(R.string.PleaseCheckIntenetconection), null, "Ok", "", false);

                        }
                    }
                    // The label text, not the item's stored status, decides here. The finish
                    // button appears unless the row already reads COMPLETED.
                    if (!holder.tvCourseStatus.getText().toString().equalsIgnoreCase("COMPLETED")) {
                        holder.btnFinish.setVisibility(View.VISIBLE);
                    }
                    // The detail screen receives the course id, title and status, plus a "From"
                    // tag naming this adapter as the origin.
                    Intent intent = new Intent(mContext, MyCourseDetailActivity.class);
                    intent.putExtra("CourseId", holder.mItem.getCourseId());
                    intent.putExtra("CourseName", holder.mItem.getTitle());
                    intent.putExtra("CourseStatus", holder.mItem.getStatus());
                    intent.putExtra("From", "MyCourseAdapter");
                    mContext.startActivity(intent);
                } else {
                    // The row position and course id are passed through to the installment payment
                    // flow.
                    showAlertPartMessage(mContext, position, holder.mItem.getCourseId());
                }
            }
        });

        // Posts COMPLETE and updates the row at once, without waiting for the server reply. When
        // offline, a dialog is shown and the row stays unchanged.
        holder.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtil.isInternetAvailable(mContext)) {
                    readingManagement(holder.mItem.getCourseId(), "COMPLETE");
                    holder.btnFinish.setVisibility(View.GONE);
                    holder.tvCourseStatus.setText("COMPLETED");

                } else {
                    AppUtil.showAlertDialogWith1Button(mContext, mContext.getResources().getString(R.string.PleaseCheckIntenetconection), null, "Ok", "", false);

                }
            }
        });

        // Opens the instructor list for this course, passing its id and title.
        holder.llInstroctore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InstructorlistActivity.class);
                intent.putExtra("CourseId", holder.mItem.getCourseId());
                intent.putExtra("CourseName", holder.mItem.getTitle());
                mContext.startActivity(intent);
            }
        });

        // Opens the chat screen for this course.
        holder.imagechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChatTabActivity.class);
                intent.putExtra("CourseId", holder.mItem.getCourseId());
                mContext.startActivity(intent);
            }
        });

        // The rating list reads the id under "COURSEID" in upper case, unlike the "CourseId" key
        // used for the other screens.
        holder.llAddReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseRatingListActivity.class);
                intent.putExtra("COURSEID", holder.mItem.getCourseId());
                intent.putExtra("From", "MyCourse");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Shows a non-cancellable prompt to pay the next installment. OK hands off to the hosting
     * CourseActivity's getPartlist; inside another host (HomeActivity's My courses) it opens
     * CourseActivity's My courses, where the payment runs.
     */
    public void showAlertPartMessage(Context mContext, final int position, final String courseId) {
        // The dialog is not cancellable, so the user must choose OK or Cancel.
        new AlertDialog.Builder(mContext)
                .setMessage("Please pay next installment to continue")
                .setCancelable(false)
                .setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The instanceof check uses the parameter, while getPartlist receives the
                        // adapter's own context. Both are the same object when called from
                        // onBindViewHolder. The "TPYE" key is read by CourseActivity as it stands.
                        if (mContext instanceof CourseActivity) ((CourseActivity) mContext).getPartlist(MyCoursesAdapter.this.mContext, position, courseId);
                        else mContext.startActivity(new Intent(mContext, CourseActivity.class).putExtra("TPYE", "MyCourse"));

                    }
                })
                .setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    @Override
    public int getItemCount() {
        // Row count tracks the shared list's current size.
        return MyCourseArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_course)
        ImageView iv_course;
        @BindView(R.id.imagechat)
        ImageView imagechat;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.iv_next)
        ImageView iv_next;
        @BindView(R.id.llInstroctore)
        LinearLayout llInstroctore;
        @BindView(R.id.tv_coursename)
        TextView tv_coursename;
        @BindView(R.id.tv_prize)
        TextView tv_prize;
        @BindView(R.id.tvCourseStatus)
        TextView tvCourseStatus;
        @BindView(R.id.tvInstructoreName)
        TextView tvInstructoreName;
        @BindView(R.id.ll_course)
        LinearLayout ll_course;
        @BindView(R.id.llAddReview)
        LinearLayout llAddReview;
        @BindView(R.id.btnFinish)
        TextView btnFinish;

        /**
         * Root view of the row.
         */
        View mView;
        ProductBean mItem;

        public ViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            // Must run before any bind; it fills every @BindView field and throws if a required
            // view is missing.
            ButterKnife.bind(this, mView);
        }
    }

    /**
     * Shows a progress dialog and posts {courseId, status, type "COURSE"} with empty unitId and
     * quizId, using the session's API token. Only a non-success reply produces visible output.
     */
    private void readingManagement(String courseId, String status) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getResources().getString(R.string.pleasewait));
        // Cancelling only hides the dialog; the request is not cancelled and its callback still
        // runs.
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("courseId", courseId);
        jsonObject.addProperty("unitId", "");
        jsonObject.addProperty("quizId", "");
        jsonObject.addProperty("status", status);
        jsonObject.addProperty("type", "COURSE");

        Call<JsonObject> call = apiService.readingManagement(sessionManager.getApiToken(), jsonObject);
        // Retrofit on Android delivers these callbacks on the main thread, so the dialog and
        // toasts can be touched directly.
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();

                try {

                    // body() is null for non-2xx responses, so toString throws; the catch below
                    // then shows the generic error toast.
                    String jsonData = response.body().toString();
                    JSONObject jsonObject = new JSONObject(jsonData);

                    Log.v("response::status", "" + jsonObject);

                    // Android's getString converts a numeric code to text, so both 200 and "200"
                    // pass. A success reply without a "data" object throws here and ends in the
                    // generic toast.
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        jsonObject.getJSONObject("data");
                    } else {
                        // Shows the server's message; if "msg" is absent, the exception path shows
                        // the generic toast instead.
                        AppUtil.showToast(mContext, jsonObject.getString("msg"), true);
                    }

                } catch (Exception e) {
                    Log.v("Exception::", "" + e.toString());
                    AppUtil.showToast(mContext, mContext.getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached on network or conversion failure; the user sees the generic error toast.
                progressDialog.dismiss();
                AppUtil.showToast(mContext, mContext.getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
