/*
 * Shows one written test passed in by the launching intent, lets the student open its question
 * paper, pick a PDF answer sheet from storage and submit it, and runs a countdown for the test.
 * onCreate binds the views, reads the test from the intent extras into a static field, sets which
 * upload view is visible from the test's status values, and starts the timer. Submitting is a
 * chain of two requests: the picker listener stores the chosen path, addMedia posts the file, and
 * on a "200" code its callback stores the returned data string and calls studentSubmitTest, which
 * posts that string with the test's ids. Both requests send the session's API token as the
 * Authorization header.
 */
package com.callavan.allinneractivities.WrittenTestSeries;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.callavan.R;
import com.callavan.bean.WrittenTestSeriesBean;
import com.callavan.rest.ApiClient;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.rmartinper.filepicker.controller.DialogSelectionListener;
import com.rmartinper.filepicker.model.DialogProperties;
import com.rmartinper.filepicker.view.FilePickerDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DisplayWrittenTestSeriesActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvTestTitle)
    TextView tv_test_title;
    @BindView(R.id.tvTestDesc)
    TextView tv_desc;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.tv_upload)
    TextView tv_upload;
    @BindView(R.id.tv_upload1)
    TextView tv_upload1;
    /**
     * Static, so it outlives this activity instance: if a later intent carries no
     * "writtenTestDetail" extra, onCreate, the timer and both requests go on using the test shown
     * before.
     */
    public static WrittenTestSeriesBean.Data.Listdatum writtenTestSeriesBean;
    Bundle bundle;
    /**
     * Identifies the storage permission request made in onCreate.
     */
    private static final int REQUEST_CODE = 0;
    private FilePickerDialog dialog;
    /**
     * Holds the picked file's absolute path until addMedia succeeds, then is overwritten with the
     * server's "data" string, which studentSubmitTest sends as reload_pdf.
     */
    String strUploadFile;
    private File fileUpload;
    SessionManager sessionManager;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;
    Context mContex;
    @BindView(R.id.tvCountdownTimer)
    TextView tvCountdownTimer;
    /**
     * Two-digit hours, minutes and seconds separated by colons, filled in by the timers' onTick.
     */
    private static final String FORMAT = "%02d:%02d:%02d";
    /**
     * Duration in seconds from the subscription length and its unit; it starts at 0 and keeps its
     * last value when the unit matches neither "minute" nor "hour".
     */
    private long converter;
    private long TIMER_LENGHT;
    ProgressDialog mProgressDialog;
    CountDownTimer countDownTimer;
    @BindView(R.id.iv_info)
    ImageView iv_info;
    @BindView(R.id.Progressbar)
    ProgressBar Progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(DisplayWrittenTestSeriesActivity.this);
        setContentView(R.layout.activity_display_written_test_series);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout; any view used before this line would still be null.
        ButterKnife.bind(this);
        mContex = this;
        sessionManager = new SessionManager(this);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden; tv_title carries the heading instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText("Written Test");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Requested on every launch, for the answer sheet picked from storage; the download
        // click opens a web link and needs no permission.
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CODE);

        mProgressDialog = new ProgressDialog(DisplayWrittenTestSeriesActivity.this);
        mProgressDialog.setMessage("A message");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(true);

        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertHelpMessage(mContex);
            }
        });

        // Extras are null when the activity is started without any; the static field then keeps
        // its earlier value.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("writtenTestDetail")) {
                writtenTestSeriesBean = (WrittenTestSeriesBean.Data.Listdatum) bundle.getSerializable("writtenTestDetail");
            }
        }

        // Runs before the status check below, so tv_upload's click already opens the picker
        // whichever view the status makes visible.
        initializeUploadFile();
        if (writtenTestSeriesBean != null) {
            tv_test_title.setText(writtenTestSeriesBean.getTitle());
            // Status 0 and 1 both show tv_upload; a viewed status of 2, checked next, overrides
            // this and shows tv_upload1. Any other combination leaves the visibility the layout
            // gives.
            if (writtenTestSeriesBean.getStatus() == 0) {
                tv_upload1.setVisibility(View.GONE);
                tv_upload.setVisibility(View.VISIBLE);
            } else if (writtenTestSeriesBean.getStatus() == 1) {
                tv_upload1.setVisibility(View.GONE);
                tv_upload.setVisibility(View.VISIBLE);
            }
            // getViewedStatus returns a boxed value, so the null check keeps the comparison with 2
            // from unboxing null.
            if (writtenTestSeriesBean.getViewedStatus() != null){
                 if (writtenTestSeriesBean.getViewedStatus() == 2) {
                     tv_upload1.setVisibility(View.VISIBLE);
                     tv_upload.setVisibility(View.GONE);
                }
            }

            tv_desc.setText(writtenTestSeriesBean.getDescription());
        }

        startTimer();
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (writtenTestSeriesBean != null) {
                    try {
                        // Appends the test's PDF name to a fixed base address and hands it to any
                        // app that handles ACTION_VIEW; if none can, the thrown exception is
                        // caught and nothing is shown.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://cdn.example/public/live/" + writtenTestSeriesBean.getPdf())));
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            }
        });

        // Only shows a notice: the rest of the screen is still set up, and the download and upload
        // actions stay active.
        if (!AppUtil.isInternetAvailable(DisplayWrittenTestSeriesActivity.this)) {
            noDataTxt.setText(R.string.PleaseCheckIntenetconection);
            noDataTxt.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when startTimer created no timer, for example when the viewed status is not
        // 1.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Converts the subscription length to seconds: "minute" multiplies by 60 and "hour" by 3600,
     * so 2 hours gives 7200. Any other unit leaves converter at its previous value, which is still
     * copied into TIMER_LENGHT.
     */
    public void convertIntoSeconds() {
        if (writtenTestSeriesBean.getDurationType() != null && writtenTestSeriesBean.getSubscriptionDuration() != null) {
            if (writtenTestSeriesBean.getDurationType().equals("minute")) {
                converter = writtenTestSeriesBean.getSubscriptionDuration() * 60;
            } else if (writtenTestSeriesBean.getDurationType().equals("hour")) {
                converter = writtenTestSeriesBean.getSubscriptionDuration() * 3600;
            }
            TIMER_LENGHT = converter;
        }
    }

    /**
     * Starts a countdown only for a test whose viewed status is 1. An end time, when present, is
     * taken as the seconds left and multiplied by 1000; without one, the full subscription length
     * is counted down. Both timers tick once a second.
     */
    public void startTimer() {
        if (writtenTestSeriesBean != null && writtenTestSeriesBean.getViewedStatus() != null
                && writtenTestSeriesBean.getViewedStatus() == 1) {
            if (writtenTestSeriesBean.getEndTime() != null) {
                Log.e("EndTime", "" + writtenTestSeriesBean.getEndTime());
                // Kept in a field, so onDestroy cancels it if the screen closes.
                countDownTimer = new CountDownTimer(writtenTestSeriesBean.getEndTime() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Hours come from the whole remainder; minutes subtract the whole hours
                        // and seconds subtract the whole minutes. For 3725000 ms: 1 hour, 62 − 60
                        // = 2 minutes, 3725 − 3720 = 5 seconds, shown as 01:02:05.
                        tvCountdownTimer.setText("" + String.format(FORMAT,
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    }

                    @Override
                    public void onFinish() {
                        // The last onTick usually arrives with some time still left, so the
                        // display is set to zero here explicitly.
                        tvCountdownTimer.setText("00:00:00");
                    }
                }.start();

            } else {
                // Same unit conversion as convertIntoSeconds, done inline. If the unit is neither
                // "minute" nor "hour", converter stays 0 on a first run, and a zero-length timer
                // finishes at once, showing 00:00:00.
                if (writtenTestSeriesBean.getDurationType() != null && writtenTestSeriesBean.getSubscriptionDuration() != null) {
                    if (writtenTestSeriesBean.getDurationType().equals("minute")) {
                        converter = writtenTestSeriesBean.getSubscriptionDuration() * 60;
                    } else if (writtenTestSeriesBean.getDurationType().equals("hour")) {
                        converter = writtenTestSeriesBean.getSubscriptionDuration() * 3600;
                    }
                    countDownTimer = new CountDownTimer(converter * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                            tvCountdownTimer.setText("" + String.format(FORMAT,
                                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                        }

                        @Override
                        public void onFinish() {
                            tvCountdownTimer.setText("00:00:00");
                        }
                    }.start();
                }
            }
        }

    }

    /**
     * The dialog cannot be cancelled by tapping outside or pressing back; only its OK button
     * dismisses it.
     */
    public void showAlertHelpMessage(Context context) {
        new AlertDialog.Builder(context)
                .setMessage("Download Testpaper by clicking on the download button and within the given time limit upload your answer sheet in a pdf format, which would be assessed by the instructor and after the final date Instructor will provide Answer-sheet with a rank according to your performance in the written test.\nAll the best!!")
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.ok),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
    }

    /**
     * Builds one picker dialog that every tap on tv_upload reuses. Allowed extensions come from a
     * comma-separated string: "pdf" gives ["pdf"], and "pdf,doc" would split into ["pdf", "doc"].
     * The selection listener starts an upload for each chosen path.
     */
    public void initializeUploadFile() {
        //Create a new Dialog properties
        DialogProperties properties = new DialogProperties();

        //Instantiate FilePickerDialog with Context and DialogProperties.
        dialog = new FilePickerDialog(DisplayWrittenTestSeriesActivity.this, properties);
        dialog.setTitle("Select a File");
        String strExtension = "pdf";
        dialog.setPositiveBtnName("Select");
        dialog.setNegativeBtnName("Cancel");
        // properties.extensions (array of file extensions)
        if (strExtension.contains(",")) {
            int count = countCommas(strExtension);
            String[] ext = new String[count + 1];
            int index = 0;
            StringBuffer str = new StringBuffer();
            for (int i = 0; i < strExtension.length(); i++) {
                if (strExtension.charAt(i) == ',') {
                    ext[index] = str.toString();
                    str = new StringBuffer();
                    index++;
                } else {
                    str.append(strExtension.charAt(i));
                }
            }
            // The last part has no comma after it, so it is stored once the loop ends.
            ext[index] = str.toString();
            properties.setExtensions(ext);
        } else {
            properties.setExtensions(new String[]{strExtension});
        }

        // single file selection
        properties.setSelectionMode(0);
        properties.setSelectionType(0);
        dialog.setProperties(properties);

        tv_upload.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.show();
                    }
                }
        );

        dialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {

                // Each path starts its own upload, and each one overwrites the shared
                // strUploadFile and fileUpload fields that the asynchronous callbacks read later.
                for (String path : files) {
                    File file = new File(path);
                    strUploadFile = file.getAbsolutePath();
                    Log.e("strupload-----", strUploadFile);
                    // Must run before addMedia, because it builds fileUpload from strUploadFile,
                    // and that file is what addMedia receives.
                    prepareRequestBody();
                    addMedia(fileUpload);

                }
            }
        });
    }

    /**
     * Counts comma characters, so the extension list has the result plus one parts: "pdf" gives 0
     * and "a,b,c" gives 2.
     */
    private int countCommas(String str) {
        char[] searchChar = (str).toCharArray();
        int strCount = 0;
        for (char c : searchChar) {
            if (c == ',') {
                strCount++;
            }
        }
        return strCount;
    }

    private void prepareRequestBody() {
        fileUpload = new File(strUploadFile);
    }

    /**
     * Shows a progress dialog and posts the file as multipart field "media" with "type" set to
     * "user". If the file cannot be opened, FileNotFoundException is caught and printed, and the
     * request still goes out without the file.
     */
    private void addMedia(File image) {
        final ProgressDialog progressDialog = new ProgressDialog(DisplayWrittenTestSeriesActivity.this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();

        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Authorization", sessionManager.getApiToken());
        RequestParams params = new RequestParams();
        params.put("type", "user");

        Log.e("path---", "" + fileUpload);
        Log.e("file----", "" + image);

        try {
            params.put("media", image);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Log.v("url_image_uplode", "https://api.example/addMedia" + params);
        // AsyncHttpClient calls back on the thread that started the request, here the main thread,
        // so the handlers can touch views and dialogs directly.
        client.post(ApiClient.BASE_URL + "addMedia", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progressDialog.dismiss();

                try {
                    Log.e("details_pdf--------", "" + response);
                    // JSONObject.getString converts a numeric code to its text, so both 200 and
                    // "200" match here. Any other code just closes the dialog and stops the chain.
                    if (response.getString("code").equalsIgnoreCase("200")) {
                        Log.e("details_pdf", "" + response.getString("data"));
                        // Replaces the local path with the server's returned value, which
                        // studentSubmitTest sends as reload_pdf.
                        strUploadFile = response.getString("data");
                        studentSubmitTest();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                progressDialog.dismiss();
                Toast.makeText(DisplayWrittenTestSeriesActivity.this, "failed to upload image", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A network error or a JSON error body arrives here and fails the same way.
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }
        });
    }

    /**
     * Posts the uploaded file's server value with the test's writtenId, instituteId and courseId.
     * On code 200 it marks the test as status 1, shows tv_upload and confirms with a toast.
     */
    private void studentSubmitTest() {
        final ProgressDialog progressDialog = new ProgressDialog(DisplayWrittenTestSeriesActivity.this);
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(true);
        progressDialog.show();

        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Authorization", sessionManager.getApiToken());
        RequestParams params = new RequestParams();
        try {
            params.put("reload_pdf", strUploadFile);
            params.put("writtenId", writtenTestSeriesBean.getWrittenId());
            params.put("instituteId", writtenTestSeriesBean.getInstituteId());
            params.put("courseId", writtenTestSeriesBean.getCourseId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.v("url_image_uplode", "" + params);
        client.post(ApiClient.BASE_URL + "StudentSubmitTest", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progressDialog.dismiss();

                try {
                    Log.e("details_pdf", "" + response);
                    // getInt also accepts the code sent as the text "200". Other codes only close
                    // the dialog.
                    if (response.getInt("code") == 200) {

                        // Changes only the in-memory static bean, so status 1 holds for this
                        // screen and any later one that reuses it in the same process.
                        writtenTestSeriesBean.setStatus(1);
                        tv_upload.setVisibility(View.VISIBLE);

                        Toast.makeText(DisplayWrittenTestSeriesActivity.this, "File Uploaded", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                progressDialog.dismiss();
                Toast.makeText(DisplayWrittenTestSeriesActivity.this, "failed to upload file", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Sends JSON error bodies to the string overload, so both kinds of failure close
                // the dialog and show the same toast.
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }
        });
    }
}
