/*
 * Shows the sub-categories carried inside one category passed by the caller; the screen makes no
 * network call. The caller must put a Serializable AllCoursesCategoryBean.Subcategory.Datum under
 * "categorydetail". Its name becomes the title, and its getSubcategory list feeds
 * AllCoursesSubCategoryAdapter directly.
 */
package com.callavan.allinneractivities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callavan.R;
import com.callavan.adapter.new_adpter.AllCoursesSubCategoryAdapter;
import com.callavan.bean.AllCoursesCategoryBean;
import com.callavan.utils.AppConstants;

/**
 * The sub-categories of the category passed as "categorydetail"; a row opens CourseActivity with
 * that sub-category's courses.
 */
public class AllCoursesSubCategoryList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_my_course);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getExtras() is null when the caller put no extras, so a caller that omits
        // "categorydetail" crashes the screen here.
        AllCoursesCategoryBean.Subcategory.Datum category =
                (AllCoursesCategoryBean.Subcategory.Datum) getIntent().getExtras().getSerializable("categorydetail");
        ((TextView) findViewById(R.id.tv_title)).setText(category.getCategory());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached even when the list is empty, so an empty category shows no rows
        // rather than failing.
        recyclerView.setAdapter(new AllCoursesSubCategoryAdapter(this, category.getSubcategory()));
        // An empty sub-category list reveals noDataTxt over the empty list.
        if (category.getSubcategory().size() == 0) {
            findViewById(R.id.noDataTxt).setVisibility(View.VISIBLE);
        }
    }
}
