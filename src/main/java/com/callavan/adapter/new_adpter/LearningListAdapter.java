/*
 * Lists ProductBean courses in a RecyclerView, showing each title and a Picasso-loaded thumbnail.
 * Tapping the start label opens one of three screens, chosen by the type string given to the
 * constructor: ChatTabActivity for "chat", WrittenTestListActivity for "WRITTENTESTSERIES", and
 * MyCourseDetailActivity for anything else. Each screen receives the course id, title, status and
 * the constructor's from value. The written-test screen also receives the institute id.
 */
package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.allinneractivities.MyCourseDetailActivity;
import com.callavan.allinneractivities.WrittenTestSeries.WrittenTestListActivity;
import com.callavan.bean.ProductBean;
import com.callavan.chat.ChatTabActivity;
import com.callavan.utils.SessionManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LearningListAdapter extends RecyclerView.Adapter<LearningListAdapter.ViewHolder> {


    Context mContext;
    ArrayList<ProductBean> LearningBeanArrayList;
    SessionManager sessionManager;
    /**
     * type picks the screen opened on tap and is compared ignoring case, so "Chat" also counts as
     * chat. from is passed on unchanged as the From extra.
     */
    String type="",from= "";

    public LearningListAdapter(Context mContext, ArrayList<ProductBean> LearningBeanArrayList, String type, String from) {
        this.mContext = mContext;
        this.LearningBeanArrayList = LearningBeanArrayList;
        sessionManager= new SessionManager(mContext);
        this.type= type;
        this.from= from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_learning_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is stored on the holder so the tap listener reads whichever item the recycled
        // holder shows at tap time.
        holder.mItem = LearningBeanArrayList.get(position);
        holder.tvCourseName.setText(holder.mItem.getTitle());


        // A load starts only for a non-empty thumbnail name, which is appended to a fixed base
        // address. fit() scales the image to the view's measured size, and defaultimage shows
        // until it arrives.
        if(!holder.mItem.getThumbnailImage().equalsIgnoreCase("")) {
            Picasso.with(mContext).load("https://media-cdn.example/public/live/" + holder.mItem.getThumbnailImage())
                    .placeholder(R.drawable.defaultimage).fit()
                    .into(holder.iv_course, new Callback() {
                        @Override
                        public void onSuccess() {


                        }

                        @Override
                        public void onError() {

                        }
                    });

        }

        // Only tvStart responds to taps; no listener is set on the rest of the row here.
        holder.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // "chat" is checked first. A type that matches neither constant, including an
                // empty string, falls through to the course detail screen.
                if(type.equalsIgnoreCase("chat")){


                    Intent intent = new Intent(mContext, ChatTabActivity.class);
                    intent.putExtra("CourseId", holder.mItem.getCourseId());
                    intent.putExtra("CourseName", holder.mItem.getTitle());
                    intent.putExtra("CourseStatus", holder.mItem.getStatus());
                    intent.putExtra("From", from);
                    mContext.startActivity(intent);
                }else if(type.equalsIgnoreCase("WRITTENTESTSERIES")) {

                    Intent intent = new Intent(mContext, WrittenTestListActivity.class);
                    intent.putExtra("CourseId", holder.mItem.getCourseId());
                    intent.putExtra("CourseName", holder.mItem.getTitle());
                    intent.putExtra("CourseStatus", holder.mItem.getStatus());
                    intent.putExtra("From", from);
                    // writtenId carries the institute id, not the course id.
                    intent.putExtra("writtenId", holder.mItem.getInstituteId());
                    mContext.startActivity(intent);


                }else {
                    Intent intent = new Intent(mContext, MyCourseDetailActivity.class);
                    intent.putExtra("CourseId", holder.mItem.getCourseId());
                    intent.putExtra("CourseName", holder.mItem.getTitle());
                    intent.putExtra("CourseStatus", holder.mItem.getStatus());
                    intent.putExtra("From", from);
                    mContext.startActivity(intent);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return LearningBeanArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        View mView;
        ProductBean mItem;

        @BindView(R.id.tvCourseName)
        TextView tvCourseName;
        @BindView(R.id.tvStart)
        TextView tvStart;
        @BindView(R.id.iv_course)
        ImageView iv_course;


        public ViewHolder(View mView) {
            super(mView);
            this.mView= mView;
            ButterKnife.bind(this,mView);
        }
    }
}
