/*
 * Loads course categories once in onCreate and lists them with AllCoursesCategoryAdapter. The
 * adapter is attached to the empty categoryList before the request. getCategory later refills that
 * same list object in place and notifies the adapter. noDataTxt reports an offline start, a server
 * message or the generic error. A network failure only toasts and does not touch noDataTxt.
 */
package com.callavan.allinneractivities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callavan.R;
import com.callavan.adapter.new_adpter.AllCoursesCategoryAdapter;
import com.callavan.bean.AllCoursesCategoryBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The course categories of getCategory; a row opens AllCoursesSubCategoryList for that category.
 */
public class AllCoursesCategoryList extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView noDataTxt;
    SessionManager sessionManager;
    /**
     * Created empty and never reassigned. The adapter receives this object, so refills go through
     * clear and addAll rather than a new list.
     */
    ArrayList<AllCoursesCategoryBean.Subcategory.Datum> categoryList = new ArrayList<>();
    AllCoursesCategoryAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        // Reuses the activity_my_course layout, so the title is set by hand below.
        setContentView(R.layout.activity_my_course);
        sessionManager = new SessionManager(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("All Courses");
        noDataTxt = findViewById(R.id.noDataTxt);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new AllCoursesCategoryAdapter(this, categoryList);
        recyclerView.setAdapter(categoryAdapter);
        // Offline, no request is sent and the connection message is shown in noDataTxt.
        if (AppUtil.isInternetAvailable(this)) {
            getCategory();
        } else {
            noDataTxt.setText(getResources().getString(R.string.PleaseCheckIntenetconection));
            noDataTxt.setVisibility(View.VISIBLE);
        }
    }

    public void getCategory() {
        // The dialog is cancelable, but cancelling it does not stop the request; both callbacks
        // dismiss it again.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getCategory(sessionManager.getApiToken(), "").enqueue(new Callback<AllCoursesCategoryBean>() {
            @Override
            public void onResponse(Call<AllCoursesCategoryBean> call, Response<AllCoursesCategoryBean> response) {
                progressDialog.dismiss();
                AllCoursesCategoryBean bean = response.body();
                // Success needs four things: a body, a success flag that is exactly TRUE (null
                // counts as failure) and non-null data with at least one entry. A successful reply
                // with no categories falls to the else branch and shows the server's msg.
                if (bean != null && Boolean.TRUE.equals(bean.getSuccess()) && bean.getData() != null && bean.getData().size() > 0) {
                    // Clearing first means a repeat call replaces the rows instead of appending
                    // duplicates.
                    categoryList.clear();
                    categoryList.addAll(bean.getData());
                    categoryAdapter.notifyDataSetChanged();
                    noDataTxt.setVisibility(View.GONE);
                } else {
                    // Retrofit gives a null body for a non-2xx status, which shows the generic
                    // error. Otherwise the server's own msg is shown.
                    noDataTxt.setText(bean == null ? getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater) : bean.getMsg());
                    noDataTxt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AllCoursesCategoryBean> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(AllCoursesCategoryList.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
