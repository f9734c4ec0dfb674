/*
 * Fetches the written test series of one course and lists them, and can show a dialog with one
 * instructor's details. onCreate reads the course extras, builds the list and its adapter, then
 * starts the fetch if a connection is available. onResume repeats that fetch, so the list reloads
 * each time the activity comes to the foreground, including right after onCreate. StudentTestList
 * refills the one list the adapter was built over and notifies it. showInstructorDialog works on
 * its own, with a separate request that fills the dialog once a response arrives.
 */
package com.callavan.allinneractivities.WrittenTestSeries;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.adapter.new_adpter.WrittenTestSeriesListAdapter;
import com.callavan.bean.WrittenTestSeriesBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WrittenTestListActivity extends AppCompatActivity {

    Context mContex;
    LinearLayoutManager mLinearLayoutmanager;

    WrittenTestSeriesListAdapter writtenTestSeriesListAdapter;
    /**
     * Backing list shared with the adapter: it is created once in setRecyclerView and afterwards
     * only cleared and refilled in place, so the adapter keeps seeing the current rows.
     */
    ArrayList<WrittenTestSeriesBean.Data.Listdatum> writtenTestSeriesArrayList;
    SessionManager sessionManager;
    String courseId = "";

    String CourseName = "", CourseStatus = "";
    /**
     * TPYE is never assigned in this class, so the adapter always receives an empty string for it.
     */
    String writtenId = "", TPYE = "";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_learning_list);
        // Must follow setContentView, because the binding looks the annotated fields up in the
        // inflated layout; before this call they are null.
        ButterKnife.bind(this);
        mContex = this;
        sessionManager = new SessionManager(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText("Written Test Series");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults; courseId then goes both to the adapter and to the request.
        courseId = getIntent().getStringExtra("CourseId");
        CourseName = getIntent().getStringExtra("CourseName");
        CourseStatus = getIntent().getStringExtra("CourseStatus");
        // Has to run before StudentTestList, since the response callback writes into the list and
        // adapter created here; without them the callback would throw and end in the generic error
        // toast.
        setRecyclerView();
        if (AppUtil.isInternetAvailable(WrittenTestListActivity.this)) {
            StudentTestList();
        } else {
            // Offline case: the message is shown in the no-data text and the list is hidden
            // instead of sending a request.
            noDataTxt.setText(R.string.PleaseCheckIntenetconection);
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the list and adapter once; the adapter receives courseId and TPYE at construction, so
     * later changes to those fields do not reach it.
     */
    public void setRecyclerView() {
        writtenTestSeriesArrayList = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        writtenTestSeriesListAdapter = new WrittenTestSeriesListAdapter(this, writtenTestSeriesArrayList, TPYE, courseId);
        recyclerView.setAdapter(writtenTestSeriesListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same connection check as onCreate, so coming back to the screen reloads the list or
        // shows the offline message.
        if (AppUtil.isInternetAvailable(WrittenTestListActivity.this)) {
            StudentTestList();
        } else {
            noDataTxt.setText(R.string.PleaseCheckIntenetconection);
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a full-screen dialog at once and fills its fields asynchronously from the
     * instructor-details request; on any failure the dialog stays open with its layout defaults
     * and a toast explains the error.
     */
    public void showInstructorDialog(String instructorId) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close the dialog, so ivCancel is the only way
        // out.
        dialog.setCancelable(false);
        // Window features must be requested before content is set, so this has to stay ahead of
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_instructor_detail);
        // Set after the content so the window fills the screen instead of wrapping the layout.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        CircleImageView ivInsImage = dialog.findViewById(R.id.ivInsImage);
        ImageView ivCancel = dialog.findViewById(R.id.ivCancel);

        TextView tvInsName = dialog.findViewById(R.id.tvInsName);
        TextView tvInstitute = dialog.findViewById(R.id.tvInstitute);
        TextView tvAllCount = dialog.findViewById(R.id.tvAllCount);
        TextView tvCourseName = dialog.findViewById(R.id.tvCourseName);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getInstructorDetails(sessionManager.getApiToken(), instructorId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // On a non-2xx reply body() is null, so this throws and the catch shows the
                    // generic error toast.
                    String apiRes = response.body().toString();
                    JSONObject jsonObject = new JSONObject(apiRes);
                    AppLog.v("getWrittenTestdetail", jsonObject.toString());
                    // Success is judged by the JSON "code" field equal to "200" (case ignored),
                    // not by the HTTP status; any other value shows the server's "message".
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONObject jobjData = jsonObject.getJSONObject("data");
                        tvInsName.setText(jobjData.getString("displayName"));
                        // An empty photo value skips loading and leaves the image as the layout
                        // set it; a missing key makes getString throw and lands in the catch.
                        if (!jobjData.getString("photo").equalsIgnoreCase("")) {
                            // The photo value is appended to a fixed base path, and the image is
                            // loaded center-cropped to 150 by 150 pixels, with ic_profile shown
                            // until it arrives.
                            Picasso.with(mContex)
                                    .load("https://cdn.example/public/live/" + jobjData.getString("photo"))
                                    .centerCrop().resize(150, 150).placeholder(R.drawable.ic_profile)
                                    .into(ivInsImage);
                        }
                        // These three fields get fixed text rather than response data, and the
                        // institute field is cleared.
                        tvAllCount.setText("Webinar(10) Broadcast(100) Podcast(2)");
                        tvInstitute.setText("");
                        tvCourseName.setText("tvCourseName");

                    } else {
                        AppUtil.showToast(WrittenTestListActivity.this, jsonObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(WrittenTestListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtil.showToast(WrittenTestListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
        // Shown before the response arrives, so the fields start with their layout values.
        dialog.show();
    }

    /**
     * Shows a cancelable progress dialog, requests the tests for courseId and dismisses the dialog
     * in both callbacks before handling the outcome.
     */
    public void StudentTestList() {
        final ProgressDialog progressDialog = new ProgressDialog(WrittenTestListActivity.this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<WrittenTestSeriesBean> call = apiService.StudentTestList(sessionManager.getApiToken(), courseId);
        call.enqueue(new Callback<WrittenTestSeriesBean>() {
            @Override
            public void onResponse(Call<WrittenTestSeriesBean> call, Response<WrittenTestSeriesBean> response) {
                progressDialog.dismiss();
                try {
                    WrittenTestSeriesBean writtenTestSeriesBean = response.body();
                    if (writtenTestSeriesBean.getSuccess()) {
                        // A null or empty list shows the no-data text and hides the list without
                        // clearing it, so rows from an earlier load stay in the adapter while
                        // hidden.
                        if ((writtenTestSeriesBean.getData().getListdata() != null) && ((writtenTestSeriesBean.getData().getListdata().size() > 0))) {
                            // Clearing and adding to the same instance keeps the adapter's
                            // reference valid; notifyDataSetChanged then redraws every row.
                            writtenTestSeriesArrayList.clear();
                            writtenTestSeriesArrayList.addAll(writtenTestSeriesBean.getData().getListdata());
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTxt.setVisibility(View.GONE);
                            writtenTestSeriesListAdapter.notifyDataSetChanged();
                        } else {
                            noDataTxt.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // When success is false, the toast shows the HTTP status message, not a
                        // message from the body, and the current list visibility stays as it was.
                        AppUtil.showToast(WrittenTestListActivity.this, response.message(), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(WrittenTestListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<WrittenTestSeriesBean> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(WrittenTestListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
