/*
 * Shows the ratings and reviews for one course in a list, and lets the user open a screen to add a
 * review. The course id comes from the launching Intent's COURSEID extra. It is used both in the
 * rating request body and as the extra passed on to AddReviewActivity. setRecyclerView builds the
 * adapter once around the shared ratinglist. getRating later refills that same list from the
 * server and calls notifyDataSetChanged. Every fetch is skipped when no connection is detected,
 * and a message replaces the list instead.
 */
package com.callavan.allinneractivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.callavan.adapter.new_adpter.RatingReviewAdapter;
import com.callavan.bean.Ratingbean;
import com.callavan.instructore.AddReviewActivity;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class CourseRatingListActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list handed to ratingReviewAdapter; getRating clears and refills this same instance
     * rather than assigning a new one, so the adapter keeps reading current rows.
     */
    ArrayList<Ratingbean> ratinglist;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;

    /**
     * Filled from the From and ProductID extras in onCreate; getStringExtra returns null for
     * absent keys, so these can end up null despite the empty-string start.
     */
    String From="", ProductId="";
    RatingReviewAdapter ratingReviewAdapter;
    SessionManager sessionManager;
    @BindView(R.id.tvAddQuiz)
    TextView tvAddQuiz;
    Context mContext;
    /** The latest getRating's dialog and call, released in onDestroy. */
    ProgressDialog ratingDialog;
    retrofit2.Call<JsonObject> ratingCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_rating);
        // Must follow setContentView so the @BindView fields can be found in the inflated layout;
        // every view field is null before this line.
        ButterKnife.bind(this);
        sessionManager=new SessionManager(this);
        mContext=this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("Review");

        From = getIntent().getStringExtra("From");
        ProductId = getIntent().getStringExtra("ProductID");
        // Builds the adapter and starts the first fetch. onResume runs right after onCreate, so
        // the first launch sends the request twice, and each response clears and refills the same
        // list.
        setRecyclerView();

        tvAddQuiz.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The add screen gets the same COURSEID extra this screen was opened with, plus a
                // fixed From of MyCourse; when offline, only a one-button alert is shown.
                if (AppUtil.isInternetAvailable(mContext)) {
                    Intent addReviewIn = new Intent(CourseRatingListActivity.this, AddReviewActivity.class);
                    addReviewIn.putExtra("COURSEID", getIntent().getStringExtra("COURSEID"));
                    addReviewIn.putExtra("From", "MyCourse");
                    startActivity(addReviewIn);
                } else {
                    AppUtil.showAlertDialogWith1Button(CourseRatingListActivity.this,getResources().getString(R.string.PleaseCheckIntenetconection), null,"Ok","",false);
                }
            }
        });
    }

    /**
     * Must run before any getRating call, because the response callback writes into ratinglist and
     * ratingReviewAdapter created here.
     */
    public void setRecyclerView()
    {
        ratinglist=new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(CourseRatingListActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ratingReviewAdapter=new RatingReviewAdapter(CourseRatingListActivity.this,ratinglist);
        recyclerView.setAdapter(ratingReviewAdapter);

        if (AppUtil.isInternetAvailable(mContext))
        {
            getRating();
        }
        else
        {
            // Offline: the message takes the list's place, and the list stays hidden until a later
            // non-empty 200 response makes it visible again.
            noDataTxt.setText(R.string.PleaseCheckIntenetconection);
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Refetches whenever the screen returns to the foreground, so coming back from
        // AddReviewActivity reloads the list.
        super.onResume();
        if (AppUtil.isInternetAvailable(mContext))
        {
            getRating();
        }
        else
        {
            noDataTxt.setText(R.string.PleaseCheckIntenetconection);
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ratingCall != null) ratingCall.cancel();
        if (ratingDialog != null) ratingDialog.dismiss();
    }

    public void getRating() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        ratingDialog = progressDialog;
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        // Cancelable, so back can dismiss the dialog; that does not cancel the call, and the
        // callback still updates the list.
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        JsonObject object = new JsonObject();
        // Body is {receiverId: COURSEID extra, ratingType: "product"}; the SessionManager API
        // token is passed as a separate argument.
        object.addProperty("receiverId", getIntent().getStringExtra("COURSEID"));
        object.addProperty("ratingType", "product");
        retrofit2.Call<JsonObject> call = api.getRating(sessionManager.getApiToken(),object);
        ratingCall = call;
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    // Retrofit gives a null body for non-2xx responses, so that case throws here
                    // and ends in the generic error toast from the catch block.
                    String result = response.body().toString();
                    JSONObject jsonObject = new JSONObject(result);
                    AppLog.v("getRatingList", jsonObject.toString());
                    // getString turns a numeric code into text, so both "200" and 200 in the JSON
                    // pass this check.
                    if (jsonObject.getString("code").equalsIgnoreCase("200"))
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Old rows are dropped only on a 200 response; other codes and errors
                        // leave the previous rows showing.
                        ratinglist.clear();
                        Type listType = new TypeToken<ArrayList<Ratingbean>>() {
                        }.getType();
                        // The org.json array is turned back into text and parsed by Gson into
                        // Ratingbean objects; a missing data key has already thrown above and
                        // landed in the catch.
                        ArrayList<Ratingbean> list = gson.fromJson(String.valueOf(jsonArray), listType);
                        // An empty array hides the list and shows noDataTxt; because the list was
                        // cleared above, no old rows remain in it.
                        if (list!=null&&list.size()>0) {
                            ratinglist.addAll(list);
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTxt.setVisibility(View.GONE);
                            ratingReviewAdapter.notifyDataSetChanged();
                        } else
                        {
                            noDataTxt.setText("No data found");
                            noDataTxt.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    else {
                        // Non-200: the server's msg field is shown as a toast, and the list and
                        // view visibility stay as they were.
                        AppUtil.showToast(CourseRatingListActivity.this, jsonObject.getString("msg"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(CourseRatingListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                // Network or conversion failure: the dialog is closed and a generic toast is
                // shown, with the list left untouched. A call cancelled in onDestroy shows nothing.
                progressDialog.dismiss();
                if (call.isCanceled()) return;
                AppUtil.showToast(CourseRatingListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
