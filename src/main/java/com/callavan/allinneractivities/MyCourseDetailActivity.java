/*
 * Shows one course in detail. On start and on every resume it requests the course by id with the
 * session's API token. It then fills the header image, title and collapsible description, builds
 * chapter groups with their units into an expandable list, and stores the course's link entries
 * for the sessions screen. Intent extras supply the course id, name and origin, and a request runs
 * only when the id is non-empty and a connection is available; otherwise a one-button alert
 * appears. Group expansion, child taps and a registered refresh callback all call
 * refreshCourseDetail, which reads the same endpoint but updates only the header and the unit map.
 */
package com.callavan.allinneractivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.callavan.R;
import com.callavan.adapter.NewExpandableadapter;
import com.callavan.bean.ContantArraay;
import com.callavan.bean.LinkData;
import com.callavan.bean.UnitBean;
import com.callavan.interfaces.RefreshAdapter;
import com.callavan.listnerclasses.RefreshAdapterListener;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.skyhope.showmoretextview.ShowMoreTextView;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared state: expandableListTitle holds chapter names in group order and expandableListDetail
 * maps each name to its units; both are filled from the server response and read together by the
 * child click handler.
 */
public class MyCourseDetailActivity extends AppCompatActivity {


    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    /**
     * Rebuilt on every successful response that contains chapters.
     */
    NewExpandableadapter expandableListAdapter;
    @BindView(R.id.iv_course)
    ImageView iv_course;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_desc)
    ShowMoreTextView txt_desc;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;
    Context mContext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnSessions)
    Button btnSessions;
    /**
     * The defaults are empty strings, but getStringExtra returns null for a missing extra, so
     * every use of courseId checks both null and empty.
     */
    String courseId = "", courseName = "", from = "";
    SessionManager sessionManager;
    List<String> expandableListTitle = new ArrayList<>();
    /**
     * Keyed by chapter name, so two chapters with the same name share one entry and the later one
     * wins; keys from earlier responses stay, because nothing here removes them.
     */
    HashMap<String, List<UnitBean>> expandableListDetail = new HashMap<>();
    /**
     * Holds the chapters from the latest response; getFullCourseDetail clears and refills this
     * same instance, while refreshCourseDetail swaps in a new one.
     */
    ArrayList<ContantArraay> resultDataList = new ArrayList<>();
    /**
     * Created in onCreate before any request, so a tap on the sessions button before the first
     * response sends an empty list.
     */
    ArrayList<LinkData> linkDatalist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(MyCourseDetailActivity.this);
        setContentView(R.layout.activity_my_course_detail);
        // Binding must follow setContentView, since the generated binder looks the views up under
        // the window's decor view.
        ButterKnife.bind(MyCourseDetailActivity.this);
        sessionManager = new SessionManager(MyCourseDetailActivity.this);
        mContext = MyCourseDetailActivity.this;
        // The toolbar becomes the action bar so getSupportActionBar is non-null below; its own
        // title is hidden because tv_title carries the screen title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow closes this screen and returns to the previous one on the
                // back stack.
                finish();
            }
        });
        tv_title.setText("Course Detail");
        courseId = getIntent().getStringExtra("CourseId");
        courseName = getIntent().getStringExtra("CourseName");
        from = getIntent().getStringExtra("From");
        Log.v("courseId::", courseId + "dfddfd" + courseName);
        linkDatalist = new ArrayList<>();
        // First fetch. onResume also runs right after onCreate, so a fresh start sends two full
        // requests for the same course.
        if (AppUtil.isInternetAvailable(mContext)) {
            if (courseId != null && !courseId.equalsIgnoreCase("")) {
                getFullCourseDetail(courseId);
            }
        } else {
            AppUtil.showAlertDialogWith1Button(MyCourseDetailActivity.this, getResources().getString(R.string.PleaseCheckIntenetconection),
                    null, "Ok", "", false);
        }
        // Opens the recorded sessions list with the links stored by the latest full fetch;
        // refreshCourseDetail never changes linkDatalist.
        btnSessions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isInternetAvailable(mContext)) {
                    Intent intent = new Intent(mContext, RecordedSessionsUnitListActivity.class);
                    Log.v("linkDatalist::", linkDatalist.size() + "");
                    // An ArrayList resolves to the Serializable overload of putExtra, so the list
                    // and its LinkData items travel by serialization.
                    intent.putExtra("linkData", linkDatalist);
                    startActivity(intent);
                } else {
                    AppUtil.showAlertDialogWith1Button(MyCourseDetailActivity.this, getResources().getString(R.string.PleaseCheckIntenetconection),
                            null, "Ok", "", false);
                }
            }
        });


        // Toggles the group by hand and returns true to consume the click, so the default handler
        // does not toggle it a second time.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    expandableListView.expandGroup(groupPosition);
                }
                return true;
            }
        });


        // Runs both for user expansions and for the expandGroup loop in getFullCourseDetail.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (AppUtil.isInternetAvailable(mContext)) {
                    if (courseId != null && !courseId.equals("")) {
                        refreshCourseDetail(courseId);
                    }


                } else {
                    AppUtil.showAlertDialogWith1Button(MyCourseDetailActivity.this, getResources().getString(R.string.PleaseCheckIntenetconection),
                            null, "Ok", "", false);
                }
            }
        });


        // Each child tap requests the course again through refreshCourseDetail; returning false at
        // the end reports the click as unhandled to ExpandableListView.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

                if (AppUtil.isInternetAvailable(mContext)) {
                    if (courseId != null && !courseId.equals("")) {
                        refreshCourseDetail(courseId);
                        expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).getId();
                        expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).getType();
                        expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).getReadingStatus();
                        expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).getName();
                        expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).getQuestionsCount();
                        expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).getQuizNumber();


                    }

                } else {
                    AppUtil.showAlertDialogWith1Button(MyCourseDetailActivity.this, getResources().getString(R.string.PleaseCheckIntenetconection),
                            null, "Ok", "", false);
                }

                return false;
            }
        });


        // Registers a callback with a new RefreshAdapterListener; only a true flag leads to
        // updateList, and a false flag is only logged.
        new RefreshAdapterListener().handleData(new RefreshAdapter() {
            @Override
            public void handleOnClickData(boolean istrue) {
                Log.v("istrue11", istrue + "");
                if (istrue) {
                    if (AppUtil.isInternetAvailable(mContext)) {
                        updateList();
                    } else {
                        AppUtil.showAlertDialogWith1Button(MyCourseDetailActivity.this, getResources().getString(R.string.PleaseCheckIntenetconection),
                                null, "Ok", "", false);
                    }

                }

            }
        });
    }

    /**
     * runOnUiThread runs the block at once when already on the main thread and posts it there
     * otherwise, so the refresh callback may arrive on any thread.
     */
    public void updateList() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (AppUtil.isInternetAvailable(mContext)) {
                    if (courseId != null && !courseId.equals("")) {
                        refreshCourseDetail(courseId);
                    }


                } else {
                    AppUtil.showAlertDialogWith1Button(MyCourseDetailActivity.this, getResources().getString(R.string.PleaseCheckIntenetconection),
                            null, "Ok", "", false);
                }


            }
        });
    }


    /**
     * Reloads the whole course each time the screen returns to the foreground, for example when
     * coming back from RecordedSessionsUnitListActivity, which rebuilds the list and expands every
     * group again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtil.isInternetAvailable(mContext)) {
            if (courseId != null && !courseId.equals("")) {
                getFullCourseDetail(courseId);
            }
        } else {
            AppUtil.showAlertDialogWith1Button(MyCourseDetailActivity.this, getResources().getString(R.string.PleaseCheckIntenetconection),
                    null, "Ok", "", false);
        }
    }

    /**
     * Loads the full course and rebuilds everything: header, chapter titles and unit map, a list
     * adapter with all groups expanded, and the link list. Retrofit on Android delivers enqueue
     * callbacks on the main thread, which lets them update views directly.
     */
    public void getFullCourseDetail(String courseId) {
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> myCall = apiInterface.getFullCourseDetail(sessionManager.getApiToken(), courseId);
        myCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // body() is null for a non-2xx HTTP status; the resulting NullPointerException
                    // falls to the catch block and shows the generic error toast.
                    String s = response.body().toString();
                    JSONObject jsonObject = new JSONObject(s);
                    Log.e("response::full----", jsonObject + "");
                    // getString also converts a numeric code, so both 200 and "200" pass; any
                    // other code shows the server's msg text.
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONObject jsonDataObject = jsonObject.getJSONObject("data");
                        // Shadows the field, so the adapter below receives the id the server
                        // returns, not the one from the intent.
                        String courseId = jsonDataObject.getString("courseId");
                        String name = jsonDataObject.getString("title");
                        String description = jsonDataObject.getString("description");
                        String thumbnailImage = jsonDataObject.getString("thumbnailImage");
                        // Read before any view changes, so a response without linkData throws here
                        // and leaves the screen as it was.
                        JSONArray linkDataarray = jsonDataObject.getJSONArray("linkData");
                        Log.v("linkDatalist2", linkDataarray.length() + "");

                        // An empty thumbnail name skips loading and keeps whatever the image view
                        // already shows; otherwise the placeholder appears until Picasso finishes,
                        // and fit() scales the image to the view's bounds.
                        if (!thumbnailImage.equalsIgnoreCase("")) {
                            Picasso.with(getApplicationContext())
                                    .load("https://media-cdn.example/public/live/" + thumbnailImage)
                                    .placeholder(R.drawable.defaultimage)
                                    .fit()
                                    .into(iv_course);
                        }

                        txt_desc.setText(AppUtil.html2text(description));
                        txt_desc.setShowingChar(100);
                        txt_desc.setShowingLine(3);
                        txt_desc.addShowMoreText("Show more");
                        txt_desc.addShowLessText("Show Less");
                        txt_desc.setShowMoreColor(getResources().getColor(R.color.colorPrimary));
                        txt_desc.setShowLessTextColor(getResources().getColor(R.color.colorPrimary));

                        txt_title.setText(AppUtil.html2text(name));
                        //contentsArr--
                        JSONArray contentsArr = jsonDataObject.getJSONArray("contentsArr");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Cleared in place rather than replaced, so this same instance is the one
                        // the new adapter receives.
                        resultDataList.clear();
                        Type type = new TypeToken<ArrayList<ContantArraay>>() {
                        }.getType();
                        // The org.json array is turned back into JSON text and parsed by Gson; an
                        // empty array gives an empty list and leads to the branch that hides the
                        // list.
                        ArrayList<ContantArraay> chapters = gson.fromJson(String.valueOf(contentsArr), type);
                        resultDataList.addAll(chapters);
                        // Titles are rebuilt from scratch each time in response order, so group
                        // position i maps to chapters.get(i).getName(); for chapters A, B and C
                        // the titles are [A, B, C] and the map gains keys A, B and C.
                        expandableListTitle = new ArrayList<>();
                        for (int r = 0; r < chapters.size(); r++) {
                            // The copy constructor throws a NullPointerException if a chapter has
                            // no data array, which sends the whole response to the catch block.
                            ArrayList<UnitBean> list = new ArrayList<>(chapters.get(r).getData());
                            expandableListDetail.put(chapters.get(r).getName(), list);
                            Log.v("ContantArrayList::", chapters.get(r).getName() + "");
                            expandableListTitle.add(chapters.get(r).getName());
                        }
                        if (resultDataList.size() > 0) {
                            expandableListView.setVisibility(View.VISIBLE);
                            AppLog.v("expandableListDetail", expandableListTitle + "--" + expandableListDetail.size());
                            // The adapter receives the chapter list, the server's course id, and
                            // the origin and name taken from the intent.
                            expandableListAdapter = new NewExpandableadapter(MyCourseDetailActivity.this, resultDataList, courseId, from, courseName);
                            expandableListView.setAdapter(expandableListAdapter);
                            // Expanding each group fires onGroupExpand, which starts
                            // refreshCourseDetail. A course with 4 groups therefore triggers 4
                            // more requests.
                            for (int i = 0; i < expandableListAdapter.getGroupCount(); i++)
                                expandableListView.expandGroup(i);
                            expandableListAdapter.notifyDataSetChanged();
                        } else {
                            // An empty chapter array hides the list, while the header and links
                            // are still updated.
                            expandableListView.setVisibility(View.GONE);
                        }

                        Gson gson2 = new GsonBuilder().serializeNulls().create();
                        linkDatalist.clear();
                        Type linkListType = new TypeToken<ArrayList<LinkData>>() {
                        }.getType();
                        // Links are replaced as a whole: cleared first, then refilled only when
                        // the response has any, so an empty array leaves the list empty.
                        ArrayList<LinkData> linkList = gson2.fromJson(String.valueOf(linkDataarray), linkListType);

                        if (linkList.size() > 0) {
                            linkDatalist.addAll(linkList);
                        }
                        Log.v("linkDatalist1", linkDatalist.size() + "");

                    } else {
                        // A missing msg key throws inside this branch, and the catch block then
                        // shows the generic toast instead.
                        AppUtil.showToast(MyCourseDetailActivity.this, jsonObject.getString("msg"), true);

                    }
                } catch (Exception e) {
                    Log.v("Exception::", e.toString() + "");
                    AppUtil.showToast(MyCourseDetailActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Covers network or conversion failures; the user gets a toast and nothing is
                // retried.
                AppUtil.showToast(MyCourseDetailActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }


    /**
     * Same request as getFullCourseDetail, but it only refreshes the header and data. It does not
     * touch titles, links or the list's attached adapter or expansion: the adapter's Start and
     * Complete handlers keep its rows' reading status.
     */
    public void refreshCourseDetail(String courseId) {
        // Uses the same endpoint and token as getFullCourseDetail, so each expansion or child tap
        // downloads the full course again.
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> myCall = apiInterface.getFullCourseDetail(sessionManager.getApiToken(), courseId);
        myCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // The null body and the code check follow the same rules as in
                    // getFullCourseDetail.
                    String s = response.body().toString();
                    JSONObject jsonObject = new JSONObject(s);
                    Log.v("response::full", jsonObject + "");
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONObject jsonDataObject = jsonObject.getJSONObject("data");
                        // Shadows the field as in getFullCourseDetail; this server id goes to the
                        // new adapter.
                        String courseId = jsonDataObject.getString("courseId");
                        String name = jsonDataObject.getString("title");
                        String description = jsonDataObject.getString("description");
                        String thumbnailImage = jsonDataObject.getString("thumbnailImage");
                        if (!thumbnailImage.equalsIgnoreCase("")) {
                            Picasso.with(getApplicationContext())
                                    .load("https://media-cdn.example/public/live/" + thumbnailImage)
                                    .placeholder(R.drawable.defaultimage)
                                    .fit()
                                    .into(iv_course);
                        }
                        txt_desc.setText(AppUtil.html2text(description));
                        txt_desc.setShowingChar(100);
                        txt_desc.setShowingLine(3);
                        txt_desc.addShowMoreText("Show more");
                        txt_desc.addShowLessText("Show Less");
                        txt_desc.setShowMoreColor(getResources().getColor(R.color.colorPrimary));
                        txt_desc.setShowLessTextColor(getResources().getColor(R.color.colorPrimary));
                        txt_title.setText(AppUtil.html2text(name));
                        //contentsArr--
                        JSONArray contentsArr = jsonDataObject.getJSONArray("contentsArr");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Assigns a fresh list instead of clearing the old one, so this method
                        // does not modify the instance an earlier adapter received.
                        resultDataList = new ArrayList<>();
                        Type type = new TypeToken<ArrayList<ContantArraay>>() {
                        }.getType();
                        ArrayList<ContantArraay> chapters = gson.fromJson(String.valueOf(contentsArr), type);
                        resultDataList.addAll(chapters);
                        // Updates units per chapter name only. expandableListTitle keeps the order
                        // from the last full load, so a chapter added on the server gets map data
                        // but no group title here.
                        for (int r = 0; r < chapters.size(); r++) {
                            ArrayList<UnitBean> list = new ArrayList<>(chapters.get(r).getData());
                            expandableListDetail.put(chapters.get(r).getName(), list);
                        }
                        if (resultDataList.size() > 0) {
                            AppLog.v("expandableListDetail", expandableListDetail.size() + "");
                            expandableListView.setVisibility(View.VISIBLE);
                            expandableListAdapter = new NewExpandableadapter(MyCourseDetailActivity.this, resultDataList, courseId, from, courseName);
                            expandableListAdapter.notifyDataSetChanged();
                        } else {
                            // An empty chapter array hides the list; the next full load with
                            // chapters makes it visible again.
                            expandableListView.setVisibility(View.GONE);
                        }
                    } else {
                        AppUtil.showToast(MyCourseDetailActivity.this, jsonObject.getString("msg"), true);

                    }
                } catch (Exception e) {
                    Log.v("Exception::", e.toString() + "");
                    AppUtil.showToast(MyCourseDetailActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                AppUtil.showToast(MyCourseDetailActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);

            }
        });
    }


}
