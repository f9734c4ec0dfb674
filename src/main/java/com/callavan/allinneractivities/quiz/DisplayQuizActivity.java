/*
 * Runs one timed quiz, picked by the quiz and course ids in the launching intent. getQuizDetail
 * fetches the quiz and starts MyCountDownTimer, either from the full duration or from a remaining
 * time kept in DatabaseHandler. It keeps the questions not yet answered in quizeList and shows
 * them one at a time as a text field, radio buttons or checkboxes, chosen by each question's
 * answer-type code. The answer being edited lives in ansObject, and each Next, Skip or Submit
 * sends it through CallquizSaveSubmit. After the last question the screen switches to a list
 * filled by getQuizDetailnew. Answers that arrive on the local "QuizAnswer" broadcast build up in
 * arrayListnew and myobj; CallquizSubmitList sends them with status SAVE when the user leaves or
 * SUBMIT at the end, and a successful SUBMIT opens QuizResultActivity.
 */
package com.callavan.allinneractivities.quiz;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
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
 * Two layouts share this screen: rlSingleLayout shows one question at a time and rlRecyclerView
 * shows the list of all questions. The code moves from the first to the second by toggling their
 * visibility, and nothing in this class makes rlSingleLayout visible again.
 */
public class DisplayQuizActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.quizCount)
    TextView quizCount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlSingleLayout)
    RelativeLayout rlSingleLayout;
    @BindView(R.id.tvProgressTime)
    TextView tvProgressTime;
    @BindView(R.id.Progressbar)
    ProgressBar Progressbar;
    @BindView(R.id.tv_quize_title)
    TextView tv_quize_title;
    @BindView(R.id.editAnswer)
    EditText editAnswer;
    @BindView(R.id.fillblanklayout)
    LinearLayout fillblanklayout;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.radiobtnLayout)
    LinearLayout radiobtnLayout;
    @BindView(R.id.checkbox_layout)
    LinearLayout checkbox_layout;
    @BindView(R.id.tv_next)
    Button tv_next;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tvQuesCount)
    TextView tvQuesCount;
    @BindView(R.id.tvskipSubmit)
    TextView tvskipSubmit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlRecyclerView)
    RelativeLayout rlRecyclerView;
    @BindView(R.id.tvSubmitPreview)
    TextView tvSubmitPreview;
    @BindView(R.id.tv_submit)
    Button tv_submit;

    /**
     * quizeID and courseName come from the intent extras in onCreate. optionanswer holds the text
     * of the radio option picked last.
     */
    String quizeID,optionanswer,courseName;
    Context mContext;
    SessionManager sessionManager;
    /**
     * Holds the option texts checked on the checkbox question now on screen. DrawCheckbox replaces
     * it with a new list for each question.
     */
    ArrayList<String> arrayList;
    DatabaseHandler db;
    /**
     * Created only in getQuizDetail. While it is null, onResume does not restart a countdown and
     * the exit paths do not write a remaining time to the database.
     */
    MyCountDownTimer myCountDownTimer;
    /**
     * The millisUntilFinished from the latest onTick, or 0 before any tick. It is saved on exit
     * and used to build a fresh timer in onResume.
     */
    long lastTime;
    /**
     * Derived from arrayList on each checkbox change. The TreeSet drops duplicate texts and sorts
     * them in natural String order, and sortedChoices copies that order into a list.
     */
    ArrayList<String> sortedChoices;
    TreeSet<String> uniqueChoices;
    /**
     * questioNo is the 0-based index into quizeList of the question on screen, and
     * displayQuestioNo is the 1-based number shown to the user. OnClickNext raises them
     * separately, so with one question displayQuestioNo becomes 2 while questioNo stays 0.
     */
    int questioNo = 0, displayQuestioNo = 1;
    /**
     * mode is "" after Next or Submit and "skip" after Skip or skip-submit. The option listeners
     * pass along whichever value was set last.
     */
    String editTextValue, mode = "";
    String courseID;
    /**
     * The single answer sent by CallquizSaveSubmit, with the keys qid, value and mode.
     * AnswerDataObject overwrites those keys in place, so only one question's answer is held at a
     * time.
     */
    JsonObject ansObject = new JsonObject();

    QuestionListAdapter questionListAdapter;
    LinearLayoutManager mLinearLayoutmanager;
    /**
     * quizeList holds only the unanswered questions asked one by one. quizeListNew is the list
     * instance handed to QuestionListAdapter and refilled by getQuizDetailnew with every question.
     */
    ArrayList<QuizeListBean> quizeList, quizeListNew;
    /**
     * Quiz-level data from getQuizDetail, whose duration and durationType set the timer length.
     */
    QuizeListBean quizeListBean;

    //for skip and submit response

    List<AnsArrayBean> arrayListnew = new ArrayList<>();
    /**
     * Stays the empty object "{}" until the first broadcast. After that it holds answerData,
     * courseId and quizId, and CallquizSubmitList checks for "{}" to choose how it builds the
     * request.
     */
    JsonObject myobj = new JsonObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_display_quiz);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and are null until then.
        ButterKnife.bind(this);
        mContext = this;

        sessionManager = new SessionManager(this);
        db = new DatabaseHandler(mContext);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow takes the same steps as onBackPressed: it keeps the remaining
        // time, sends the collected answers with status SAVE, and closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the remaining time under this quiz id before leaving, so getQuizDetail can
                // resume the countdown from it instead of restarting the full duration. Before the
                // quiz detail has started the timer there is no time to keep.
                if (myCountDownTimer != null) {
                    db.saveQuizTimeData(quizeID,String.valueOf(lastTime));
                }
                // This runs even when no timer exists, in which case lastTime is still its default
                // of 0.
                sessionManager.setQuizlastTime(lastTime);
                // CallquizSubmitList queues its request without waiting. The screen finishes right
                // after, and a SAVE reply starts nothing.
                CallquizSubmitList("SAVE");
                Log.v("getQuizlastTime","create"+sessionManager.getQuizlastTime()+"lastTime "+lastTime);

                finish();
            }
        });
        tv_title.setText("Quiz");

        // These extras are read once here and then used as-is in every request. A missing extra
        // stays null and goes into the request bodies as null.
        quizeID = getIntent().getStringExtra("quizeID");
        courseID = getIntent().getStringExtra("CourseId");
        courseName = getIntent().getStringExtra("courseName");
        // Next stays disabled until the user types or picks an option.
        tv_next.setEnabled(false);

        Log.v("getQuizlastTime","create"+sessionManager.getQuizlastTime());

        editAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted. A pure deletion gives 0, which
                // disables Next even if text remains, and the next typed character enables it
                // again. editTextValue is updated only on those deletions.
                if (count==0) {
                    editTextValue = editAnswer.getText().toString();
                    tv_next.setEnabled(false);
                }else {
                    tv_next.setEnabled(true);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // This must run before any request, because CallquizSubmitList walks quizeListNew on every
        // exit, and the list and adapter are created here.
        SetRecyclerView();
        // Without a connection no quiz is loaded and no timer starts. The screen then shows only
        // whatever the layout declares.
        if (AppUtil.isInternetAvailable(this)) {
            getQuizDetail();
        } else {
            AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);
        }

        // Paired with the unregister call in onDestroy. The receiver stays active for the whole
        // life of the activity, including while it is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("QuizAnswer"));
    }

    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The answer arrives as a serialized AnsArrayBean under the "quantity" extra and must
            // carry a qid, which is compared next.
            AnsArrayBean bean = (AnsArrayBean) intent.getSerializableExtra("quantity");
            // Any earlier entry with the same question id, compared ignoring case, is dropped
            // before the new bean is appended. That way the newest answer for a question replaces
            // the older one.
            if (arrayListnew.size() > 0) {
                for (int i = 0; i < arrayListnew.size(); i++) {
                    if (arrayListnew.get(i).getQid().equalsIgnoreCase(bean.getQid())) {
                        arrayListnew.remove(arrayListnew.get(i));
                    }
                }
            }
            arrayListnew.add(bean);
            Log.v("arrayListnew", "" + arrayListnew.size());

            // The whole answerData array is rebuilt from arrayListnew on each broadcast. For
            // example, a bean with qid "7" and value ["A"] becomes
            // {"qid":"7","mode":"","value":["A"]}, and an empty value gives mode "skip" instead.
            JsonArray ansArr = new JsonArray();

            for (int i=0;i< arrayListnew.size();i++){
                JsonObject ansobj = new JsonObject();
                ansobj.addProperty("qid",arrayListnew.get(i).getQid());

                if (arrayListnew.get(i).getValue().size()>0){
                    ansobj.addProperty("mode","");
                }else {
                    ansobj.addProperty("mode","skip");
                }

                List<String> stringList = arrayListnew.get(i).getValue();
                JsonArray jsonArray = new JsonArray();

                for (String value : stringList) {
                    jsonArray.add(new JsonPrimitive(value));
                }
                ansobj.add("value",jsonArray);
                ansArr.add(ansobj);
            }
            // JsonObject.add replaces an existing member with the same name, so myobj keeps only
            // the latest array together with the two ids.
            myobj.add("answerData",ansArr);
            myobj.addProperty("courseId",courseID);
            myobj.addProperty("quizId",quizeID);

            Log.v("ansObject", "" + myobj);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A cancelled CountDownTimer cannot be resumed, so a new one is built from lastTime, the
        // time left at the last tick before the pause. Until getQuizDetail's reply has created a
        // timer, nothing is started here.
        if (myCountDownTimer != null) {
            myCountDownTimer = new MyCountDownTimer(lastTime, 1000);
            myCountDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise touch views
        // and finish an activity that is already destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown is halted while the screen is in the background, so time spent away from
        // it is not counted against the quiz.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }


    @Override
    public void onBackPressed() {
        // The base call already finishes the activity. The remaining steps still run here in the
        // same call, saving the time and sending the SAVE request.
        super.onBackPressed();
        if (myCountDownTimer != null) {
            db.saveQuizTimeData(quizeID,String.valueOf(lastTime));
        }
        sessionManager.setQuizlastTime(lastTime);
        CallquizSubmitList("SAVE");
        Log.v("getQuizlastTime","onbackpres"+sessionManager.getQuizlastTime()+"lastTime "+lastTime);
        finish();
    }

    /**
     * The adapter is given the quizeListNew instance, which is empty here. getQuizDetailnew fills
     * it later and sets a new adapter over the same list.
     */
    public void SetRecyclerView() {
        quizeListNew = new ArrayList<>();

        mLinearLayoutmanager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutmanager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        questionListAdapter = new QuestionListAdapter(mContext, this, quizeListNew);
        recyclerView.setAdapter(questionListAdapter);
    }

    @OnClick({R.id.tv_next, R.id.tv_skip, R.id.tv_submit, R.id.tvskipSubmit, R.id.tvSubmitPreview})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.tvSubmitPreview:
                // Sends all collected list answers with status SUBMIT. A successful reply opens
                // the result screen.
                CallquizSubmitList("SUBMIT");
                break;
            case R.id.tv_next:
                mode="";
                OnClickNext(mode);
                break;
            case R.id.tv_skip:
                mode="skip";
                OnClickNext(mode);
                break;
            // Saves the last single question, then switches to the list at once. Because the list
            // is already visible when the save reply arrives, that reply does not fetch the list a
            // second time.
            case R.id.tv_submit:
                mode="";
                Log.v("getQuestionId1", "" + quizeList.get(questioNo).getQuestionId());
                questionListAdapter.notifyDataSetChanged();
                CallquizSaveSubmit("SUBMIT",mode,quizeList.get(questioNo).getQuestionId());
                rlRecyclerView.setVisibility(View.VISIBLE);
                rlSingleLayout.setVisibility(View.GONE);
                if (AppUtil.isInternetAvailable(mContext)) {
                    getQuizDetailnew(quizeID);
                } else {
                    AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);
                }
                Log.v("onSubmit", "VISIBLE1");
                break;

            // Works like tv_submit, but with mode "skip", so CallquizSaveSubmit empties the value
            // of the question on screen before sending it.
            case R.id.tvskipSubmit:

                mode="skip";
                Log.v("getQuestionId2", "" + quizeList.get(questioNo).getQuestionId());

                CallquizSaveSubmit("SUBMIT",mode,quizeList.get(questioNo).getQuestionId());

                rlRecyclerView.setVisibility(View.VISIBLE);
                rlSingleLayout.setVisibility(View.GONE);
                if (AppUtil.isInternetAvailable(mContext)) {
                    getQuizDetailnew(quizeID);
                } else {
                    AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);
                }
                Log.v("onSubmit", "VISIBLE2");
                break;
        }
    }

    /**
     * With three questions, the first Next saves question 0, sets questioNo to 1 and
     * displayQuestioNo to 2. The second Next goes through the else-if branch, saves question 1,
     * moves to index 2, and then displayQuestioNo 3 equals the size, so Submit replaces Next.
     */
    public void OnClickNext(String mode) {
        // This is raised before the save, so the label and count drawn below already show the
        // number of the next question.
        displayQuestioNo = displayQuestioNo + 1;
        Log.v("questioNo++", "" + questioNo);
        if (questioNo == 0) {
            // With a single question, Next acts as a submit: the save is sent with SUBMIT and its
            // reply switches to the list view. questioNo is not advanced, so question 0 is drawn
            // again below.
            if (quizeList.size()==1){
                CallquizSaveSubmit("SUBMIT",mode,quizeList.get(questioNo).getQuestionId());
            }else {
                CallquizSaveSubmit("",mode,quizeList.get(questioNo).getQuestionId());
            }
            if (quizeList.size() > 1) {
                questioNo++;
            }
            // The answer-type code decides the widgets shown: "104" uses the text field, "101" and
            // "103" use radio buttons, and "102" uses checkboxes. A code outside these leaves the
            // previous widgets on screen.
            if (quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("104")) {
                fillblanklayout.setVisibility(View.VISIBLE);
                radiobtnLayout.setVisibility(View.GONE);
                checkbox_layout.setVisibility(View.GONE);
                tvQuesCount.setText("Question : " + displayQuestioNo);
                quizCount.setText(displayQuestioNo + " of " + quizeList.size());
                tv_quize_title.setText(quizeList.get(questioNo).getTitle());
                tv_next.setEnabled(true);

                // The text field is not cleared, so ansObject is seeded with the new question id
                // and any text already in the field. CallquizSaveSubmit reads the field again when
                // this question is saved.
                JsonArray jsonArray = new JsonArray();
                jsonArray.add(editAnswer.getText().toString().trim());
                AnswerDataObject(quizeList.get(questioNo).getQuestionId(), jsonArray,mode);

            } else if (quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("103") ||
                    quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("101")) {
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
            // Once the last question is shown, Next and Skip give way to Submit and skip-submit.
            if (displayQuestioNo == quizeList.size()) {
                tv_next.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);
                tvskipSubmit.setVisibility(View.VISIBLE);
                tv_skip.setVisibility(View.GONE);
            }

        } else if (quizeList.size() > questioNo) {
            CallquizSaveSubmit("",mode,quizeList.get(questioNo).getQuestionId());

            questioNo = questioNo + 1;
            if (quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("104")) {
                fillblanklayout.setVisibility(View.VISIBLE);
                radiobtnLayout.setVisibility(View.GONE);
                checkbox_layout.setVisibility(View.GONE);
                tvQuesCount.setText("Question : " + displayQuestioNo);
                quizCount.setText(displayQuestioNo + " of " + quizeList.size());
                tv_quize_title.setText(quizeList.get(questioNo).getTitle());
                tv_next.setEnabled(true);

                JsonArray jsonArray = new JsonArray();
                jsonArray.add(editAnswer.getText().toString().trim());
                AnswerDataObject(quizeList.get(questioNo).getQuestionId(), jsonArray,mode);

            } else if (quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("103") ||
                    quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("101")) {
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
            Log.v("questioNo", "" + questioNo + "quizeList" + quizeList.size());

            if (displayQuestioNo == quizeList.size()) {
                tv_next.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);
                tvskipSubmit.setVisibility(View.VISIBLE);
                tv_skip.setVisibility(View.GONE);
            }
        }else {
            CallquizSaveSubmit("SUBMIT",mode,quizeList.get(questioNo).getQuestionId());
        }
    }

    /**
     * Builds one RadioButton per option of the given question and shows its description. Next is
     * disabled until a button is clicked.
     */
    public void DrawRadioButtons(QuizeListBean quizeListBean) {
        tv_next.setEnabled(false);

        radio.removeAllViews();
        tvQuesCount.setText("Question : " + displayQuestioNo);
        quizCount.setText(displayQuestioNo + " of " + quizeList.size());
        tv_quize_title.setText(quizeListBean.getDescription());
        for (int i = 0; i < quizeListBean.getOptionsArrayList().size(); i++) {
            RadioButton b = new RadioButton(mContext);
            // Dynamic views have no id by default. A generated id gives each button a unique one
            // within the group.
            b.setId(View.generateViewId());
            b.setText(quizeListBean.getOptionsArrayList().get(i).getName());
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_next.setEnabled(true);

                    ArrayList<QuizeListBean.options> listdata = quizeListBean.getOptionsArrayList();
                    // The clicked button's text is matched, ignoring case, against the option
                    // names. The stored answer is the option name itself, sent as a one-element
                    // value array.
                    String selectedOption = ((RadioButton)view).getText().toString();
                    for (int i=0;i<listdata.size();i++){
                        if (selectedOption.equalsIgnoreCase(listdata.get(i).getName())){
                            optionanswer = quizeListBean.getOptionsArrayList().get(i).getName();
                            break;
                        }
                    }

                    JsonArray jsonArray = new JsonArray();
                    jsonArray.add(optionanswer);
                    // The mode passed is the one set by the last button press. CallquizSaveSubmit
                    // later replaces it based on whether the value is empty.
                    AnswerDataObject(quizeListBean.getQuestionId(), jsonArray,mode);
                }
            });
            radio.addView(b);
        }
    }

    /**
     * Builds one CheckBox per option. Every check or uncheck rebuilds the whole answer for this
     * question.
     */
    public void DrawCheckbox(QuizeListBean quizeListBean) {
        tv_next.setEnabled(false);

        checkbox_layout.removeAllViews();
        quizCount.setText(displayQuestioNo + " of " + quizeList.size());
        tvQuesCount.setText("Question : " + displayQuestioNo);
        tv_quize_title.setText(quizeListBean.getDescription());

        // A fresh list per question keeps choices from the previous checkbox question out of this
        // one.
        arrayList = new ArrayList<>();
        for (int i = 0; i < quizeListBean.getOptionsArrayList().size(); i++) {
            CheckBox checkBox = new CheckBox(mContext);
            checkBox.setId(View.generateViewId());
            checkBox.setText(quizeListBean.getOptionsArrayList().get(i).getName());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Next is enabled on any change, even when the last box is unchecked. That
                    // leaves an empty value, which CallquizSaveSubmit sends as a skip.
                    tv_next.setEnabled(true);

                    String optionName = String.valueOf(checkBox.getText());
                    if (isChecked) {
                        optionName = String.valueOf(checkBox.getText());
                        arrayList.add(optionName);
                    } else {
                        optionName = String.valueOf(checkBox.getText());
                        arrayList.remove(optionName);
                    }

                    // For example, checking "B" and then "A" gives arrayList [B, A]. The TreeSet
                    // and the copy turn that into [A, B], so the value sent is ["A","B"] whatever
                    // the click order.
                    uniqueChoices = new TreeSet<String>(arrayList);
                    Log.v("newarr", "" + uniqueChoices.size());
                    sortedChoices = new ArrayList<>();
                    sortedChoices.addAll(uniqueChoices);
                    Log.v("newarr", "" + sortedChoices.size());

                    final JsonArray jsonArrayValue = new JsonArray();
                    for (String value : sortedChoices) {
                        jsonArrayValue.add(new JsonPrimitive(value));
                    }

                    Log.v("valueArray1::", "" + jsonArrayValue);
                    AnswerDataObject(quizeListBean.getQuestionId(), jsonArrayValue,mode);
                }
            });
            checkbox_layout.addView(checkBox);
        }
    }

    /**
     * Writes into the shared ansObject rather than building a new object. Each call replaces qid,
     * value and mode, so the last caller before CallquizSaveSubmit decides what is sent.
     */
    public void AnswerDataObject(String qid, JsonArray jsonArray, String mode) {
        ansObject.addProperty("qid", qid);
        ansObject.add("value", jsonArray);
        ansObject.addProperty("mode", mode);
        Log.v("ansObject22", "" + ansObject);

    }

    /**
     * An inner class, so every tick writes the activity's lastTime and updates its views directly.
     */
    public class MyCountDownTimer extends CountDownTimer {
        private MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds remaining. For example, 90,500 ms left gives 90.
            int progress = (int) (millisUntilFinished / 1000);
            lastTime = millisUntilFinished;

            // Formatting in UTC makes the Date of an elapsed millisecond count read as a duration.
            // For example, 90,000 ms is shown as "00:01:30". Any other zone would shift the hours
            // by its offset.
            SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss", Locale.US);
            formatTime.setTimeZone(TimeZone.getTimeZone("UTC"));
            String time = formatTime.format(new Date(millisUntilFinished));
            // The bar fills as time runs down, measured against whatever maximum the bar currently
            // has.
            Progressbar.setProgress(Progressbar.getMax() - progress);
            tvProgressTime.setText(""+time);
        }

        @Override
        public void onFinish() {
            tvProgressTime.setText("00:00:00");
            // When time runs out on the list view, the collected answers are submitted. On the
            // single-question view only the remaining time is stored. In both cases the screen
            // closes.
            if (rlRecyclerView.getVisibility() == View.VISIBLE) {
                CallquizSubmitList("SUBMIT");
                // The value stored is lastTime as set by the last onTick, not zero.
                db.saveQuizTimeData(quizeID,String.valueOf(lastTime));
                sessionManager.setQuizlastTime(lastTime);
                finish();

            }else {
                db.saveQuizTimeData(quizeID,String.valueOf(lastTime));
                sessionManager.setQuizlastTime(lastTime);

                finish();
            }
        }
    }


    /**
     * Full quiz duration in milliseconds. It is set in getQuizDetail and used there as the
     * starting point of the countdown and as the progress bar's maximum.
     */
    long millis = 0;
    /**
     * Loads the quiz, starts the countdown and shows the first unanswered question. If no question
     * is left, it goes straight to the list view.
     */
    public void getQuizDetail() {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getQuizDetail(sessionManager.getApiToken(), quizeID, courseID);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    String strResponse = response.body().toString();
                    JSONObject object = new JSONObject(strResponse);
                    Log.v("responseQuiz::", "" + object.toString());
                    if (object.getString("code").equals("200")) {
                        JSONObject dobj = object.getJSONObject("data");

                        Gson gson = new GsonBuilder().serializeNulls().create();
                        quizeListBean = gson.fromJson(String.valueOf(dobj), QuizeListBean.class);

                        if (quizeListBean.getDurationType().equalsIgnoreCase("hour")) {
                            // For example, a duration of "2" hours gives 2 × 60 × 60 × 1000 =
                            // 7,200,000 ms. The arithmetic is done in int and only then widened to
                            // long.
                            millis = Integer.parseInt(quizeListBean.getDuration()) * 60 * 60 * 1000;
                            SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss", Locale.US);
                            formatTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                            // A time stored by an earlier exit for this quiz id takes priority, so
                            // the countdown continues from what was left instead of restarting. It
                            // is parsed as a millisecond count.
                            String q_time = db.getQuizTimeDataByID(quizeID);

                            String time="";
                            Log.v("q_time::",""+q_time);

                            if (q_time==null){
                                time = formatTime.format(new Date(millis));
                                Log.v("MyCountDownTimer",""+millis);
                                myCountDownTimer = new MyCountDownTimer(millis, 1000);

                            }else {
                                time = formatTime.format(new Date(Long.parseLong(q_time)));
                                Log.v("MyCountDownTimer",""+q_time);
                                myCountDownTimer = new MyCountDownTimer(Long.parseLong(q_time), 1000);
                            }
                            myCountDownTimer.start();
                            tvProgressTime.setText(""+time);

                        } else if (quizeListBean.getDurationType().equalsIgnoreCase("minute")) {
                            // For example, "45" minutes gives 45 × 60 × 1000 = 2,700,000 ms. This
                            // label uses "mm:ss", while later ticks switch to onTick's "HH:mm:ss".
                            millis = Long.parseLong(quizeListBean.getDuration()) * 60 * 1000;
                            SimpleDateFormat formatTime = new SimpleDateFormat("mm:ss", Locale.US);
                            formatTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String q_time = db.getQuizTimeDataByID(quizeID);

                            String time="";
                            Log.v("q_time::",""+q_time);

                            if (q_time==null){
                                time = formatTime.format(new Date(millis));
                                Log.v("MyCountDownTimer",""+millis);
                                myCountDownTimer = new MyCountDownTimer(millis, 1000);

                            }else {
                                time = formatTime.format(new Date(Long.parseLong(q_time)));
                                Log.v("MyCountDownTimer",""+q_time);
                                myCountDownTimer = new MyCountDownTimer(Long.parseLong(q_time), 1000);
                            }
                            myCountDownTimer.start();
                            tvProgressTime.setText(""+time);
                            Progressbar.setMax((int) millis);
                        }

                        // questionsData is read whatever the durationType. A durationType other
                        // than hour or minute starts no timer but still shows the questions.
                        JSONArray jsonArray = dobj.getJSONArray("questionsData");
                        Type type = new TypeToken<ArrayList<QuizeListBean>>() {
                        }.getType();
                        ArrayList<QuizeListBean> arrayList = gson.fromJson(String.valueOf(jsonArray), type);

                        quizeList = new ArrayList<>();
                        // Questions whose answerStatus is 1 are left out of quizeList, so only
                        // unanswered questions are asked one by one.
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (arrayList.get(i).getAnswerStatus() == 1) {
                                quizeList.remove(arrayList.get(i));
                            } else {
                                quizeList.add(arrayList.get(i));
                            }
                        }
                        Log.v("quizeList--", "" + quizeList.size());
                        // The questions are shown in reverse of the server's order.
                        // getQuizDetailnew reverses the list view the same way, so both views list
                        // questions in matching order.
                        Collections.reverse(quizeList);

                        // With a single question, Next is labelled "Preview" because OnClickNext
                        // submits it. Skip-submit is labelled "Skip".
                        if (quizeList.size() == 1) {
                            tv_next.setText("Preview");
                            tvskipSubmit.setText("Skip");
                        }

                        if (quizeList.size() > 0) {
                            // The first question is drawn inline instead of through OnClickNext,
                            // so neither the index nor the display number changes here.
                            if (quizeList.get(0).getAnswerType().equalsIgnoreCase("104")) {
                                fillblanklayout.setVisibility(View.VISIBLE);
                                radiobtnLayout.setVisibility(View.GONE);
                                checkbox_layout.setVisibility(View.GONE);
                                quizCount.setText(displayQuestioNo + " of " + quizeList.size());
                                tvQuesCount.setText("Question : " + displayQuestioNo);
                                tv_quize_title.setText(quizeList.get(0).getDescription());

                            } else if (quizeList.get(0).getAnswerType().equalsIgnoreCase("103")||
                                    quizeList.get(0).getAnswerType().equalsIgnoreCase("101")) {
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
                            // When nothing is left to answer, the screen goes directly to the list
                            // view with every question.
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
                    Log.v("Exception::", "" + e.toString());
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /**
     * Sends the answer for questionId. The status argument only decides whether a successful reply
     * moves to the list view.
     */
    public void CallquizSaveSubmit(String status, String mode,String questionId) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Log.v("skipmode11",""+mode);
        // For fill-in-the-blank (type "104"), the typed text is recorded as the answer at
        // each save.
        if (quizeList.get(questioNo).getAnswerType().equalsIgnoreCase("104")) {
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(editAnswer.getText().toString().trim());
            AnswerDataObject(quizeList.get(questioNo).getQuestionId(), jsonArray,mode);
        }
        // A skip clears the value first, so an answer picked before Skip is discarded; so does an
        // answer held for another question, when none was picked for this one.
        if (mode.equalsIgnoreCase("skip") || !ansObject.has("qid") || !ansObject.get("qid").getAsString().equals(questionId)){
            AnswerDataObject(questionId,new JsonArray(),mode);
            Log.v("skipmode",""+mode);
        }

            Log.v("ansObjectwewe",""+ansObject);

        // The mode is recomputed from the value: a non-empty array goes as "" and an empty one as
        // "skip". An empty text field still yields [""], which has size 1, so it is sent with mode
        // "".
        JsonArray jsonArray = ansObject.getAsJsonArray("value");
        Log.v("JsonArray1",""+jsonArray.size());
        if (jsonArray.size()>0){
            Log.v("JsonArray2",""+jsonArray.size());
            AnswerDataObject(questionId, jsonArray,"");
        }else {
            AnswerDataObject(questionId, jsonArray,"skip");
        }

        JsonObject paramObj = new JsonObject();
        // answerData here is the single ansObject, not an array.
        paramObj.add("answerData", ansObject);
        paramObj.addProperty("courseId", courseID);
        paramObj.addProperty("quizId", quizeID);
        // The request always carries an empty status, whatever was passed in.
        paramObj.addProperty("status", "");

        Log.v("paramSave::", "" + paramObj);
        Call<JsonObject> call2 = apiService.quizSingleSaveSubmit(sessionManager.getApiToken(), paramObj);
        call2.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call2, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    String strResponse = response.body().toString();
                    JSONObject object = new JSONObject(strResponse);
                    Log.v("response_next::", "" + object);
                    if (object.getString("code").equals("200")) {
                      // After a successful SUBMIT save, the list view is shown and loaded, unless
                      // the caller has already made it visible.
                      if (status.equalsIgnoreCase("SUBMIT")){
                          if (rlRecyclerView.getVisibility() != View.VISIBLE){
                              rlRecyclerView.setVisibility(View.VISIBLE);
                              rlSingleLayout.setVisibility(View.GONE);
                              if (AppUtil.isInternetAvailable(mContext)) {
                                  getQuizDetailnew(quizeID);
                              } else {
                                  AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);
                              }
                          }

                          Log.v("onSubmit", "VISIBLE4");
                      }
                    }
                } catch (Exception e) {
                    Log.v("Exception::", "" + e.toString());
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }


    /**
     * Calls the same detail endpoint as getQuizDetail, but keeps every question, answered ones
     * included, for the list view, and starts no timer.
     */
    public void getQuizDetailnew(String quizid) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getQuizDetail(sessionManager.getApiToken(), quizid, courseID);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    String strResponse = response.body().toString();
                    JSONObject object = new JSONObject(strResponse);
                    Log.v("responseDetail::", "" + object);
                    if (object.getString("code").equals("200")) {
                        JSONObject dobj = object.getJSONObject("data");
                        JSONArray jsonArray = dobj.getJSONArray("questionsData");
                        // The value is discarded, but getString throws when the key is missing, so
                        // such a reply ends in the error toast and the list is not refreshed.
                        dobj.getString("quizId");

                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // The list is cleared before parsing, so an empty or failed reply still
                        // leaves no old rows behind.
                        quizeListNew.clear();
                        Type type = new TypeToken<ArrayList<QuizeListBean>>() {}.getType();
                        ArrayList<QuizeListBean> arrayList = gson.fromJson(String.valueOf(jsonArray), type);
                        if (arrayList != null && arrayList.size() > 0) {
                            quizeListNew.addAll(arrayList);
                            Collections.reverse(quizeListNew);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The new adapter wraps the same quizeListNew instance that
                            // CallquizSubmitList reads question ids from.
                            questionListAdapter = new QuestionListAdapter(mContext, DisplayQuizActivity.this, quizeListNew);
                            recyclerView.setAdapter(questionListAdapter);

                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.v("Exception::", "" + e.toString());
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /**
     * Sends answers for the whole list with the given status (SAVE or SUBMIT), and shows no
     * progress dialog. It has three cases: no broadcast yet, some list questions unanswered, or
     * all of them answered.
     */
    public void CallquizSubmitList(String status) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Log.v("myobj2222", "" + myobj);

        // The ids of every question in the list view. This list is empty if getQuizDetailnew has
        // not filled quizeListNew.
        List<String> list = new ArrayList<>();
        for (int i=0;i<quizeListNew.size();i++){
            String qid = quizeListNew.get(i).getQuestionId();
            list.add(qid);
        }
        Log.v("qidlist::", "" + list.size());

        Call<JsonObject> call2 = null;

        // An object with no members serializes to "{}", which means no answer broadcast has been
        // received.
        if (!myobj.toString().equals("{}")) {
            JsonArray ansarry = myobj.getAsJsonArray("answerData");

            Log.v("sss::",""+ansarry.size()+"--"+list.size());
            if (ansarry.size()>0){
                for (int i = 0; i < ansarry.size(); i++) {
                    // toString on a JsonPrimitive returns the JSON form with quotes, so "\"12\""
                    // becomes "12" after the quotes are stripped. That makes it comparable to the
                    // plain ids in the list.
                    String ansid = ansarry.get(i).getAsJsonObject().get("qid").toString().replace("\"","");

                    if (list.contains(ansid)) {
                        Log.v("qidfff", "in" + ansid);
                        list.remove(ansid);
                    }
                }
            }

            // At least one question has no collected answer. For example, ids [1, 2, 3] with an
            // answer only for 2 leave [1, 3]. The body then lists question 2 with its value,
            // followed by questions 1 and 3 with empty values.
            if (list.size()>0){
                JsonObject paramObj = new JsonObject();

                JsonArray arrayobj = new JsonArray();
                JsonArray answeredArr = new JsonArray();
                JsonArray unansweredArr = new JsonArray();

                for (int i=0;i<ansarry.size();i++){
                    JsonObject ansobj = new JsonObject();
                    ansobj.addProperty("qid",ansarry.get(i).getAsJsonObject().get("qid").toString().replace("\"", ""));
                    ansobj.addProperty("mode","");

                    // myobj's answerData is built from arrayListnew in the same order, so index i
                    // here refers to the same question's bean.
                    List<String> stringList = arrayListnew.get(i).getValue();
                    JsonArray jsonArray = new JsonArray();

                    for (String value : stringList) {
                        jsonArray.add(new JsonPrimitive(value));
                    }
                    ansobj.add("value",jsonArray);
                    answeredArr.add(ansobj);

                    Log.v("ansArr1",""+answeredArr);
                }

                for (int i=0;i<list.size();i++){
                    JsonObject ansobj2 = new JsonObject();
                    ansobj2.addProperty("qid",list.get(i));
                    ansobj2.addProperty("mode","");
                    ansobj2.add("value",new JsonArray());
                    unansweredArr.add(ansobj2);
                    Log.v("ansArr2",""+unansweredArr);
                }

                // Answered entries go first, followed by the unanswered ones, each as its own entry.
                arrayobj.addAll(answeredArr);
                arrayobj.addAll(unansweredArr);

                Log.v("ansArrfreash",""+arrayobj);
                paramObj.add("answerData",arrayobj);
                paramObj.addProperty("courseId",courseID);
                paramObj.addProperty("quizId",quizeID);
                paramObj.addProperty("status", status);

                Log.v("ansObjectskip",""+paramObj);
                questionListAdapter.notifyDataSetChanged();

                call2 = apiService.quizSaveSubmit(sessionManager.getApiToken(), paramObj);
                Log.v("paramNewSave::", "" + paramObj);

            }else {
                // Every question has an answer, so myobj goes out unchanged apart from the added
                // status.
                myobj.addProperty("status",status);
                call2 = apiService.quizSaveSubmit(sessionManager.getApiToken(), myobj);
                Log.v("paramNewSave11::", "" + myobj);
            }
        }else {
            // No answers were collected, so every question is sent as a skip with an empty value.
            // The properties are added inside the loop, so with no ids the body stays "{}".
            JsonObject paramObj = new JsonObject();
            JsonArray unansweredArr = new JsonArray();
            for (int i=0;i<list.size();i++){
                JsonObject ansobj2 = new JsonObject();
                ansobj2.addProperty("qid",list.get(i));
                ansobj2.addProperty("mode","skip");
                ansobj2.add("value",new JsonArray());
                unansweredArr.add(ansobj2);

                paramObj.add("answerData",unansweredArr);
                paramObj.addProperty("courseId",courseID);
                paramObj.addProperty("quizId",quizeID);
                paramObj.addProperty("status", status);

                Log.v("ansObjectblank",""+paramObj);
            }
            call2 = apiService.quizSaveSubmit(sessionManager.getApiToken(), paramObj);
        }

        call2.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call2, Response<JsonObject> response) {
                try {
                    String strResponse = response.body().toString();
                    JSONObject object = new JSONObject(strResponse);
                    Log.v("responseSave::", "" + object);
                    if (object.getString("code").equals("200")) {

                        // Only a successful SUBMIT moves on. The result screen gets the ids plus
                        // the name and count extras passed on from this activity's own intent.
                        if (status.equalsIgnoreCase("SUBMIT")){
                            Intent intent = new Intent(mContext, QuizResultActivity.class);
                            intent.putExtra("courseID", courseID);
                            intent.putExtra("quizeID", quizeID);
                            intent.putExtra("QuizName", getIntent().getStringExtra("QuizName"));
                            intent.putExtra("courseName", getIntent().getStringExtra("courseName"));
                            intent.putExtra("QuiestionCount", getIntent().getStringExtra("QuiestionCount"));
                            startActivity(intent);

                            finish();
                        }
                    }
                } catch (Exception e) {
                    Log.v("Exception::", "" + e.toString());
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
     * Marks this quiz as COMPLETE for the course through the reading-management endpoint, with
     * unitId "0" and type QUIZ.
     */
    public void readingManagement() {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        JsonObject object = new JsonObject();
        object.addProperty("courseId", courseID);
        object.addProperty("unitId", "0");
        object.addProperty("quizId", quizeID);
        object.addProperty("status", "COMPLETE");
        object.addProperty("type", "QUIZ");

        Call<JsonObject> call = apiService.readingManagement(sessionManager.getApiToken(), object);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();

                try {
                    String strResponse = response.body().toString();
                    JSONObject o = new JSONObject(strResponse);
                    Log.v("response::status", "" + o);
                    // On success the data object is only read, so a reply without it ends in the
                    // error toast. Any other code shows the server's msg text.
                    if (o.getString("code").equals("200")) {
                        o.getJSONObject("data");

                    } else {
                        AppUtil.showToast(mContext, o.getString("msg"), true);
                    }
                } catch (Exception e) {
                    Log.v("Exception::", "" + e.toString());
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

}
