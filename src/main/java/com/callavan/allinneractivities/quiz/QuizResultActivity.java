/*
 * Shows the score summary for one quiz. It reads the course and quiz ids and the display labels
 * from intent string extras, requests the result with the session's API token, and fills the five
 * counters from the response's "data" object. Both the toolbar's up arrow and the back key open
 * MyCourseDetailActivity with clear-top and single-top flags. The pending request and the progress
 * dialog are kept in fields so that onDestroy can cancel and dismiss them, and resultCall is the
 * one place that chooses which request is made.
 */
package com.callavan.allinneractivities.quiz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.allinneractivities.MyCourseDetailActivity;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizResultActivity extends AppCompatActivity {
    SessionManager sessionManager;
    Context mContext;


    /**
     * All three come from intent extras in onCreate; a missing extra leaves null, which is passed
     * unchanged into the request. QuiestionCount is used only in the title line.
     */
    String quizeID, courseID, QuiestionCount;
    ProgressDialog progressDialog;
    /**
     * Both this and progressDialog are assigned by getQuizResult, which onCreate always calls, so
     * onDestroy can use them without a null check.
     */
    Call<JsonObject> call;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_courseName)
    TextView tv_courseName;
    @BindView(R.id.tv_quizTitle)
    TextView tv_quizTitle;
    @BindView(R.id.tvCountObtain)
    TextView tvCountObtain;
    @BindView(R.id.tvCountTotal)
    TextView tvCountTotal;
    @BindView(R.id.tv_CorrectCount)
    TextView tv_CorrectCount;
    @BindView(R.id.tvWrongCount)
    TextView tvWrongCount;
    @BindView(R.id.tvSkipCount)
    TextView tvSkipCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConstants.SequreScreen(QuizResultActivity.this);

        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        mContext = this;
        sessionManager = new SessionManager(QuizResultActivity.this);

        tv_title.setText("Result");

        QuiestionCount = getIntent().getStringExtra("QuiestionCount");
        tv_courseName.setText("Course Name : - " + getIntent().getStringExtra("courseName"));
        // For example, QuizName "Algebra" with QuiestionCount "10" gives "Algebra - 10 Questions";
        // a missing extra appears as "null" in the text.
        tv_quizTitle.setText(getIntent().getStringExtra("QuizName") + " - " + QuiestionCount + " Questions");
        courseID = getIntent().getStringExtra("courseID");
        quizeID = getIntent().getStringExtra("quizeID");

        Log.v("quizeID11111", courseID + "-" + quizeID);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With clear-top and single-top, if a course-detail screen is already in the back
                // stack, every activity above it is finished and that same instance receives the
                // intent instead of a new copy being created.
                Intent i = new Intent(QuizResultActivity.this, MyCourseDetailActivity.class);
                i.putExtra("CourseId", courseID);
                i.putExtra("CourseName", getIntent().getStringExtra("courseName"));
                i.putExtra("From", "QuizResult");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        getQuizResult();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first; the course-detail screen then opens, and
        // the flags reuse an existing instance instead of stacking a duplicate.
        super.onBackPressed();
        Intent i = new Intent(QuizResultActivity.this, MyCourseDetailActivity.class);
        i.putExtra("CourseId", courseID);
        i.putExtra("CourseName", getIntent().getStringExtra("courseName"));
        i.putExtra("From", "QuizResult");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A result still on its way is dropped, so it touches no view of the closed screen.
        call.cancel();
        progressDialog.dismiss();
    }

    /** The result request; TestSeriesResultActivity asks for a test series' result instead. */
    protected Call<JsonObject> resultCall(ApiInterface apiService, String token, String courseID, String quizeID) {
        // Called once for each getQuizResult call; the returned call is stored so it can be
        // cancelled later.
        return apiService.getQuizResult(token, courseID, quizeID);
    }

    /**
     * Shows a progress dialog and enqueues the request asynchronously; on Android, Retrofit runs
     * the callbacks on the main thread, so they can update views directly. Each call replaces the
     * stored dialog and request.
     */
    public void getQuizResult() {

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        // The dialog can be cancelled, but that does not cancel the request, and the callback
        // still updates the views; leaving the screen cancels it.
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        call = resultCall(apiService, sessionManager.getApiToken(), courseID, quizeID);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    // A response with a non-2xx status has a null body, so this throws; the catch
                    // below then shows the generic error toast.
                    String jsonString = response.body().toString();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    AppLog.v("getallinstructor", jsonObject.toString());
                    // The code is compared as text, ignoring case. "200" fills the counters; any
                    // other code shows the server's "message" field.
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");

                        // All five values are read before any view is touched, so if one key is
                        // missing, getString throws and none of the counters change.
                        String total = dataObject.getString("total");
                        String obtained = dataObject.getString("obtained");
                        String correct = dataObject.getString("correct");
                        String wrong = dataObject.getString("wrong");
                        String notAttempted = dataObject.getString("notAttempted");

                        tvCountTotal.setText(total);
                        tvCountObtain.setText(obtained);
                        tv_CorrectCount.setText(correct);
                        tvWrongCount.setText(wrong);
                        tvSkipCount.setText(notAttempted);

                    } else {
                        AppUtil.showToast(mContext, jsonObject.getString("message"), true);
                    }

                } catch (Exception e) {
                    // Any parse or field error ends here, with a generic toast instead of a crash.
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or parse failures dismiss the dialog and show a toast, and the screen
                // keeps its layout defaults. A request cancelled on leaving shows nothing.
                if (call.isCanceled()) {
                    return;
                }
                // In this case the dialog is still showing, because only onResponse and onDestroy
                // dismiss it.
                progressDialog.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

}
