/*
 * Runs a timed test-series quiz. It fetches the quiz and shows its unanswered questions one at a
 * time, as a text field, radio buttons or checkboxes, and posts each answer as the user moves on.
 * Each input handler writes the current question's pending answer into the shared ansObject;
 * CallquizSaveSubmit finalises and posts it, and OnClickNext advances questioNo and redraws. Once
 * the last question is submitted, or when none are left unanswered, a list of all questions is
 * shown, and answers reported through local "QuizAnswer" broadcasts are gathered into myobj. A
 * CountDownTimer keeps the remaining time in lastTime, which the back, up and timer-end paths
 * store so that a later visit resumes from it.
 */
package com.callavan.allinneractivities.test_series;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.callavan.R;
import com.callavan.adapter.new_adpter.QuestionListAdapter;
import com.callavan.bean.AnsArrayBean;
import com.callavan.bean.QuizeListBean;
import com.callavan.database.DatabaseHandler;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launching intent must carry quizeID and CourseId; QuizName, courseName and QuiestionCount
 * are only passed on to the result screen.
 */
public class DisplayTestSeriesActivity extends AppCompatActivity {
    Context mContext;
    @BindView(R.id.fillblanklayout)
    LinearLayout fillblanklayout;
    @BindView(R.id.checkbox_layout)
    LinearLayout checkbox_layout;
    @BindView(R.id.radiobtnLayout)
    LinearLayout radiobtnLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editAnswer)
    EditText editAnswer;
    @BindView(R.id.Progressbar)
    ProgressBar Progressbar;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.tv_next)
    Button tv_next;
    @BindView(R.id.tv_submit)
    Button tv_submit;
    @BindView(R.id.tvskipSubmit)
    TextView tvskipSubmit;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.rlRecyclerView)
    RelativeLayout rlRecyclerView;
    @BindView(R.id.rlSingleLayout)
    RelativeLayout rlSingleLayout;
    @BindView(R.id.tvSubmitPreview)
    TextView tvSubmitPreview;
    /**
     * Zero-based index into quizeList of the question on screen; OnClickNext saves the question at
     * this index before moving it forward.
     */
    int questioNo = 0;
    /**
     * One-based number shown to the user. OnClickNext raises it before rendering, so it leads
     * questioNo by one, except in a one-question quiz, where questioNo stays 0 while this goes to
     * 2.
     */
    int displayQuestioNo = 1;
    QuestionListAdapter questionListAdapter;
    @BindView(R.id.ivQuestion)
    ImageView ivQuestion;
    /**
     * quizeList holds only the unanswered questions from the first fetch and drives the
     * one-at-a-time view; quizeListNew holds every question from a later fetch and backs the list
     * view.
     */
    ArrayList<QuizeListBean> quizeList, quizeListNew;
    QuizeListBean quizeListBean;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.quizCount)
    TextView quizCount;
    @BindView(R.id.tvProgressTime)
    TextView tvProgressTime;
    @BindView(R.id.tvQuesCount)
    TextView tvQuesCount;
    LinearLayoutManager mLinearLayoutmanager;
    @BindView(R.id.tv_quize_title)
    WebView tv_quize_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Multi-choice selections for the question on screen: arrayList keeps click order, while
     * uniqueChoices and sortedChoices hold the same names de-duplicated and in natural String
     * order.
     */
    ArrayList<String> arrayList, sortedChoices;
    TreeSet<String> uniqueChoices;
    /**
     * Null until getQuizDetail receives a duration. The lifecycle methods and exit paths test it
     * for null, so a quiz with neither duration type never stores its time in the database.
     */
    MyCountDownTimer myCountDownTimer;
    /**
     * Either "" or "skip", set by the button last pressed; the radio and checkbox listeners read
     * this field when an option is picked.
     */
    String mode = "";
    /**
     * Pending answer for one question at a time (qid, value, mode); each AnswerDataObject call
     * overwrites it, and CallquizSaveSubmit sends it.
     */
    JsonObject ansObject = new JsonObject();
    /**
     * Answers received by mMessageReceiver, at most one per question id, in arrival order;
     * CallquizSubmitList relies on this order matching the answerData array in myobj.
     */
    List<AnsArrayBean> arrayListnew = new ArrayList<>();
    /**
     * Request body rebuilt from arrayListnew on every broadcast; it stays an empty object until
     * the first one arrives, which CallquizSubmitList detects by comparing it with "{}".
     */
    JsonObject myobj = new JsonObject();
    String quizeID;
    SessionManager sessionManager;
    String courseID;
    DatabaseHandler db;
    /**
     * Milliseconds left at the last timer tick; stored on exit and used by onResume to restart the
     * timer.
     */
    long lastTime;
    /**
     * Full quiz duration in milliseconds, derived from the server's duration and duration type.
     */
    long millis = 0;
    /**
     * Name of the radio option last clicked.
     */
    String optionanswer;
    /**
     * Merges one answer per broadcast. Any earlier entry for the same question id, compared
     * ignoring case, is removed and the new one is appended. The whole answerData array is then
     * rebuilt from the list, so after each broadcast myobj mirrors arrayListnew.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Senders must put an AnsArrayBean under the "quantity" extra; a null answer would
            // fail at getQid below.
            AnsArrayBean answer = (AnsArrayBean) intent.getSerializableExtra("quantity");

            if (arrayListnew.size() > 0) {
                for (int i = 0; i < arrayListnew.size(); i++) {
                    if (arrayListnew.get(i).getQid().equalsIgnoreCase(answer.getQid())) {
                        arrayListnew.remove(arrayListnew.get(i));
                    }
                }
            }

            arrayListnew.add(answer);
            Log.v("arrayListnew", arrayListnew.size() + "");
            JsonArray answerData = new JsonArray();
            for (int i = 0; i < arrayListnew.size(); i++) {

                JsonObject ans = new JsonObject();
                ans.addProperty("qid", arrayListnew.get(i).getQid());

                // An empty value list marks the question as skipped and any selection gives mode
                // "": values ["A"] give mode "", values [] give "skip".
                if (arrayListnew.get(i).getValue().size() > 0) {
                    ans.addProperty("mode", "");
                } else {
                    ans.addProperty("mode", "skip");
                }


                List<String> values = arrayListnew.get(i).getValue();

                JsonArray subAnsArry = new JsonArray();
                for (String s : values) {
                    subAnsArry.add(new JsonPrimitive(s));
                }
                ans.add("value", subAnsArry);

                answerData.add(ans);
            }


            // add replaces the previous answerData, courseId and quizId, so the object holds only
            // the latest rebuild.
            myobj.add("answerData", answerData);
            myobj.addProperty("courseId", courseID);
            myobj.addProperty("quizId", quizeID);
            Log.v("ansObject", "" + myobj);

        }
    };


    /**
     * Wires the views, reads the ids from the intent and starts the quiz fetch; the timer and
     * questions are filled in only when that asynchronous response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_test_series);


        ButterKnife.bind(this);
        mContext = this;
        sessionManager = new SessionManager(DisplayTestSeriesActivity.this);
        db = new DatabaseHandler(mContext);
        setSupportActionBar(toolbar);
        // The title is drawn in tv_title instead of the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up button saves the remaining time and completes the test, the
                // same as the back button. Before the quiz detail has started the timer there is
                // no time to keep.
                if (myCountDownTimer != null) {
                    db.saveTestSeriesTimeData(quizeID, String.valueOf(lastTime));
                }
                // Stored even when no timer ran, in which case lastTime is still 0.
                sessionManager.setTestSeriesLastTime(lastTime);
                // The final submit is asynchronous: finish() below runs without waiting, and the
                // submit's callback opens the result screen on success.
                CallTestSeriesFinalSubmit("COMPLETE");
                Log.v("getTestSeriesLastTime", "create" + sessionManager.getTestSeriesLastTime() + "lastTime " + lastTime);

                finish();
            }
        });


        tv_title.setText("Test Series");
        // quizeID and courseID key every request and the saved time.
        quizeID = getIntent().getStringExtra("quizeID");
        courseID = getIntent().getStringExtra("CourseId");
        courseName = getIntent().getStringExtra("courseName");

        // Next stays disabled until the user types or picks an option.
        tv_next.setEnabled(false);

        Log.v("getTestSeriesLastTime", "create" + sessionManager.getTestSeriesLastTime());

        editAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters this change inserted. A deletion gives 0 and
                // disables Next even when text remains, and any insertion enables it.
                if (count == 0) {
                    editTextValue = editAnswer.getText().toString();
                    tv_next.setEnabled(false);
                } else {
                    tv_next.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Question descriptions are HTML loaded into this WebView, and scripts in them are allowed
        // to run.
        tv_quize_title.getSettings().setJavaScriptEnabled(true);
        // The adapter must exist before any fetch, since the list responses refill quizeListNew
        // and notify it.
        SetRecyclerView();
        // Without a connection nothing is fetched, so no question or timer appears, only the
        // toast.
        if (AppUtil.isInternetAvailable(DisplayTestSeriesActivity.this)) {
            getQuizDetail();
        } else {
            AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);

        }

        // Registered for the whole life of the activity and removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("QuizAnswer"));
    }

    /**
     * Restarts the countdown from lastTime after a pause. start() on the old timer would count
     * again from its original length, so a new timer is built from the remaining time. On the
     * first resume the timer is still null, because getQuizDetail creates it later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (myCountDownTimer != null) {
            myCountDownTimer = new MyCountDownTimer(lastTime, 1000);
            myCountDownTimer.start();
        }

    }

    /**
     * Cancels the timer so no tick touches the destroyed views, and unregisters the receiver added
     * in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }


    /**
     * Stops ticking while the screen is paused; lastTime keeps the last remainder for onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    /**
     * Cancels here as well; a second cancel after onPause has no further effect.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    /**
     * super.onBackPressed finishes the activity, but this method keeps running, so the time is
     * still saved and the COMPLETE status is still posted.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (myCountDownTimer != null) {
            db.saveTestSeriesTimeData(quizeID, String.valueOf(lastTime));
        }
        sessionManager.setTestSeriesLastTime(lastTime);
        CallTestSeriesFinalSubmit("COMPLETE");
        Log.v("getTestSeriesLastTime", "onbackpres" + sessionManager.getTestSeriesLastTime() + "lastTime " + lastTime);
        finish();
    }


    /**
     * The list given to the adapter here is the same object that getQuizDetailnew and
     * getQuizDetailFinal clear and refill; it is not reassigned anywhere else.
     */
    public void SetRecyclerView() {
        quizeListNew = new ArrayList<>();
        mLinearLayoutmanager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutmanager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        questionListAdapter = new QuestionListAdapter(mContext, DisplayTestSeriesActivity.this, quizeListNew);
        recyclerView.setAdapter(questionListAdapter);
    }

    /**
     * Dispatches the five bound buttons. Next and Skip differ only in the mode passed on, and so
     * do the two submit buttons.
     */
    @OnClick({R.id.tv_next, R.id.tv_submit, R.id.tvskipSubmit, R.id.tv_skip, R.id.tvSubmitPreview})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                mode = "";
                OnClickNext(mode);
                break;

            case R.id.tv_submit:

                mode = "";
                Log.v("getQuestionId1", "" + quizeList.get(questioNo).getQuestionId());
                // Saves the current question with SUBMIT; the save runs in the background while
                // the view below switches at once.
                CallquizSaveSubmit("SUBMIT", mode, quizeList.get(questioNo).getQuestionId());

                // Shown before the save's response, so CallquizSaveSubmit's callback finds the
                // list visible and does not fetch it a second time.
                rlRecyclerView.setVisibility(View.VISIBLE);
                rlSingleLayout.setVisibility(View.GONE);
                if (AppUtil.isInternetAvailable(mContext)) {
                    getQuizDetailFinal(quizeID);
                } else {
                    AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);
                }


                Log.v("onSubmit", "VISIBLE1");

                break;

            case R.id.tvskipSubmit:
                mode = "skip";
                Log.v("getQuestionId2", "" + quizeList.get(questioNo).getQuestionId());
                // Same as tv_submit, except that the skip mode makes CallquizSaveSubmit send an
                // empty value.
                CallquizSaveSubmit("SUBMIT", mode, quizeList.get(questioNo).getQuestionId());


                rlRecyclerView.setVisibility(View.VISIBLE);
                rlSingleLayout.setVisibility(View.GONE);
                if (AppUtil.isInternetAvailable(mContext)) {
                    getQuizDetailFinal(quizeID);
                } else {
                    AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);
                }


                Log.v("onSubmit", "VISIBLE2");
                break;
            case R.id.tv_skip:
                mode = "skip";
                OnClickNext(mode);
                break;
            case R.id.tvSubmitPreview:
                // Posts COMPLETE without sending any pending answer; success opens the result
                // screen.
                CallTestSeriesFinalSubmit("COMPLETE");
                break;
        }
    }

    /**
     * Saves the question at questioNo, moves to the next one and redraws the input area for its
     * answer type. On the last question Next and Skip are swapped for the submit buttons. With
     * three questions, the first press saves index 0 and shows index 1 as 2 of 3, and the second
     * saves index 1, shows index 2 as 3 of 3 and reveals the submit buttons.
     */
    public void OnClickNext(String mode) {

        // Raised before rendering, so the labels below already show the new number.
        displayQuestioNo++;
        Log.v("questioNo++", questioNo + "");

        // The first question takes its own path: a one-question quiz is submitted straight away.
        if (questioNo == 0) {
            // A single question is saved with SUBMIT, whose callback switches to the list view.
            if (quizeList.size() == 1) {
                CallquizSaveSubmit("SUBMIT", mode, quizeList.get(questioNo).getQuestionId());
            } else {
                CallquizSaveSubmit("", mode, quizeList.get(questioNo).getQuestionId());
            }

            // With one question the index stays 0, so the same question is redrawn while the
            // SUBMIT save moves the screen to the list.
            if (quizeList.size() > 1) {
                questioNo++;
            }

            // Answer type "104" uses the text field, "101" and "103" radio buttons and "102"
            // checkboxes; any other type leaves the current layout as it is.
            if (quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("104")) {
                fillblanklayout.setVisibility(View.VISIBLE);
                radiobtnLayout.setVisibility(View.GONE);
                checkbox_layout.setVisibility(View.GONE);

                tvQuesCount.setText("Question : " + displayQuestioNo);
                quizCount.setText(displayQuestioNo + " of " + quizeList.size());
                tv_quize_title.loadData(quizeList.get(questioNo).getDescription(), "text/html", "UTF-8");

                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.defaultimage);
                options.error(R.drawable.defaultimage);
                // A null or empty image name loads the placeholder drawable instead of a remote
                // image.
                if (quizeList.get(questioNo).getQuestionImage() != null && !quizeList.get(questioNo).getQuestionImage().equals("")) {
                    Glide.with(mContext)
                            .setDefaultRequestOptions(options)
                            .load("https://media.example/public/live/" + quizeList.get(questioNo).getQuestionImage()).into(ivQuestion);
                } else {
                    Glide.with(mContext)
                            .setDefaultRequestOptions(options)
                            .load(R.drawable.defaultimage).into(ivQuestion);
                }
                // Unlike the choice layouts, the text field does not set Next back to disabled
                // here.
                tv_next.setEnabled(true);
                JsonArray value = new JsonArray();
                // The field is not cleared between questions, so this records its current text
                // under the new question's id; CallquizSaveSubmit reads the field again when this
                // question is saved.
                value.add(editAnswer.getText().toString().trim());
                AnswerDataObject(quizeList.get(questioNo).getQuestionId(), value, mode);

                Log.e("value2-------", String.valueOf(value));
            } else if (quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("103") || quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("101")) {
                radiobtnLayout.setVisibility(View.VISIBLE);
                fillblanklayout.setVisibility(View.GONE);
                checkbox_layout.setVisibility(View.GONE);
                DrawRadioButtons(quizeList.get(questioNo));

            } else if (quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("102")) {
                checkbox_layout.setVisibility(View.VISIBLE);
                fillblanklayout.setVisibility(View.GONE);
                radiobtnLayout.setVisibility(View.GONE);
                DrawCheckbox(quizeList.get(questioNo));
            }

            // The buttons swap once the number shown equals the question count, which in a quiz of
            // several questions happens on the last one.
            if (displayQuestioNo == quizeList.size()) {
                tv_next.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);
                tvskipSubmit.setVisibility(View.VISIBLE);
                tv_skip.setVisibility(View.GONE);
            }

        } else {
            // Next and Skip are hidden once the last question is shown, so in normal use the
            // increment below lands on an existing question.
            if (quizeList.size() > questioNo) {
                // Saved with an empty status, so on success the callback only dismisses its
                // dialog; the next question is drawn without waiting for it.
                CallquizSaveSubmit("", mode, quizeList.get(questioNo).getQuestionId());
                questioNo++;

                if (quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("104")) {
                    fillblanklayout.setVisibility(View.VISIBLE);
                    radiobtnLayout.setVisibility(View.GONE);
                    checkbox_layout.setVisibility(View.GONE);


                    tvQuesCount.setText("Question : " + displayQuestioNo);
                    quizCount.setText(displayQuestioNo + " of " + quizeList.size());
                    tv_quize_title.loadData(quizeList.get(questioNo).getDescription(), "text/html", "UTF-8");

                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.defaultimage);
                    options.error(R.drawable.defaultimage);
                    if (quizeList.get(questioNo).getQuestionImage() != null && !quizeList.get(questioNo).getQuestionImage().equals("")) {
                        Glide.with(mContext)
                                .setDefaultRequestOptions(options)
                                .load("https://media.example/public/live/" + quizeList.get(questioNo).getQuestionImage()).into(ivQuestion);
                    } else {
                        Glide.with(mContext)
                                .setDefaultRequestOptions(options)
                                .load(R.drawable.defaultimage).into(ivQuestion);
                    }


                    tv_next.setEnabled(true);
                    JsonArray value = new JsonArray();
                    value.add(editAnswer.getText().toString().trim());
                    AnswerDataObject(quizeList.get(questioNo).getQuestionId(), value, mode);

                    Log.e("value3-------", String.valueOf(value));
                } else if (quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("103") || quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("101")) {
                    radiobtnLayout.setVisibility(View.VISIBLE);
                    fillblanklayout.setVisibility(View.GONE);
                    checkbox_layout.setVisibility(View.GONE);
                    DrawRadioButtons(quizeList.get(questioNo));
                } else if (quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("102")) {
                    checkbox_layout.setVisibility(View.VISIBLE);
                    fillblanklayout.setVisibility(View.GONE);
                    radiobtnLayout.setVisibility(View.GONE);
                    DrawCheckbox(quizeList.get(questioNo));
                }

                Log.v("questioNo", questioNo + "quizeList" + quizeList.size());


                if (displayQuestioNo == quizeList.size()) {
                    tv_next.setVisibility(View.GONE);
                    tv_submit.setVisibility(View.VISIBLE);
                    tvskipSubmit.setVisibility(View.VISIBLE);
                    tv_skip.setVisibility(View.GONE);
                }


            } else {
                CallquizSaveSubmit("SUBMIT", mode, quizeList.get(questioNo).getQuestionId());
            }


        }

    }

    /**
     * Rebuilds the radio group for one question. Each option gets a RadioButton carrying its raw
     * name, followed by a WebView that renders the name as HTML. A click enables Next and stores
     * that option as the pending answer.
     */
    public void DrawRadioButtons(final QuizeListBean quizeListBean) {
        // Next waits for a choice.
        tv_next.setEnabled(false);
        // Clears the previous question's buttons and option views.
        radio.removeAllViews();
        tvQuesCount.setText("Question : " + displayQuestioNo);
        quizCount.setText(displayQuestioNo + " of " + quizeList.size());
        tv_quize_title.loadData(quizeListBean.getDescription(), "text/html", "UTF-8");

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.defaultimage);
        options.error(R.drawable.defaultimage);
        if (quizeListBean.getQuestionImage() != null && !quizeListBean.getQuestionImage().equals("")) {
            Glide.with(mContext)
                    .setDefaultRequestOptions(options)
                    .load("https://media.example/public/live/" + quizeListBean.getQuestionImage()).into(ivQuestion);
        } else {
            Glide.with(mContext)
                    .setDefaultRequestOptions(options)
                    .load(R.drawable.defaultimage).into(ivQuestion);
        }
        for (int i = 0; i < quizeListBean.getOptionsArrayList().size(); i++) {
            RadioButton rb = new RadioButton(mContext);
            rb.setId(View.generateViewId());
            rb.setText(quizeListBean.getOptionsArrayList().get(i).getName());


            final ImageView imageview = new ImageView(mContext);
            final WebView tv_option_title = new WebView(mContext);
            tv_option_title.setId(View.generateViewId());
            imageview.setId(View.generateViewId());
            tv_option_title.loadData(quizeListBean.getOptionsArrayList().get(i).getName(), "text/html", "UTF-8");

            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_next.setEnabled(true);
                    ArrayList<QuizeListBean.options> optionsArrayList = quizeListBean.getOptionsArrayList();

                    // The button text is the option's raw name, so the case-insensitive match
                    // below finds the option it came from.
                    String selectedOption = (((RadioButton) v).getText()).toString();
                    for (int i = 0; i < optionsArrayList.size(); i++) {
                        if (selectedOption.equalsIgnoreCase(optionsArrayList.get(i).getName())) {
                            optionanswer = quizeListBean.getOptionsArrayList().get(i).getName();
                            break;
                        }
                    }
                    // A single-element array: a radio question carries one chosen value.
                    JsonArray value = new JsonArray();
                    value.add(optionanswer);

                    // mode is the activity field, not a parameter, so it holds whatever the last
                    // button press set; after reaching this question with Skip it is still "skip".
                    // CallquizSaveSubmit recomputes the mode from the value later.
                    AnswerDataObject(quizeListBean.getQuestionId(), value, mode);

                    Log.e("value4-------", String.valueOf(value));
                }
            });
            // Each button is followed by its HTML WebView inside the group.
            radio.addView(rb);
            radio.addView(tv_option_title);
        }

    }

    /**
     * Rebuilds the checkbox list for one question; every check or uncheck recomputes the whole
     * selection and stores it, de-duplicated and sorted, as the pending answer.
     */
    public void DrawCheckbox(final QuizeListBean quizeListBean) {

        tv_next.setEnabled(false);
        checkbox_layout.removeAllViews();
        quizCount.setText(displayQuestioNo + " of " + quizeList.size());
        tvQuesCount.setText("Question : " + displayQuestioNo);
        tv_quize_title.loadData(quizeListBean.getDescription(), "text/html", "UTF-8");

        Log.e("ImageDrawCB-----", "https://media.example/public/live/" + quizeListBean.getQuestionImage());

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.defaultimage);
        options.error(R.drawable.defaultimage);
        if (quizeListBean.getQuestionImage() != null && !quizeListBean.getQuestionImage().equals("")) {
            Glide.with(mContext)
                    .setDefaultRequestOptions(options)
                    .load("https://media.example/public/live/" + quizeListBean.getQuestionImage()).into(ivQuestion);
        } else {
            Glide.with(mContext)
                    .setDefaultRequestOptions(options)
                    .load(R.drawable.defaultimage).into(ivQuestion);
        }
        // Selections start empty for each question drawn.
        arrayList = new ArrayList<>();

        for (int i = 0; i < quizeListBean.getOptionsArrayList().size(); i++) {
            final CheckBox checkBox = new CheckBox(mContext);
            checkBox.setId(View.generateViewId());

            // remember which checkbox belongs to which option
            quizeListBean.getOptionsArrayList().get(i).setCheckboxId(checkBox.getId());

            final ImageView imageview = new ImageView(mContext);
            final WebView tv_option_title = new WebView(mContext);
            tv_option_title.setId(View.generateViewId());
            imageview.setId(View.generateViewId());
            tv_option_title.loadData(quizeListBean.getOptionsArrayList().get(i).getName(), "text/html", "UTF-8");

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Any change enables Next, including unchecking the last box, so an empty
                    // selection can still be saved; it is then sent as a skip.
                    tv_next.setEnabled(true);

                    String optionName = "";
                    // Finds this box's option by the checkbox id stored on it when the box was
                    // created.
                    for (int i = 0; i < quizeListBean.getOptionsArrayList().size(); i++) {
                        if (quizeListBean.getOptionsArrayList().get(i).getCheckboxId() == checkBox.getId()) {
                            optionName = quizeListBean.getOptionsArrayList().get(i).getName();
                        }

                    }


                    if (isChecked) {
                        arrayList.add(optionName);
                    } else {
                        // remove drops one occurrence of the name; removing a name that is not in
                        // the list changes nothing.
                        arrayList.remove(optionName);
                    }
                    // The TreeSet removes repeats and orders names by String comparison. Checking
                    // "C", "A" and then "B" gives [A, B, C]; unchecking "A" then gives [B, C].
                    uniqueChoices = new TreeSet<>(arrayList);
                    Log.v("newarr", uniqueChoices.size() + "");
                    sortedChoices = new ArrayList<>();
                    sortedChoices.addAll(uniqueChoices);

                    Log.v("newarr", sortedChoices.size() + "");
                    JsonArray listValue = new JsonArray();

                    for (String s : sortedChoices) {
                        listValue.add(new JsonPrimitive(s));
                        Log.e("valueArray(1)-------", s);
                    }
                    Log.e("valueArray1::", "" + listValue);

                    AnswerDataObject(quizeListBean.getQuestionId(), listValue, mode);

                }
            });

            checkbox_layout.addView(checkBox);
            checkbox_layout.addView(tv_option_title);


        }

    }

    String editTextValue, courseName;

    /**
     * Overwrites the three fields of the shared ansObject. JsonObject replaces an existing key, so
     * only the latest call survives, and an answer held for another question is lost unless it was
     * already sent.
     */
    public void AnswerDataObject(String questionID, JsonArray value, String mode) {


        ansObject.addProperty("qid", questionID);
        ansObject.add("value", value);
        ansObject.addProperty("mode", mode);
        Log.e("ansObject22", "" + ansObject);


    }

    /**
     * Loads the quiz, starts the countdown and shows the first unanswered question, or switches
     * straight to the list view when none are left. The dialog is dismissed before parsing. Any
     * exception while reading the response, such as a null body on an HTTP error, ends in a
     * generic toast.
     */
    public void getQuizDetail() {
        final ProgressDialog progressBar = new ProgressDialog(mContext);
        progressBar.setTitle(getResources().getString(R.string.pleasewait));
        progressBar.setCancelable(true);
        progressBar.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getTestQuizDetail(sessionManager.getApiToken(), quizeID, courseID, "STUDENT");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                progressBar.dismiss();

                try {

                    String jsonString = response.body().toString();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Log.v("responseFirstCall::", jsonObject.toString() + "");
                    String mStatusCode = jsonObject.getString("code");
                    // A body whose code is not "200" is ignored: no questions, no timer and no
                    // toast.
                    if (mStatusCode.equalsIgnoreCase("200")) {
                        JSONObject objData = jsonObject.getJSONObject("data");
                        Gson gson = new GsonBuilder().serializeNulls().create();

                        quizeListBean = gson.fromJson(String.valueOf(objData), QuizeListBean.class);

                        // A duration type other than "hour" or "minute" creates no timer, so
                        // nothing ticks.
                        if (quizeListBean.getDurationType().equalsIgnoreCase("hour")) {

                            // The product is computed as an int, so it is exact only up to 596
                            // hours; 2 hours gives 7,200,000 ms.
                            millis = (Integer.parseInt(quizeListBean.getDuration()) * 3600000);
                            // Formatting in UTC makes a Date built from the duration read as a
                            // clock: 7,200,000 ms prints as "02:00:00". Hours wrap at 24.
                            DateFormat f = new SimpleDateFormat("HH:mm:ss", Locale.US);
                            f.setTimeZone(TimeZone.getTimeZone("UTC"));
                            // time left from an earlier attempt, if any
                            String q_time = db.getTestSeriesTimeDataByID(quizeID);
                            Log.v("q_time::", q_time + "");


                            String countDown;

                            // No saved time means a fresh attempt at the full duration; otherwise
                            // the countdown resumes from the milliseconds stored when the screen
                            // was last left.
                            if (q_time == null) {
                                countDown = f.format(new Date(millis));
                                Log.v("MyCountDownTimer", "" + millis);
                                myCountDownTimer = new MyCountDownTimer(millis, 1000);
                            } else {
                                countDown = f.format(new Date(Long.parseLong(q_time)));
                                Log.v("MyCountDownTimer", q_time + "");
                                myCountDownTimer = new MyCountDownTimer(Long.parseLong(q_time), 1000);
                            }

                            myCountDownTimer.start();
                            tvProgressTime.setText(countDown);
                        } else if (quizeListBean.getDurationType().equalsIgnoreCase("minute")) {
                            // A duration of "30" gives 1,800,000 ms, shown as "30:00" until the
                            // first tick rewrites the label in HH:mm:ss.
                            millis = Long.parseLong(quizeListBean.getDuration()) * 60000;
                            DateFormat f = new SimpleDateFormat("mm:ss", Locale.US);
                            f.setTimeZone(TimeZone.getTimeZone("UTC"));

                            String q_time = db.getTestSeriesTimeDataByID(quizeID);
                            Log.v("q_time::", q_time + "");


                            String countDown;

                            if (q_time == null) {
                                countDown = f.format(new Date(millis));
                                Log.v("MyCountDownTimer", "" + millis);
                                myCountDownTimer = new MyCountDownTimer(millis, 1000);
                            } else {
                                countDown = f.format(new Date(Long.parseLong(q_time)));
                                Log.v("MyCountDownTimer", q_time + "");
                                myCountDownTimer = new MyCountDownTimer(Long.parseLong(q_time), 1000);
                            }

                            myCountDownTimer.start();
                            tvProgressTime.setText(countDown);
                            // Only this branch sets the progress bar's maximum, to the full
                            // duration in milliseconds.
                            Progressbar.setMax((int) millis);
                        }


                        JSONArray jsonQuesArray = objData.getJSONArray("questionsData");
                        Type listType = new TypeToken<ArrayList<QuizeListBean>>() {
                        }.getType();
                        ArrayList<QuizeListBean> questionList = gson.fromJson(String.valueOf(jsonQuesArray), listType);
                        quizeList = new ArrayList<>();

                        // keep only the questions that are not answered yet
                        for (int i = 0; i < questionList.size(); i++) {
                            // Questions with answerStatus 1 are left out, so a resumed attempt
                            // starts at the first unanswered question and the counts cover only
                            // those.
                            if (questionList.get(i).getAnswerStatus() == 1) {
                                quizeList.remove(questionList.get(i));
                            } else {
                                quizeList.add(questionList.get(i));
                            }

                        }

                        Log.v("quizeList--", "" + quizeList.size());

                        // With one question left, Next reads "Preview" and the skip-submit button
                        // reads "Skip".
                        if (quizeList.size() == 1) {
                            tv_next.setText("Preview");
                            tvskipSubmit.setText("Skip");

                        }
                        // The first question is drawn with displayQuestioNo still 1; the
                        // text-field case is handled inline because there is no draw method for
                        // it.
                        if (quizeList.size() > 0) {
                            if (quizeList.get(0).getAnswerType().equalsIgnoreCase("104")) {
                                fillblanklayout.setVisibility(View.VISIBLE);
                                radiobtnLayout.setVisibility(View.GONE);
                                checkbox_layout.setVisibility(View.GONE);

                                quizCount.setText(displayQuestioNo + " of " + quizeList.size());
                                tvQuesCount.setText("Question : " + displayQuestioNo);
                                tv_quize_title.loadData(quizeList.get(0).getDescription(), "text/html", "UTF-8");
                                RequestOptions options = new RequestOptions();
                                options.placeholder(R.drawable.defaultimage);
                                options.error(R.drawable.defaultimage);
                                if (quizeList.get(0).getQuestionImage() != null && !quizeList.get(0).getQuestionImage().equals("")) {
                                    Glide.with(mContext)
                                            .setDefaultRequestOptions(options)
                                            .load("https://media.example/public/live/" + quizeList.get(0).getQuestionImage()).into(ivQuestion);
                                } else {
                                    Glide.with(mContext)
                                            .setDefaultRequestOptions(options)
                                            .load(R.drawable.defaultimage).into(ivQuestion);
                                }
                            } else if (quizeList.get(0).getAnswerType().equalsIgnoreCase("103") || quizeList.get(0).getAnswerType().equalsIgnoreCase("101")) {
                                radiobtnLayout.setVisibility(View.VISIBLE);
                                fillblanklayout.setVisibility(View.GONE);
                                checkbox_layout.setVisibility(View.GONE);
                                DrawRadioButtons(quizeList.get(0));
                            } else if (quizeList.get(0).getAnswerType().equalsIgnoreCase("102")) {
                                checkbox_layout.setVisibility(View.VISIBLE);
                                fillblanklayout.setVisibility(View.GONE);
                                radiobtnLayout.setVisibility(View.GONE);
                                DrawCheckbox(quizeList.get(0));
                            }
                        } else {

                            // Nothing is left to answer, so the full list is shown at once.
                            rlRecyclerView.setVisibility(View.VISIBLE);
                            rlSingleLayout.setVisibility(View.GONE);
                            if (AppUtil.isInternetAvailable(mContext)) {
                                getQuizDetailnew(quizeID);
                            } else {
                                AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);
                            }


                            Log.v("onSubmit", "VISIBLE 3");
                        }

                    }
                } catch (Exception e) {
                    Log.v("Exception::", e.toString() + "");
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressBar.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });

    }


    /**
     * Finalises the pending answer for questionId and posts it as a single-question save. The
     * value is settled in three steps: a text-field question is read from its field, a skip or an
     * answer held for another question is emptied, and then the mode is set from the value, ""
     * when it has any element and "skip" when it is empty. A blank text field sends [""] with mode
     * "", not a skip.
     */
    public void CallquizSaveSubmit(final String submitStatus, final String mode, String questionId) {

        final ProgressDialog progressBar = new ProgressDialog(mContext);
        progressBar.setTitle(getResources().getString(R.string.pleasewait));
        progressBar.setCancelable(true);
        progressBar.show();
        ApiInterface apiInterface;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Log.v("skipmode11", "" + mode);
        // A fill-in answer is read from its field at each save.
        if (quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("104")) {
            JsonArray value = new JsonArray();
            value.add(editAnswer.getText().toString().trim());
            AnswerDataObject(quizeList.get(questioNo).getQuestionId(), value, mode);

            Log.e("value-------", String.valueOf(value));
        }
        // A skip always sends an empty value, whatever was selected or typed before; so does an
        // answer held for another question, when none was picked for this one.
        if (mode.equalsIgnoreCase("skip") || !ansObject.has("qid") || !ansObject.get("qid").getAsString().equals(questionId)) {


            JsonArray value = new JsonArray();
            AnswerDataObject(questionId, value, mode);
            Log.v("skipmode", "" + mode);
        }
        Log.v("ansObjectwewe", "" + ansObject);
        JsonArray value = ansObject.getAsJsonArray("value");

        Log.e("JsonArray1", "" + value.size());
        // Overrides whatever mode came in, so the mode sent follows the value alone.
        if (value.size() > 0) {
            Log.v("JsonArray2", "" + value.size());
            AnswerDataObject(questionId, value, "");

        } else {
            AnswerDataObject(questionId, value, "skip");

        }


        // A local object, separate from the myobj field that the broadcast receiver fills.
        JsonObject myobj = new JsonObject();

        // answerData here is one object, not an array as in CallquizSubmitList.
        myobj.add("answerData", ansObject);
        myobj.addProperty("courseId", courseID);
        myobj.addProperty("quizId", quizeID);
        // status is sent empty whatever submitStatus is; submitStatus only decides what the
        // callback does.
        myobj.addProperty("status", "");
        myobj.addProperty("type", "TESTSERIES");
        Log.v("paramSave::", myobj + "");
        Call<JsonObject> call = apiInterface.quizSingleSaveSubmit(sessionManager.getApiToken(), myobj);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                progressBar.dismiss();

                try {

                    String jsonString = response.body().toString();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Log.v("response_next::", jsonObject + "");
                    String mStatusCode = jsonObject.getString("code");
                    if (mStatusCode.equalsIgnoreCase("200")) {
                        if (submitStatus.equalsIgnoreCase("SUBMIT")) {
                            // Skipped when the caller has already shown the list, which the submit
                            // buttons do before this response, so the final list is fetched only
                            // once.
                            if (rlRecyclerView.getVisibility() != View.VISIBLE) {
                                rlRecyclerView.setVisibility(View.VISIBLE);
                                rlSingleLayout.setVisibility(View.GONE);

                                if (AppUtil.isInternetAvailable(mContext)) {
                                    getQuizDetailFinal(quizeID);
                                } else {
                                    AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);
                                }


                            }
                            Log.v("onSubmit", "VISIBLE4");
                        }
                    }

                } catch (Exception e) {
                    Log.v("Exception::", e.toString() + "");
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressBar.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });


    }

    /**
     * Fetches the quiz through getQuizDetail, without the role argument, and refills quizeListNew
     * with every question it returns, answered or not, for the list view.
     */
    public void getQuizDetailnew(final String quizeID) {

        final ProgressDialog progressBar = new ProgressDialog(mContext);
        progressBar.setTitle(getResources().getString(R.string.pleasewait));
        progressBar.setCancelable(true);
        progressBar.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getQuizDetail(sessionManager.getApiToken(), quizeID, courseID);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                progressBar.dismiss();

                try {

                    String jsonString = response.body().toString();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Log.v("responseDetail::", jsonObject + "");

                    String mStatusCode = jsonObject.getString("code");

                    if (mStatusCode.equalsIgnoreCase("200")) {


                        JSONObject objData = jsonObject.getJSONObject("data");
                        JSONArray jsonQuesArray = objData.getJSONArray("questionsData");
                        objData.getString("quizId");

                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Cleared before the new items are added, so the list is replaced rather
                        // than appended to.
                        quizeListNew.clear();

                        Type listType = new TypeToken<ArrayList<QuizeListBean>>() {
                        }.getType();
                        ArrayList<QuizeListBean> quizeListNews = gson.fromJson(String.valueOf(jsonQuesArray), listType);

                        // A null or empty question array hides the list.
                        if (quizeListNews != null && quizeListNews.size() > 0) {

                            quizeListNew.addAll(quizeListNews);
                            recyclerView.setVisibility(View.VISIBLE);
                            questionListAdapter.notifyDataSetChanged();

                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }

                    }


                } catch (Exception e) {
                    Log.v("Exception::", e.toString() + "");
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressBar.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);

            }
        });

    }


    /**
     * Posts a whole-quiz save with the given status. The body is built from the broadcast answers
     * in myobj plus a skip entry for each question in quizeListNew that has no answer. On success
     * with SUBMIT it opens the result screen.
     */
    public void CallquizSubmitList(final String submitStatus) {

        ApiInterface apiInterface;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Log.v("myobj2222", myobj + "");

        // Ids of every question in the list view; those still here after the loop below have no
        // answer.
        List<String> qidlist = new ArrayList<>();
        for (int i = 0; i < quizeListNew.size(); i++) {
            qidlist.add(quizeListNew.get(i).getQuestionId());
        }
        Log.v("qidlist::", qidlist.size() + "");
        Log.v("qidlist::", qidlist.toString() + "");
        Call<JsonObject> call;

        // myobj prints as "{}" until the receiver has handled its first broadcast.
        if (!myobj.toString().equals("{}")) {
            JsonArray value = myobj.getAsJsonArray("answerData");

            Log.v("sss::", value.size() + "--" + qidlist.size());
            // drop the questions that already have an answer
            if (value.size() > 0) {
                for (int i = 0; i < value.size(); i++) {
                    // toString keeps the JSON quotes, which are stripped before the comparison: a
                    // qid printed as "q7" with its quotes becomes q7.
                    String qid = value.get(i).getAsJsonObject().get("qid").toString().replace("\"", "");
                    if (qidlist.contains(qid)) {

                        Log.v("qidfff", "in" + qid);
                        qidlist.remove(qid);


                    }
                }
            }

            Log.v("qidlistRemove::", "" + qidlist.toString());
            // Some questions lack answers, so a fresh body is built with the answered ones
            // followed by skip entries.
            if (qidlist.size() > 0) {

                JsonObject myobj1 = new JsonObject();
                JsonArray answerData = new JsonArray();
                JsonArray skippedArr = new JsonArray();
                JsonArray ansArray = new JsonArray();
                for (int i = 0; i < value.size(); i++) {


                    JsonObject ans = new JsonObject();
                    String qid = value.get(i).getAsJsonObject().get("qid").toString().replace("\"", "");
                    ans.addProperty("qid", qid);


                    // Every carried answer is sent with mode "", including one that the receiver
                    // marked as skip.
                    ans.addProperty("mode", "");
                    // Reads the values at the same index from arrayListnew; the indexes match
                    // because myobj's answerData was built from that list in order.
                    List<String> values = arrayListnew.get(i).getValue();

                    JsonArray subAnsArry = new JsonArray();
                    for (String s : values) {
                        subAnsArry.add(new JsonPrimitive(s));
                        Log.e("valuelist-------", String.valueOf(subAnsArry));
                    }
                    ans.add("value", subAnsArry);
                    ansArray.add(ans);
                    Log.e("ansArr1", "" + ansArray);
                }
                // One skip entry with an empty value for each unanswered id.
                for (int i = 0; i < qidlist.size(); i++) {
                    JsonObject ansremv = new JsonObject();


                    ansremv.addProperty("qid", qidlist.get(i));
                    ansremv.addProperty("mode", "skip");


                    JsonArray subAnsArry = new JsonArray();

                    ansremv.add("value", subAnsArry);

                    skippedArr.add(ansremv);

                    Log.e("ansArr2", "" + skippedArr);

                }
                answerData.addAll(ansArray);
                answerData.addAll(skippedArr);
                Log.v("ansArrfreash", "" + answerData);

                myobj1.add("answerData", answerData);
                myobj1.addProperty("courseId", courseID);
                myobj1.addProperty("quizId", this.quizeID);
                myobj1.addProperty("status", submitStatus);
                Log.v("ansObjectskip", "" + myobj1);
                call = apiInterface.quizSaveSubmit(sessionManager.getApiToken(), myobj1);
                Log.v("paramNewSave::", "" + myobj1);
            } else {

                // Every question has an answer, so the receiver-built myobj is sent as it is, with
                // the status added.
                myobj.addProperty("status", submitStatus);
                call = apiInterface.quizSaveSubmit(sessionManager.getApiToken(), myobj);
                Log.v("paramNewSave11::", "" + myobj);
            }


        } else {


            // There are no broadcast answers yet, so every question is sent as a skip; with an
            // empty list the body stays an empty object.
            JsonObject myobj1 = new JsonObject();
            JsonArray answerData = new JsonArray();
            for (int i = 0; i < qidlist.size(); i++) {
                JsonObject ans = new JsonObject();
                ans.addProperty("qid", qidlist.get(i));

                ans.addProperty("mode", "skip");

                JsonArray subAnsArry = new JsonArray();
                ans.add("value", subAnsArry);

                answerData.add(ans);

                // Set on each pass; add replaces the earlier values, giving the same result as
                // setting them once.
                myobj1.add("answerData", answerData);
                myobj1.addProperty("courseId", courseID);
                myobj1.addProperty("quizId", this.quizeID);
                myobj1.addProperty("status", submitStatus);
                Log.e("ansObjectblank", "" + myobj1);
            }
            call = apiInterface.quizSaveSubmit(sessionManager.getApiToken(), myobj1);
        }


        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {

                    String jsonString = response.body().toString();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Log.v("responseSave::", jsonObject + "");
                    String mStatusCode = jsonObject.getString("code");
                    if (mStatusCode.equalsIgnoreCase("200")) {
                        if (submitStatus.equalsIgnoreCase("SUBMIT")) {
                            // The same extras that CallTestSeriesFinalSubmit gives the result
                            // screen.
                            Intent i = new Intent(mContext, TestSeriesResultActivity.class);
                            i.putExtra("courseID", courseID);
                            i.putExtra("quizeID", quizeID);
                            i.putExtra("QuizName", getIntent().getStringExtra("QuizName"));
                            i.putExtra("courseName", getIntent().getStringExtra("courseName"));
                            i.putExtra("QuiestionCount", getIntent().getStringExtra("QuiestionCount"));
                            startActivity(i);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    Log.v("Exception::", e.toString() + "");
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });

    }

    /**
     * Same as getQuizDetailnew, but fetched with getTestQuizDetail and the "STUDENT" role, as
     * getQuizDetail does; the submit paths use it to refresh the list view.
     */
    public void getQuizDetailFinal(String quizeID) {

        final ProgressDialog progressBar = new ProgressDialog(mContext);
        progressBar.setTitle(getResources().getString(R.string.pleasewait));
        progressBar.setCancelable(true);
        progressBar.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getTestQuizDetail(sessionManager.getApiToken(), quizeID, courseID, "STUDENT");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                progressBar.dismiss();

                try {

                    String jsonString = response.body().toString();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Log.v("responseDetail::", jsonObject + "");

                    String mStatusCode = jsonObject.getString("code");

                    if (mStatusCode.equalsIgnoreCase("200")) {


                        JSONObject objData = jsonObject.getJSONObject("data");
                        JSONArray jsonQuesArray = objData.getJSONArray("questionsData");
                        objData.getString("quizId");

                        Gson gson = new GsonBuilder().serializeNulls().create();
                        quizeListNew.clear();

                        Type listType = new TypeToken<ArrayList<QuizeListBean>>() {
                        }.getType();
                        ArrayList<QuizeListBean> quizeListNews = gson.fromJson(String.valueOf(jsonQuesArray), listType);

                        if (quizeListNews != null && quizeListNews.size() > 0) {

                            quizeListNew.addAll(quizeListNews);
                            recyclerView.setVisibility(View.VISIBLE);
                            questionListAdapter.notifyDataSetChanged();

                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }

                    }


                } catch (Exception e) {
                    Log.v("Exception::", e.toString() + "");
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressBar.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });

    }

    /**
     * Posts only the course, quiz, status and type to readingManagement, with no answers. A "200"
     * code opens the result screen with the ids and with the names and count passed in by the
     * launching intent; any other code shows the server's msg.
     */
    public void CallTestSeriesFinalSubmit(String submitStatus) {

        ApiInterface apiInterface;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);


        JsonObject myobj_new = new JsonObject();
        myobj_new.addProperty("courseId", courseID);
        myobj_new.addProperty("quizId", quizeID);
        myobj_new.addProperty("status", submitStatus);
        myobj_new.addProperty("type", "TESTSERIES");

        Log.v("jsonObjectFinalSubmit--", myobj_new + "");
        Call<JsonObject> call = apiInterface.readingManagement(sessionManager.getApiToken(), myobj_new);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {

                    String jsonString = response.body().toString();
                    JSONObject jsonObject = new JSONObject(jsonString);

                    Log.v("responseSave::", jsonObject + "");
                    String mStatusCode = jsonObject.getString("code");
                    if (mStatusCode.equalsIgnoreCase("200")) {
                        Intent i = new Intent(mContext, TestSeriesResultActivity.class);
                        i.putExtra("courseID", courseID);
                        i.putExtra("quizeID", quizeID);
                        i.putExtra("QuizName", getIntent().getStringExtra("QuizName"));
                        i.putExtra("courseName", getIntent().getStringExtra("courseName"));
                        i.putExtra("QuiestionCount", getIntent().getStringExtra("QuiestionCount"));
                        startActivity(i);
                        finish();

                    } else {
                        AppUtil.showToast(mContext, jsonObject.getString("msg"), true);
                    }
                } catch (Exception e) {
                    Log.v("Exception::", e.toString() + "");
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // No dialog is shown for this call, so a failure only toasts.
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);

            }
        });

    }

    /**
     * Counts down the quiz time on the main thread, publishing the remainder through lastTime and
     * the label, and closes the screen when time runs out.
     */
    public class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        private MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Whole seconds left, rounded down: 1,799,500 ms gives 1799.
            final int seconds = (int) (millisUntilFinished / 1000);
            // Kept so onResume and the exit paths can restart from, or save, this point.
            lastTime = millisUntilFinished;
            DateFormat f = new SimpleDateFormat("HH:mm:ss", Locale.US);


            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            // UTC stops the remainder from shifting by the device's offset: 1,799,500 ms prints as
            // "00:29:59".
            String countDown = f.format(new Date(millisUntilFinished));

            // Progress rises as the seconds fall: the maximum minus the seconds left.
            Progressbar.setProgress(Progressbar.getMax() - (seconds));
            tvProgressTime.setText("" + countDown);

        }

        /**
         * Saves the remainder and closes the screen; COMPLETE is posted only when the list view is
         * showing, so a timeout during the one-at-a-time view closes without completing.
         */
        @Override
        public void onFinish() {


            tvProgressTime.setText("00:00:00");
            if (rlRecyclerView.getVisibility() == View.VISIBLE) {
                CallTestSeriesFinalSubmit("COMPLETE");

                // lastTime still holds the last tick's remainder, not zero, and that value is what
                // gets saved.
                db.saveTestSeriesTimeData(quizeID, String.valueOf(lastTime));
                sessionManager.setTestSeriesLastTime(lastTime);

                finish();

            } else {
                db.saveTestSeriesTimeData(quizeID, String.valueOf(lastTime));
                sessionManager.setTestSeriesLastTime(lastTime);
                finish();
            }

        }

    }

}
