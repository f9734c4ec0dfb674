package com.callavan.allinneractivities.test_series;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER until its issue writes it.
public class TestSeriesResultActivity extends AppCompatActivity {
}
