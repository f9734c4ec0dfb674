/*
 * Shows one course unit whose kind and content location arrive as intent extras, and routes that
 * content into one of three viewers: a WebView, a full-screen video view, or a remote PDF pager.
 * onCreate reads the extras and, when opened from the course detail screen, posts the unit's file
 * name to the server. It then picks the viewer by the unit type code; content containing "http" is
 * used as is, and other names get the fixed content host prefix (PDFs the backend's media path,
 * ApiClient.BASE_URL + "media/"). PDF loading is asynchronous:
 * PDFInitialisation starts the download with this activity as listener, and onSuccess swaps the
 * downloaded pager into rl_root. The exoPlayer field is created only by InitializeVideo, and every
 * lifecycle callback acts on it only when it exists.
 */
package com.callavan.allinneractivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bg.devlabs.fullscreenvideoview.FullscreenVideoView;
import bg.devlabs.fullscreenvideoview.listener.FullscreenVideoViewException;
import bg.devlabs.fullscreenvideoview.listener.OnErrorListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnitDetailsActivity extends AppCompatActivity implements DownloadFile.Listener {
    /**
     * Set in onSuccess once the PDF download completes, then handed to remotePDFViewPager.
     */
    PDFPagerAdapter adapter;
    Context mContext;
    SessionManager sessionManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.contentWebView)
    WebView contentWebView;
    @BindView(R.id.tvCompleteUnit)
    TextView tvCompleteUnit;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvPrevious)
    TextView tvPrevious;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.pdfViewPager)
    PDFViewPager pdfViewPager;
    /**
     * Created by PDFInitialisation and placed into rl_root by updateLayout, which removes whatever
     * rl_root held before.
     */
    RemotePDFViewPager remotePDFViewPager;
    /**
     * UnitContent is either a full URL or a name relative to the content host, and is also the
     * fileName sent by studentDeductedAmount.
     */
    String unitId, UnitContent;
    /**
     * Shared by startWebView and PDFInitialisation; each call replaces it with a new dialog, and
     * the page-finished or download-success callback dismisses whichever one is current.
     */
    ProgressDialog progressDialog;
    String courseId;
    @BindView(R.id.exo_player_view)
    SimpleExoPlayerView exoPlayerView;
    @BindView(R.id.fullscreenVideoView)
    FullscreenVideoView fullscreenVideoView;
    SimpleExoPlayer exoPlayer;
    /**
     * Built in InitializeVideo and shown only while exoPlayer is buffering.
     */
    ProgressDialog pDialog;
    String unitType, from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);

        setContentView(R.layout.activity_unit_details);
        // Binding must follow setContentView so the annotated views exist in the layout when they
        // are looked up.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        mContext = this;

        // The toolbar has to be installed as the action bar before getSupportActionBar can return
        // it for the two settings below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitDetailsActivity.this.finish();
            }
        });
        // Everything below depends on these extras: UnitType picks the viewer, UnitContent
        // supplies the URL or relative name, and From decides whether the server is notified.
        tv_title.setText(getIntent().getStringExtra("UnitName"));
        courseId = getIntent().getStringExtra("COURSEID");
        unitId = getIntent().getStringExtra("UnitID");
        Log.v("courseId", "ghfh" + unitId);
        unitType = getIntent().getStringExtra("UnitType");
        UnitContent = getIntent().getStringExtra("UnitContent");
        from = getIntent().getStringExtra("From");
        Log.v("UnitContent::", "" + UnitContent);

        // Only openings from "CourseDetail", in any letter case, report the unit to the server;
        // the call is asynchronous, so content loading below starts without waiting for it.
        if (from.equalsIgnoreCase("CourseDetail")) {
            studentDeductedAmount();
        }


        // Playback errors from the full-screen video view are only logged, and nothing is shown to
        // the user.
        fullscreenVideoView.addOnErrorListener(new OnErrorListener() {
            @Override
            public void onError(FullscreenVideoViewException e) {
                Log.v("exception::", e.toString() + "--" + e.message);
            }
        });

        // Relative content names are resolved against the content host
        if (unitType.equalsIgnoreCase("101")) {
            // Type code 101 shows web content; "http" anywhere in the string marks it as absolute,
            // so a bare name such as "intro.html" gets the host prefix put in front of it.
            contentWebView.setVisibility(View.VISIBLE);
            pdfViewPager.setVisibility(View.GONE);
            exoPlayerView.setVisibility(View.GONE);

            if (UnitContent.contains("http")) {
                startWebView(UnitContent);
            } else {
                startWebView("https://media.example/public/live/" + UnitContent);
            }


        } else if (unitType.equalsIgnoreCase("102")) {
            // Type code 102 splits on ".mp4": such content plays in the full-screen video view,
            // and anything else falls back to the WebView with the same host-prefix rule.
            if (UnitContent.contains(".mp4")) {
                exoPlayerView.setVisibility(View.GONE);
                fullscreenVideoView.setVisibility(View.VISIBLE);
                contentWebView.setVisibility(View.GONE);
                pdfViewPager.setVisibility(View.GONE);
                if (UnitContent.contains("http")) {
                    // The builder chain sets the URL, starts playback automatically and sets the
                    // control icons; exoPlayerView stays hidden on this path.
                    fullscreenVideoView.videoUrl(UnitContent)
                            .enableAutoStart()
                            .playDrawable(R.drawable.ic_icon_play)
                            .pauseDrawable(R.drawable.ic_icon_pause)
                            .enterFullscreenDrawable(R.drawable.ic_icon_fullscreen)
                            .exitFullscreenDrawable(R.drawable.ic_icon_fullscreen_exit);



                } else {
                    Log.v("UnitContent1::", "" + UnitContent);

                    fullscreenVideoView.videoUrl("https://media.example/public/live/"+UnitContent)
                            .enableAutoStart()
                            .playDrawable(R.drawable.ic_icon_play)
                            .pauseDrawable(R.drawable.ic_icon_pause)
                            .enterFullscreenDrawable(R.drawable.ic_icon_fullscreen)
                            .exitFullscreenDrawable(R.drawable.ic_icon_fullscreen_exit);




                }

            } else {
                exoPlayerView.setVisibility(View.GONE);
                fullscreenVideoView.setVisibility(View.GONE);
                contentWebView.setVisibility(View.VISIBLE);
                pdfViewPager.setVisibility(View.GONE);
                if (UnitContent.contains("http")) {
                    startWebView(UnitContent);
                } else {
                    startWebView("https://media.example/public/live/"+UnitContent);
                }

            }
        } else if (unitType.equalsIgnoreCase("103")) {
            // Type code 103 passes UnitContent to the WebView unchanged, without the host prefix,
            // so only absolute URLs resolve here.
            contentWebView.setVisibility(View.VISIBLE);
            exoPlayerView.setVisibility(View.GONE);
            pdfViewPager.setVisibility(View.GONE);
            startWebView(UnitContent);
        } else if (unitType.equalsIgnoreCase("104")) {
            // Type code 104 downloads the PDF; rl_root's children are replaced by the remote pager
            // once the download succeeds.
            pdfViewPager.setVisibility(View.VISIBLE);
            contentWebView.setVisibility(View.GONE);
            exoPlayerView.setVisibility(View.GONE);
            if (UnitContent.contains("http")) {
                PDFInitialisation(UnitContent);
            } else {
                PDFInitialisation(ApiClient.BASE_URL + "media/" + UnitContent);
            }


        } else {

            // Any other type code also loads UnitContent unchanged in the WebView and additionally
            // hides the full-screen video view.
            contentWebView.setVisibility(View.VISIBLE);
            exoPlayerView.setVisibility(View.GONE);
            pdfViewPager.setVisibility(View.GONE);
            fullscreenVideoView.setVisibility(View.GONE);
            startWebView(UnitContent);
        }
    }

    /**
     * Receives taps from the three bottom buttons through the debouncing listeners set up in the
     * binding class.
     */
    @OnClick({R.id.tvCompleteUnit, R.id.tvNext, R.id.tvPrevious})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.tvCompleteUnit:
                break;
            case R.id.tvNext:
                break;
            case R.id.tvPrevious:
                break;
            default:
                break;
        }
    }

    /**
     * Configures the WebView, shows a cancellable loading dialog and loads url; the dialog is
     * closed from onPageFinished, so it stays up until the page finishes or the user cancels it.
     */
    private void startWebView(String url) {
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        // This plain client is replaced by the one set below before loadUrl runs, so only the
        // second client's callbacks take effect.
        contentWebView.setWebViewClient(new WebViewClient());
        contentWebView.getSettings().setJavaScriptEnabled(true);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        progressDialog.show();

        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every followed link loads inside this WebView rather than another app; returning
                // true tells the WebView that the navigation was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hide the viewer's toolbar on the loaded page
                contentWebView.loadUrl("javascript:(function() { " +
                        "document.querySelector('[role=\"toolbar\"]').remove();})()");
                // The isShowing check covers a dialog the user already cancelled and repeated
                // onPageFinished calls after followed links.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors are logged and shown as a short toast carrying the WebView's description.
                Log.v("onReceivedError", "chomium" + description + "failingUrl" + failingUrl);
                Toast.makeText(UnitDetailsActivity.this, "Error:" + description, Toast.LENGTH_SHORT).show();
            }
        });
        contentWebView.loadUrl(url);

    }

    /**
     * Starts the download asynchronously; RemotePDFViewPager reports back through this activity's
     * onSuccess, onFailure and onProgressUpdate, and it takes the pdfViewPager id.
     */
    public void PDFInitialisation(String url) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        remotePDFViewPager = new RemotePDFViewPager(this, url, this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter is given only the file name derived from url, not destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        remotePDFViewPager.setActivated(true);
        // The pager is placed into the layout before the dialog closes, so the pages are in place
        // by the time the loading indicator disappears.
        updateLayout();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A failed download closes the dialog shown by PDFInitialisation and shows the generic
        // error.
        e.printStackTrace();
        Log.e("Exception::", "error" + e.toString());
        progressDialog.dismiss();
        AppUtil.showToast(mContext, mContext.getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        // Download progress is logged with the received and total amounts.
        Log.e("Exception::", "progress--" + progress + "total--" + total);

    }

    public void updateLayout() {
        // Clears every child of rl_root, then adds the remote pager at full width and wrapped
        // height; onSuccess calls this after the adapter is set.
        rl_root.removeAllViewsInLayout();
        rl_root.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds an ExoPlayer with adaptive track selection over an HTTP data source for videoUrl,
     * attaches it to exoPlayerView and plays as soon as it is ready; once exoPlayer exists, the
     * lifecycle callbacks below pause and resume it.
     */
    public void InitializeVideo(String videoUrl) {
        pDialog = new ProgressDialog(this);
        pDialog.setTitle("Please Wait.....");
        pDialog.setMessage("Buffering...");
        pDialog.setIndeterminate(false);
        // The dialog is only created here; the player listener decides when it is shown.
        pDialog.setCancelable(true);

        try {
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            //SimpleExoPlayer is an instance of ExoPlayer that supports all the basic functionality of it.
            exoPlayer = ExoPlayerFactory.newSimpleInstance(UnitDetailsActivity.this, trackSelector);

            Uri video = Uri.parse(videoUrl);
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // ExtractorMediaSource reads a single progressive file; the two nulls leave it without
            // an event handler or load listener.
            final MediaSource videoSource = new ExtractorMediaSource(video, dataSourceFactory, extractorsFactory, null, null);
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.prepare(videoSource);
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.addListener(new ExoPlayer.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // STATE_READY and every other state, including idle and ended, dismiss the
                    // dialog, so it is visible only during buffering.
                    switch (playbackState) {
                        case ExoPlayer.STATE_READY:
                            //when player is ready to play or pause, hide the progress dialog
                            pDialog.dismiss();
                            break;
                        case ExoPlayer.STATE_BUFFERING:
                            //when player is buffering, show the progress dialog
                            pDialog.show();
                            break;
                        default:
                            pDialog.dismiss();
                            break;
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }

                @Override
                public void onPositionDiscontinuity() {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }
            });
        } catch (Exception e) {
            // Any exception during player setup is only logged, and the activity keeps running
            // with whatever viewer onCreate chose.
            Log.e("MainAcvtivity", " exoplayer error " + e.toString());
        }
    }


    @Override
    public void onBackPressed() {
        // The default handling starts finishing the activity; stopping the player afterwards ends
        // playback and buffering.
        super.onBackPressed();
        if (exoPlayer != null) {
            exoPlayer.stop();

        }
    }

    /**
     * Pausing only clears playWhenReady, so the player keeps its position and buffer; onResume and
     * onStart set it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);

        }
    }

    /**
     * Together with onStart, this resumes playback whenever the activity returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);

        }
    }

    /**
     * onStop pauses as well, covering the case where the activity becomes fully hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the player when one was created.
        super.onDestroy();
        if (exoPlayer != null) {
            exoPlayer.stop();
            finish();

        }
    }

    /**
     * Posts UnitContent as "fileName" with the session's API token and shows a cancellable wait
     * dialog until Retrofit calls back on the main thread.
     */
    public void studentDeductedAmount() {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        JsonObject param = new JsonObject();
        param.addProperty("fileName", UnitContent);
        Log.v("param::", "" + param);
        Call<JsonObject> call = apiService.studentDeductedAmount(sessionManager.getApiToken(),param);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is dismissed before parsing, so it closes even when the response
                // turns out to be malformed.
                progressDialog.dismiss();
                try {
                    // For a non-2xx response Retrofit gives a null body, so toString throws and
                    // the catch shows the error toast, as it does for a body without a "code" key.
                    final String myResponse = response.body().toString();
                    final JSONObject responseJson = new JSONObject(myResponse);
                    Log.v("response::status", "" + responseJson);
                    final String status = responseJson.getString("code");

                    if (status.equalsIgnoreCase("200")) {

                    }
                } catch (Exception e) {
                    Log.v("Exception::", "" + e.toString());
                    AppUtil.showToast(mContext, mContext.getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures show the same generic error toast as a malformed
                // response.
                AppUtil.showToast(mContext, mContext.getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);

            }
        });
    }
}
