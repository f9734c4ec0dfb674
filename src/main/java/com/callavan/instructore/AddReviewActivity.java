/*
 * Collects a star rating, a title and a description and posts them as one review through the
 * addRating endpoint. onCreate binds the views and reads the intent extras. The submit button runs
 * clickEvent, which validates the fields in order and picks the review target from the "From"
 * extra. CallAddReview builds the JSON body, sends it with the session's API token, and closes the
 * screen on success or shows a dialog on any error.
 */
package com.callavan.instructore;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddReviewActivity extends AppCompatActivity {

    Context mContext;
    /**
     * Filled from intent extras in onCreate; an extra that was not passed leaves its field null.
     */
    String InstructorID,InstructorImage,From,courseID;
    SessionManager sessionManager;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.noDataTxt)
    TextView noDataTxt;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.titleEdtTxt)
    TextView titleEdtTxt;

    @BindView(R.id.descEdtTxt)
    TextView descEdtTxt;

    @BindView(R.id.tvAddreview)
    TextView tvAddreview;

    @BindView(R.id.ratingBar)
    RatingBar ratingbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_review);

        ButterKnife.bind(this);
        sessionManager=new SessionManager(this);
        mContext=this;
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called; the
        // built-in title is hidden and tv_title shows the screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title.setText("Add Review");
        InstructorID=getIntent().getStringExtra("InstructorID");
        InstructorImage=getIntent().getStringExtra("InstructorImage");
        From=getIntent().getStringExtra("From");
        courseID=getIntent().getStringExtra("COURSEID");


    }

    @OnClick({R.id.tvAddreview})
    public void clickEvent(View v)
    {
        if(v.getId()==R.id.tvAddreview)
        {
            // Checks run in a fixed order and stop at the first failure, so one dialog at most
            // appears: rating, title, description, then connectivity; a rating of 0 means no star
            // was chosen.
            if(ratingbar.getRating()==0)
            {
                AppUtil.showAlertDialogWith1Button(this,getResources().getString(R.string.please_give_some_rating),null,"Ok","",false);

            }

            else if(titleEdtTxt.getText().toString().equalsIgnoreCase(""))
            {
                // Only an exactly empty title is rejected here; a title of spaces passes and is
                // trimmed to empty when sent.
                AppUtil.showAlertDialogWith1Button(this,getResources().getString(R.string.please_enter_title),null,"Ok","",false);

            }

            else if(descEdtTxt.getText().toString().equalsIgnoreCase(""))
            {
                AppUtil.showAlertDialogWith1Button(this,getResources().getString(R.string.please_enter_description),null,"Ok","",false);

            }

            else if(AppUtil.isInternetAvailable(mContext)) {
                // "MyCourse" in any letter case rates the course as a "product"; any other value
                // rates the instructor.
                if(From.equalsIgnoreCase("MyCourse"))
                    CallAddReview(courseID,"product");
                 else
                    CallAddReview(InstructorID,"instructor");
            }

            else
                AppUtil.showAlertDialogWith1Button(this,getResources().getString(R.string.PleaseCheckIntenetconection),null,"Ok","",false);

        }
    }



    /**
     * receiverId names what is rated and ratingType says which kind it is; clickEvent supplies
     * both.
     */
    public void CallAddReview(String receiverId,String ratingType) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        JsonObject obj=new JsonObject();
        // getRating returns a float, so four stars are sent as the JSON number 4.0.
        obj.addProperty("rating",ratingbar.getRating());
        // Title and description are trimmed before sending.
        obj.addProperty("reviewsTitle",titleEdtTxt.getText().toString().trim());
        obj.addProperty("reviews",descEdtTxt.getText().toString().trim());
        obj.addProperty("receiverId",receiverId);
        obj.addProperty("ratingType",ratingType);
        Log.v("myObject",""+obj);
        Call<JsonObject> call = api.addRating(sessionManager.getApiToken(),obj);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();

                try {

                    // A null body throws here and lands in the catch as the generic error dialog.
                    String responseString = response.body().toString();
                    JSONObject reader = new JSONObject(responseString);
                    AppLog.v("getMasterdata", reader.toString());

                    if(reader.getString("code").equalsIgnoreCase("200"))
                    {

                        // The toast is posted after finish(); a toast stays on screen even as the
                        // activity that posted it closes.
                        finish();
                        AppUtil.showToast(AddReviewActivity.this,"Your Review Added successfully",true);

                    }

                    else
                        AppUtil.showAlertDialogWith1Button(AddReviewActivity.this,reader.getString("msg"),null,"Ok","",false);


                } catch (Exception e) {
                    // A malformed body or missing "code" or "msg" shows the generic message, and
                    // the activity stays open with the form filled so the user can retry.
                    AppUtil.showAlertDialogWith1Button(AddReviewActivity.this,getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),null,"Ok","",false);


                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                // Network failures also leave the form filled so the review can be sent again.
                AppUtil.showAlertDialogWith1Button(AddReviewActivity.this,getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),null,"Ok","",false);

            }
        });

    }
}
