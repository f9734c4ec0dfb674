/*
 * Shows an intro screen for one quiz, built from intent extras, and launches DisplayQuizActivity
 * with those extras when the start button is tapped. onCreate fills the views and caches the
 * question count. The click handler then reads the incoming intent again for the other values and
 * replaces this screen with the quiz. The views are injected by ButterKnife, so they stay null
 * until bind runs in onCreate.
 */
package com.callavan.allinneractivities.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callavan.R;
import com.callavan.utils.AppConstants;
import com.callavan.utils.SessionManager;

public class QuizeFirstActivity extends AppCompatActivity {

    @BindView(R.id.tv_start)
    Button tv_start;


    @BindView(R.id.tv_quizeCount)
                    TextView tv_quizeCount;

    @BindView(R.id.tv_questionCount)
                    TextView tv_questionCount;

    @BindView(R.id.tv_courseName)
                    TextView tv_courseName;

    /**
     * Copied from the incoming extras in onCreate; questonCount is the value the start click
     * forwards.
     */
    String quizCount,questonCount;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tvQuizTitle)
    TextView tvQuizTitle;
    SessionManager sessionManager;

    String Type="";


    @OnClick({R.id.tv_start})
    public void OnClick(View view)
    {
        // Only tv_start is routed to this handler, and the id check ties the launch to that
        // button.
        if(view.getId()==R.id.tv_start)
        {
            Intent intent= new Intent(this,DisplayQuizActivity.class);
            // Extras keep their incoming keys, spelling included, so the quiz screen must read the
            // same names; a missing extra is passed on as null.
            intent.putExtra("quizeID",getIntent().getStringExtra("quizeID"));
            intent.putExtra("CourseId",getIntent().getStringExtra("CourseId"));
            intent.putExtra("QuizName",getIntent().getStringExtra("QuizName"));
            intent.putExtra("courseName",getIntent().getStringExtra("courseName"));
            intent.putExtra("QuiestionCount",questonCount);
            startActivity(intent);
            // Finishing removes this intro from the back stack, so leaving the quiz does not
            // return here.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_quize_first);
        // Must follow setContentView, because binding searches the view tree that call installs.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        sessionManager = new SessionManager(this);
        tv_title.setText("Quiz");
        questonCount = getIntent().getStringExtra("QuiestionCount");
        quizCount = getIntent().getStringExtra("QuizNumber");
        // For QuizName "Algebra" and QuiestionCount "10" this shows "Algebra | 10 questions"; an
        // absent extra appears as the word null.
        tv_quizeCount.setText(getIntent().getStringExtra("QuizName")
                +" | "+questonCount+" questions");
        tv_courseName.setText("Course Name : "+getIntent().getStringExtra("courseName"));


    }
}
