/*
 * Builds a landing screen with a banner slider, three horizontal lists (institutes, videos,
 * testimonials), login and signup buttons, and a search box. onCreate binds the views, wires up
 * the search view, and creates each list with an empty backing ArrayList and an adapter. If the
 * device is online it then starts one home-data request. The Retrofit callback parses the JSON,
 * fills the banner list and the three backing lists, and shows or hides each section depending on
 * whether its list is empty. The search callbacks all pass their text to the institute adapter's
 * filterData.
 */
package com.callavan;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.demono.AutoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.callavan.adapter.ImageSliderAdapter;
import com.callavan.adapter.InstituteListAdapter;
import com.callavan.adapter.TestimonialAdapter;
import com.callavan.adapter.new_adpter.SponserdVideoAdapter;
import com.callavan.bean.LandingDataBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandingNewctivity extends AppCompatActivity implements SearchView.OnQueryTextListener,
        SearchView.OnCloseListener {

    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnSignup)
    Button btnSignup;
    @BindView(R.id.image_viewpager)
    AutoScrollViewPager mPager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.RVInstitute)
    RecyclerView RVInstitute;
    @BindView(R.id.RVVideo)
    RecyclerView RVVideo;
    @BindView(R.id.RVTestimonial)
    RecyclerView RVTestimonial;
    @BindView(R.id.btnJoin)
    Button btnJoin;
    @BindView(R.id.llInstitute)
    LinearLayout llInstitute;
    @BindView(R.id.llVideo)
    LinearLayout llVideo;
    @BindView(R.id.llTestimonial)
    LinearLayout llTestimonial;
    @BindView(R.id.search)
    SearchView search;

    private static final String[] ImageArray1 = {
            "https://dummyimage.com/600x400/618f2f/ffffff&text=This is a demo image",
            "https://dummyimage.com/600x400/618f2f/ffffff&text=This is a demo image",
            "https://dummyimage.com/600x400/618f2f/ffffff&text=Banner image will come here",
            "https://dummyimage.com/600x400/618f2f/ffffff&text=Banner image will come here",
    };

    /**
     * Collects the "content" string of each banner entry from the response; the whole list is
     * handed to the slider adapter.
     */
    private ArrayList<String> ImageArraylist = new ArrayList<>();

    private InstituteListAdapter instituteListAdapter;
    SponserdVideoAdapter sponserdVideoAdapter;
    TestimonialAdapter testimonialAdapter;
    /**
     * These backing lists are created by the Set*RecyclerView methods and shared with their
     * adapters, so the response handler refills them in place with clear and addAll.
     */
    ArrayList<LandingDataBean.InstituteData> instituteList;
    ArrayList<LandingDataBean.CommanContent> sponserdVideoList;
    ArrayList<LandingDataBean.Testimonial> testimonialList;
    SessionManager sessionManager;
    /**
     * Holds this activity so the anonymous callback can use it for dialogs and toasts.
     */
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_einscription_landing);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        mContext = this;

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The search view takes this activity's searchable configuration from the system
        // SearchManager; setIconifiedByDefault(false) keeps the query field expanded.
        search.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        search.setIconifiedByDefault(false);
        search.setOnQueryTextListener(this);

        search.setOnCloseListener(this);


        // The lists and adapters must exist before the fetch starts, because the response handler
        // clears those lists and notifies the video and testimonial adapters.
        SetInstituteRecyclerView();
        SetTestimonialRecyclerView();
        SetVideoRecyclerView();

        // With no connection no request is made, so the lists stay empty and each section keeps
        // the visibility set in the layout.
        if (AppUtil.isInternetAvailable(this)) {
            getmedisquadHomeData();
        } else {
            AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);
        }

    }

    /**
     * Called from the response handler once the banner strings are collected; the pager gets its
     * adapter before the indicator is attached, so the indicator can count the pages.
     */
    private void SetImageViewPager(ArrayList<String> ImageArraylist) {

        mPager.setAdapter(new ImageSliderAdapter(LandingNewctivity.this, ImageArraylist));


        indicator.setViewPager(mPager);
        mPager.startAutoScroll();

        float density = getResources().getDisplayMetrics().density;
        // setRadius takes pixels, so 4 dp is multiplied by the screen density; at density 2.0 the
        // radius is 8 px.
        indicator.setRadius(4 * density);
    }

    public void SetInstituteRecyclerView() {
        instituteList = new ArrayList<>();
        // A GridLayoutManager with one span and horizontal orientation lays the items out as a
        // single row that scrolls sideways.
        RVInstitute.setLayoutManager(new GridLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false));
        RVInstitute.setItemAnimator(new DefaultItemAnimator());
        // The response handler later replaces this adapter with a new one built with an empty type
        // string.
        instituteListAdapter = new InstituteListAdapter(LandingNewctivity.this, instituteList, "Institute");
        RVInstitute.setAdapter(instituteListAdapter);
    }

    public void SetVideoRecyclerView() {
        sponserdVideoList = new ArrayList<>();
        RVVideo.setLayoutManager(new GridLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false));
        RVVideo.setItemAnimator(new DefaultItemAnimator());

        sponserdVideoAdapter = new SponserdVideoAdapter(LandingNewctivity.this, sponserdVideoList, "Video");
        RVVideo.setAdapter(sponserdVideoAdapter);
    }

    public void SetTestimonialRecyclerView() {
        testimonialList = new ArrayList<>();
        RVTestimonial.setLayoutManager(new GridLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false));
        RVTestimonial.setItemAnimator(new DefaultItemAnimator());
        testimonialAdapter = new TestimonialAdapter(LandingNewctivity.this, testimonialList, "Testimonial");
        RVTestimonial.setAdapter(testimonialAdapter);
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @OnClick({R.id.btnLogin, R.id.btnSignup})
    public void OnClick(View mView) {
        switch (mView.getId()) {
            case R.id.btnLogin:
                Intent mIntent = new Intent(LandingNewctivity.this, LoginActivity.class);
                mIntent.putExtra("From", "landing screen");
                startActivity(mIntent);
                break;
            case R.id.btnSignup:
                startActivity(new Intent(LandingNewctivity.this, RegisterActivity.class));
                break;
        }
    }

    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shows a cancelable progress dialog and then sends the request asynchronously; both callbacks
     * dismiss the dialog before anything else.
     */
    public void getmedisquadHomeData() {
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setTitle(getResources().getString(R.string.pleasewait));
        // Cancelling the dialog does not cancel the call, so the callback still runs and updates
        // the screen.
        pDialog.setCancelable(true);
        pDialog.show();

        Call<JsonObject> call = ApiClient.getClient().create(ApiInterface.class).getmedisquadHomeData();

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                try {
                    // A null body makes toString throw NullPointerException, which the catch below
                    // turns into the generic error toast.
                    String jsonData = response.body().toString();
                    JSONObject resObj = new JSONObject(jsonData);
                    AppLog.v("callavan", resObj.toString());
                    // Success is decided by the response's own "code" field, compared as a string;
                    // any other value shows the response's "msg" text.
                    if (resObj.getString("code").equalsIgnoreCase("200")) {
                        JSONObject dataObj = resObj.getJSONObject("data");
                        AppLog.v("jsonObject::", dataObj.toString());
                        // The response must contain data.contentDetails.bannerContent,
                        // data.contentDetails.courseVideos, data.instituteData and
                        // data.testimonial; if any key is missing, JSONException skips all the
                        // updates below.
                        JSONObject contentDetails = dataObj.getJSONObject("contentDetails");
                        JSONArray bannerContent = contentDetails.getJSONArray("bannerContent");
                        JSONArray courseVideos = contentDetails.getJSONArray("courseVideos");

                        JSONArray instituteData = dataObj.getJSONArray("instituteData");
                        JSONArray testimonial = dataObj.getJSONArray("testimonial");

                        Log.v("instituteData::", "aaa" + instituteData.length() + "--" + testimonial.length());

                        // Each banner entry supplies only its "content" string; for example, three
                        // entries give three slider pages.
                        for (int i = 0; i < bannerContent.length(); i++) {
                            JSONObject obj = bannerContent.getJSONObject(i);
                            String content = obj.getString("content");
                            ImageArraylist.add(content);
                        }

                        SetImageViewPager(ImageArraylist);

                        // serializeNulls affects only serialization; here Gson just parses the
                        // org.json array, turned back into text by String.valueOf, into typed bean
                        // lists.
                        Gson gson1 = new GsonBuilder().serializeNulls().create();
                        instituteList.clear();
                        // The anonymous TypeToken subclass keeps the generic element type that
                        // erasure would drop, so Gson builds InstituteData beans rather than maps.
                        Type instituteType = new TypeToken<ArrayList<LandingDataBean.InstituteData>>() {
                        }.getType();
                        ArrayList<LandingDataBean.InstituteData> iList = gson1.fromJson(String.valueOf(instituteData), instituteType);
                        // A null parse result or an empty array hides the whole institute
                        // container.
                        if (iList != null && iList.size() > 0) {
                            llInstitute.setVisibility(View.VISIBLE);
                            instituteList.addAll(iList);
                            // Unlike the other two sections, the institute adapter is rebuilt and
                            // reattached instead of notified; the search callbacks then filter
                            // this new adapter.
                            instituteListAdapter = new InstituteListAdapter(LandingNewctivity.this, instituteList, "");
                            RVInstitute.setAdapter(instituteListAdapter);
                        } else {
                            llInstitute.setVisibility(View.GONE);
                        }

                        Gson gson2 = new GsonBuilder().serializeNulls().create();
                        sponserdVideoList.clear();
                        Type videoType = new TypeToken<ArrayList<LandingDataBean.CommanContent>>() {
                        }.getType();
                        ArrayList<LandingDataBean.CommanContent> vList = gson2.fromJson(String.valueOf(courseVideos), videoType);
                        if (vList != null && vList.size() > 0) {
                            sponserdVideoList.addAll(vList);
                            llVideo.setVisibility(View.VISIBLE);
                            // The adapter already holds sponserdVideoList, so a notify is enough
                            // to show the new items.
                            sponserdVideoAdapter.notifyDataSetChanged();
                        } else {
                            llVideo.setVisibility(View.GONE);
                        }

                        Gson gson3 = new GsonBuilder().serializeNulls().create();
                        testimonialList.clear();
                        Type testimonialType = new TypeToken<ArrayList<LandingDataBean.Testimonial>>() {
                        }.getType();
                        ArrayList<LandingDataBean.Testimonial> tList = gson3.fromJson(String.valueOf(testimonial), testimonialType);
                        if (tList != null && tList.size() > 0) {
                            testimonialList.addAll(tList);
                            llTestimonial.setVisibility(View.VISIBLE);
                            testimonialAdapter.notifyDataSetChanged();
                        } else {
                            llTestimonial.setVisibility(View.GONE);
                        }

                    } else {
                        AppUtil.showToast(mContext, resObj.getString("msg"), true);
                    }
                } catch (Exception e) {
                    Log.v("Exception::", e.getMessage() + "");
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    @Override
    public boolean onClose() {
        if (instituteListAdapter != null) {
            instituteListAdapter.filterData("");
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.v("onQueryTextSubmit","df");
        if (instituteListAdapter != null) {
            instituteListAdapter.filterData(query);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.v("onQueryTextChange","ddd");
        if (instituteListAdapter != null) {
            instituteListAdapter.filterData(newText);
        }
        return false;
    }

}
