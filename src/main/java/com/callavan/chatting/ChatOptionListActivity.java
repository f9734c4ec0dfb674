/*
 * Sets up a "Student Chat" screen with a back arrow, an empty student list and two tappable rows,
 * one for chatting with an instructor and one for a group. A tap on the instructor row opens
 * SingleChatScreenActivity only when onlinestatus reads "yes"; otherwise it shows an offline
 * alert. The activity itself only sets up the screen and handles taps; views and click wiring come
 * from the Butter Knife binding class.
 */
package com.callavan.chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callavan.R;
import com.callavan.adapter.new_adpter.StudentListAdapter;
import com.callavan.chat.StudentInsBean;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.util.ArrayList;

public class ChatOptionListActivity extends AppCompatActivity {
    SessionManager sessionManager;
    Context mContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.instructorName)
    TextView instructorName;

    @BindView(R.id.tvGroupName)
    TextView tvGroupName;

    @BindView(R.id.offlineStatus)
    TextView offlineStatus;

    @BindView(R.id.tvChatLine)
    TextView tvChatLine;

    @BindView(R.id.tvGrpLine)
    TextView tvGrpLine;

    @BindView(R.id.ll_Chat)
    LinearLayout layoutChatInstructor;

    @BindView(R.id.layoutChatGroup)
    LinearLayout layoutChatGroup;

    StudentListAdapter chatOptionListAdapter;
    ArrayList<StudentInsBean> chatOptionListBeanArrayList;

    /**
     * Empty-string defaults let the equalsIgnoreCase check in clickEvent run without a null check,
     * and keep the intent extras non-null.
     */
    String insId = "", insName = "", insImage = "", groupId = "", groupName = "";
    String onlinestatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(ChatOptionListActivity.this);
        setContentView(R.layout.activity_chat_option_list);
        // Must run after setContentView, because the binding searches the window's view tree;
        // before that the @BindView fields used below would stay null.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        mContext = this;

        setSupportActionBar(toolbar);
        // The action bar's own title is hidden so that tv_title alone shows the screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText("Student Chat");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatOptionListActivity.this.finish();
            }
        });

        setRecyclerView();
    }

    /**
     * Creates the list and hands it to StudentListAdapter; setHasFixedSize tells RecyclerView that
     * changes to its items do not change its own size.
     */
    public void setRecyclerView() {
        chatOptionListBeanArrayList = new ArrayList<>();
        LinearLayoutManager mrecyclermanger = new LinearLayoutManager(ChatOptionListActivity.this);
        recyclerView.setLayoutManager(mrecyclermanger);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        chatOptionListAdapter = new StudentListAdapter(mContext, chatOptionListBeanArrayList);
        recyclerView.setAdapter(chatOptionListAdapter);
    }

    /**
     * The generated binding sends taps on both rows here, and the switch tells them apart by view
     * id. The group row's case is empty, so a tap on it does nothing.
     */
    @OnClick({R.id.ll_Chat, R.id.layoutChatGroup})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_Chat:
                // The comparison ignores case, so "Yes" or "YES" also opens the chat; any other
                // value, including the empty default, shows the alert instead.
                if (onlinestatus.equalsIgnoreCase("yes")) {
                    // The extra keys "CourseID", "InstituteID" and "UserRoleID" must match what
                    // SingleChatScreenActivity reads in onCreate. groupId travels as the course ID
                    // and insId as the receiver ID.
                    Intent intent = new Intent(ChatOptionListActivity.this, SingleChatScreenActivity.class);
                    intent.putExtra("CourseID", groupId);
                    intent.putExtra("InstituteID", sessionManager.getInstituteId());
                    intent.putExtra("UserRoleID", insId);
                    startActivity(intent);
                } else {
                    AppUtil.showAlertDialogWith1Button(ChatOptionListActivity.this, getResources().getString(R.string.InstructorOfflineRightnow), null, "Ok", "", false);
                }
                break;

            case R.id.layoutChatGroup:
                break;
        }
    }

}
