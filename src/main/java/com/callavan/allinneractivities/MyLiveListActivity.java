/*
 * Loads the user's live sessions of one kind from the server and lists them in a RecyclerView. The
 * kind comes from the "TPYE" intent extra. onCreate uses it to pick the title, the empty-state
 * text and a type code. SetRecyclerView attaches an adapter over broadcastlist and, when online,
 * calls getMyLive. The asynchronous callback refills that list and switches between the list and
 * noDataTxt.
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
import com.callavan.adapter.new_adpter.MyLiveAdapter;
import com.callavan.bean.MyLiveBean;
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

public class MyLiveListActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;
    MyLiveAdapter myLiveAdapter;
    Context context;
    LinearLayoutManager mLinearLayoutmanager;
    /**
     * Created in SetRecyclerView and handed to the adapter there; the getMyLive callback later
     * clears and refills it.
     */
    ArrayList<MyLiveBean> broadcastlist;
    SessionManager sessionManager;
    /**
     * slug holds the raw intent extra and is also passed to the adapter; type is the code sent to
     * the server, set by the matching branch in onCreate.
     */
    String slug, type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_live_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        context = this;
        sessionManager = new SessionManager(MyLiveListActivity.this);
        // The key is spelled "TPYE", and the launcher must use exactly that key, because the
        // comparisons below call a method on slug.
        slug = getIntent().getStringExtra("TPYE");


        // Matching ignores case, so "podcast" or "PODCAST" both set the title "Podcast" and type
        // "3".
        if (slug.equalsIgnoreCase("PodCast")) {
            tv_title.setText("Podcast");
            noDataTxt.setText("There is no Live podcast sessions");
            recyclerView.setVisibility(View.VISIBLE);
            type = "3";
            SetRecyclerView();
        } else if (slug.equalsIgnoreCase("Broadcast")) {
            tv_title.setText("Broadcast");
            noDataTxt.setText("There is no Live Broadcast sessions");
            type = "2";
            recyclerView.setVisibility(View.VISIBLE);
            SetRecyclerView();
        } else if (slug.equalsIgnoreCase("Webinar")) {
            tv_title.setText("Webinar");
            noDataTxt.setText("There is no Live Webinar sessions");
            type = "1";
            recyclerView.setVisibility(View.VISIBLE);

            SetRecyclerView();
        }
        SetRecyclerView();
    }

    /**
     * The callbacks read the broadcastlist field only when a response arrives, so rows go into the
     * list created by the most recent call here.
     */
    public void SetRecyclerView() {
        broadcastlist = new ArrayList<>();
        mLinearLayoutmanager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutmanager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        myLiveAdapter = new MyLiveAdapter(MyLiveListActivity.this, broadcastlist, slug);
        recyclerView.setAdapter(myLiveAdapter);
        if (AppUtil.isInternetAvailable(MyLiveListActivity.this)) {
            getMyLive(type);
        } else {
            // When offline no request is made, and the connection message replaces the empty-state
            // text set in onCreate.
            noDataTxt.setText(getResources().getString(R.string.PleaseCheckIntenetconection));
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }
    }

    /* Loads the live sessions of the given type */
    public void getMyLive(String type) {

        // The cancelable dialog stays up until either callback dismisses it; enqueue sends the
        // request asynchronously with the session's API token and the type code.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle(getResources().getString(R.string.pleasewait));
        pd.setCancelable(true);
        pd.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> mCall = apiService.getMyLive(sessionManager.getApiToken(), type);
        mCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pd.dismiss();
                try {
                    // body() is null for a non-2xx HTTP response, which throws into the catch;
                    // otherwise the JSON is reparsed with org.json to read code, msg and data.
                    String result = response.body().toString();
                    JSONObject jsonObject = new JSONObject(result);
                    AppLog.v("getMasterdata", jsonObject.toString());
                    // Success is the string "200", compared ignoring case; any other code shows
                    // the server's msg and leaves the list as it was.
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        AppLog.v("jsonArray", jsonArray.toString());
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        broadcastlist.clear();
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds MyLiveBean objects.
                        Type listType = new TypeToken<ArrayList<MyLiveBean>>() {
                        }.getType();
                        ArrayList<MyLiveBean> liveList = gson.fromJson(String.valueOf(jsonArray), listType);
                        Log.v("unitList", liveList.size() + " KKK");
                        // An empty data array, e.g. [], hides the list and shows the empty-state
                        // text chosen in onCreate.
                        if (liveList.size() > 0) {
                            // Filled in place, so the list passed to the adapter is the one that
                            // changes before notifyDataSetChanged.
                            broadcastlist.addAll(liveList);
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTxt.setVisibility(View.GONE);
                            myLiveAdapter.notifyDataSetChanged();
                        } else {
                            noDataTxt.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        AppUtil.showToast(MyLiveListActivity.this,
                                jsonObject.getString("msg"), true);
                    }
                } catch (Exception ex) {
                    // Malformed JSON, missing keys or a null body all end here with the generic
                    // error message.
                    AppUtil.showToast(MyLiveListActivity.this,
                            getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),
                            true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure only the dialog and a toast change; the list and views keep
                // their previous state.
                pd.dismiss();
                AppUtil.showToast(MyLiveListActivity.this,
                        getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),
                        true);
            }
        });
    }


}
