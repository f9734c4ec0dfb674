/*
 * Shows a list of course categories as colored rows, and tapping a row opens the subcategory
 * screen with that category passed in a Bundle. The constructor stores the caller's list and
 * onCreateViewHolder inflates each row. onBindViewHolder fills the text, click listener and
 * background of a row from the list entry at its position, and getItemCount reports the list size.
 * The web dialog helpers build a full-screen dialog with no title and load a URL into its WebView,
 * hiding a progress bar when the page finishes or fails.
 */
package com.callavan.adapter.new_adpter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.callavan.allinneractivities.AllCoursesSubCategoryList;
import com.callavan.bean.AllCoursesCategoryBean;

import java.util.ArrayList;

public class AllCoursesCategoryAdapter extends RecyclerView.Adapter<AllCoursesCategoryAdapter.ViewHolder> {
    Context mContext;
    String from = "";
    ArrayList<AllCoursesCategoryBean.Subcategory> subcategoryArrayList;
    /**
     * Backs every row. The adapter keeps the caller's list reference rather than a copy, so
     * changes to that list appear only after the caller notifies the adapter.
     */
    ArrayList<AllCoursesCategoryBean.Subcategory.Datum> categoryArrayList;

    public AllCoursesCategoryAdapter(Context context, ArrayList<AllCoursesCategoryBean.Subcategory.Datum> categoryArrayList) {
        this.mContext = context;
        this.categoryArrayList = categoryArrayList;
        this.from = "";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_category_all_course_list, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Background colors alternate by position: even rows get the first entry and odd rows the
     * second.
     */
    public String[] mColors = {"#91ABCF", "#969696"};

    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // mItem is reset on every bind because a recycled holder still carries the item from its
        // earlier position.
        viewHolder.mItem = this.categoryArrayList.get(position);
        viewHolder.tvUnitContent.setText(viewHolder.mItem.getCategory());


        viewHolder.llcategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                                    Intent intent = new Intent(AllCoursesCategoryAdapter.this.mContext, AllCoursesSubCategoryList.class);
                                    Bundle bundle = new Bundle();
                                    // The listener fetches the item with the position captured at
                                    // bind time, and the Datum object travels as a Serializable
                                    // extra under the key categorydetail.
                                    bundle.putSerializable("categorydetail", AllCoursesCategoryAdapter.this.categoryArrayList.get(position));
                AllCoursesCategoryAdapter.this.mContext.startActivity(intent.putExtras(bundle));



            }
        });


        // Every bind sets the colour explicitly, so a recycled row never keeps the colour of its
        // earlier position. Example: position 3 gives 3 % 2 = 1, which is "#969696".
        viewHolder.itemView.setBackgroundColor(Color.parseColor(this.mColors[position % this.mColors.length]));
    }

    /**
     * The row count equals the list size, so an empty list shows no rows and a null list throws
     * here.
     */
    public int getItemCount() {
        return this.categoryArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AllCoursesCategoryBean.Subcategory.Datum mItem;
        View mView;
        @BindView(R.id.tvUnitContent)
        TextView tvUnitContent;
        AllCoursesCategoryBean.Subcategory mItemSub;

        @BindView(R.id.ll_category)
        LinearLayout llcategory;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views are looked up only after setContentView, because findViewById searches the inflated
     * layout. setCancelable(false) leaves the cancel image as the only way to close the dialog.
     */
    private void ShowWebviewDialog(String urlname) {
        final Dialog dialog = new Dialog(this.mContext);
        // The feature must be requested before setContentView, or the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_open_webview);
        // MATCH_PARENT for both width and height makes the dialog fill the window.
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

    /**
     * The bar is made visible before loading starts and is hidden by whichever client callback
     * arrives first, finish or error.
     */
    public void startWebView(String url, WebView wv, final ProgressBar progressbar) {
        WebSettings settings = wv.getSettings();

        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        progressbar.setVisibility(View.VISIBLE);

        wv.setWebViewClient(new WebViewClient() {
            // Loading the URL in the same view and returning true keeps link navigation inside
            // this WebView instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView webView, String url) {
                // The bar is hidden only while it is still showing.
                if (progressbar.getVisibility() == View.VISIBLE) {
                    progressbar.setVisibility(View.GONE);
                }
            }

            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                if (progressbar.getVisibility() == View.VISIBLE) {
                    progressbar.setVisibility(View.GONE);
                }
                // The toast shows the description that the WebView passes, prefixed with Error:.
                Toast.makeText(mContext, "Error:" + description, Toast.LENGTH_SHORT).show();
            }
        });
        wv.loadUrl(url);
    }
}
