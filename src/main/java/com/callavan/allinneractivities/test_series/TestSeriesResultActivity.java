package com.callavan.allinneractivities.test_series;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.allinneractivities.MyCourseDetailActivity;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the score of one test series (the test-series twin of QuizResultActivity). Extras: courseID,
 * quizeID, QuizName, courseName, QuiestionCount. Back and Up return to the course's detail screen.
 */
public class TestSeriesResultActivity extends AppCompatActivity {
    SessionManager sessionManager;
    String quizeID, courseID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_result);
        sessionManager = new SessionManager(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCourseDetail();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("Result");
        ((TextView) findViewById(R.id.tv_courseName)).setText("Course Name : - " + getIntent().getStringExtra("courseName"));
        ((TextView) findViewById(R.id.tv_quizTitle)).setText(getIntent().getStringExtra("QuizName") + " - "
                + getIntent().getStringExtra("QuiestionCount") + " Questions");
        courseID = getIntent().getStringExtra("courseID");
        quizeID = getIntent().getStringExtra("quizeID");
        getTestSeriesResult();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openCourseDetail();
    }

    private void openCourseDetail() {
        Intent i = new Intent(this, MyCourseDetailActivity.class);
        i.putExtra("CourseId", courseID);
        i.putExtra("CourseName", getIntent().getStringExtra("courseName"));
        i.putExtra("From", "TestSeriesResult");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    public void getTestSeriesResult() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getTestSeriesResult(sessionManager.getApiToken(), courseID, quizeID, "TESTSERIES");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        ((TextView) findViewById(R.id.tvCountTotal)).setText(data.getString("total"));
                        ((TextView) findViewById(R.id.tvCountObtain)).setText(data.getString("obtained"));
                        ((TextView) findViewById(R.id.tv_CorrectCount)).setText(data.getString("correct"));
                        ((TextView) findViewById(R.id.tvWrongCount)).setText(data.getString("wrong"));
                        ((TextView) findViewById(R.id.tvSkipCount)).setText(data.getString("notAttempted"));
                    } else {
                        AppUtil.showToast(TestSeriesResultActivity.this, jsonObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(TestSeriesResultActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(TestSeriesResultActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
