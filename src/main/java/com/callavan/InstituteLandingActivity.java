/*
 * Shows the public landing page of one institute, chosen by the InstituteId intent extra, and lets
 * the visitor log in, register or search its courses. onCreate binds the views and sets up four
 * horizontal lists backed by empty lists. When the device is online, it then requests the
 * institute's home data. The asynchronous callback fills in the logo, the banner slider and the
 * course, video, gallery and testimonial lists, and hides each section that comes back empty. The
 * search view's callbacks pass the query to whichever course adapter is current, so the adapter
 * created after loading takes over filtering.
 */
package com.callavan;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.callavan.adapter.GalleryAdapter;
import com.callavan.adapter.HomeCourseAdapter;
import com.callavan.adapter.ImageSliderAdapter;
import com.callavan.adapter.TestimonialAdapter;
import com.callavan.adapter.new_adpter.SponserdVideoAdapter;
import com.callavan.bean.LandingDataBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for the search view's text and close events, which onCreate wires up.
 */
public class InstituteLandingActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Public and reassigned when the data arrives; the search callbacks read this field on each
     * call, so they reach the latest adapter.
     */
    public HomeCourseAdapter courseListAdapter;
    @BindView(R.id.image_viewpager)
    AutoScrollViewPager mPager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.instLogo)
    CircleImageView instLogo;
    @BindView(R.id.llCourse)
    LinearLayout llCourse;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.RVCourse)
    RecyclerView RVCourse;
    @BindView(R.id.RVTestimonial)
    RecyclerView RVTestimonial;
    @BindView(R.id.RVGallegy)
    RecyclerView RVGallegy;
    @BindView(R.id.RVVideo)
    RecyclerView RVVideo;
    @BindView(R.id.llDemoVideo)
    LinearLayout llDemoVideo;
    @BindView(R.id.llTestimonial)
    LinearLayout llTestimonial;
    @BindView(R.id.llGallery)
    LinearLayout llGallery;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnSignup)
    Button btnSignup;
    @BindView(R.id.search)
    SearchView search;
    Context mContext;
    SessionManager sessionManager;
    /**
     * Read from the launching intent and sent unchanged as instituteId in the request body; if the
     * extra is absent it is null, and Gson adds a JSON null.
     */
    String InstituteId;
    SponserdVideoAdapter sponserdVideoAdapter;
    GalleryAdapter galleryAdapter;
    TestimonialAdapter testimonialAdapter;
    /**
     * Holds full banner image addresses, each built by prefixing a banner's content value with the
     * media base path.
     */
    private ArrayList<String> ImageArraylist = new ArrayList<>();
    /**
     * These four lists are the same objects handed to their adapters, so the load callback refills
     * them in place with clear and addAll rather than replacing them.
     */
    ArrayList<LandingDataBean.CourseList> courseArrayList;
    ArrayList<LandingDataBean.CommanContent> sponserdVideoList;
    ArrayList<LandingDataBean.CommanContent> galleryList;
    ArrayList<LandingDataBean.Testimonial> testimonialList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute_landing);
        // Binding must come before any bound view field is used below.
        ButterKnife.bind(this);

        sessionManager = new SessionManager(this);
        mContext = this;
        setSupportActionBar(toolbar);
        // The toolbar shows only the up arrow, and tapping it closes this screen.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        InstituteId = getIntent().getStringExtra("InstituteId");
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Keeps the search field expanded and routes its text and close events to this activity.
        search.setIconifiedByDefault(false);
        search.setOnQueryTextListener(this);
        search.setOnCloseListener(this);

        // The lists and adapters must exist before the request starts, because the callback clears
        // them and notifies their adapters.
        SetCourseRecyclerView();
        SetTestimonialRecyclerView();
        SetVideoRecyclerView();
        SetGalleryRecyclerView();

        // When offline, only a toast appears and the sections stay bound to empty lists.
        if (AppUtil.isInternetAvailable(InstituteLandingActivity.this)) {
            getInstituteHomeData();
        } else {
            AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);
        }
    }

    /**
     * Login passes a From extra with the value landing screen; signup starts registration with no
     * extras.
     */
    @OnClick({R.id.btnLogin, R.id.btnSignup})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                loginIntent.putExtra("From", "landing screen");
                startActivity(loginIntent);
                break;
            case R.id.btnSignup:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the text without submitting still fires onQueryTextChange with an empty string,
        // so returning to this screen also resets the course filter.
        search.setQuery("", false);
        search.clearFocus();
        AppUtil.hideKeyboard(InstituteLandingActivity.this);
    }

    @Override
    public boolean onClose() {
        // Scrolls back to the first course before refiltering, so the filtered list starts at its
        // first item.
        RVCourse.scrollToPosition(0);
        if (courseListAdapter != null)
            courseListAdapter.filterData("");
        // Returning false leaves SearchView's own close handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit and text change do the same work, so filtering happens on every keystroke and
        // again on submit.
        RVCourse.scrollToPosition(0);
        if (courseListAdapter != null)
            courseListAdapter.filterData(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        RVCourse.scrollToPosition(0);
        if (courseListAdapter != null)
            courseListAdapter.filterData(newText);
        return false;
    }


    /**
     * Builds the slider from the given addresses, links the dot indicator to it and starts
     * automatic paging.
     */
    private void SetImageViewPager(ArrayList<String> ImageArraylist) {
        mPager.setAdapter(new ImageSliderAdapter(mContext, ImageArraylist));
        indicator.setViewPager(mPager);
        mPager.startAutoScroll();

        final float density = getResources().getDisplayMetrics().density;
        // The dot radius is given in dp and converted to pixels: with a density of 2.0 the radius
        // is 8 pixels.
        indicator.setRadius(4 * density);
    }


    /**
     * A span count of one with horizontal orientation gives a single row that scrolls sideways;
     * the other three setup methods follow the same pattern.
     */
    public void SetCourseRecyclerView() {
        courseArrayList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
        RVCourse.setLayoutManager(manager);
        RVCourse.setItemAnimator(new DefaultItemAnimator());
        // This first adapter is built with the Institute mode string; the load callback replaces
        // it with one built with an empty mode string.
        courseListAdapter = new HomeCourseAdapter(mContext, courseArrayList, "Institute");
        RVCourse.setAdapter(courseListAdapter);
    }

    public void SetVideoRecyclerView() {
        sponserdVideoList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
        RVVideo.setLayoutManager(manager);
        RVVideo.setItemAnimator(new DefaultItemAnimator());
        sponserdVideoAdapter = new SponserdVideoAdapter(mContext, sponserdVideoList, "Video");
        RVVideo.setAdapter(sponserdVideoAdapter);
    }

    public void SetGalleryRecyclerView() {
        galleryList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
        RVGallegy.setLayoutManager(manager);
        RVGallegy.setItemAnimator(new DefaultItemAnimator());
        galleryAdapter = new GalleryAdapter(mContext, galleryList, "Video");
        RVGallegy.setAdapter(galleryAdapter);
    }

    public void SetTestimonialRecyclerView() {
        testimonialList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
        RVTestimonial.setLayoutManager(manager);
        RVTestimonial.setItemAnimator(new DefaultItemAnimator());
        testimonialAdapter = new TestimonialAdapter(mContext, testimonialList, "Testimonial");
        RVTestimonial.setAdapter(testimonialAdapter);
    }

    public void getInstituteHomeData() {

        // Cancelable, so the user can dismiss the dialog with back while the request runs; the
        // code closes it after every section has been filled.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The request body holds a single instituteId property.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("instituteId", InstituteId);

        Call<JsonObject> call = apiInterface.getInstituteHomeData(jsonObject);
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // update views directly.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // A missing body, a non-JSON reply or any absent key throws here or below, and
                    // the catch turns it into a generic error toast.
                    String matchJson = response.body().toString();
                    JSONObject jsonObject = new JSONObject(matchJson);
                    AppLog.v("InstituteRes", jsonObject.toString());
                    // The status is compared as text, ignoring case; any other code shows the
                    // server's msg value instead.
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        jsonObject = jsonObject.getJSONObject("data");
                        AppLog.v("jsonObject::", jsonObject.toString());

                        // Banner, gallery, logo and video content sit under data.contentDetails,
                        // while courseList and testimonial sit directly under data.
                        JSONObject jsonObjContent = jsonObject.getJSONObject("contentDetails");
                        JSONArray bannerContentArray = jsonObjContent.getJSONArray("bannerContent");
                        JSONArray galleryImagesArray = jsonObjContent.getJSONArray("galleryImages");
                        String logoContent = jsonObjContent.getString("logoContent");
                        JSONArray courseVideosArray = jsonObjContent.getJSONArray("courseVideos");
                        JSONArray courseListArray = jsonObject.getJSONArray("courseList");
                        JSONArray testimonialArray = jsonObject.getJSONArray("testimonial");

                        Log.v("instituteData::", "aaa" + courseListArray.length() + "--" + testimonialArray.length());
                        Log.v("logoContent::", "dhttps://media.example/public/live/" + logoContent);
                        // The logo is resized and cropped to fill a 70 by 70 box, and the default
                        // image shows until it loads.
                        Picasso.with(mContext).load("https://media.example/public/live/" + logoContent).centerCrop().resize(70, 70).
                                placeholder(R.drawable.defaultimage).into(instLogo);

                        // Each banner's content value becomes a full address by prefixing the
                        // media base path, so a value a.jpg yields the base path followed by
                        // a.jpg.
                        for (int i = 0; i < bannerContentArray.length(); i++) {
                            JSONObject object = bannerContentArray.getJSONObject(i);
                            String content = object.getString("content");
                            ImageArraylist.add("https://media.example/public/live/" + content);
                        }
                        SetImageViewPager(ImageArraylist);

                        // Each section turns its JSON array back into a string and reads it with
                        // Gson into a list of bean objects.
                        GsonBuilder gsonBuilder1 = new GsonBuilder();
                        gsonBuilder1.serializeNulls();
                        Gson gson1 = gsonBuilder1.create();
                        courseArrayList.clear();
                        Type type1 = new TypeToken<ArrayList<LandingDataBean.CourseList>>() {
                        }.getType();
                        ArrayList<LandingDataBean.CourseList> courseArrayList1 = (gson1.fromJson(String.valueOf(courseListArray), type1));
                        // A null or empty course list hides both the course section and the search
                        // bar, since there is nothing to filter.
                        if (courseArrayList1 != null && courseArrayList1.size() > 0) {
                            llCourse.setVisibility(View.VISIBLE);
                            rlSearch.setVisibility(View.VISIBLE);
                            courseArrayList.addAll(courseArrayList1);
                            // A fresh adapter is created instead of notifying the old one;
                            // reassigning the field sends later search input to this new adapter.
                            courseListAdapter = new HomeCourseAdapter(mContext, courseArrayList, "");
                            RVCourse.setAdapter(courseListAdapter);
                        } else {
                            llCourse.setVisibility(View.GONE);
                            rlSearch.setVisibility(View.GONE);
                        }

                        GsonBuilder gsonBuilder2 = new GsonBuilder();
                        gsonBuilder2.serializeNulls();
                        Gson gson2 = gsonBuilder2.create();
                        sponserdVideoList.clear();
                        Type type2 = new TypeToken<ArrayList<LandingDataBean.CommanContent>>() {
                        }.getType();
                        ArrayList<LandingDataBean.CommanContent> sponserdVideoArrayList = (gson2.fromJson(String.valueOf(courseVideosArray), type2));
                        // The video, gallery and testimonial sections only notify their existing
                        // adapters, which works because the refilled lists are the same objects
                        // those adapters were given.
                        if (sponserdVideoArrayList != null && sponserdVideoArrayList.size() > 0) {
                            sponserdVideoList.addAll(sponserdVideoArrayList);
                            llDemoVideo.setVisibility(View.VISIBLE);
                            sponserdVideoAdapter.notifyDataSetChanged();
                        } else {
                            llDemoVideo.setVisibility(View.GONE);
                        }

                        GsonBuilder gsonBuilder3 = new GsonBuilder();
                        gsonBuilder3.serializeNulls();
                        Gson gson3 = gsonBuilder3.create();
                        galleryList.clear();
                        Type type3 = new TypeToken<ArrayList<LandingDataBean.CommanContent>>() {
                        }.getType();
                        ArrayList<LandingDataBean.CommanContent> galleryArrayList = (gson3.fromJson(String.valueOf(galleryImagesArray), type3));
                        if (galleryArrayList != null && galleryArrayList.size() > 0) {
                            galleryList.addAll(galleryArrayList);
                            llGallery.setVisibility(View.VISIBLE);
                            galleryAdapter.notifyDataSetChanged();
                        } else {
                            llGallery.setVisibility(View.GONE);
                        }

                        GsonBuilder gsonBuilder5 = new GsonBuilder();
                        gsonBuilder5.serializeNulls();
                        Gson gson5 = gsonBuilder5.create();
                        testimonialList.clear();
                        Type type5 = new TypeToken<ArrayList<LandingDataBean.Testimonial>>() {
                        }.getType();
                        ArrayList<LandingDataBean.Testimonial> testimonialArrayList = (gson5.fromJson(String.valueOf(testimonialArray), type5));
                        if (testimonialArrayList != null && testimonialArrayList.size() > 0) {
                            testimonialList.addAll(testimonialArrayList);
                            llTestimonial.setVisibility(View.VISIBLE);
                            testimonialAdapter.notifyDataSetChanged();
                        } else {
                            llTestimonial.setVisibility(View.GONE);
                        }

                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                        // Here jsonObject is still the top-level object, so msg is read from the
                        // response root.
                        AppUtil.showToast(InstituteLandingActivity.this, jsonObject.getString("msg"), true);
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    // Appending an empty string keeps the logged text from being null when the
                    // exception has no message.
                    Log.v("Exception::", e.getMessage() + "");
                    AppUtil.showToast(InstituteLandingActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures show the same generic error as a parsing
                // exception.
                progressDialog.dismiss();
                AppUtil.showToast(InstituteLandingActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
