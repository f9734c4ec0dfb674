/*
 * Loads the rank list of one written test, identified by the "writtenTestRank" extra, one page at
 * a time. setRecyclerView builds the adapter over a shared list and adds a scroll listener.
 * studentRank asks for the current pageNo, and its callback replaces the list contents and calls
 * setListAndPageValues. That method decides from the row count whether another page exists and
 * advances pageNo. The scroll listener calls studentRank again once the last row is fully visible
 * and more pages are expected.
 */
package com.callavan.allinneractivities.WrittenTestSeries;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.adapter.new_adpter.WrittenTestSeriesRankAdapter;
import com.callavan.bean.RankListBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WrittenTestRankListActivity extends AppCompatActivity {

    Context mContext;
    SessionManager sessionManager;
    String courseId = "", TPYE = "", writtenId = "";
    LinearLayoutManager mLinearLayoutmanager;
    Bundle bundle;
    RankListBean.Data.Ranklist rankListBean;
    ArrayList<RankListBean.Data.Ranklist> ranklistArrayList;
    WrittenTestSeriesRankAdapter writtenTestSeriesRankAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_ranklist)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;

    /**
     * Zero-based page index sent as a string with each request; it advances only in
     * setListAndPageValues.
     */
    private int pageNo = 0;
    /**
     * Threshold for paging: a response counts as having more pages only when it holds more than
     * this many rows.
     */
    private int pageSize = 10;
    /**
     * Read by the scroll listener; nothing clears it when a request starts, so it changes only
     * when a response is handled.
     */
    private boolean shouldLoadMore = false;
    private int iVisibleItemCount;
    private int iTotalItemCount;
    private int iFirstVisibleItem;
    private int iLastVisibleItem;
    private int iListPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_ranklist);
        ButterKnife.bind(this);
        mContext = this;
        sessionManager = new SessionManager(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText("Rank List");

        bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read before setRecyclerView so the adapter gets the real id; without the extra
            // writtenId stays the empty string for both the adapter and the request.
            if (bundle.containsKey("writtenTestRank")) {
                writtenId = bundle.getString("writtenTestRank");
            }
        }
        setRecyclerView();
        if (AppUtil.isInternetAvailable(WrittenTestRankListActivity.this)) {
            studentRank();
        } else {
            // Offline case only reveals the no-data text; the list keeps its empty adapter and no
            // request is sent.
            noDataTxt.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Example: 11 rows give 11 > 10, so shouldLoadMore becomes true and pageNo goes from 0 to 1;
     * exactly 10 rows set it false and leave pageNo alone. The adapter already exists once
     * setRecyclerView has run, so on these paths only the notify branch is reached.
     */
    private void setListAndPageValues() {
        if (ranklistArrayList != null) {
            if (ranklistArrayList.size() > pageSize) {
                shouldLoadMore = true;
                pageNo++;
            } else {
                shouldLoadMore = false;
            }
            if (writtenTestSeriesRankAdapter == null) {
                recyclerView.setLayoutManager(mLinearLayoutmanager);
                writtenTestSeriesRankAdapter = new WrittenTestSeriesRankAdapter(this, ranklistArrayList, writtenId);
            } else {
                writtenTestSeriesRankAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setRecyclerView() {
        ranklistArrayList = new ArrayList<>();
        mLinearLayoutmanager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutmanager);
        writtenTestSeriesRankAdapter = new WrittenTestSeriesRankAdapter(this, ranklistArrayList, writtenId);
        recyclerView.setAdapter(writtenTestSeriesRankAdapter);
        // The listener compares the last completely visible position with itemCount - 1, so it
        // fires at the bottom of the list on every scroll event while shouldLoadMore is true.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                iVisibleItemCount = recyclerView.getChildCount();
                iTotalItemCount = mLinearLayoutmanager.getItemCount();
                iFirstVisibleItem = mLinearLayoutmanager.findFirstVisibleItemPosition();
                iLastVisibleItem = mLinearLayoutmanager.findLastCompletelyVisibleItemPosition();
                // Request the next page once the last item is fully visible
                if (iLastVisibleItem == iTotalItemCount - 1 && shouldLoadMore) {
                    studentRank();
                }
            }
        });
    }

    public void studentRank() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // pageNo is read when the request is built, so the page asked for is whatever
        // setListAndPageValues last left it at.
        Call<RankListBean> call = apiService.rankcard(sessionManager.getApiToken(), writtenId, String.valueOf(pageNo));
        call.enqueue(new Callback<RankListBean>() {
            @Override
            public void onResponse(Call<RankListBean> call, Response<RankListBean> response) {

                progressDialog.dismiss();
                try {
                    RankListBean rankListBean = response.body();
                    // A null body makes toString throw here, and the catch turns it into the
                    // generic error toast.
                    Log.e("ranklist",rankListBean.toString());
                    if (rankListBean.getSuccess()){
                        // The list is cleared before adding, so each page replaces the rows shown
                        // rather than appending to them.
                        ranklistArrayList.clear();
                        ranklistArrayList.addAll(rankListBean.getData().getRanklist());
                        setListAndPageValues();
                    }else {
                        // On success false the no-data text appears, but rows from an earlier page
                        // stay in the list.
                        noDataTxt.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    AppUtil.showToast(WrittenTestRankListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<RankListBean> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(WrittenTestRankListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });

    }

}
