/*
 * Shows one instructor's profile: name, photo, institute, rating, email, and counts of webinars,
 * broadcasts and podcasts, along with a course name passed in by the caller. onCreate reads the
 * instructor id, course name and image from the launching intent. onResume then fetches the
 * details when the device is online, so the data reloads each time the screen comes back, for
 * example after the review screen closes. Tapping the rating area opens AddReviewActivity with the
 * id and image, marked as coming from an instructor.
 */
package com.callavan.allinneractivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.instructore.AddReviewActivity;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstructorDetailActivity extends AppCompatActivity {

    Context mContex;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tvInsName) TextView tvInsName;
    @BindView(R.id.tvInstitute) TextView tvInstitute;
    @BindView(R.id.tvAllCount) TextView tvAllCount;
    @BindView(R.id.tvCourseName) TextView tvCourseName;
    @BindView(R.id.tvEmail) TextView tvEmail;
    @BindView(R.id.ratingBar) RatingBar ratingBar;
    @BindView(R.id.ivInsImage) ImageView ivInsImage;
    @BindView(R.id.rlRartingBar) RelativeLayout rlRartingBar;
    SessionManager sessionManager;
    /**
     * These three start as "" but are overwritten by getStringExtra in onCreate, which gives null
     * for any key the intent lacks.
     */
    String InstructorID = "";
    String CourseName = "";
    String InstructorImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructor_detail);

        ButterKnife.bind(this);
        mContex = this;
        sessionManager = new SessionManager(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText("Instructor Detail");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // These keys must match the ones the launching screen puts: IndID, CourseName and
        // InstructorImage.
        InstructorID = getIntent().getStringExtra("IndID");
        CourseName = getIntent().getStringExtra("CourseName");
        InstructorImage = getIntent().getStringExtra("InstructorImage");

        rlRartingBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check runs before opening the review screen; when offline, only the
                // alert is shown.
                if (AppUtil.isInternetAvailable(InstructorDetailActivity.this)){
                    Intent intent=new Intent(mContex, AddReviewActivity.class);
                    intent.putExtra("InstructorID",InstructorID);
                    intent.putExtra("InstructorImage",InstructorImage);
                    intent.putExtra("From","Instructor");
                    startActivity(intent);
                }else {
                    AppUtil.showAlertDialogWith1Button(InstructorDetailActivity.this,getResources().getString(R.string.PleaseCheckIntenetconection),null,"Ok", "", false);
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline, nothing is fetched, no message is shown, and the views keep whatever they
        // showed before.
        if (AppUtil.isInternetAvailable(InstructorDetailActivity.this)) {
            getInstructorDetail(InstructorID);
        }
    }

    /**
     * Fetches a single instructor's details. There is no progress dialog, and any parse error
     * ends in the generic toast.
     */
    public  void getInstructorDetail(final String id) {
              ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        // The id is sent with the session's API token; the reply is read for code and data, and
        // for message on failure.
        Call<JsonObject> call = apiService.getInstructorDetails(sessionManager.getApiToken(),id);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                try {
                    String jsonResponse = response.body().toString();
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    AppLog.v("getinstructordetail",jsonObject.toString());
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONObject data=jsonObject.getJSONObject("data");
                        // Every key is read before any view changes, so a missing key throws into
                        // the catch and leaves the views untouched.
                        String webinarCount=data.getString("webinarCount");
                        String broadcastCount=data.getString("broadcastCount");
                        String podcastCount=data.getString("podcastCount");
                        String instituteName=data.getString("instituteName");
                        String rating=data.getString("rating");
                        String email=data.getString("email");
                        String photo=data.getString("photo");

                        tvInsName.setText(data.getString("displayName"));
                        // An empty photo keeps the layout's image. Otherwise, the file name is
                        // appended to a fixed base path, and the image is cropped to 150 by 150
                        // with the profile icon shown while it loads.
                        if (!photo.equalsIgnoreCase("")){
                            Picasso.with(mContex)
                                    .load("https://media.example/public/live/"+photo)
                                    .centerCrop().
                                    resize(150,150)
                                    .placeholder(R.drawable.ic_profile)
                                    .into(ivInsImage);
                        }

                        // For example, counts 2, 0 and 5 give "Webinar(2) Broadcast(0)
                        // Podcast(5)".
                        tvAllCount.setText("Webinar("+webinarCount+") Broadcast("+broadcastCount+") Podcast("+podcastCount+")");
                        tvInstitute.setText(instituteName);
                        // The course name comes from the intent, not from the response.
                        tvCourseName.setText(CourseName);
                        tvEmail.setText(email);

                        // parseFloat throws on a non-numeric rating; the catch then runs after the
                        // other views have already been set.
                        ratingBar.setRating(Float.parseFloat(rating));

                    } else {
                        // The error text here is read from "message", while FeedbackActivity reads
                        // "msg".
                        AppUtil.showToast(mContex,jsonObject.getString("message"),true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(mContex,getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtil.showToast(mContex,getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),true);
            }
        });

    }
}
