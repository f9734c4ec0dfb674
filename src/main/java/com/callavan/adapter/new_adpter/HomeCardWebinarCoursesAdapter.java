/*
 * Shows home cards as ViewPager pages, one per HomeCardCourseBean, with its title and count. The
 * page position picks the tap target: 0 opens the webinar list, 1 all course categories and 2 the
 * broadcast list, each passing its kind in the "TPYE" extra. Positions beyond 2 ignore taps. A
 * page's own view serves as its key, added in instantiateItem and removed in destroyItem.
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

public class HomeCardWebinarCoursesAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<HomeCardCourseBean> totalCountListWebinar;


    public HomeCardWebinarCoursesAdapter(Context context, ArrayList<HomeCardCourseBean> totalCountListWebinar) {
        this.mContext = context;
        this.totalCountListWebinar = totalCountListWebinar;
        //Get the LayoutInflater from the containerContext
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view doubles as the key returned by instantiateItem, so each view matches only
        // itself.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return totalCountListWebinar.size();
    }


    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        // attachToRoot is false because the view is added to the pager explicitly further down,
        // while the pager still supplies layout params.
        View view = inflater.inflate(R.layout.home_course, parent, false);
        LinearLayout ll_main = view.findViewById(R.id.ll_main);
        TextView title = view.findViewById(R.id.course_title);
        TextView count = view.findViewById(R.id.count);
        title.setText(totalCountListWebinar.get(position).getTitle());
        count.setText(totalCountListWebinar.get(position).getCount());
        // Each page captures its own position, which fixes its target; this adapter starts with
        // webinar.
        ll_main.setOnClickListener(v -> {
            if (position==0){
                startWebinar();
            }else if (position==1){
                startAllCourses();
            }else if (position==2){
                startBroadcast();
            }
        });

        // The pager lays pages out by position, so adding at child index 0 does not change page
        // order.
        parent.addView(view, 0);
        return view;
    }

    private void startAllCourses() {
        Intent in = new Intent(mContext, AllCoursesCategoryList.class);
        in.putExtra("TPYE", "AllCourse");
        mContext.startActivity(in);

    }

    private void startBroadcast() {
        Intent in = new Intent(mContext, MyLiveListActivity.class);
        in.putExtra("TPYE", "BroadCast");
        mContext.startActivity(in);

    }

    /**
     * Opens the same MyLiveListActivity as startBroadcast, marked with TPYE "Webinar".
     */
    private void startWebinar() {
        Intent in = new Intent(mContext, MyLiveListActivity.class);
        in.putExtra("TPYE", "Webinar");
        mContext.startActivity(in);

    }
}
