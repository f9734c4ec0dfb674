/*
 * Shows the instructors for one course in a RecyclerView, using the "CourseId" and "CourseName"
 * intent extras. onCreate binds the views, makes the toolbar back arrow call finish(), and builds
 * the adapter around the shared list before fetching. getInstructorList sends the course id with
 * the session token, parses the "data" array into InstructorBean objects and refills that list in
 * place, so the adapter shows the new rows. showInstructorDialog opens a full-screen detail dialog
 * at once and fills in its name and photo when a second request returns. Offline, the no-data text
 * shows the connection message and the list is hidden.
 */
package com.callavan.instructore;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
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
import com.callavan.adapter.new_adpter.InstructoreListAdapter;
import com.callavan.bean.InstructorBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstructorlistActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    InstructoreListAdapter instructoreListAdapter;
    Context mContex;
    LinearLayoutManager mLinearLayoutmanager;
    SessionManager sessionManager;
    /**
     * Shared with the adapter. After setRecyclerView it is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged makes the adapter show each refresh.
     */
    ArrayList<InstructorBean> instuctorArrayList = new ArrayList<>();

    /**
     * Both become null when the launching intent lacks the extra, because getStringExtra returns
     * null and overwrites these empty defaults.
     */
    String CourseId = "";
    String CourseName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructor_list);
        // Must run after setContentView and before any bound field is touched, since it fills
        // toolbar, tv_title, noDataTxt and recyclerView through
        // InstructorlistActivity_ViewBinding.
        ButterKnife.bind(this);
        mContex = InstructorlistActivity.this;
        sessionManager = new SessionManager(InstructorlistActivity.this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText("Instructor List");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read before setRecyclerView because the adapter is built with CourseName, and the
        // request later sends CourseId.
        CourseId = getIntent().getStringExtra("CourseId");
        CourseName = getIntent().getStringExtra("CourseName");

        setRecyclerView();
        // Android calls onResume right after onCreate, so a fresh start sends this request and
        // another one. Each successful reply clears the list before adding, so the rows are not
        // doubled.
        if (AppUtil.isInternetAvailable(InstructorlistActivity.this)) {
            getInstructorList();
        } else {
            noDataTxt.setText(R.string.PleaseCheckIntenetconection);
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void setRecyclerView() {
        // This fresh list is the instance handed to the adapter below and later changed by
        // getInstructorList.
        instuctorArrayList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(InstructorlistActivity.this);
        recyclerView.setLayoutManager(manager);
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // measuring itself again on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        instructoreListAdapter = new InstructoreListAdapter(InstructorlistActivity.this, instuctorArrayList,CourseName);
        recyclerView.setAdapter(instructoreListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the activity returns to the foreground. Offline, rows loaded earlier
        // stay in the adapter but are hidden behind the connection message.
        if (AppUtil.isInternetAvailable(InstructorlistActivity.this)) {
            getInstructorList();
        } else {
            noDataTxt.setText(R.string.PleaseCheckIntenetconection);
            noDataTxt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog shows before the details arrive, so its views keep their layout defaults until
     * the reply lands. On an error it stays open with a toast on top.
     */
    public void showInstructorDialog(String instructorId) {
        final Dialog dialog = new Dialog(InstructorlistActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close it, so only ivCancel dismisses it.
        dialog.setCancelable(false);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_instructor_detail);
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        CircleImageView ivInsImage = dialog.findViewById(R.id.ivInsImage);
        ImageView ivCancel = dialog.findViewById(R.id.ivCancel);
        TextView tvInsName = dialog.findViewById(R.id.tvInsName);
        TextView tvInstitute = dialog.findViewById(R.id.tvInstitute);
        TextView tvAllCount = dialog.findViewById(R.id.tvAllCount);
        TextView tvCourseName = dialog.findViewById(R.id.tvCourseName);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Call<JsonObject> detailsCall = ApiClient.getClient().create(ApiInterface.class).
                getInstructorDetails(sessionManager.getApiToken(), instructorId);
        detailsCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Retrofit's body() is null for non-2xx replies, so the resulting exception
                    // goes to the catch and the generic error toast.
                    String responseString = response.body().toString();
                    JSONObject jsonObject = new JSONObject(responseString);
                    AppLog.v("getinstructordetail", jsonObject.toString());
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONObject jsonobj = jsonObject.getJSONObject("data");
                        tvInsName.setText(jsonobj.getString("displayName"));
                        // An empty photo name skips loading and keeps the layout's image.
                        // Otherwise Picasso shows ic_profile while loading, then center-crops the
                        // photo to 150x150 pixels.
                        if (!jsonobj.getString("photo").equalsIgnoreCase("")) {
                            Picasso.with(mContex).load("https://images.example/public/live/" + jsonobj.getString("photo")).centerCrop().resize(150, 150).placeholder(R.drawable.ic_profile).into(ivInsImage);
                        }
                        tvAllCount.setText("Webinar(10)" +" "+"Broadcast(100)"+" "+"Podcast(2)");
                        tvInstitute.setText("");
                        tvCourseName.setText("tvCourseName");
                    } else {
                        AppUtil.showToast(InstructorlistActivity.this, jsonObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    // Any parse problem lands here, such as a missing "data", "displayName" or
                    // "photo" key.
                    AppUtil.showToast(InstructorlistActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtil.showToast(InstructorlistActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
        dialog.show();

    }

    public void getInstructorList() {
        // Cancelable, so Back hides the spinner, but the request keeps running and its callbacks
        // still update the list.
        final ProgressDialog pDialog = new ProgressDialog(InstructorlistActivity.this);
        pDialog.setTitle(getResources().getString(R.string.pleasewait));
        pDialog.setCancelable(true);
        pDialog.show();

        Call<JsonObject> listCall = ApiClient.getClient().create(ApiInterface.class).
                getCourseInstructorList(sessionManager.getApiToken(), CourseId);
        listCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Dismissed before parsing, so the spinner closes on every reply, even one that
                // fails to parse.
                pDialog.dismiss();
                try {
                    String responseString = response.body().toString();
                    JSONObject jsonObject = new JSONObject(responseString);
                    AppLog.v("getallinstructor", jsonObject.toString());
                    // Only code "200", in any letter case, changes the list. Any other code shows
                    // the server's message and leaves the rows and visibility as they were.
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        AppLog.v("jsonArray", jsonArray.toString());
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        instuctorArrayList.clear();
                        // The anonymous TypeToken subclass keeps the generic type
                        // ArrayList<InstructorBean>, which Gson needs so it builds InstructorBean
                        // items for the list.
                        Type objectType = new TypeToken<ArrayList<InstructorBean>>() {
                        }.getType();
                        // The JSONArray is turned back into text for Gson. For example, an array
                        // of three objects gives three beans in the same order.
                        ArrayList<InstructorBean> arrayList = gson.fromJson(String.valueOf(jsonArray), objectType);
                        // A null or empty result leaves the list empty, since it was cleared
                        // above, so the empty-state text shows and the RecyclerView is hidden.
                        if (arrayList != null && arrayList.size() > 0) {
                            instuctorArrayList.addAll(arrayList);
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTxt.setVisibility(View.GONE);
                            instructoreListAdapter.notifyDataSetChanged();
                        } else {
                            noDataTxt.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        AppUtil.showToast(InstructorlistActivity.this, jsonObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(InstructorlistActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure the spinner closes and a toast appears, while the list and
                // visibility keep their previous state.
                pDialog.dismiss();
                AppUtil.showToast(InstructorlistActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
