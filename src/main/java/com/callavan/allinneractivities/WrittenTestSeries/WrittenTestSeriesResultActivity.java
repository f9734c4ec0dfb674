/*
 * Shows the result of one written test, taken from a serialized result object passed in the intent
 * extras. onCreate fills in the test title and the marks, either as obtained over maximum or as
 * "Absent", and shows the answer-sheet button only when the object has an answer sheet. Tapping
 * that button opens a web link built from the answer-sheet value, and tapping the rank label opens
 * WrittenTestRankListActivity with the written id. The nested PermissionUtils checks, and when
 * needed asks for, write-external-storage permission for one request code.
 */
package com.callavan.allinneractivities.WrittenTestSeries;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.callavan.R;
import com.callavan.bean.WrittenTestSeriesBean;
import com.callavan.utils.AppConstants;
import com.callavan.utils.SessionManager;

public class WrittenTestSeriesResultActivity extends AppCompatActivity {
    SessionManager sessionManager;
    Context mContext;


    String quizeID, courseID, QuiestionCount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_courseName)
    TextView tv_courseName;
    @BindView(R.id.tv_test_title)
    TextView tv_test_title;
    @BindView(R.id.tvCountObtain)
    TextView tvCountObtain;

    @BindView(R.id.btn_answersheet)
    Button btn_answersheet;

    @BindView(R.id.tvCountTotal)
    TextView tvCountTotal;
    @BindView(R.id.tv_CorrectCount)
    TextView tv_CorrectCount;
    @BindView(R.id.tvWrongCount)
    TextView tvWrongCount;
    @BindView(R.id.tvSkipCount)
    TextView tvSkipCount;

    @BindView(R.id.tv_rank)
    TextView tvrank;

    /**
     * The one result this screen shows. Both click listeners read it at tap time instead of
     * copying its values, and they do nothing while it is null.
     */
    WrittenTestSeriesBean.Data.Listdatum writtenTestSeriesBean;

    private static final int REQUEST_CODE = 0;
    /**
     * PermissionUtils acts only on this request code, and requestPermissions passes it on
     * unchanged so the permission result can be matched to it.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 1;
    Bundle bundle;
    PermissionUtils permissionUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConstants.SequreScreen(WrittenTestSeriesResultActivity.this);

        setContentView(R.layout.activity_written_test_result);
        // Binding has to follow setContentView, because the generated binding searches the
        // window's decor view; every @BindView field stays null until this call.
        ButterKnife.bind(this);
        mContext = this;
        sessionManager = new SessionManager(WrittenTestSeriesResultActivity.this);

        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar was called with
        // the toolbar just before.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText("Result");

        bundle = getIntent().getExtras();

        // The bean stays null when the extra is absent, and every later use checks for that.
        if (bundle != null && bundle.containsKey("writtenTestResult")) {
            writtenTestSeriesBean = (WrittenTestSeriesBean.Data.Listdatum) bundle.getSerializable("writtenTestResult");
        }

        // Without a result object, the button's visibility, the marks and the title all keep the
        // values set in the layout.
        if (writtenTestSeriesBean != null) {
            if (writtenTestSeriesBean.getAnswersheet() == null) {
                btn_answersheet.setVisibility(View.GONE);
            } else {
                btn_answersheet.setVisibility(View.VISIBLE);
            }
            // A null total means the marks text reads "Absent"; otherwise both values are joined,
            // so a total of 42 with test marks of 50 shows "42/50".
            if (writtenTestSeriesBean.getTotalMarks() != null) {
                tvCountTotal.setText(writtenTestSeriesBean.getTotalMarks() + "/" + writtenTestSeriesBean.getTestMarks());
            } else {
                tvCountTotal.setText("Absent");
            }
            tv_test_title.setText(writtenTestSeriesBean.getTitle());
        }
        btn_answersheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (writtenTestSeriesBean != null) {
                    // The viewer opens a web link, which needs no storage permission.
                    try {
                        // The link is a fixed prefix followed by the raw answer-sheet value. If no
                        // app can handle the view intent, startActivity throws, the exception is
                        // caught below, and the tap has no visible effect.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://answersheets.example/public/live/" + writtenTestSeriesBean.getAnswersheet())));
                        Log.e("answerSheet---", writtenTestSeriesBean.getAnswersheet());
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            }
        });

        tvrank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (writtenTestSeriesBean != null) {
                    // The rank list gets only the written id, under the key "writtenTestRank".
                    Intent i = new Intent(WrittenTestSeriesResultActivity.this, WrittenTestRankListActivity.class);
                    Bundle bundle = new Bundle();
                    // The empty-string concatenation turns the written id into a String.
                    bundle.putString("writtenTestRank", writtenTestSeriesBean.getWrittenId()+"");
                    i.putExtras(bundle);
                    startActivity(i);
                }
            }
        });



    }

    /**
     * Static and stateless. checkPermission returns true only when access is already granted;
     * otherwise it starts a request and returns false, so the caller has to act again once the
     * user has answered.
     */
    public static class PermissionUtils {
        public boolean checkPermission(Activity context, int requestCode) {
            // Any other request code leaves this at PERMISSION_GRANTED, so unknown codes report
            // true without asking.
            int permissionState = PackageManager.PERMISSION_GRANTED;
            switch (requestCode) {
                case STORAGE_PERMISSION_REQUEST_CODE:
                    permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
            }
            // If permission is granted
            if (permissionState == PackageManager.PERMISSION_GRANTED) return true;
                // Otherwise request permission from user
            else {
                requestPermission(context, requestCode);
                return false;
            }
        }

        /**
         * When Android says a rationale should be shown, this does not ask again; it offers a
         * snackbar whose "Allow" action opens the app's system settings page. Otherwise it shows
         * the system permission dialog. Any other request code does nothing.
         */
        public void requestPermission(final Activity context, final int requestCode) {
            switch (requestCode) {
                case STORAGE_PERMISSION_REQUEST_CODE:
                    if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Snackbar.make(null, context.getString(R.string.permission_request_message), Snackbar.LENGTH_LONG)
                                .setAction("Allow", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Open the app's settings page
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        // Starts the settings screen in a new task.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                }).show();
                        return;
                    } else {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                        return;
                    }
            }
        }
    }

}
