/*
 * Fills a RecyclerView with quiz questions and reports answers through local broadcasts. Each bind
 * renders the question's description as HTML and gives the row a horizontal nested list driven by
 * CheckboxAdapter. It shows one of three answer layouts by answer type and rebuilds the radio
 * buttons from the options. Typed text and radio clicks overwrite the question's answer data list,
 * then broadcast an Intent with action QuizAnswer whose quantity extra is an AnsArrayBean of
 * question id and answers. Answers already stored are sent again while binding, and the intent and
 * optionanswer fields are shared by every row's listeners.
 */
package com.callavan.adapter.new_adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.adapter.CheckboxAdapter;
import com.callavan.bean.AnsArrayBean;
import com.callavan.bean.QuizeListBean;
import com.callavan.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.ViewHolder> {
    ArrayList<QuizeListBean> questionArrayList;

    ArrayList<String> namearr;
    Context mContext;
    Activity context;
    SessionManager sessionManager;
    ArrayAdapter<QuizeListBean.options> adapter;
    CheckBox checkBox;
    ArrayList<String> newarr;
    ArrayList<String> arrayList = new ArrayList<>();
    ArrayList<String> namearr2 = new ArrayList<>();
    ArrayList<String> s2 = new ArrayList<>();
    List<AnsArrayBean> a11 = new ArrayList<>();
    CheckboxAdapter cadpter;
    RadioGroup.LayoutParams rprms;
    List<QuizeListBean.options> list = new ArrayList<>();
    /**
     * Replaced on every bind. Listeners of earlier rows read this field when they fire, so they
     * send whichever Intent the latest bind created, after overwriting its quantity extra.
     */
    Intent intent;
    /**
     * Shared by the radio clicks of all rows; it holds the last matched option name and is not
     * reset between clicks.
     */
    String optionanswer;

    TreeSet<String> unique;

    public QuestionListAdapter(Context mContext, Activity context, ArrayList<QuizeListBean> list) {
        this.mContext = mContext;
        this.context = context;
        this.questionArrayList = list;
        sessionManager = new SessionManager(mContext);


    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_question_list, parent, false);

        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wv_quize_title)
        WebView wv_quize_title;
        @BindView(R.id.tv_quize_title)
        TextView tv_quize_title;
        QuizeListBean mItem;
        /**
         * The listener attached to editAnswer on this holder's last bind, kept so that the next
         * bind can detach it.
         */
        TextWatcher watcher;
        @BindView(R.id.radio)
        RadioGroup radio;
        @BindView(R.id.fillblanklayout)
        LinearLayout fillblanklayout;
        @BindView(R.id.radiobtnLayout)
        LinearLayout radiobtnLayout;
        @BindView(R.id.editAnswer)
        EditText editAnswer;
        @BindView(R.id.checkbox_layout)
        LinearLayout checkbox_layout;
        @BindView(R.id.list)
        RecyclerView list;
        @BindView(R.id.my_list)
        ListView my_list;
        View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = questionArrayList.get(position);

        int j = position + 1;
        String QuizeTitle = String.valueOf(j);
        // The description is handed to the WebView as HTML, and tv_quize_title is not filled here.
        holder.wv_quize_title.loadData(holder.mItem.getDescription(), "text/html", "UTF-8");


        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.list.setLayoutManager(layoutManager);
        // The nested adapter is built for every answer type and receives the question's own answer
        // data list and id; the cadpter field keeps only the adapter of the latest bind.
        cadpter = new CheckboxAdapter(mContext, holder.mItem.getOptionsArrayList(), holder.mItem.getAnswerData(), holder.mItem.getQuestionId());
        holder.list.setAdapter(cadpter);
        intent = new Intent("QuizAnswer");

        // a recycled row still holds the option buttons of its previous question
        holder.radio.removeAllViews();
        // Without this, setText("") below would run the old watcher, which clears the question's
        // answer data and stores an empty string, losing the saved answer before it is read.
        holder.editAnswer.removeTextChangedListener(holder.watcher);

            // Type "104" is the typed answer, "101" and "103" pick one option, "102" picks many.
            if (holder.mItem.getAnswerType().equalsIgnoreCase("104")) {
                holder.fillblanklayout.setVisibility(View.VISIBLE);
                holder.radiobtnLayout.setVisibility(View.GONE);
                holder.checkbox_layout.setVisibility(View.GONE);
                // Clears text a recycled row may still show; no watcher is attached at this point,
                // so this sends nothing.
                holder.editAnswer.setText("");
                // Re-sends the question's typed answer so the receiver holds it even if the user
                // changes nothing.
                if (holder.mItem.getAnswerData().size() > 0) {
                    // Only the first stored entry is used as the typed answer.
                    holder.editAnswer.setText(holder.mItem.getAnswerData().get(0));

                    List<String> ansArray = new ArrayList<>();
                    ansArray.add(holder.mItem.getAnswerData().get(0));
                    AnsArrayBean ansquantity = new AnsArrayBean(holder.mItem.getQuestionId(), ansArray);
                    Log.v("ansArray", ansArray + "");
                    intent.putExtra("quantity", ansquantity);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }

            } else if (holder.mItem.getAnswerType().equalsIgnoreCase("103") ||
                    holder.mItem.getAnswerType().equalsIgnoreCase("101")) {
                holder.radiobtnLayout.setVisibility(View.VISIBLE);
                holder.fillblanklayout.setVisibility(View.GONE);
                holder.checkbox_layout.setVisibility(View.GONE);

            } else if (holder.mItem.getAnswerType().equalsIgnoreCase("102")) {

                // For 102 only the checkbox layout shows. An answer type other than these four
                // strings changes no visibility, so a recycled row keeps the layout of its
                // previous question.
                holder.checkbox_layout.setVisibility(View.VISIBLE);
                holder.fillblanklayout.setVisibility(View.GONE);
                holder.radiobtnLayout.setVisibility(View.GONE);
                holder.checkbox_layout.setVisibility(View.VISIBLE);
                holder.radiobtnLayout.setVisibility(View.GONE);

            }


            // Replaces the watcher of the row's previous bind, so each keystroke sends one broadcast.
            holder.editAnswer.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Runs on each change, including every keystroke, and sends the whole current
                    // text as a one-element list; deleting all the text stores and sends an empty
                    // string.
                    List<String> ansArray = new ArrayList<>();
                    ansArray.add(String.valueOf(holder.editAnswer.getText()));
                    // the question keeps the typed answer, so rebinding shows and sends it
                    holder.mItem.getAnswerData().clear();
                    holder.mItem.getAnswerData().addAll(ansArray);
                    AnsArrayBean ansquantity = new AnsArrayBean(holder.mItem.getQuestionId(), ansArray);
                    Log.v("ansArray", ansArray + "");
                    intent.putExtra("quantity", ansquantity);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

