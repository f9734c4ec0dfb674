/*
 * Screen with two panes toggled by visibility: a group chat fragment in flGroup and a list of
 * course members fetched from the server. The course id is resolved once in onCreate and then
 * shared by the fragment, the fetch and the member taps. A tap opens the one-to-one chat with that
 * member's user id. peopleList is the same list the adapter draws and the tap handler indexes, so
 * both see the fetched rows.
 */
package com.callavan.chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callavan.R;
import com.callavan.adapter.new_adpter.StudentListAdapter;
import com.callavan.chatting.SingleChatScreenActivity;
import com.callavan.interfaces.ClickListener;
import com.callavan.listnerclasses.RecyclerItemClickListener;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A course's chat hub: the group chat and the people of the course (getStudentInstructorList),
 * a tap on one opening the one-to-one chat. The course comes as "CourseId", or as "INSID" from a
 * chat push through HomeActivity.
 */
public class ChatTabActivity extends AppCompatActivity {
    SessionManager sessionManager;
    String courseId;
    View flGroup;
    RecyclerView recyclerView;
    /**
     * Shared by the adapter and the tap handler; only getPeople's addAll fills it.
     */
    ArrayList<StudentInsBean> peopleList = new ArrayList<>();
    StudentListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_chat_tab);
        sessionManager = new SessionManager(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("Chat");
        courseId = getIntent().getStringExtra("CourseId");
        // A normal launch passes CourseId and INSID is the fallback; if both are absent, courseId
        // stays null and is handed on as null to the fragment and the fetch.
        if (courseId == null) {
            courseId = getIntent().getStringExtra("INSID");
        }

        flGroup = findViewById(R.id.flGroup);
        recyclerView = findViewById(R.id.rvPeople);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudentListAdapter(this, peopleList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(ChatTabActivity.this, SingleChatScreenActivity.class);
                // These extra keys differ from this screen's own (CourseID, not CourseId), so they
                // must match what SingleChatScreenActivity reads.
                intent.putExtra("CourseID", courseId);
                intent.putExtra("InstituteID", sessionManager.getInstituteId());
                intent.putExtra("UserRoleID", peopleList.get(position).getUserId());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        findViewById(R.id.tvGroupTab).setOnClickListener(v -> showTab(true));
        findViewById(R.id.tvPeopleTab).setOnClickListener(v -> showTab(false));
        // On recreation the fragment manager restores the group fragment itself; replacing it
        // again here would throw away that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.flGroup, GroupChatFragment.newInstance(courseId, null)).commit();
        }
        // Runs on every onCreate, including after a rotation, because peopleList is not kept in
        // the saved state.
        getPeople();
    }

    /**
     * true shows the group pane and hides the list, false does the reverse; only visibility
     * changes, so the fragment and the fetched rows stay alive.
     */
    private void showTab(boolean group) {
        flGroup.setVisibility(group ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(group ? View.GONE : View.VISIBLE);
    }

    private void getPeople() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getStudentInstructorList(sessionManager.getApiToken(), courseId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                try {
                    // A response without a body, such as an HTTP error, makes body() null; the
                    // resulting exception lands in the catch below and shows the generic error
                    // toast.
                    JSONObject object = new JSONObject(response.body().toString());
                    // Success is read from the JSON code field as text, so a reply with HTTP 200
                    // but a code of "401" shows the server's msg instead.
                    if (object.getString("code").equalsIgnoreCase("200")) {
                        // The data array is turned back into text and parsed by Gson into
                        // StudentInsBean rows, whose field names must match the JSON keys.
                        List<StudentInsBean> list = new Gson().fromJson(object.getJSONArray("data").toString(),
                                new TypeToken<List<StudentInsBean>>() {
                                }.getType());
                        peopleList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        AppUtil.showToast(ChatTabActivity.this, object.getString("msg"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(ChatTabActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The dialog is dismissed on both paths, so a network failure does not leave it
                // showing.
                progressDialog.dismiss();
                AppUtil.showToast(ChatTabActivity.this, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
