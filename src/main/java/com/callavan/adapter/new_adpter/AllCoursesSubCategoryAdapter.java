/*
 * Shows the subcategories of a course category as colored rows, and tapping a row starts the
 * course screen for that subcategory. The constructor stores the list and onCreateViewHolder
 * inflates each row. onBindViewHolder sets the name, click listener and background for each
 * position. startWebView configures a WebView with zoom and JavaScript, loads a URL, and hides a
 * progress bar once the page finishes or fails, while ShowWebviewDialog hosts that WebView in a
 * dialog.
 */
package com.callavan.adapter.new_adpter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.bean.AllCoursesCategoryBean;
import com.callavan.fragments.CourseActivity;

import java.util.ArrayList;

public class AllCoursesSubCategoryAdapter extends RecyclerView.Adapter<AllCoursesSubCategoryAdapter.ViewHolder> {
    String from = "";
    Context mContext;
    /**
     * Four colors cycle by position. For example, position 5 gives 5 % 4 = 1, which is #91ABCF, so
     * the rows run #969696, #91ABCF, #91ABCF, #969696 and then repeat.
     */
    public String[] mColors = {"#969696", "#91ABCF", "#91ABCF", "#969696"};
    ArrayList<AllCoursesCategoryBean.Subcategory> subcategoryArrayList;

    public AllCoursesSubCategoryAdapter(Context context, ArrayList<AllCoursesCategoryBean.Subcategory> subcategoryArrayList) {
        this.mContext = context;
        this.subcategoryArrayList = subcategoryArrayList;
        this.from = "";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_subcategory_all_course_list, viewGroup, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The name comes from the item at this position, and mItem is replaced on every bind so a
        // recycled holder never keeps a stale item.
        viewHolder.mItem = this.subcategoryArrayList.get(position);
        viewHolder.tvUnitContent.setText(viewHolder.mItem.getName());
        viewHolder.llcategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(AllCoursesSubCategoryAdapter.this.mContext, CourseActivity.class);
                // The receiving screen must read the key exactly as TPYE, with the value
                // AllCourse.
                intent.putExtra("TPYE", "AllCourse");
                // Concatenating with an empty string turns the id into a String whatever type
                // getId returns, and a null id becomes the text null.
                intent.putExtra("categoryId", "" + AllCoursesSubCategoryAdapter.this.subcategoryArrayList.get(position).getId());
                AllCoursesSubCategoryAdapter.this.mContext.startActivity(intent);
            }
        });
        viewHolder.itemView.setBackgroundColor(Color.parseColor(this.mColors[position % this.mColors.length]));
    }

    /**
     * The row count follows the list size and is read fresh on each call.
     */
    public int getItemCount() {
        return this.subcategoryArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_category)
        LinearLayout llcategory;
        AllCoursesCategoryBean.Subcategory mItem;
        View mView;
        @BindView(R.id.tvUnitContent)
        TextView tvUnitContent;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Full-screen, non-cancelable WebView dialog; only the cancel image dismisses it.
     */
    private void ShowWebviewDialog(String urlname) {
        final Dialog dialog = new Dialog(this.mContext);
        // Title removal must be requested before the content is set, and swapping these two lines
        // throws at runtime.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_open_webview);
        // getWindow is used after setContentView, and the window is sized to fill the screen in
        // both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = dialog.findViewById(R.id.cancel);
        startWebView(urlname, dialog.findViewById(R.id.webview), dialog.findViewById(R.id.progressbar));
        dialog.setCancelable(false);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void startWebView(String url, WebView wv, final ProgressBar progressbar) {
        WebSettings settings = wv.getSettings();
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        progressbar.setVisibility(View.VISIBLE);
        wv.setWebViewClient(new WebViewClient() {
            // Every link is reloaded into the same WebView, and returning true tells the WebView
            // not to handle the navigation itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView webView, String url) {
                // The visibility check leaves a bar that is already hidden alone, so a second
                // finish, or an error after finish, does nothing to it.
                if (progressbar.getVisibility() == View.VISIBLE) {
                    progressbar.setVisibility(View.GONE);
                }
            }

            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                if (progressbar.getVisibility() == View.VISIBLE) {
                    progressbar.setVisibility(View.GONE);
                }
                Toast.makeText(mContext, "Error:" + description, Toast.LENGTH_SHORT).show();
            }
        });
        wv.loadUrl(url);
    }
}
