/*
 * Lists courses in the landing-screen row layout, showing only the course card with its name,
 * rating and student count, and narrows the list to a search query. courseGridList is the list
 * handed in, and it is what the rows show. originalList is a copy taken once in the constructor
 * and is the source for every filter. filterData rebuilds courseGridList from that copy and then
 * refreshes the whole list.
 */
package com.callavan.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.bean.LandingDataBean;

import java.util.ArrayList;
import java.util.List;

public class HomeCourseAdapter extends RecyclerView.Adapter<HomeCourseAdapter.ViewHolder> {
    private Context mContext;
    private String From;
    private ArrayList<LandingDataBean.CourseList> courseGridList;
    private ArrayList<LandingDataBean.CourseList> originalList;


    /**
     * The snapshot in originalList holds the courses as they were at construction, so changes made
     * later to the caller's list never reach the filter.
     */
    public HomeCourseAdapter(Context context, ArrayList<LandingDataBean.CourseList> courseList, String from) {
        mContext = context;
        courseGridList  = new ArrayList<>();
        courseGridList = courseList;

        originalList = new ArrayList<LandingDataBean.CourseList>();
        originalList.addAll(courseGridList);
        From = from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_landing_screen, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = courseGridList.get(position);
        holder.tvTitle1.setText(holder.mItem.getName());

        // All the cards are set on each bind because a recycled row may arrive in any state.
        holder.CVInstitute.setVisibility(View.GONE);
        holder.CVVideo.setVisibility(View.GONE);
        holder.RLTestimonial.setVisibility(View.GONE);
        holder.CVGallery.setVisibility(View.GONE);
        holder.CVCourse.setVisibility(View.VISIBLE);

        // A null rating shows zero stars. Otherwise the text is parsed as a float, so "4.5" gives
        // four and a half stars, and text that is not a number throws NumberFormatException.
        if (holder.mItem.getRating() != null){
            holder.ratingBar.setRating(Float.parseFloat(holder.mItem.getRating()));
        } else {
            holder.ratingBar.setRating(0);
        }
        // Counts "0" and "1" take the singular: "1" gives "1 Student", while "12" gives "12
        // Students".
        if (holder.mItem.getStudentCount().equalsIgnoreCase("0") || holder.mItem.getStudentCount().equalsIgnoreCase("1")){
            holder.tvStudentCount.setText(holder.mItem.getStudentCount()+" Student");
        }else{
            holder.tvStudentCount.setText(holder.mItem.getStudentCount()+" Students");
        }
        // The listener captures the position from bind time, so the toast shows that position.
        holder.CVVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "clicked"+position, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public int getItemCount() {
        return courseGridList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);

    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvTitle1)
        TextView tvTitle1;

        @BindView(R.id.tvStudentCount)
        TextView tvStudentCount;

        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        @BindView(R.id.ratingBar1)
        RatingBar ratingBar1;

        @BindView(R.id.CVInstitute)
        CardView CVInstitute;

        @BindView(R.id.CVVideo)
        CardView CVVideo;

        @BindView(R.id.RLTestimonial)
        RelativeLayout RLTestimonial;

        @BindView(R.id.tvDesc)
        TextView tvDesc;

        @BindView(R.id.CVGallery)
        CardView CVGallery;

        @BindView(R.id.ivImage)
        ImageView ivImage;

        @BindView(R.id.CVCourse)
        CardView CVCourse;


        View mView;

        LandingDataBean.CourseList mItem;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            ButterKnife.bind(this, view);
        }

    }

    // matches the query against course name and category data
    public void filterData(String query) {
        // Both the query and the compared fields are lowercased, so matching ignores case: "JAVA"
        // finds a course named "Core Java".
        query = query.toLowerCase();
        Log.v("MyListAdapter", String.valueOf(courseGridList.size()));
        // The shown list is emptied before it is refilled. An empty query puts back every course
        // from the snapshot.
        courseGridList.clear();
        if (query.isEmpty()) {
            courseGridList.addAll(originalList);
        } else {

            List<LandingDataBean.CourseList> filteredList = new ArrayList<>();
            for (LandingDataBean.CourseList course : originalList) {
                // Category data is matched through its toString form, so the query can hit any
                // text that form contains.
                if (course.getName().toLowerCase().contains(query) || course.getCategoryData().toString().toLowerCase().contains(query)) {

                    filteredList.add(course);

                    // A new CourseList is built from the matched course's fields and added to the
                    // shown list.
                    LandingDataBean.CourseList courseList=new LandingDataBean.CourseList(course.getCategoryData(),course.getRating(),course.getProductId(),course.getInstituteId(),course.getName(),course.getDescription(),course.getRegularPrice(),course.getSalePrice(),course.getStudentCount());
                    courseGridList.add(courseList);
                }
            }

        }
        Log.v("MyListAdapter", String.valueOf(courseGridList.size()));
        // notifyDataSetChanged redraws every row, since filtering can change any position.
        notifyDataSetChanged();
    }
}
