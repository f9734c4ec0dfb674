/*
 * Runs two password flows on one layout by showing and hiding three panels. In onCreate, the
 * launching intent's action picks the mode: "Home" shows only the change-password panel, and any
 * other action shows the send-code panel and fills the institute spinner through LoginActivity's
 * shared helper. Every button lands in clickEvent, which checks that button's fields, builds a
 * JSON body and passes the Retrofit call to send. The reply then either moves the user from the
 * send-code panel to the reset panel or closes the screen. The e-mail typed in the first step
 * stays in its field and is sent again with the reset request.
 */
package com.callavan;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.callavan.bean.InstitudeBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opened with action "Home" (drawer): change password (old + new). Otherwise (log-in screen):
 * e-mail + institute -> forgotPassword, then the mailed code + new password -> resetPassword.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView tv_title;
    LinearLayout ll_send_Pass;
    TextView btn_SendPass;
    EditText emailEdtTxt;
    LinearLayout ll_reset_Pass;
    TextView btn_resetPass;
    EditText codeEdtTxt;
    EditText PasswordEdtTxt;
    LinearLayout ll_change_Pass;
    TextView btn_changePass;
    EditText oldPassEdtTxt;
    EditText newPassEdtTxt;
    Spinner dd_institude;

    SessionManager sessionManager;
    /**
     * LoginActivity.setInstituteSpinner fills this with a placeholder at index 0 followed by the
     * fetched institutes, and only in forgot-password mode.
     */
    ArrayList<InstitudeBean> intitudeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The reset panel starts hidden in both modes, and only a successful send-code reply
        // reveals it.
        ll_reset_Pass.setVisibility(View.GONE);
        if ("Home".equals(getIntent().getAction())) {
            tv_title.setText("Change Password");
            ll_send_Pass.setVisibility(View.GONE);
            ll_change_Pass.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText("Forgot Password");
            ll_send_Pass.setVisibility(View.VISIBLE);
            ll_change_Pass.setVisibility(View.GONE);
            LoginActivity.setInstituteSpinner(this, dd_institude, intitudeList, null);
        }
    }

    /**
     * Handles the three buttons by view id. If a required field is empty, an alert is shown and
     * the method returns before any request is made. A fresh params object and service are built
     * on every click.
     */
    public void clickEvent(View view) {
        JsonObject params = new JsonObject();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        switch (view.getId()) {
            case R.id.btn_SendPass:
                if (emailEdtTxt.getText().toString().trim().equals("")) {
                    AppUtil.showAlertDialogWith1Button(this, getString(R.string.enteremail), null, "Ok", "", false);
                    return;
                }
                params.addProperty("email", emailEdtTxt.getText().toString().trim());
                params.addProperty("instituteId", LoginActivity.selectedInstituteId(dd_institude, intitudeList));
                send(apiService.forgotPassword(params), view.getId());
                break;
            case R.id.btn_resetPass:
                // Passwords are checked and sent untrimmed, while the code and the e-mail are
                // trimmed, so leading or trailing spaces stay part of the password.
                if (codeEdtTxt.getText().toString().trim().equals("") || PasswordEdtTxt.getText().toString().equals("")) {
                    AppUtil.showAlertDialogWith1Button(this, getString(R.string.entercodepassword), null, "Ok", "", false);
                    return;
                }
                // Reuses the e-mail from the now hidden send-code panel, so the reset names the
                // same account that asked for the code.
                params.addProperty("email", emailEdtTxt.getText().toString().trim());
                params.addProperty("code", codeEdtTxt.getText().toString().trim());
                params.addProperty("password", PasswordEdtTxt.getText().toString());
                send(apiService.resetPassword(params), view.getId());
                break;
            case R.id.btn_changePass:
                if (oldPassEdtTxt.getText().toString().equals("") || newPassEdtTxt.getText().toString().equals("")) {
                    AppUtil.showAlertDialogWith1Button(this, getString(R.string.enterpassword), null, "Ok", "", false);
                    return;
                }
                params.addProperty("oldPassword", oldPassEdtTxt.getText().toString());
                params.addProperty("newPassword", newPassEdtTxt.getText().toString());
                // Change-password is the only one of the three requests that carries the session's
                // API token.
                send(apiService.changePassword(sessionManager.getApiToken(), params), view.getId());
                break;
        }
    }

    /** Shows the reply's msg; on success the code step follows the e-mail step, the other steps close the screen. */
    private void send(Call<JsonObject> call, final int button) {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setTitle(getString(R.string.pleasewait));
        pDialog.setCancelable(true);
        pDialog.show();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is dismissed before the body is read, so an exception below still
                // leaves the screen usable.
                pDialog.dismiss();
                try {
                    // Retrofit gives a null body for a non-2xx status. That, or a missing "msg" or
                    // "code", ends in the catch and shows the generic error toast.
                    JsonObject body = response.body();
                    // The server's message is shown whatever the code, so a rejected request still
                    // tells the user why.
                    AppUtil.showToast(ForgotPasswordActivity.this, body.get("msg").getAsString(), true);
                    // Example: a {"code":"200"} reply to send-code swaps the panels, while the
                    // same code from reset or change finishes the activity. Any other code leaves
                    // the form as it is for another try.
                    if (body.get("code").getAsString().equals("200")) {
                        if (button == R.id.btn_SendPass) {
                            ll_send_Pass.setVisibility(View.GONE);
                            ll_reset_Pass.setVisibility(View.VISIBLE);
                        } else {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    AppUtil.showToast(ForgotPasswordActivity.this, getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                AppUtil.showToast(ForgotPasswordActivity.this, getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
