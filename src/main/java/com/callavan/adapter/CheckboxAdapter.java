/*
 * Shows a question's answer options as rows, each with a checkbox, an optional picture and an HTML
 * title, and keeps the question's list of chosen option names in step with the ticks. The chosen
 * names come in through the constructor as a list that the adapter then edits in place. Binding
 * ticks each row whose name is in that list. Each bind and each tick broadcasts the current names
 * with the question id on the local "QuizAnswer" channel. ansDataNew is a working copy that a tap
 * edits first and then copies back into ansData.
 */
package com.callavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.callavan.R;
import com.callavan.bean.AnsArrayBean;
import com.callavan.bean.QuizeListBean;

import java.util.ArrayList;

public class CheckboxAdapter extends RecyclerView.Adapter<CheckboxAdapter.ViewHolder> {
    ArrayList<QuizeListBean.options> optionArrayList = new ArrayList<>();
    ArrayList<String> selectedStrings = new ArrayList<>();
    ArrayList<String> ansData = new ArrayList<>(), ansDataNew = new ArrayList<>();
    Context mContext;
    /**
     * Each bind and each tick overwrites this intent, so it only ever holds the last broadcast
     * that was built.
     */
    Intent intent;
    String quizID="";
    public CheckboxAdapter(Context mContext, ArrayList<QuizeListBean.options> optionList, ArrayList<String> ansData, String quizeID) {
        this.mContext = mContext;
        optionArrayList = optionList;
        // The adapter keeps the caller's list itself, so the clear and refill in the tick listener
        // also change the caller's answers.
        this.ansData = ansData;
        this.quizID = quizeID;
    }


    @Override
    public CheckboxAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkbox_layout, parent, false);
        return new CheckboxAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CheckboxAdapter.ViewHolder holder, final int position) {

        holder.mItem = optionArrayList.get(position);

        WebSettings settings = holder.wv_quize_title.getSettings();
        settings.setUseWideViewPort(false);
        holder.wv_quize_title.getSettings().setJavaScriptEnabled(true);
        // The option name is loaded as an HTML document, so its markup is rendered rather than
        // shown as plain text.
        holder.wv_quize_title.loadData(holder.mItem.getName(), "text/html", "UTF-8");
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.defaultimage);
        options.error(R.drawable.defaultimage);
        // A non-empty image name is appended to the media base path and shown. Otherwise the
        // picture view is hidden and given the default drawable, so a recycled row keeps no
        // earlier option's image.
        if (holder.mItem.getImage() != null && !holder.mItem.getImage().equals("")) {
            holder.ivOptions.setVisibility(View.VISIBLE);
            Glide.with(mContext).setDefaultRequestOptions(options).load("https://media.example/public/live/" + holder.mItem.getImage()).into(holder.ivOptions);

        } else {
            holder.ivOptions.setVisibility(View.GONE);
            Glide.with(mContext).setDefaultRequestOptions(options).load(R.drawable.defaultimage).into(holder.ivOptions);

        }
        Log.v("ansData:",ansData.size()+"");
        // a recycled row drops its previous option's listener and tick before it is set again
        holder.checkBox1.setOnCheckedChangeListener(null);
        holder.checkBox1.setChecked(false);
        // The match ignores case, so an answer "paris" ticks an option named "Paris". When nothing
        // matches, the box stays cleared from the step above.
        for (int i=0;i<ansData.size();i++){
            if (ansData.get(i).equalsIgnoreCase(optionArrayList.get(position).getName())){
                holder.checkBox1.setChecked(true);
            }
        }
        // Every bind sends a copy of the current answers, so scrolling rows back into view repeats
        // the broadcast with the same contents.
        intent = new Intent("QuizAnswer");
        ArrayList<String> ansArray = new ArrayList<>(ansData);
        AnsArrayBean ansArrayBean=new AnsArrayBean(quizID,ansArray);
        Log.v("ansArray",""+ansArray);
        intent.putExtra("quantity", ansArrayBean);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        // The listener is attached only after the tick has been restored, so restoring the tick
        // does not count as a user toggle.
        holder.checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // toggle this option's name in the working copy of the answers
                if (ansDataNew.size()>0){
                    if (ansDataNew.contains(holder.mItem.getName())){
                        ansDataNew.remove(holder.mItem.getName());
                    }else {
                        ansDataNew.add(holder.mItem.getName());
                    }
                }else {

                    // An empty working copy is first rebuilt from ansData and then toggled. For
                    // example, with ansData ["A"], ticking B gives ["A","B"]. Unticking A
                    // afterwards finds A in the copy, which is no longer empty, and leaves ["B"].
                    if (ansData.contains(holder.mItem.getName())){
                        ansDataNew=new ArrayList<>(ansData);
                        ansDataNew.remove(holder.mItem.getName());
                    }else {
                        ansDataNew=new ArrayList<>(ansData);
                        ansDataNew.add(holder.mItem.getName());
                    }
                }
                // the question's answers follow the working copy, so rebinding shows and sends them
                ansData.clear();
                ansData.addAll(ansDataNew);
                Log.v("selectedSize:", ""+ansDataNew+quizID);
                intent = new Intent("QuizAnswer");
                // A fresh list is sent so that later toggles do not alter the answers already
                // handed to receivers.
                ArrayList<String> ansArray = new ArrayList (ansDataNew);
                AnsArrayBean ansArrayBean=new AnsArrayBean(quizID,ansArray);
                Log.v("ansArray",""+ansArray);
                intent.putExtra("quantity", ansArrayBean);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        });
    }


    public ArrayList<String> getAllSelectedValues() {
        return selectedStrings;
    }

    @Override
    public int getItemCount() {
        return optionArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.checkBox1)
        CheckBox checkBox1;
        @BindView(R.id.iv_options)
        ImageView ivOptions;
        @BindView(R.id.wv_quize_title)
        WebView wv_quize_title;
        View mView;
        QuizeListBean.options mItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
