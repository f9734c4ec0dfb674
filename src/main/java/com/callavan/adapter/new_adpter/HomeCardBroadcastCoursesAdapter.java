/*
 * Pages through home cards in a ViewPager, one page per HomeCardCourseBean, each showing its title
 * and count. Tapping a card opens a screen chosen by page position: 0 is the broadcast list, 1 the
 * webinar list and 2 all course categories, each told its kind through the "TPYE" extra. Positions
 * past 2 do nothing. Each page's view is its own key, so instantiateItem adds it to the pager and
 * destroyItem removes it.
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

public class HomeCardBroadcastCoursesAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<HomeCardCourseBean> totalCountListBroadcast;


    public HomeCardBroadcastCoursesAdapter(Context context, ArrayList<HomeCardCourseBean> totalCountListBroadcast) {
        this.mContext = context;
        this.totalCountListBroadcast = totalCountListBroadcast;
        //Get the LayoutInflater from the containerContext
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches only its own
        // view.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return totalCountListBroadcast.size();
    }


    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        // The pager is passed as parent for layout params, with attachToRoot false, because the
        // view is added explicitly below.
        View view = inflater.inflate(R.layout.home_course, parent, false);
        LinearLayout ll_main = view.findViewById(R.id.ll_main);
        TextView title = view.findViewById(R.id.course_title);
        TextView count = view.findViewById(R.id.count);
        title.setText(totalCountListBroadcast.get(position).getTitle());
        count.setText(totalCountListBroadcast.get(position).getCount());
        // The lambda captures position, so each page keeps its target. This adapter puts broadcast
        // first.
        ll_main.setOnClickListener(v -> {
            if (position==0){
                startBroadcast();
            }else if (position==1){
                startWebinar();
            }else if (position==2){
                startAllCourses();
            }
        });

        // Index 0 places the new view first among the pager's children; the pager lays pages out
        // by their position, not by child order.
        parent.addView(view, 0);
        return view;
    }

    private void startAllCourses() {
        Intent in = new Intent(mContext, AllCoursesCategoryList.class);
        in.putExtra("TPYE", "AllCourse");
        mContext.startActivity(in);

    }

    /**
     * Broadcast and webinar both open MyLiveListActivity and differ only in the TPYE value.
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
