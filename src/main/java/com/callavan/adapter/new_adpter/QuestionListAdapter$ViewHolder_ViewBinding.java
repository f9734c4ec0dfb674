/*
 * Connects a quiz question row's views to the holder's fields, and later disconnects them. The
 * constructor resolves each of the nine fields from the row by id, including the title WebView,
 * the radio group, the answer EditText, a RecyclerView and a ListView. unbind nulls the same nine
 * fields once.
 */
package com.callavan.adapter.new_adpter;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class QuestionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionListAdapter.ViewHolder target;

  public QuestionListAdapter$ViewHolder_ViewBinding(QuestionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws, naming the field, when the row lacks the id or holds a view of another
    // type, so every one of the nine ids must be present in the inflated layout.
    target.tv_quize_title = Utils.findRequiredViewAsType(source, R.id.tv_quize_title, "field 'tv_quize_title'", TextView.class);
    target.wv_quize_title = Utils.findRequiredViewAsType(source, R.id.wv_quize_title, "field 'wv_quize_title'", WebView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.fillblanklayout = Utils.findRequiredViewAsType(source, R.id.fillblanklayout, "field 'fillblanklayout'", LinearLayout.class);
    target.radiobtnLayout = Utils.findRequiredViewAsType(source, R.id.radiobtnLayout, "field 'radiobtnLayout'", LinearLayout.class);
    target.editAnswer = Utils.findRequiredViewAsType(source, R.id.editAnswer, "field 'editAnswer'", EditText.class);
    target.checkbox_layout = Utils.findRequiredViewAsType(source, R.id.checkbox_layout, "field 'checkbox_layout'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.my_list = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'my_list'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the fields, so a repeat call throws at the null check
    // instead of nulling the fields twice.
    QuestionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_quize_title = null;
    target.wv_quize_title = null;
    target.radio = null;
    target.fillblanklayout = null;
    target.radiobtnLayout = null;
    target.editAnswer = null;
    target.checkbox_layout = null;
    target.list = null;
    target.my_list = null;
  }
}
