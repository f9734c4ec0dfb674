/*
 * Lists recorded-session units by name, labelling any unit whose id is 0 as Other. Row taps are
 * not handled in this class. Each row gets an OnItemClickListener built from its position and the
 * callback passed in, so the caller decides what a tap does. It also contains the same full-screen
 * WebView dialog helpers as the session list adapter.
 */
package com.callavan.adapter.new_adpter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.R;
import com.callavan.bean.LinkData;
import com.callavan.utils.OnItemClickListener;

import java.util.ArrayList;

public class RecordedSessionsUnitAdapter extends RecyclerView.Adapter<RecordedSessionsUnitAdapter.ViewHolder> {
    String from = "";
    Context mContext;
    ArrayList<LinkData> unitArrayList;
    /**
     * Receives row taps through the OnItemClickListener wrapper set on each row in
     * onBindViewHolder.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;


    /**
     * The list is kept by reference, so the caller's later changes to it appear on the next bind.
     */
    public RecordedSessionsUnitAdapter(Context context, ArrayList<LinkData> unitArrayList, String from ,OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        mContext = context;
        this.unitArrayList = unitArrayList;
        this.from = from;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_unit_recorded_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = unitArrayList.get(position);
        // Unit id 0 shows the fixed label Other instead of a unit name. Any other id, e.g. 5,
        // shows getUnitName().
        if(holder.mItem.getUnitId()==0){
            holder.tvUnitContent.setText("Other");
        }else {
            holder.tvUnitContent.setText(holder.mItem.getUnitName());
        }
        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it held before.
        holder.mView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
    }

    @Override
    public int getItemCount() {
        return unitArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUnitContent)
        TextView tvUnitContent;
        View mView;
        LinkData mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Builds an untitled, full-screen dialog from dialog_open_webview and starts loading the
     * address into its WebView before showing it. setCancelable(false) blocks back presses and
     * outside taps, so only the cancel image closes it.
     */
    private void ShowWebviewDialog(String webUrl) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_open_webview);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView cancelButton = dialog.findViewById(R.id.cancel);
        startWebView(webUrl, dialog.findViewById(R.id.webview), dialog.findViewById(R.id.progressbar));
        dialog.setCancelable(false);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void startWebView(String webUrl, final WebView mWebView, final ProgressBar progressbar) {
        WebSettings webSettings = mWebView.getSettings();
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);

        progressbar.setVisibility(View.VISIBLE);
        mWebView.setWebViewClient(new WebViewClient() {


            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }


            public void onPageFinished(WebView view, String url) {
                // Nothing shows the bar again, so only the first finished page hides it and later
                // navigations load with no indicator.
                if (progressbar.getVisibility() == View.VISIBLE) {
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (progressbar.getVisibility() == View.VISIBLE) {
                    progressbar.setVisibility(View.GONE);
                }
                Toast.makeText(mContext, "Error:" + description,
                        Toast.LENGTH_SHORT).show();

            }
        });

        mWebView.loadUrl(webUrl);
    }

}
