package com.callavan.allinneractivities;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER until its issue writes it.
public class AllCoursesCategoryList extends AppCompatActivity {
}
