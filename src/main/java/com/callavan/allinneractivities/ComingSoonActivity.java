/*
 * Static placeholder page: after binding, the title reads "Coming Soon" and the toolbar's back
 * arrow finishes the activity.
 */
package com.callavan.allinneractivities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.callavan.R;
import com.callavan.utils.AppConstants;

import butterknife.ButterKnife;

/**
 * Static "coming soon" page with a back arrow.
 */
public class ComingSoonActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_coming_soon);
        // toolbar and tv_title are used right after this call, so the binding must set both.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText("Coming Soon");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
