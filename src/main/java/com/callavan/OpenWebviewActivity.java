/*
 * Shows a page in a WebView under a toolbar whose back arrow closes the screen. The caller
 * supplies Title, Type and URL extras. A Type of "pdf", in any case, loads the URL through
 * Google's document viewer; any other type loads it directly. startWebView shows a cancelable
 * loading dialog, keeps link clicks inside the WebView, and on each finished page removes the
 * viewer's toolbar element and hides the dialog. onDestroy dismisses the dialog if it still
 * exists.
 */
package com.callavan;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.utils.AppConstants;
import com.callavan.utils.SessionManager;

public class OpenWebviewActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView webView;
    Context context;
    SessionManager sessionManager;
    String slug,url;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_open_webview);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        context = this;
        setSupportActionBar(toolbar);
        // The custom tv_title shows the title, so the action bar's own title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title.setText(getIntent().getStringExtra("Title"));
        webView.getSettings().setDomStorageEnabled(true);


        // startWebView replaces this client before any page loads, so it only applies until then.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
         slug=getIntent().getStringExtra("Type");
         url=getIntent().getStringExtra("URL");
        // The comparison ignores case, so a Type of "PDF" also takes the viewer path.
        if(slug.equalsIgnoreCase("pdf")){
            startWebView("https://docs.google.com/gview?embedded=true&url="+url);
        }else {
            startWebView(url);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a dialog that is still showing from outliving its window when the
        // screen is closed mid-load.
        if (progressDialog != null) progressDialog.dismiss();
    }

    private void startWebView(String url) {

        //Create new webview Client to show progress dialog
        //When opening a url or click on link

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        progressDialog.show();

        webView.setWebViewClient(new WebViewClient() {
            //If you will not use this method url links are opeen in new brower not in webview
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            //Hide loader once the page has loaded
            public void onPageFinished(WebView view, String url) {
                // Remove the viewer toolbar.
                webView.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
                // onPageFinished runs for every page, including pages reached by later link
                // clicks, so the script runs each time. The dialog is dismissed only if it is
                // still showing.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The failure is reported only as a short toast with the WebView's description.
                Toast.makeText(OpenWebviewActivity .this, "Error:" + description, Toast.LENGTH_SHORT).show();
            }
        });

        //Load url in webview
        webView.loadUrl(url);

    }
}
