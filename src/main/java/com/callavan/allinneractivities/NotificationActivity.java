/*
 * Shows the user's notifications from the server in a RecyclerView and lets the user delete all of
 * them from the options menu. onCreate zeroes the stored notification count and calls
 * setRecyclerView, which attaches an adapter over notificationList and, when online, starts
 * CallNotificationApi. onResume then calls updateNotiReadStatus, so on first open both requests
 * run, each with its own progress dialog. Deleting needs a confirmation, then
 * CallDeleteNotificationApi empties the same list that the fetch fills. In each of the three
 * callbacks, code "200" means success and any exception shows a generic error.
 */
package com.callavan.allinneractivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.callavan.adapter.new_adpter.NotificatioListAdapter;
import com.callavan.bean.Notification;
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

public class NotificationActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    NotificatioListAdapter notificationAdapter;
    /**
     * Shared state: the fetch callback clears and refills this list in place, and the delete
     * callback clears it, before each one notifies the adapter.
     */
    ArrayList<Notification> notificationList;
    SessionManager sessionManager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Context mContext;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.notification_screen);
        ButterKnife.bind(this);

        sessionManager = new SessionManager(this);
        notificationList = new ArrayList<>();
        setSupportActionBar(toolbar);
        mContext = this;
        tvTitle.setText("Notification");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow goes through the normal back handling rather than calling
                // finish directly.
                onBackPressed();
            }
        });
        // The stored count is reset to 0 as soon as the screen opens, before any request has
        // succeeded.
        sessionManager.setNotificationCount(0);
        setRecyclerView();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Adds the delete-all item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.delete_notification, menu);
        return true;
    }

    // Options item click listener for deleting all notifications
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.nav_notification_delete) {

            // Connectivity is checked before the prompt, so an offline user gets an alert and
            // never sees the confirmation.
            if (AppUtil.isInternetAvailable(mContext)) {
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.do_you_want_to_delete_all_notifications))
                        .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                            dialog.dismiss();
                            CallDeleteNotificationApi();
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {

                AppUtil.showAlertDialogWith1Button(NotificationActivity.this,
                        getResources().getString(R.string.PleaseCheckIntenetconection),
                        null, "Ok",
                        "", false);
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and each return from
        // another screen, so the read-status request is sent each time.
        updateNotiReadStatus();
    }

    public void setRecyclerView() {
        // A fresh list goes to a new adapter; the callbacks read the notificationList field when
        // they run, so they update this list.
        notificationList = new ArrayList<>();
        LinearLayoutManager mLinearLayoutmanager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutmanager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        notificationAdapter = new NotificatioListAdapter(mContext, notificationList);
        recyclerView.setAdapter(notificationAdapter);
        // When offline only a toast appears; noDataTxt keeps its layout visibility and the list
        // stays empty.
        if (AppUtil.isInternetAvailable(mContext)) {
            CallNotificationApi();
        } else {

            AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);

        }
    }


    /* Notification list api */
    public void CallNotificationApi() {

        // The cancelable dialog stays up until either callback dismisses it; the call is queued
        // asynchronously with the session API token.
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setTitle(getResources().getString(R.string.pleasewait));
        pd.setCancelable(true);
        pd.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> mCall = apiService.getNotificationList(sessionManager.getApiToken());
        mCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pd.dismiss();
                try {
                    // body() is null for a non-2xx HTTP response, so this line throws into the
                    // catch and the generic error is shown.
                    String result = response.body().toString();
                    JSONObject jsonObject = new JSONObject(result);
                    AppLog.v("getNotificationdata", jsonObject.toString());
                    // The code is compared as the string "200", ignoring case; other codes show
                    // the server's msg and leave the list unchanged.
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        AppLog.v("jsonArray", jsonArray.toString());
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Cleared before refilling, so a repeated fetch never duplicates rows.
                        notificationList.clear();
                        // The TypeToken subclass keeps the generic type, so Gson builds
                        // Notification objects.
                        Type listType = new TypeToken<ArrayList<Notification>>() {
                        }.getType();
                        ArrayList<Notification> mlist = gson.fromJson(String.valueOf(jsonArray), listType);
                        // A null or empty parse result, e.g. from data [], hides the list and
                        // shows the empty text.
                        if (mlist != null && mlist.size() > 0) {
                            notificationList.addAll(mlist);
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTxt.setVisibility(View.GONE);
                            notificationAdapter.notifyDataSetChanged();

                        } else {
                            noDataTxt.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        }
                    } else {
                        AppUtil.showToast(NotificationActivity.this,
                                jsonObject.getString("msg"), true);
                    }
                } catch (Exception ex) {


                    AppUtil.showToast(mContext,
                            getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),
                            true);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pd.dismiss();
                AppUtil.showToast(mContext,
                        getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),
                        true);

            }
        });
    }

    /* Marks notifications as read */
    public void updateNotiReadStatus() {
        // This dialog is separate from the fetch dialog, so on first open two can be on screen at
        // once.
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setTitle(getResources().getString(R.string.pleasewait));
        pd.setCancelable(true);
        pd.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> mCall = apiService.updateNotiReadStatus(sessionManager.getApiToken());
        mCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pd.dismiss();
                try {
                    String result = response.body().toString();
                    JSONObject jsonObject = new JSONObject(result);
                    AppLog.v("getNotificationdata", jsonObject.toString());
                    // Success is silent; only a code other than "200" shows the server's msg.
                    if (!jsonObject.getString("code").equalsIgnoreCase("200")) {
                        AppUtil.showToast(NotificationActivity.this,
                                jsonObject.getString("msg"), true);
                    }
                } catch (Exception ex) {


                    AppUtil.showToast(mContext,
                            getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),
                            true);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pd.dismiss();
                AppUtil.showToast(mContext,
                        getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),
                        true);

            }
        });
    }

    /* Notification delete api */
    private void CallDeleteNotificationApi() {
        // Reached only through the OK button of the confirmation dialog in onOptionsItemSelected.
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setTitle(getResources().getString(R.string.pleasewait));
        pd.setCancelable(true);
        pd.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> mCall = apiService.deleteNotificationList(sessionManager.getApiToken());
        mCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pd.dismiss();
                try {
                    String result = response.body().toString();
                    JSONObject jsonObject = new JSONObject(result);
                    AppLog.v("deleteNotificationList", jsonObject.toString());
                    // On success the list is emptied in place and the empty text is shown without
                    // a refetch, the same view the fetch produces for an empty data array.
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        notificationList.clear();
                        recyclerView.setVisibility(View.GONE);
                        noDataTxt.setVisibility(View.VISIBLE);
                        notificationAdapter.notifyDataSetChanged();

                    } else {
                        AppUtil.showToast(NotificationActivity.this,
                                jsonObject.getString("msg"), true);
                    }
                } catch (Exception ex) {
                    // A missing code key, malformed JSON or a null body ends here, and the local
                    // list is left unchanged.
                    AppUtil.showToast(mContext,
                            getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),
                            true);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure nothing is removed locally.
                pd.dismiss();
                AppUtil.showToast(mContext,
                        getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater),
                        true);

            }
        });
    }
}
