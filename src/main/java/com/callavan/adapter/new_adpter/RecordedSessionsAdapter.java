/*
 * Shows a list of recorded sessions. Each row gives a course name, a description with an optional
 * full-text popup, and an icon chosen from the recording link's extension. When a row is tapped
 * while online and under the watch limit, the adapter posts a watch-count update to the server and
 * opens the item's video link in CustomWebviewActivity. The update's success handler raises the
 * cached count in the shared list, so later taps see the new count. The constructor's list is read
 * while binding and written by that handler, so the caller and the adapter share it.
 */
package com.callavan.adapter.new_adpter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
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

import com.google.gson.JsonObject;
import com.callavan.CustomWebviewActivity;
import com.callavan.R;
import com.callavan.bean.LinkData;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordedSessionsAdapter extends RecyclerView.Adapter<RecordedSessionsAdapter.ViewHolder> {
    String from="";
    Context mContext;
    ArrayList<LinkData> linkDataArrayList;
    /**
     * Supplies the API token sent with each watch-count update.
     */
    SessionManager sessionManager;

    /**
     * Keeps references to the caller's list rather than copies, so changes made by the caller or
     * by updateVideoCount appear on the next bind or tap.
     */
    public RecordedSessionsAdapter(Context context,ArrayList<LinkData> linkDataArrayList,String from,SessionManager sessionManager) {
        mContext = context;
        this.linkDataArrayList=linkDataArrayList;
        this.from=from;
        this.sessionManager=sessionManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. The
        // parent is still passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recorded_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled between positions, so every bind sets each view state: text,
        // visibility, icon and click listener. A branch that skipped a setter would leave the
        // previous row's value showing.
        holder.mItem=linkDataArrayList.get(position);
        holder.tvUnitContent.setText(holder.mItem.getCourseName());
        holder.tvUnitDesc.setText(holder.mItem.getDescription());
        // When the description is null, showMoreDesc is hidden.
        if(holder.mItem.getDescription()!=null) {
            // Descriptions longer than 15 characters get the show-more link. For example, 16
            // characters shows it and exactly 15 hides it. Tapping the link shows the full text in
            // a one-button alert.
            if (holder.mItem.getDescription().length() > 15) {
                holder.showMoreDesc.setVisibility(View.VISIBLE);
                holder.showMoreDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtil.showAlertDialogWith1Button(mContext, holder.mItem.getDescription(), null, "Ok", "", false);
                    }
                });
            } else {
                holder.showMoreDesc.setVisibility(View.GONE);
            }
        } else {
            holder.showMoreDesc.setVisibility(View.GONE);
        }
        // Picks the icon by substring of the recorded link, not the video link used on tap. A link
        // containing .mp4 gets the camera, one with .mp3 gets the speaker, and anything else falls
        // back to the camera. A name like a.mp4.mp3 matches the first test and gets the camera.
        if (holder.mItem.getRecordedUrl().contains(".mp4")) {
            holder.iv_left.setBackground(mContext.getResources().getDrawable(R.drawable.ic_video_camera));
        } else if (holder.mItem.getRecordedUrl().contains(".mp3")) {
            holder.iv_left.setBackground(mContext.getResources().getDrawable(R.drawable.ic_volume));
        }
        else {
            holder.iv_left.setBackground(mContext.getResources().getDrawable(R.drawable.ic_video_camera));
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtil.isInternetAvailable(mContext)){
                    // The tap is refused once the cached watch count reaches the allowed total,
                    // e.g. 3 of 3. At 2 of 3 the update is sent and the video opens.
                    if (holder.mItem.getVideoWatchCount() >= holder.mItem.getVideoTotalWatchCount()) {
                        AppUtil.showAlertDialogWith1Button(mContext, mContext.getResources().getString(R.string.sorry_your_video_watch_count_has_been_finished), null,
                                "Ok", "", false);
                    } else {
                        // The count update runs asynchronously and the activity starts right away
                        // without waiting for it. The position captured at bind time tells the
                        // callback which list entry to increment.
                        updateVideoCount(holder.mItem.getCourseId(),holder.mItem.getRoom(),position);
                        Intent in=new Intent(mContext, CustomWebviewActivity.class);
                        in.putExtra("URL",holder.mItem.getVideoUrl());
                        mContext.startActivity(in);
                    }
                }else {
                    AppUtil.showAlertDialogWith1Button(mContext, mContext.getResources().getString(R.string.PleaseCheckIntenetconection), null, "Ok", "", false);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return linkDataArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_left)
        ImageView iv_left;
        @BindView(R.id.tvUnitContent)
        TextView tvUnitContent;
        @BindView(R.id.tvUnitDesc)
        TextView tvUnitDesc;
        @BindView(R.id.showMoreDesc)
        TextView showMoreDesc;
        View mView;
        LinkData mItem;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }

    }
    /**
     * Opens an untitled, full-screen dialog holding a WebView that loads the given address.
     * Because setCancelable(false) blocks back presses and outside touches, only the cancel image
     * can close it.
     */
    private void ShowWebviewDialog(String webUrl) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_open_webview);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView cancelButton = dialog.findViewById(R.id.cancel);
        // The page load starts before show(). The layout must contain the webview, progressbar and
        // cancel ids, or the lookups or the click-listener setup fail.
        startWebView(webUrl,dialog.findViewById(R.id.webview), dialog.findViewById(R.id.progressbar));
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
    public void startWebView(String webUrl,final WebView mWebView, final ProgressBar progressbar) {
        WebSettings webSettings = mWebView.getSettings();
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);

        progressbar.setVisibility(View.VISIBLE);
        mWebView.setWebViewClient(new WebViewClient() {


            // Loading the address in the same view and returning true keeps navigation inside the
            // WebView instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }


            public void onPageFinished(WebView view, String url) {
                // Nothing shows the bar again, so the first finished page hides it and later
                // navigations in this view load with no indicator.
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
    /**
     * Posts the course id and room, with the session's API token, to the watch-count endpoint. A
     * reply whose code field equals 200 (compared ignoring case) adds one to the cached count at
     * the given position. Any other code shows the reply's msg. An exception while reading the
     * reply, such as an empty body or a missing key, and any network failure both show a generic
     * error toast.
     */
    private void updateVideoCount(String courseId,String room,int position) {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("courseId",courseId);
        jsonObject.addProperty("room",room);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.videoWatchCount(sessionManager.getApiToken(),jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    String responses = response.body().toString();
                    JSONObject jsonobj = new JSONObject(responses);
                    Log.v("response::full",""+jsonobj);
                    if (jsonobj.getString("code").equalsIgnoreCase("200")) {
                        // Rows do not display the count, so only the list entry changes. The next
                        // tap's limit check reads the new value.
                        int count=linkDataArrayList.get(position).getVideoWatchCount()+1;
                        linkDataArrayList.get(position).setVideoWatchCount(count);
                    } else {
                        AppUtil.showToast(mContext, jsonobj.getString("msg"), true);
                    }
                } catch (Exception e) {
                    Log.v("Exception::",""+e.toString());
                    AppUtil.showToast(mContext, mContext.getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtil.showToast(mContext, mContext.getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
