/*
 * Shows one product before purchase: it loads the product named by the "ProductID" extra from
 * getProductDetail and feeds two views from the same reply. The product becomes the only item of
 * courseList for the RecyclerView's adapter. The reply's contentsArr becomes an expandable list
 * whose groups are chapter names and whose children are each chapter's units. Without a
 * connection, or when the reply code is not "200", only the noDataTxt message is shown; parse
 * errors and network failures end in an error toast.
 */
package com.callavan.allinneractivities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.callavan.R;
import com.callavan.adapter.new_adpter.CourseListAdapter;
import com.callavan.adapter.new_adpter.ExpandableListAdapter;
import com.callavan.bean.ContantArraay;
import com.callavan.bean.ProductBean;
import com.callavan.bean.UnitBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Preview of a course before buying (extra "ProductID"): its title, description and picture from
 * getProductDetail, then its chapters with their units, quizzes and test series.
 */
public class CourseListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ExpandableListView expandableListView;
    TextView noDataTxt;
    SessionManager sessionManager;
    /**
     * Holds at most one product, cleared and refilled on each good reply; courseListAdapter reads
     * this same list object, so it must be changed in place and followed by notifyDataSetChanged.
     */
    ArrayList<ProductBean> courseList = new ArrayList<>();
    CourseListAdapter courseListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_course_list);
        sessionManager = new SessionManager(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden because tv_title carries the heading text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("Course Preview");
        noDataTxt = findViewById(R.id.noDataTxt);
        expandableListView = findViewById(R.id.expandableListView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts over the still-empty list, so the list is blank until the reply
        // arrives.
        courseListAdapter = new CourseListAdapter(this, courseList, "CourseListActivity");
        recyclerView.setAdapter(courseListAdapter);
        // Offline, no request is made at all and the connection message stays on screen.
        if (AppUtil.isInternetAvailable(this)) {
            getProductDetail(getIntent().getStringExtra("ProductID"));
        } else {
            noDataTxt.setText(getResources().getString(R.string.PleaseCheckIntenetconection));
            noDataTxt.setVisibility(View.VISIBLE);
        }
    }

    public void getProductDetail(String productId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        // The dialog can be dismissed by the user while the request keeps running; both callbacks
        // still call dismiss.
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The call is enqueued, so onCreate returns at once and one of the two callbacks runs
        // later.
        apiInterface.getProductDetail(sessionManager.getApiToken(), productId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    // A reply without a body makes response.body() null, which throws here and
                    // ends in the catch's toast.
                    JSONObject object = new JSONObject(response.body().toString());
                    // The code is compared as text; any value other than "200" shows the server's
                    // "msg" instead.
                    if (object.getString("code").equalsIgnoreCase("200")) {
                        Gson gson = new Gson();
                        JSONObject data = object.getJSONObject("data");
                        ProductBean course = gson.fromJson(data.toString(), ProductBean.class);
                        courseList.clear();
                        courseList.add(course);
                        courseListAdapter.notifyDataSetChanged();
                        // contentsArr is parsed separately from the same data object because
                        // ProductBean has no field for it.
                        ArrayList<ContantArraay> chapters = gson.fromJson(data.getJSONArray("contentsArr").toString(), new TypeToken<ArrayList<ContantArraay>>() {
                        }.getType());
                        List<String> titles = new ArrayList<>();
                        // Keyed by chapter name: two chapters both named "A" give titles [A, A]
                        // but one map entry, holding the later chapter's units.
                        HashMap<String, List<UnitBean>> units = new HashMap<>();
                        for (ContantArraay chapter : chapters) {
                            titles.add(chapter.getName());
                            // The units are copied into a new list; a chapter whose data is null
                            // makes this constructor throw NullPointerException, which the catch
                            // turns into the toast.
                            units.put(chapter.getName(), new ArrayList<>(chapter.getData()));
                        }
                        // The course id, the "CourseListActivity" origin tag and the course title
                        // travel with the lists so the adapter can act on this course.
                        expandableListView.setAdapter(new ExpandableListAdapter(CourseListActivity.this, titles, units, course.getCourseId(), "CourseListActivity", course.getTitle()));
                        // Every group is expanded so all units show without a tap; for three
                        // chapters, groups 0, 1 and 2 open.
                        for (int i = 0; i < titles.size(); i++) {
                            expandableListView.expandGroup(i);
                        }
                    } else {
                        noDataTxt.setText(object.getString("msg"));
                        noDataTxt.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(CourseListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The dialog is dismissed on failure too, so it never outlives the request.
                progressDialog.dismiss();
                AppUtil.showToast(CourseListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
