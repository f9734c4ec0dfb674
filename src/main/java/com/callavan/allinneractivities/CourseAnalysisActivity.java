/*
 * Lists the user's courses as suggestions in an AutoCompleteTextView, and can fill a quiz result
 * panel with the total, obtained, correct, wrong and skipped counts. onCreate loads the course
 * list through CallMyCoursesApi when a connection exists; otherwise it shows the connection
 * message and hides the search box. The adapter and the item-click handler share mycoursesList,
 * and a click toasts the picked course's id. getQuizResult reads its course and quiz ids from the
 * launching intent and writes the five counts straight into their text views.
 */
package com.callavan.allinneractivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.callavan.R;
import com.callavan.adapter.new_adpter.CourseAnalysisAdpater;
import com.callavan.bean.ProductBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseAnalysisActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView autoCompleteTextViewk;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;
    @BindView(R.id.tv_CorrectCount)
    TextView tv_CorrectCount;
    @BindView(R.id.tvCountTotal)
    TextView tvCountTotal;
    @BindView(R.id.tvCountObtain)
    TextView tvCountObtain;
    @BindView(R.id.tvSkipCount)
    TextView tvSkipCount;
    @BindView(R.id.tvWrongCount)
    TextView tvWrongCount;
    @BindView(R.id.tvUnitTitle)
    TextView tvUnitTitle;
    @BindView(R.id.tv_quizTitle)
    TextView tv_quizTitle;
    @BindView(R.id.tv_courseName)
    TextView tv_courseName;

    /**
     * Filled by CallMyCoursesApi and handed to CourseAnalysisAdpater; item clicks index into it by
     * position.
     */
    ArrayList<ProductBean> mycoursesList;
    CourseAnalysisAdpater courseAnalysisAdpater;
    Context mContext;
    SessionManager sessionManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(CourseAnalysisActivity.this);
        setContentView(R.layout.activity_course_analysis);
        // ButterKnife.bind must come after setContentView so that the views exist to bind.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(CourseAnalysisActivity.this);
        setSupportActionBar(toolbar);
        mContext = this;
        tvTitle.setText("Course Analysis");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        // Created before the request is queued, so the callback always has a list to clear and
        // fill.
        mycoursesList = new ArrayList<>();

        if (AppUtil.isInternetAvailable(CourseAnalysisActivity.this)) {


            CallMyCoursesApi();


        } else {
            // Offline, the message takes the place of the search box, and no request is made.
            noDataTxt.setText(R.string.PleaseCheckIntenetconection);
            noDataTxt.setVisibility(View.VISIBLE);

            autoCompleteTextViewk.setVisibility(View.GONE);


        }
        // The listener is set whether or not the course list loaded.
        autoCompleteTextViewk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position from the dropdown is used directly as an index into mycoursesList.
                String courseId = mycoursesList.get(position).getCourseId();


                Toast.makeText(mContext, "Selected Item is: \t" + courseId, Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unlike the course-list call, this one shows a cancelable progress dialog, which both
     * callbacks dismiss.
     */
    public void getQuizResult() {

        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(mContext);
        progressDoalog.setTitle(getResources().getString(R.string.pleasewait));
        progressDoalog.setCancelable(true);
        progressDoalog.show();

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The course and quiz ids are the "courseID" and "quizeID" extras, as QuizResultActivity gets them.
        Call<JsonObject> call = apiService.getQuizResult(sessionManager.getApiToken(), getIntent().getStringExtra("courseID"), getIntent().getStringExtra("quizeID"));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDoalog.dismiss();
                try {

                    // A null body from an unsuccessful status, or any missing key below, lands in
                    // the catch and shows the generic error toast.
                    String result = response.body().toString();
                    JSONObject jsonObject = new JSONObject(result);
                    AppLog.v("getallinstructor", jsonObject.toString());
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        // All five counts are read with getString, which also turns JSON numbers
                        // into text, and are shown without formatting.
                        String total = dataObj.getString("total");
                        String obtained = dataObj.getString("obtained");
                        String correct = dataObj.getString("correct");
                        String wrong = dataObj.getString("wrong");
                        String notAttempted = dataObj.getString("notAttempted"); // shown as the skip count
                        tvCountTotal.setText(total);
                        tvCountObtain.setText(obtained);
                        tv_CorrectCount.setText(correct);
                        tvWrongCount.setText(wrong);
                        tvSkipCount.setText(notAttempted);

                    } else {
                        // Error replies here are read from the "message" key, while
                        // CallMyCoursesApi reads "msg".
                        AppUtil.showToast(mContext, jsonObject.getString("message"), true);
                    }


                } catch (Exception e) {

                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDoalog.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });


    }

    /**
     * Queues the course-list request with the session token and two empty strings, without a
     * progress dialog; onResponse runs on the main thread.
     */
    public void CallMyCoursesApi() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getMyCourseList(sessionManager.getApiToken(), "", "");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {

                    String result = response.body().toString();
                    JSONObject jsonObject = new JSONObject(result);
                    AppLog.v("getMyCoursedata", jsonObject.toString());
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONObject dataobject = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = dataobject.getJSONArray("list");
                        AppLog.v("jsonArray", jsonArray.toString());
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Cleared only after "data" and "list" are found, so a malformed reply
                        // keeps the earlier entries.
                        mycoursesList.clear();
                        Type listType = new TypeToken<ArrayList<ProductBean>>() {
                        }.getType();
                        ArrayList<ProductBean> mylist = gson.fromJson(String.valueOf(jsonArray), listType);
                        if (mylist != null && mylist.size() > 0) {
                            mycoursesList.addAll(mylist);
                            // A threshold of 1 starts suggestions after one typed character.
                            autoCompleteTextViewk.setThreshold(1);
                            // The adapter is built only for a non-empty list, so an empty result
                            // leaves the box with no suggestions and no message.
                            courseAnalysisAdpater = new CourseAnalysisAdpater(mContext, R.layout.row_course_analysis, R.id.lbl_name, mycoursesList);
                            autoCompleteTextViewk.setAdapter(courseAnalysisAdpater);
                        }

                    } else {
                        AppUtil.showToast(mContext, jsonObject.getString("msg"), true);
                    }


                } catch (Exception e) {
                    // The exception is logged before the generic toast is shown.
                    Log.v("Exception::", "" + e.toString());
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
