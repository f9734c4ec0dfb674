/*
 * Fetches the user's course quiz results once in onCreate and keeps the reply in two forms.
 * results holds the raw JSON array, and mycoursesList holds the same entries parsed by Gson into
 * ProductBean for the auto-complete adapter. Picking a dropdown item passes its position to
 * showResult, which reads the counts from results at that index. The two line up because
 * CourseAnalysisAdpater's filter never drops or reorders courses. An offline start or an empty
 * reply hides the picker behind a message; other errors only toast.
 */
package com.callavan.allinneractivities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.callavan.R;
import com.callavan.adapter.new_adpter.CourseAnalysisAdpater;
import com.callavan.bean.ProductBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Course analysis: the user's courses in an auto-complete field; picking one shows its quizzes and
 * the course's total, obtained, correct, wrong and skipped counts from getMyCourseQuizResult.
 */
public class CourseAnalysisActivityNew extends AppCompatActivity {
    AutoCompleteTextView autoCompleteTextView;
    TextView noDataTxt, tv_courseName, tv_quizTitle, tvCountTotal, tvCountObtain, tv_CorrectCount, tvWrongCount, tvSkipCount;
    /**
     * Filled in place from the reply. The adapter is created with this object.
     */
    ArrayList<ProductBean> mycoursesList = new ArrayList<>();
    /** The reply's courses, in the order of mycoursesList. */
    JSONArray results = new JSONArray();
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_course_analysis);
        sessionManager = new SessionManager(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText("Course Analysis");
        autoCompleteTextView = findViewById(R.id.autoCompleteTextView);
        noDataTxt = findViewById(R.id.noDataTxt);
        tv_courseName = findViewById(R.id.tv_courseName);
        tv_quizTitle = findViewById(R.id.tv_quizTitle);
        tvCountTotal = findViewById(R.id.tvCountTotal);
        tvCountObtain = findViewById(R.id.tvCountObtain);
        tv_CorrectCount = findViewById(R.id.tv_CorrectCount);
        tvWrongCount = findViewById(R.id.tvWrongCount);
        tvSkipCount = findViewById(R.id.tvSkipCount);
        // position is the index in the dropdown. It equals the index in results only because the
        // filter keeps the full list in order.
        autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> showResult(position));

        if (AppUtil.isInternetAvailable(this)) {
            getMyCourseQuizResult();
        } else {
            showNoData(getResources().getString(R.string.PleaseCheckIntenetconection));
        }
    }

    private void showNoData(String text) {
        noDataTxt.setText(text);
        noDataTxt.setVisibility(View.VISIBLE);
        // Hiding the field stops any later pick from reaching showResult.
        autoCompleteTextView.setVisibility(View.GONE);
    }

    /** Shows the picked course's quizzes and counts. */
    private void showResult(int position) {
        // A missing key, a non-array "quizzes" or an out-of-range position ends in the generic
        // toast. Any views already set before the failing key keep their new values.
        try {
            JSONObject course = results.getJSONObject(position);
            JSONArray quizzes = course.getJSONArray("quizzes");
            StringBuilder names = new StringBuilder();
            // Joins the quiz names with ", ": quizzes A and B give "A, B", and an empty array
            // gives an empty text.
            for (int i = 0; i < quizzes.length(); i++) {
                names.append(i > 0 ? ", " : "").append(quizzes.getJSONObject(i).getString("name"));
            }
            tv_courseName.setText(course.getString("title"));
            tv_quizTitle.setText(names);
            // getString turns a number into text, so a numeric total of 20 shows as "20".
            tvCountTotal.setText(course.getString("total"));
            tvCountObtain.setText(course.getString("obtained"));
            tv_CorrectCount.setText(course.getString("correct"));
            tvWrongCount.setText(course.getString("wrong"));
            tvSkipCount.setText(course.getString("notAttempted"));
        } catch (Exception e) {
            AppUtil.showToast(this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
        }
    }

    public void getMyCourseQuizResult() {
        // Cancelable, but cancelling it does not stop the request.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getMyCourseQuizResult(sessionManager.getApiToken());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    // The Gson body is re-parsed into org.json so showResult can index the array.
                    // A null body throws here and ends in the generic toast.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        // results is replaced before the list is rebuilt, so both hold the same
                        // reply.
                        results = jsonObject.getJSONArray("data");
                        mycoursesList.clear();
                        // Gson maps the same array into ProductBean, so entry i of the list is
                        // entry i of results.
                        ArrayList<ProductBean> list = new GsonBuilder().serializeNulls().create()
                                .fromJson(String.valueOf(results), new TypeToken<ArrayList<ProductBean>>() {
                                }.getType());
                        mycoursesList.addAll(list);
                        if (mycoursesList.size() > 0) {
                            // A threshold of 1 opens suggestions after one typed character, and
                            // the filter then lists every course.
                            autoCompleteTextView.setThreshold(1);
                            autoCompleteTextView.setAdapter(new CourseAnalysisAdpater(CourseAnalysisActivityNew.this,
                                    R.layout.row_course_analysis, R.id.lbl_name, mycoursesList));
                        } else {
                            showNoData("No data found");
                        }
                    } else {
                        // A non-200 code toasts the server's msg and leaves the field visible but
                        // with no adapter, so it offers no courses.
                        AppUtil.showToast(CourseAnalysisActivityNew.this, jsonObject.getString("msg"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(CourseAnalysisActivityNew.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(CourseAnalysisActivityNew.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
