package com.callavan.adapter.new_adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import com.callavan.bean.ClassScheduleBean;

// PLACEHOLDER until its issue writes it.
public class ClassScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ClassScheduleAdapter(Context context, ArrayList<ClassScheduleBean> list) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