//For Options Radio button...................
        for (int i = 0; i < holder.mItem.getOptionsArrayList().size(); i++) {
            // A button is created for each option in list order, whatever the answer type, but
            // only 101 and 103 get a preselected button and a broadcast.
            RadioButton rdbtn = new RadioButton(mContext);
            // RadioGroup tracks the checked button by id, so each button needs its own id for
            // checking one to uncheck the others.
            rdbtn.setId(View.generateViewId());
            rdbtn.setText(holder.mItem.getOptionsArrayList().get(i).getName());
            if (holder.mItem.getAnswerType().equalsIgnoreCase("103") || holder.mItem.getAnswerType().equalsIgnoreCase("101")) {
                if (holder.mItem.getAnswerData().size() > 0) {
                    // Matching ignores case, so a stored answer "yes" checks an option named
                    // "Yes".
                    if (holder.mItem.getAnswerData().get(0).equalsIgnoreCase(holder.mItem.getOptionsArrayList().get(i).getName())) {
                        rdbtn.setChecked(true);

                    }
                    // This sits inside the option loop, so the stored answer is broadcast once per
                    // option; a question with three options sends it three times.
                    List<String> ansArray = new ArrayList<>();
                    ansArray.add(holder.mItem.getAnswerData().get(0));
                    AnsArrayBean ansquantity = new AnsArrayBean(holder.mItem.getQuestionId(), ansArray);
                    intent.putExtra("quantity", ansquantity);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
            rdbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The clicked button's text is compared with each option name, ignoring case.
                    // The first match wins, so duplicate names resolve to the earliest option.
                    ArrayList<QuizeListBean.options> options = holder.mItem.getOptionsArrayList();

                    for (int i = 0; i < options.size(); i++) {
                        if (((RadioButton) view).getText().toString().equalsIgnoreCase(options.get(i).getName())) {
                            optionanswer = holder.mItem.getOptionsArrayList().get(i).getName();


                            break;
                        }

                    }
                    List<String> ansArray = new ArrayList<>();
                    ansArray.add(optionanswer);
                    // Clearing before addAll keeps a single-choice question at exactly one stored
                    // answer, which the next bind uses to preselect the button.
                    holder.mItem.getAnswerData().clear();
                    holder.mItem.getAnswerData().addAll(ansArray);
                    AnsArrayBean ansquantity = new AnsArrayBean(holder.mItem.getQuestionId(), ansArray);
                    Log.v("ansArray", ansArray + "");
                    intent.putExtra("quantity", ansquantity);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                }
            });

            // Buttons go into the group emptied at the start of this bind, so the group holds only
            // this question's options.
            holder.radio.addView(rdbtn);


        }


    }


    @Override
    public int getItemCount() {
        //returns the number of elements the RecyclerView will display
        return questionArrayList.size();
    }
}
