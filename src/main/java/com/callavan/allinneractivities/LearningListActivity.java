/*
 * Shows a list of courses of one kind, chosen by the string extra "TPYE" in the launching intent.
 * onCreate binds the views, sets up the toolbar and sets the title from that extra, then calls
 * setRecyclerView. setRecyclerView builds the adapter over an empty list and, when the device is
 * online, calls CallMyCoursesApi with a course type taken from the same extra. The network
 * callback clears and refills that same list instance, which the adapter already holds, then
 * switches between showing the list and the noDataTxt message.
 */
package com.callavan.allinneractivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.callavan.R;
import com.callavan.adapter.new_adpter.LearningListAdapter;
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

public class LearningListActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;
    LearningListAdapter learningAdapter;
    /**
     * Shared with learningAdapter; the API callback refills this instance in place, so the adapter
     * sees the new rows without being rebuilt.
     */
    ArrayList<ProductBean> learninglist;

    Context mContext;
    SessionManager sessionManager;
    /**
     * Read once from the intent in onCreate; every branch below compares it with equalsIgnoreCase.
     */
    String TPYE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(LearningListActivity.this);
        setContentView(R.layout.activity_learning_list);
        // Must come after setContentView so the bound ids exist in the inflated layout; otherwise
        // the generated binding throws on the first missing view.
        ButterKnife.bind(this);
        mContext = LearningListActivity.this;

        sessionManager = new SessionManager(mContext);

        setSupportActionBar(toolbar);
        // The screen title goes into tv_title instead of the toolbar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        TPYE = getIntent().getStringExtra("TPYE");

        // An extra with no matching branch leaves tv_title at its layout text.
        if (TPYE.equalsIgnoreCase("VIDEO")) {
            tv_title.setText("Video based Learning");
        } else if (TPYE.equalsIgnoreCase("PDF")) {
            tv_title.setText("PDF based Learning");
        } else if (TPYE.equalsIgnoreCase("Chat")) {
            tv_title.setText("Chat");
        } else if (TPYE.equalsIgnoreCase("test-series")) {
            tv_title.setText("Quiz");
        } else if (TPYE.equalsIgnoreCase("testSeries")) {
            tv_title.setText("Test series");
        } else if (TPYE.equalsIgnoreCase("WRITTENTESTSERIES")) {
            tv_title.setText("Written Test Series Courses");
        } else if (TPYE.equalsIgnoreCase("TESTSERIES")) {
            tv_title.setText("Test Series");
        }

        // Runs after TPYE is set, because both the adapter label and the API course type are
        // chosen from it.
        setRecyclerView();

    }

    public void setRecyclerView() {
        // The adapter keeps a reference to this list, and onResponse clears and refills this same
        // instance.
        learninglist = new ArrayList<ProductBean>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The fourth argument is a screen label for LearningListAdapter. A value without its own
        // branch, such as "Chat", gets an empty label, and "testSeries" takes the TESTSERIES
        // branch because case is ignored.
        if (this.TPYE.equalsIgnoreCase("VIDEO")) {
            learningAdapter = new LearningListAdapter(mContext, learninglist, this.TPYE, "VideoScreen");
        } else if (this.TPYE.equalsIgnoreCase("PDF")) {
            learningAdapter = new LearningListAdapter(mContext, learninglist, this.TPYE, "PDFScreen");
        } else if (this.TPYE.equalsIgnoreCase("test-series")) {
            learningAdapter = new LearningListAdapter(mContext, learninglist, this.TPYE, "TestSeriesScreen");
        } else if (this.TPYE.equalsIgnoreCase("WRITTENTESTSERIES")) {
            learningAdapter = new LearningListAdapter(mContext, learninglist, this.TPYE, "WRITTENTESTSERIES");
        } else if (this.TPYE.equalsIgnoreCase("TESTSERIES")) {
            learningAdapter = new LearningListAdapter(mContext, learninglist, this.TPYE, "TESTSERIES");
        } else {
            learningAdapter = new LearningListAdapter(mContext, learninglist, this.TPYE, "");
        }

        recyclerView.setAdapter(learningAdapter);

        // When offline, no request is made and noDataTxt shows the connection message in place of
        // the list.
        if (AppUtil.isInternetAvailable(this)) {
            // VIDEO, PDF and test-series send fixed numeric codes as the course type, the two
            // series values send their own names, and any other value sends an empty string.
            if (this.TPYE.equalsIgnoreCase("VIDEO")) {
                CallMyCoursesApi("102");
                Log.v("VIDEO", "102");
            } else if (this.TPYE.equalsIgnoreCase("PDF")) {
                CallMyCoursesApi("104");
                Log.v("pdf", "104");
            } else if (this.TPYE.equalsIgnoreCase("test-series")) {
                CallMyCoursesApi("105");
                Log.v("other", "other");
            } else if (this.TPYE.equalsIgnoreCase("WRITTENTESTSERIES")) {
                CallMyCoursesApi("WRITTENTESTSERIES");
                Log.v("other", "other");
            } else if (this.TPYE.equalsIgnoreCase("TESTSERIES")) {
                CallMyCoursesApi("TESTSERIES");
                Log.v("other", "other");
            } else {
                CallMyCoursesApi("");
            }

        } else {
            noDataTxt.setText(getResources().getString(R.string.PleaseCheckIntenetconection));
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /*api call*/
    public void CallMyCoursesApi(String courseType) {
        // The dialog is dismissed in both onResponse and onFailure. Because it is cancelable, the
        // user can also close it, and closing it does not cancel the request.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();

        String authkey = sessionManager.getApiToken();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The session token goes first, and the second argument is always an empty string here.
        Call<JsonObject> call = apiInterface.getMyCourseList(authkey, "", courseType);
        // The request runs in the background, and Retrofit on Android delivers the callbacks on
        // the main thread, so they can update views directly.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    // For a non-2xx reply body() is null, so this line throws and the catch below
                    // shows the generic error toast.
                    String jsonData = response.body().toString();
                    JSONObject responceJson = new JSONObject(jsonData);
                    AppLog.v("getMyCoursedata", responceJson.toString());
                    // getString turns a numeric code into text, so both 200 and "200" pass this
                    // check.
                    if (responceJson.getString("code").equalsIgnoreCase("200")) {
                        JSONObject dataObj = responceJson.getJSONObject("data");
                        JSONArray jsonArray = dataObj.getJSONArray("list");
                        AppLog.v("jsonArray", jsonArray.toString());
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // The list is cleared before parsing so that rows from an earlier load are
                        // not kept.
                        learninglist.clear();
                        Type listType = new TypeToken<ArrayList<ProductBean>>() {
                        }.getType();
                        // The org.json array is turned back into text so Gson can map it to
                        // ProductBean objects. A "list" of [] gives an empty result, and the
                        // noDataTxt message is shown.
                        ArrayList<ProductBean> list = gson.fromJson(String.valueOf(jsonArray), listType);
                        if (list != null && list.size() > 0) {
                            learninglist.addAll(list);
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTxt.setVisibility(View.GONE);
                            // This is needed because the list was changed in place; without it the
                            // RecyclerView keeps drawing the old rows.
                            learningAdapter.notifyDataSetChanged();
                        } else {
                            noDataTxt.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-200 code leaves the current list and its visibility unchanged and
                        // shows the server's msg. A missing msg throws into the catch.
                        String strMsg = responceJson.getString("msg");
                        AppUtil.showToast(mContext, strMsg, true);
                    }
                } catch (Exception e) {
                    // The same toast covers a null body, bad JSON, missing keys and Gson errors.
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Called when the request fails, for example on a network error, so no response is
                // read.
                progressDialog.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

}
