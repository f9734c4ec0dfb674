/*
 * Shows a test series intro built from intent extras. When the start button is tapped, it opens
 * DisplayTestSeriesActivity with those extras and closes itself. It reuses the quiz intro layout
 * and differs from the quiz flow only in the header text and the activity it opens. onCreate binds
 * the views, fills them and caches the question count, which the click handler later forwards
 * along with extras read again from the incoming intent.
 */
package com.callavan.allinneractivities.test_series;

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

public class TestSeriesFirstActivity extends AppCompatActivity {

    @BindView(R.id.tv_start)
    Button tv_start;


    @BindView(R.id.tv_quizeCount)
                    TextView tv_quizeCount;

    @BindView(R.id.tv_questionCount)
                    TextView tv_questionCount;

    @BindView(R.id.tv_courseName)
                    TextView tv_courseName;

    String quizCount,questonCount;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tvQuizTitle)
    TextView tvQuizTitle;
    SessionManager sessionManager;

    String Type;


    @OnClick({R.id.tv_start})
    public void OnClick(View view)
    {
        // Only tv_start is bound to this handler, and the id check ties the launch to that button.
        if(view.getId()==R.id.tv_start)
        {
            Intent intent= new Intent(this,DisplayTestSeriesActivity.class);
            // Keys are copied unchanged, spelling included, so DisplayTestSeriesActivity must read
            // the same names; missing extras are passed on as null.
            intent.putExtra("quizeID",getIntent().getStringExtra("quizeID"));
            intent.putExtra("CourseId",getIntent().getStringExtra("CourseId"));
            intent.putExtra("QuizName",getIntent().getStringExtra("QuizName"));
            intent.putExtra("courseName",getIntent().getStringExtra("courseName"));
            intent.putExtra("QuiestionCount",questonCount);
            startActivity(intent);
            // Closing the intro means that going back from the test returns to whatever opened
            // this screen.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        // Shares the quiz intro layout, so every id bound here has to exist in
        // activity_quize_first.
        setContentView(R.layout.activity_quize_first);
        // Binding must come after setContentView; before it, the required lookups would fail.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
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
        tv_title.setText("Test Series");
        questonCount = getIntent().getStringExtra("QuiestionCount");
        quizCount = getIntent().getStringExtra("QuizNumber");
        // With QuizName "Mock 1" and QuiestionCount "25" the line reads "Mock 1 | 25 questions";
        // an absent extra is shown as null.
        tv_quizeCount.setText(getIntent().getStringExtra("QuizName")
                +" | "+questonCount+" questions");
        tv_courseName.setText("Course Name : "+getIntent().getStringExtra("courseName"));


    }
}
