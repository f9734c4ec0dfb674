/*
 * Backs a ViewPager of home cards, one page per HomeCardCourseBean, each showing its title and
 * count. Taps follow page position: 0 opens all course categories, 1 the broadcast list and 2 the
 * webinar list, with the kind passed in the "TPYE" extra. Later positions have no action. Pages
 * use their own view as the key: instantiateItem adds it and destroyItem removes it from the
 * pager.
 */
package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.callavan.R;
import com.callavan.allinneractivities.AllCoursesCategoryList;
import com.callavan.allinneractivities.MyLiveListActivity;
import com.callavan.bean.HomeCardCourseBean;

import java.util.ArrayList;

public class HomeCardCoursesAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<HomeCardCourseBean> totalCountList;


    public HomeCardCoursesAdapter(Context context, ArrayList<HomeCardCourseBean> totalCountList) {
        this.mContext = context;
        this.totalCountList = totalCountList;
        //Get the LayoutInflater from the containerContext
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key from instantiateItem is the page view, so this identity check pairs each page
        // with its own view.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return totalCountList.size();
    }


    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        // Inflated against the pager for layout params but not attached, since addView below
        // attaches it.
        View view = inflater.inflate(R.layout.home_course, parent, false);
        LinearLayout ll_main = view.findViewById(R.id.ll_main);
        TextView title = view.findViewById(R.id.course_title);
        TextView count = view.findViewById(R.id.count);
        title.setText(totalCountList.get(position).getTitle());
        count.setText(totalCountList.get(position).getCount());
        // The captured position fixes each page's target; here all courses comes first.
        ll_main.setOnClickListener(v -> {
            if (position==0){
                startAllCourses();
            }else if (position==1){
                startBroadcast();
            }else if (position==2){
                startWebinar();
            }
        });

        // The child index does not decide page order; the pager places pages by position.
        parent.addView(view, 0);
        return view;
    }

    private void startAllCourses() {
        Intent in = new Intent(mContext, AllCoursesCategoryList.class);
        in.putExtra("TPYE", "AllCourse");
        mContext.startActivity(in);

    }

    /**
     * Shares MyLiveListActivity with startWebinar; only the TPYE value differs.
     */
    private void startBroadcast() {
        Intent in = new Intent(mContext, MyLiveListActivity.class);
        in.putExtra("TPYE", "BroadCast");
        mContext.startActivity(in);

    }

    private void startWebinar() {
        Intent in = new Intent(mContext, MyLiveListActivity.class);
        in.putExtra("TPYE", "Webinar");
        mContext.startActivity(in);

    }

}
