/*
 * Checks the log-in form and posts the credentials with the chosen institute and user type. On a
 * 200 reply it stores the returned data and restarts the task at the home screen. Two static
 * helpers, one that fills the institute spinner and one that reads the chosen id, are shared with
 * the forgot-password and sign-up screens. Both rely on one list layout: a placeholder at index 0,
 * then the fetched institutes in spinner order. Each network reply here is judged by its "code"
 * field, and any parsing failure is caught and shown as a generic error toast.
 */
package com.callavan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.callavan.adapter.new_adpter.InstitudeAdapter;
import com.callavan.bean.InstitudeBean;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Log-in screen: institute, e-mail and password; a successful login stores the session and opens
 * HomeActivity. Extras: "From" (a landing screen: back arrow), "UserType" (sent, default STUDENT),
 * "InstituteId"/"InstituteName" (SessionManager.logoutUserLogin: institute preselected).
 */
public class LoginActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText emailEdtTxt;
    EditText passwordEdtTxt;
    Button tv_login;
    TextView tvForgotPassword;
    ImageView ivGoogleplusLogin;
    ImageView ivFacebookLogin;
    Spinner dd_institude;

    SessionManager sessionManager;
    /**
     * Shared with the static helpers: setInstituteSpinner fills it asynchronously, and
     * selectedInstituteId reads it by spinner position.
     */
    ArrayList<InstitudeBean> intitudeList = new ArrayList<>();
    String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Login");
        // Without the "From" extra, no up arrow is shown and no navigation listener is set.
        if (getIntent().getStringExtra("From") != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        userType = getIntent().getStringExtra("UserType") != null ? getIntent().getStringExtra("UserType") : "STUDENT";
        // When the extra is absent the id is null, which no institute matches, so the placeholder
        // stays selected.
        setInstituteSpinner(this, dd_institude, intitudeList, getIntent().getStringExtra("InstituteId"));
    }

    /**
     * Checks run in order and stop at the first failure: e-mail empty after trimming, then
     * password empty (not trimmed), then no connection. Only a filled form on a working network
     * reaches userLogin.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                if (emailEdtTxt.getText().toString().trim().equals("")) {
                    AppUtil.showAlertDialogWith1Button(this, getString(R.string.enteremail), null, "Ok", "", false);
                } else if (passwordEdtTxt.getText().toString().equals("")) {
                    AppUtil.showAlertDialogWith1Button(this, getString(R.string.enterpassword), null, "Ok", "", false);
                } else if (AppUtil.isInternetAvailable(this)) {
                    userLogin();
                } else {
                    AppUtil.showAlertDialogWith1Button(this, getString(R.string.PleaseCheckIntenetconection), null, "Ok", "", false);
                }
                break;
            case R.id.tvForgotPassword:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
            case R.id.ivGoogleplusLogin:
            case R.id.ivFacebookLogin:
                // Both social-login buttons only show a toast.
                Toast.makeText(this, "Feature will be coming soon", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void userLogin() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setTitle(getString(R.string.pleasewait));
        pDialog.setCancelable(true);
        // Cancelable, so the user can close it while the request keeps running; the callbacks
        // still fire afterwards.
        pDialog.show();
        JsonObject params = new JsonObject();
        params.addProperty("email", emailEdtTxt.getText().toString().trim());
        params.addProperty("password", passwordEdtTxt.getText().toString());
        // If no institute is chosen, "" is sent rather than the placeholder's "0".
        params.addProperty("instituteId", selectedInstituteId(dd_institude, intitudeList));
        params.addProperty("userType", userType);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.userSignIn(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                try {
                    JsonObject body = response.body();
                    if (body.get("code").getAsString().equals("200")) {
                        // The session is stored before HomeActivity is launched.
                        sessionManager.createLoginSession(body.getAsJsonObject("data"));
                        // No extras: HomeActivity reads "class" from any extras it is given.
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        // Clearing the task removes this screen and any screens below it, so going
                        // back from home does not return here. finish is still called for this
                        // instance.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        AppUtil.showToast(LoginActivity.this, body.get("msg").getAsString(), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(LoginActivity.this, getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                AppUtil.showToast(LoginActivity.this, getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /** Fills an institute spinner from getMasterData("institute") behind a "select Institute" row; preselects selectedId. */
    static void setInstituteSpinner(final Activity activity, final Spinner spinner, final ArrayList<InstitudeBean> list, final String selectedId) {
        // Clearing first makes a repeat call start over instead of appending a second copy of the
        // institutes.
        list.clear();
        list.add(new InstitudeBean("select Institute", "0", "0"));
        final InstitudeAdapter adapter = new InstitudeAdapter(activity, android.R.layout.simple_spinner_dropdown_item, list);
        // The adapter is attached before the request, so the spinner shows only the placeholder
        // until a reply arrives, and keeps showing it if the request fails.
        spinner.setAdapter(adapter);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getMasterData("institute").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JsonObject body = response.body();
                    if (body.get("code").getAsString().equals("200")) {
                        // Stays 0, the placeholder, when selectedId is null or matches no entry.
                        int selected = 0;
                        for (JsonElement e : body.getAsJsonArray("data")) {
                            JsonObject o = e.getAsJsonObject();
                            list.add(new InstitudeBean(o.get("name").getAsString(), o.get("instituteId").getAsString(), o.get("id").getAsString()));
                            if (o.get("instituteId").getAsString().equals(selectedId)) {
                                // size - 1 is the index of the row just added, which is also its
                                // spinner position. Example: if selectedId "12" is on the third
                                // fetched entry, the list size is 4 and the position is 3.
                                selected = list.size() - 1;
                            }
                        }
                        // The rows were appended to the list handed to the adapter, and the
                        // adapter is then told that its data changed.
                        adapter.notifyDataSetChanged();
                        spinner.setSelection(selected);
                    } else {
                        AppUtil.showToast(activity, body.get("msg").getAsString(), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(activity, activity.getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtil.showToast(activity, activity.getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /** The chosen institute's id, "" while the "select Institute" row is shown. */
    static String selectedInstituteId(Spinner spinner, ArrayList<InstitudeBean> list) {
        int position = spinner.getSelectedItemPosition();
        // The first bound also excludes -1, which the spinner returns when nothing is selected.
        // The size bound guards against a position past the end of the list.
        return position > 0 && position < list.size() ? list.get(position).getInstituteId() : "";
    }
}
