/*
 * Lists the signed-in user's courses with their progress status, fetched once when the screen is
 * created. setRecyclerView makes a fresh courseStatusesList, gives it to CourseStatusAdapter and
 * then calls myCourseListProgress. That method's callback clears and refills the same list and
 * notifies the adapter. The request carries only the API token, and the rows are read from
 * data.list rather than from data itself. onResume fetches nothing, so the list does not change
 * when the user comes back to it.
 */
package com.callavan.allinneractivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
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
import com.callavan.adapter.new_adpter.CourseStatusAdapter;
import com.callavan.bean.CourseStatus;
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

import retrofit2.Callback;
import retrofit2.Response;

public class CourseStatusActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;

    CourseStatusAdapter courseStatusAdapter;
    /**
     * Reassigned in setRecyclerView just before the adapter is built; the callback writes into
     * that instance, which is the one the adapter holds.
     */
    ArrayList<CourseStatus> courseStatusesList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    SessionManager sessionManager;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_course_status);
        ButterKnife.bind(this);

        sessionManager=new SessionManager(this);
        courseStatusesList=new ArrayList<>();
        setSupportActionBar(toolbar);
        mContext=this;
        tvTitle.setText("Course Status");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed rather than finish, so the activity's
                // normal back handling applies.
                onBackPressed();
            }
        });

        setRecyclerView();
    }

    @Override
    protected void onResume() {
        // No refetch here: data is loaded only from onCreate, so the list stays as first loaded
        // until the activity is recreated.
        super.onResume();
    }

    public void setRecyclerView()
    {
        // Replaces the list made in onCreate; both happen before any fetch, so nothing is lost.
        courseStatusesList=new ArrayList<>();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        courseStatusAdapter=new CourseStatusAdapter(mContext,courseStatusesList);
        recyclerView.setAdapter(courseStatusAdapter);
        // The request is sent only when a connection is detected; offline, the message takes the
        // list's place and nothing on this screen retries later.
        if (AppUtil.isInternetAvailable(mContext))
        {
            myCourseListProgress();
        }
        else
        {
            noDataTxt.setText(getResources().getString(R.string.PleaseCheckIntenetconection));
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void myCourseListProgress(){
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        // Cancelable dialog: dismissing it does not stop the call, so the list may still fill in
        // afterwards.
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The token is the only input; no course or user id is sent alongside it.
        retrofit2.Call<JsonObject> call = api.myCourseListProgress(sessionManager.getApiToken());

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    // A non-2xx reply has a null body in Retrofit, which throws here and ends in
                    // the generic toast.
                    String result =response.body().toString();
                    JSONObject jsonObject = new JSONObject(result);
                    AppLog.v("getstatusdata",jsonObject.toString());
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        // Expected shape is {code, msg, data: {list: [...]}}; a missing data
                        // object or list key throws JSONException and falls to the catch block.
                        JSONObject dataobject = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = dataobject.getJSONArray("list");
                        AppLog.v("jsonArray",jsonArray.toString());
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Clearing happens only after the shape lookups succeed, so a malformed
                        // reply leaves the previous rows in place.
                        courseStatusesList.clear();
                        Type listType = new TypeToken<ArrayList<CourseStatus>>() {
                        }.getType();
                        ArrayList<CourseStatus> list = gson.fromJson(String.valueOf(jsonArray), listType);
                        // An empty list array shows noDataTxt with whatever text it already has,
                        // since only the offline branch sets that text.
                        if (list!=null&&list.size()>0)
                        {
                            courseStatusesList.addAll(list);
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTxt.setVisibility(View.GONE);
                            courseStatusAdapter.notifyDataSetChanged();
                        }
                        else
                        {
                            noDataTxt.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    } else {
                        // Non-200: the server's msg is shown as a toast and the list is left as it
                        // was.
                        AppUtil.showToast(mContext, jsonObject.getString("msg"), true);
                    }

                } catch (Exception e) {
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                // Transport failure gets the same generic toast as a parse error, with the list
                // untouched.
                progressDialog.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
