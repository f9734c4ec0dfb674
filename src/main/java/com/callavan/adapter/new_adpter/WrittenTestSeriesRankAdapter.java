/*
 * Binds RankListBean.Data.Ranklist entries into row_rank_list rows. The rank gets a leading "#"
 * and the marks show as obtained over the test's total. The caller's list is used directly, so
 * changes to it need a notify call before they appear.
 */
package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callavan.R;
import com.callavan.bean.RankListBean;

import java.util.ArrayList;

/**
 * Rows of a written test's rank list: rank, student name and marks out of the test's marks.
 */
public class WrittenTestSeriesRankAdapter extends RecyclerView.Adapter<WrittenTestSeriesRankAdapter.ViewHolder> {
    Context mContext;
    /**
     * The caller's list object. getItemCount reads its current size.
     */
    ArrayList<RankListBean.Data.Ranklist> rankList;
    String writtenId;

    public WrittenTestSeriesRankAdapter(Context context, ArrayList<RankListBean.Data.Ranklist> list, String writtenId) {
        this.mContext = context;
        this.rankList = list;
        this.writtenId = writtenId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context, and
        // does not attach the row to the parent; RecyclerView adds it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_rank_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RankListBean.Data.Ranklist item = rankList.get(position);
        // Rank 3 with 45 of 50 marks shows "#3" in this row and "45/50" below.
        holder.tvRank.setText("#" + item.getRank());
        holder.tvStudentName.setText(item.getDisplayName());
        holder.tvMarks.setText(item.getTotalMarks() + "/" + item.getTestMarks());
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank, tvStudentName, tvMarks;

        public ViewHolder(View view) {
            super(view);
            tvRank = view.findViewById(R.id.tvRank);
            tvStudentName = view.findViewById(R.id.tvStudentName);
            tvMarks = view.findViewById(R.id.tvMarks);
        }
    }
}
