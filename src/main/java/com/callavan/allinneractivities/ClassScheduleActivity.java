/*
 * Shows the classes scheduled for one day, fetched from the schedule endpoint and listed in a
 * RecyclerView. onCreate requests today's schedule. A tap on rl_calender opens an inline
 * CalendarView, and picking a day closes it, clears the list and requests that day.
 * getClassSchedule fills the shared classSchedulelist in its callback and notifies
 * classScheduleAdapter, which setRecyclerView wires to that same list. The fields date,
 * selectedYear, selectedMonth and selectedDay remember the last pick, so reopening the calendar
 * starts on that day.
 */
package com.callavan.allinneractivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.callavan.R;
import com.callavan.adapter.new_adpter.ClassScheduleAdapter;
import com.callavan.bean.ClassScheduleBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassScheduleActivity extends AppCompatActivity {
    SessionManager sessionManager;

    Context mContext;
    /**
     * Empty until the first pick; ShowCalenderPopup only moves the calendar to the remembered day
     * when this is non-empty.
     */
    String date = "";
    int selectedYear = 0;
    @BindView(R.id.tv_today)
    TextView tv_today;
    @BindView(R.id.rl_calender)
    RelativeLayout rl_calender;
    /**
     * Holds a 1-based month, because the listener stores month + 1, so restoring it into
     * Calendar.MONTH subtracts 1 again.
     */
    int selectedMonth = -1;
    int selectedDay = 0;

    String dateInString = "";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;
    @BindView(R.id.llCalender)
    LinearLayout llCalender;
    @BindView(R.id.calendar)
    CalendarView calendarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ArrayList<ClassScheduleBean> classSchedulelist;
    ClassScheduleAdapter classScheduleAdapter;
    /**
     * Display format for tv_today; requests always send dates as "yyyy-MM-dd" instead.
     */
    private String pattern = "dd MMM yyyy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_schedule);
        mContext = this;
        ButterKnife.bind(this);
        sessionManager = new SessionManager(ClassScheduleActivity.this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText("Class Schedule");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        // The hint stays until a non-empty result hides it; an empty result replaces the text with
        // "No data found".
        noDataTxt.setVisibility(View.VISIBLE);
        noDataTxt.setText("Please select date");
        // Today's date is formatted twice: "dd MMM yyyy" for tv_today and "yyyy-MM-dd" for the
        // request.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        String formattedDate = df.format(c.getTime());
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate1 = df1.format(c.getTime());
        tv_today.setText(formattedDate);
        if (AppUtil.isInternetAvailable(mContext)) {
            Log.v("datetopass", "hiuyi" + formattedDate1);
            // The call is asynchronous and its callback runs on the main thread after onCreate
            // returns, so setRecyclerView below has created the list and adapter before the
            // callback touches them.
            getClassSchedule(formattedDate1);

        } else {
            AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);

        }
        setRecyclerView();
    }

    /**
     * ButterKnife wires this through ClassScheduleActivity_ViewBinding, which routes rl_calender
     * clicks here through a debouncing listener.
     */
    @OnClick({R.id.rl_calender})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_calender:
                ShowCalenderPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Each call sets a new date-change listener, replacing the previous one, and applies the
     * calendar styling again.
     */
    public void ShowCalenderPopup() {
        llCalender.setVisibility(View.VISIBLE);

        calendarView.setVisibility(View.VISIBLE);
        final Calendar currentdate = Calendar.getInstance();

        calendarView.setEnabled(false);

        calendarView.setShowWeekNumber(false);
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setSelectedWeekBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        calendarView.setUnfocusedMonthDateColor(getResources().getColor(R.color.black_transparent));
        calendarView.setWeekSeparatorLineColor(getResources().getColor(R.color.black_transparent));
        calendarView.setSelectedDateVerticalBar(R.color.colorPrimary);
        //set the date to calendarview

        if (!date.equalsIgnoreCase("")) {

            // With a remembered pick the calendar jumps to that day; on the first open it keeps
            // its own default. For example, a pick reported as month index 2 is stored as
            // selectedMonth 3 and set back here as Calendar.MONTH 2.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DATE, selectedDay);
            calendar.set(Calendar.MONTH, selectedMonth - 1);
            calendar.set(Calendar.YEAR, selectedYear);
            long milliTime = calendar.getTimeInMillis();
            calendarView.setDate(milliTime);
        }


        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month,
                                            int dayOfMonth) {

                // CalendarView reports the month 0-based; it is stored 1-based and built into an
                // unpadded string, so month 0 and day 5 end in "-1-5".
                selectedYear = year;
                selectedMonth = month + 1;
                selectedDay = dayOfMonth;
                date = year + "-" + (month + 1) + "-" + (dayOfMonth);
                dateInString = "";
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateToPass = "";
                try {
                    // SimpleDateFormat parses the unpadded digits, and formatting back pads them,
                    // so "-1-5" becomes "-01-05" in dateToPass and "05 Jan" in dateInString.
                    Date pickedDate = formatter.parse(date);
                     dateInString = new SimpleDateFormat(pattern).format(pickedDate);
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    dateToPass = df.format(pickedDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // Only a failed parse leaves dateInString empty. Today is then used for the
                // display and the remembered fields, which are read from offsets 0-4, 5-7 and 8-10
                // of the "yyyy-MM-dd" string, while dateToPass stays empty and is sent as it is.
                if (dateInString.equalsIgnoreCase("")) {
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat(pattern);
                     dateInString = df.format(c.getTime());
                    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
                    date = df1.format(c.getTime());
                    tv_today.setText(dateInString);
                    selectedYear = Integer.parseInt(date.substring(0, 4));
                    selectedMonth = Integer.parseInt(date.substring(5, 7));
                    selectedDay = Integer.parseInt(date.substring(8, 10));


                } else {
                    tv_today.setText(dateInString);

                }
                // Picking a date closes the panel. The next tap on rl_calender opens it again and
                // attaches a fresh listener. The previous date's classes go with it.
                calendarView.setVisibility(View.GONE);
                llCalender.setVisibility(View.GONE);
                classSchedulelist.clear();
                classScheduleAdapter.notifyDataSetChanged();
                if (AppUtil.isInternetAvailable(mContext)) {
                    Log.v("datetopass", "hiuyi" + dateToPass);
                    getClassSchedule(dateToPass);

                } else {
                    AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);

                }

            }

        });
    }
    /**
     * Must run before any callback uses classSchedulelist. The adapter keeps this same list, so
     * later clear or addAll calls followed by notifyDataSetChanged show up without building a new
     * adapter.
     */
    public void setRecyclerView() {
        classSchedulelist = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        classScheduleAdapter = new ClassScheduleAdapter(ClassScheduleActivity.this, classSchedulelist);
        recyclerView.setAdapter(classScheduleAdapter);
    }
    /**
     * Shows a cancelable progress dialog that both callbacks dismiss, then sends the session
     * token, "0" and the given "yyyy-MM-dd" date.
     */
    public void getClassSchedule(String dateselected) {
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(mContext);
        progressDoalog.setTitle(getResources().getString(R.string.pleasewait));
        progressDoalog.setCancelable(true);
        progressDoalog.show();

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getScheduleList(sessionManager.getApiToken(),  "0", dateselected);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDoalog.dismiss();
                try {

                    // Retrofit leaves body() null for an unsuccessful HTTP status, so this throws
                    // and the catch shows the generic error toast; a missing "code", "data" or
                    // "list" key ends the same way.
                    String result = response.body().toString();
                    JSONObject jsonObject = new JSONObject(result);
                    AppLog.v("getscheduleList", jsonObject.toString());
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = dataObject.getJSONArray("list");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Cleared only after the "data" and "list" lookups succeed, so a malformed
                        // reply keeps whatever the list held.
                        classSchedulelist.clear();
                        Type listType = new TypeToken<ArrayList<ClassScheduleBean>>() {
                        }.getType();
                        // Gson maps each array element to a ClassScheduleBean; an empty array
                        // gives an empty list and takes the "No data found" branch.
                        ArrayList<ClassScheduleBean> mylist = gson.fromJson(String.valueOf(jsonArray), listType);
                        if (mylist != null && mylist.size() > 0) {
                            classSchedulelist.addAll(mylist);
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTxt.setVisibility(View.GONE);
                            classScheduleAdapter.notifyDataSetChanged();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noDataTxt.setText("No data found");
                            noDataTxt.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Any code other than "200" only shows the server's "msg"; a picked date
                        // has already cleared the list.
                        AppUtil.showToast(mContext, jsonObject.getString("msg"), true);
                    }


                } catch (Exception e) {

                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDoalog.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });


    }
}
