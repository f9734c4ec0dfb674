/*
 * Shows a quiz's questions fetched from the server and submits the user's answers. The adapter
 * receives the same quizeList that getQuizDetail fills in place. Each answer arrives as a
 * "QuizAnswer" local broadcast, and the receiver rebuilds the shared myobj request body every
 * time. CallquizSaveSubmit sends myobj as it stands and, on success, opens the result screen. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.callavan.allinneractivities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.callavan.allinneractivities.quiz.QuizResultActivity;
import com.callavan.bean.AnsArrayBean;
import com.callavan.bean.QuizeListBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvSubmitQuiz)
    TextView tvSubmitQuiz;

    LinearLayoutManager mLinearLayoutmanager;

    /**
     * This one list object is shared with QuestionListAdapter, so it is only cleared and refilled,
     * never reassigned.
     */
    ArrayList<QuizeListBean> quizeList;
    QuestionListAdapter questionListAdapter;
    SessionManager sessionManager;
    /**
     * Holds at most one answer per question id; the receiver replaces an earlier answer for the
     * same question.
     */
    List<AnsArrayBean> arrayList = new ArrayList<AnsArrayBean>();

    String courseId;
    String quizID;

    /**
     * Submission body. It stays empty until the first answer broadcast, so a submit before any
     * answer sends {}.
     */
    JsonObject myobj = new JsonObject();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_quiz_list);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText("Preview");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sessionManager = new SessionManager(this);

        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseID");
        quizID = intent.getStringExtra("quizeID");

        // Registered before loading questions so that no answer broadcast from the list is missed.
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("QuizAnswer"));

        SetRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    public void SetRecyclerView() {

        quizeList = new ArrayList<QuizeListBean>();
        mLinearLayoutmanager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutmanager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        questionListAdapter = new QuestionListAdapter(this, this, quizeList);
        recyclerView.setAdapter(questionListAdapter);

        if (AppUtil.isInternetAvailable(this)) {
            getQuizDetail(quizID);
        } else {
            AppUtil.showToast(this, getResources().getString(R.string.PleaseCheckIntenetconection), true);
        }
    }

    @OnClick(R.id.tvSubmitQuiz)
    public void clickEvent(View view) {
        if (view.getId() == R.id.tvSubmitQuiz) {

            CallquizSaveSubmit();
        }
    }

    /**
     * Handles one answer from the "quantity" extra. It drops any stored answer with the same qid
     * (compared ignoring case), appends the new one, and rebuilds the whole answerData array. For
     * example, answering q1, then q2, then q1 again leaves the order q2, q1.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AnsArrayBean answer = (AnsArrayBean) intent.getSerializableExtra("quantity");

            if (arrayList.size() > 0) {

                for (int i = 0; i < arrayList.size(); i++) {

                    if (arrayList.get(i).getQid().equalsIgnoreCase(answer.getQid())) {

                        // Because qids are kept unique, at most one entry matches, so removing
                        // inside the index loop never skips a duplicate.
                        arrayList.remove(arrayList.get(i));
                    }
                }
            }

            arrayList.add(answer);
            JsonArray answerData = new JsonArray();
            for (int i = 0; i < arrayList.size(); i++) {

                JsonObject jsonObject = new JsonObject();

                jsonObject.addProperty("qid", arrayList.get(i).getQid());
                List<String> strings = arrayList.get(i).getValue();
                JsonArray subArray = new JsonArray();
                for(String s : strings) {
                    subArray.add(new JsonPrimitive(s));
                }

                jsonObject.add("value", subArray);
                answerData.add(jsonObject);
            }

            // JsonObject.add replaces an existing member, so myobj always holds the latest full
            // answer set rather than growing.
            myobj.add("answerData", answerData);
            myobj.addProperty("courseId", courseId);
            myobj.addProperty("quizId", quizID);
            myobj.addProperty("status", "SUBMIT");
            Log.e("ansObject--------------", myobj + "");
        }
    };

    /**
     * Loads the questions for quizId and courseId into quizeList and refreshes the adapter. A code
     * other than "200" leaves the list unchanged and shows nothing. An empty question list hides
     * the RecyclerView.
     */
    public void getQuizDetail(String quizId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getQuizDetail(sessionManager.getApiToken(),quizId,courseId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                progressDialog.dismiss();
                try {

                    String strResponse = response.body().toString();
                    JSONObject jsonObject = new JSONObject(strResponse);
                    Log.v("response::", "" + jsonObject);

                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");

                        JSONArray quizeListArray = dataObj.getJSONArray("questionsData");
                        String quizID = dataObj.getString("quizId");

                        Gson gson = new GsonBuilder()
                                .serializeNulls()
                                .create();


                        // Cleared first so that a reload replaces the questions instead of
                        // appending to them.
                        quizeList.clear();
                        Type listType = new TypeToken<ArrayList<QuizeListBean>>() {
                        }.getType();
                        ArrayList<QuizeListBean> quizelistBeanArrayList = gson.fromJson(String.valueOf(quizeListArray), listType);

                        if (quizelistBeanArrayList != null && quizelistBeanArrayList.size() > 0) {
                            quizeList.addAll(quizelistBeanArrayList);
                            // Questions are shown in the reverse of the server's order; for
                            // example, q1, q2, q3 are displayed as q3, q2, q1.
                            Collections.reverse(quizeList);
                            recyclerView.setVisibility(View.VISIBLE);
                            questionListAdapter.notifyDataSetChanged();

                        } else {
                            recyclerView.setVisibility(View.GONE);

                        }
                    }
                } catch (Exception e) {
                    Log.v("Exception::", "" + e.toString());
                    AppUtil.showToast(QuizListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(QuizListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /**
     * Sends the current myobj. On code "200" it opens QuizResultActivity with the course and quiz
     * ids, the names passed into this screen and the number of questions, then closes this screen.
     * Any other code only dismisses the progress dialog.
     */
    public void CallquizSaveSubmit() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Log.e("myobject-------------", myobj + "");

        apiInterface.quizSaveSubmit(sessionManager.getApiToken(), myobj).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {

                    String strResponse = response.body().toString();
                    JSONObject jsonObject = new JSONObject(strResponse);
                    Log.v("response::", "" + jsonObject);
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        Intent intent = new Intent(QuizListActivity.this, QuizResultActivity.class);
                        intent.putExtra("courseID", courseId);
                        intent.putExtra("quizeID", quizID);
                        intent.putExtra("QuizName", getIntent().getStringExtra("QuizName"));
                        intent.putExtra("courseName", getIntent().getStringExtra("courseName"));
                        // The count sent is the number of questions loaded, not the number
                        // answered.
                        intent.putExtra("QuiestionCount", String.valueOf(quizeList.size()));
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Log.v("Exception::", "" + e.toString());
                    AppUtil.showToast(QuizListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                AppUtil.showToast(QuizListActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
