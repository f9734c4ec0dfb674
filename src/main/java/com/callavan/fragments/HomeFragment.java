/*
 * Shows the home dashboard. It inflates and binds the layout, shows the student dashboard and
 * hides the teacher one, and on each resume fetches count data with the session's API token. The
 * counts fill three auto-scrolling card pagers. Taps on dashboard tiles open other screens with a
 * "TPYE" extra that tells them what to list. While resumed, it listens on the local broadcast bus
 * for three count actions, and a message naming an institute other than the session's opens a
 * dialog that logs the user out and in again. The card lists are created in onCreateView, and the
 * fetch reply refills them.
 */
package com.callavan.fragments;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.demono.AutoScrollViewPager;
import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.adapter.new_adpter.HomeCardBroadcastCoursesAdapter;
import com.callavan.adapter.new_adpter.HomeCardCoursesAdapter;
import com.callavan.adapter.new_adpter.HomeCardWebinarCoursesAdapter;
import com.callavan.allinneractivities.AllCoursesCategoryList;
import com.callavan.allinneractivities.ClassScheduleActivity;
import com.callavan.allinneractivities.ComingSoonActivity;
import com.callavan.allinneractivities.LearningListActivity;
import com.callavan.allinneractivities.MyLiveListActivity;
import com.callavan.bean.HomeCardCourseBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    /**
     * Bundle keys for the two strings that newInstance stores and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    @BindView(R.id.llTeacherDashboard)
    ScrollView llTeacherDashboard;
    @BindView(R.id.llstudentDashboard)
    ScrollView llstudentDashboard;
    @BindView(R.id.tvInstitueName)
    TextView tvInstitueName;
    @BindView(R.id.ll_card)
    LinearLayout llcard;
    SessionManager sessionManager;
    HomeCardCoursesAdapter homeCardCoursesAdapter;
    HomeCardBroadcastCoursesAdapter homeCardBroadcastCoursesAdapter;
    HomeCardWebinarCoursesAdapter homeCardWebinarCoursesAdapter;
    @BindView(R.id.image_viewpager)
    AutoScrollViewPager mPager;
    @BindView(R.id.image_viewpager1)
    AutoScrollViewPager mPager1;
    @BindView(R.id.image_viewpager2)
    AutoScrollViewPager mPager2;

    /**
     * One list per pager, each holding the same three count cards in a different order so each
     * pager opens on a different card. They are created in onCreateView and refilled on each
     * successful fetch.
     */
    private ArrayList<HomeCardCourseBean> totalCountList,totalCountListBroadcast,totalCountListWebinar ;


    /**
     * Set from getActivity() in onCreateView and handed to each card adapter.
     */
    Context context;
    /**
     * The arguments go into a Bundle rather than fields, so they are restored when the system
     * recreates the fragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance, and both strings
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before any use of the annotated view fields, which are null until
        // then.
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getActivity());
        context = getActivity();

        tvInstitueName.setText(sessionManager.getInstitueName());
        Log.v("getuserType", "" + sessionManager.getuserType());
        // Which dashboard shows does not depend on the user type read above; that value is only
        // logged.
        llstudentDashboard.setVisibility(View.VISIBLE);
        llTeacherDashboard.setVisibility(View.GONE);


        // These lists exist before onResume can start a fetch, because onResume runs after
        // onCreateView, and the reply fills these same instances.
        totalCountList = new ArrayList<>();
        totalCountListBroadcast = new ArrayList<>();
        totalCountListWebinar = new ArrayList<>();

        return view;

    }

    /**
     * Each call gives the pager a new adapter over the list's current contents and starts auto
     * scrolling. The two setters below do the same for their own pagers and lists.
     */
    private void SetCardViewPager() {
        mPager.setAdapter(new HomeCardCoursesAdapter(context, totalCountList));
        mPager.startAutoScroll();
    }

    private void SetBroadcastCardViewPager() {
        mPager1.setAdapter(new HomeCardBroadcastCoursesAdapter(context, totalCountListBroadcast));
        mPager1.startAutoScroll();
    }

    private void SetWebinarCardViewPager() {
        mPager2.setAdapter(new HomeCardWebinarCoursesAdapter(context, totalCountListWebinar));
        mPager2.startAutoScroll();
    }

    /**
     * The dialog builder needs an attached activity, so this returns silently once the fragment is
     * detached. The dialog cannot be cancelled, and its only button passes the session's token and
     * the other institute's id and name to AppConstants.userLogoutLogin.
     */
    private void showAlertMessage(final String indID, String insName) {

        String msg = "To join this session you have to login with " + insName + " institue";
        if (getActivity() == null)
            return;
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg)
                .setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppConstants.userLogoutLogin(sessionManager.getApiToken(), getActivity(), sessionManager, indID, insName);


                    }
                })
                .show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Picks the screen by the tapped view's id and passes a TPYE extra saying what to list; for
     * example, ll_quiz opens LearningListActivity with "test-series". Bound ids without a case
     * here, such as llMyCourse or llReview, fall through the switch and do nothing.
     */
    @OnClick({R.id.ll_webinar, R.id.ll_podcast, R.id.ll_video, R.id.linerlayou5, R.id.ll_brodcast, R.id.ll_quiz, R.id.ll_classSchedule, R.id.ll_chat,
            R.id.llMyCourse, R.id.llTest, R.id.llChat, R.id.llLeactureSchedule, R.id.llMyAccount, R.id.ll_testSeries, R.id.llReview, R.id.ll_writtenTest})
    public void onClickevent(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.linerlayou5:
                intent = new Intent(getActivity(), AllCoursesCategoryList.class);
                intent.putExtra("TPYE", "AllCourse");
                startActivity(intent);

                break;
            case R.id.ll_webinar:
                intent = new Intent(getActivity(), MyLiveListActivity.class);
                intent.putExtra("TPYE", "Webinar");
                startActivity(intent);

                break;

            case R.id.ll_podcast:
                intent = new Intent(getActivity(), MyLiveListActivity.class);
                intent.putExtra("TPYE", "PodCast");
                startActivity(intent);

                break;
            case R.id.ll_video:
                intent = new Intent(getActivity(), CourseActivity.class);
                intent.putExtra("TPYE", "MyCourse");
                startActivity(intent);

                break;
            case R.id.ll_classSchedule:
                startActivity(new Intent(getActivity(), ClassScheduleActivity.class));
                break;

            case R.id.ll_brodcast:
                intent = new Intent(getActivity(), MyLiveListActivity.class);
                intent.putExtra("TPYE", "BroadCast");
                startActivity(intent);

                break;

            case R.id.ll_testSeries:
                intent = new Intent(getActivity(), LearningListActivity.class);
                intent.putExtra("TPYE", "TESTSERIES");
                startActivity(intent);

                break;
            case R.id.ll_writtenTest:
                intent = new Intent(getActivity(), LearningListActivity.class);
                intent.putExtra("TPYE", "WRITTENTESTSERIES");
                startActivity(intent);

                break;
            case R.id.ll_quiz:
                intent = new Intent(getActivity(), LearningListActivity.class);
                intent.putExtra("TPYE", "test-series");
                startActivity(intent);

                break;

            case R.id.ll_chat:
                intent = new Intent(getActivity(), ComingSoonActivity.class);
                intent.putExtra("TPYE", "");
                startActivity(intent);
                break;
        }
    }

    /**
     * A fresh SessionManager is taken on each resume. The fetch starts only when a token is stored
     * and a connection is available; otherwise the pagers keep what they last showed.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.v("onResume", "onResume");
        sessionManager = new SessionManager(getActivity());
        if (sessionManager.getApiToken() != null && AppUtil.isInternetAvailable(getActivity())) {
            getHomeScreenData();
        }
        // The push service's counts: another institute's session prompts a new log-in.
        IntentFilter filter = new IntentFilter("PodcastCount");
        filter.addAction("BroadcastCount");
        filter.addAction("WebinarCount");
        // Registered here and removed in onPause, so count messages reach the receiver only while
        // the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(PodcastReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(PodcastReceiver);
    }

    /**
     * Sends the token-authenticated request asynchronously. Retrofit on Android runs the callbacks
     * on the main thread, so they can update views directly.
     */
    private void getHomeScreenData() {
        final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getHomeScreenData(sessionManager.getApiToken());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (!isAdded()) return;
                try {
                    // For a non-2xx reply body() is null, so this line throws and the catch below
                    // shows the generic error toast.
                    String json = response.body().toString();
                    JSONObject jsonrootObject;
                    jsonrootObject = new JSONObject(json);
                    AppLog.v("getMasterdata222", jsonrootObject.toString());
                    int code = jsonrootObject.getInt("code");
                    if (code == 200) {

                        // The value is not kept, but getString throws if cartCount is absent,
                        // which sends the whole reply to the catch block.
                        jsonrootObject.getString("cartCount");

                        JSONObject countObject = jsonrootObject.getJSONObject("countData");
                        String webinarCount = countObject.getString("webinar");
                        String allCourseCount = countObject.getString("allCourse");
                        String broadCastCount = countObject.getString("broadCast");
                        // parseInt throws on non-numeric text. If the webinar count fails to
                        // parse, the broadcast count has already been saved when the catch runs,
                        // and the pagers are not rebuilt.
                        sessionManager.setBroadCastCount(Integer.parseInt(broadCastCount));
                        sessionManager.setWebinarCount(Integer.parseInt(webinarCount));

                        // Clearing first keeps repeated resumes from stacking extra cards. For
                        // example, countData with webinar "4", allCourse "12" and broadCast "7"
                        // gives the main pager All Courses 12, Broadcast 7, Webinar 4, while the
                        // broadcast pager starts at Broadcast 7 and the webinar pager at Webinar
                        // 4.
                        totalCountList.clear();
                        totalCountListBroadcast.clear();
                        totalCountListWebinar.clear();


                        totalCountList.add(new HomeCardCourseBean("All Courses", allCourseCount));
                        totalCountList.add(new HomeCardCourseBean("Broadcast", broadCastCount));
                        totalCountList.add(new HomeCardCourseBean("Webinar", webinarCount));

                        totalCountListBroadcast.add(new HomeCardCourseBean("Broadcast", broadCastCount));
                        totalCountListBroadcast.add(new HomeCardCourseBean("Webinar", webinarCount));
                        totalCountListBroadcast.add(new HomeCardCourseBean("All Courses", allCourseCount));

                        totalCountListWebinar.add(new HomeCardCourseBean("Webinar", webinarCount));
                        totalCountListWebinar.add(new HomeCardCourseBean("All Courses", allCourseCount));
                        totalCountListWebinar.add(new HomeCardCourseBean("Broadcast", broadCastCount));

                        // The pagers get new adapters only after all three lists are complete.
                        SetCardViewPager();
                        SetBroadcastCardViewPager();
                        SetWebinarCardViewPager();



                    } else {
                        // Any code other than 200 shows the server's msg text; if msg is missing,
                        // the catch shows the generic message instead.
                        AppUtil.showToast(getActivity(), jsonrootObject.getString("msg"), true);
                    }
                } catch (Exception e) {

                    // getResources needs the fragment attached, which the isAdded check at the top
                    // of this callback ensures.
                    AppUtil.showToast(getActivity(), getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            // Network failures show nothing, and the pagers keep their previous cards.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Opens the URL in Chrome when it is installed and otherwise falls back to any app that can
     * view it. NEW_TASK is set so the viewer starts in its own task.
     */
    public void urlMethod(String url) {
        Log.v("urlString", url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome"); // Try Chrome browser
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Clearing the package turns the intent into a general view request; if no app can
            // handle it, the user is told so.
            intent.setPackage(null); // Chrome browser presumably not installed so allow user to choose instead
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppUtil.showToast(getActivity(), getResources().getString(R.string.NoAppCanOpenTheLink), true);
            }
        }
    }

    /**
     * Handles all three count actions the same way. It rewrites the podcast count from the
     * session, then, if the message carries an InstituteID, compares it with the session's
     * institute.
     */
    private BroadcastReceiver PodcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (sessionManager != null) {
                sessionManager.setPodCount(sessionManager.getPodCastCount());

                if (intent.getStringExtra("InstituteID") != null) {

                    String indID = intent.getStringExtra("InstituteID");
                    String insName = intent.getStringExtra("InstituteName");

                    // The comparison ignores case. A message for the current institute does
                    // nothing, and any other institute opens the re-login dialog.
                    if (!indID.equalsIgnoreCase(sessionManager.getInstituteId())) {
                        showAlertMessage(indID, insName);
                    }

                }
            }
        }
    };
}
