package com.callavan.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.WindowManager;

import com.google.gson.JsonObject;
import com.callavan.R;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared constants and the logout that moves the user to another institute's login.
 */
public class AppConstants {

    // Letters and spaces only, e.g. "Ravi Kumar".
    public static final String PERSON_NAME_PATTERN = "[a-zA-Z ]+";

    public static final SimpleDateFormat YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat DD_MMM_YYYY = new SimpleDateFormat("dd MMM yyyy", Locale.US);

    /**
     * Marks the window secure, so it cannot be captured in screenshots or screen recordings.
     */
    public static void SequreScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Logs out on the server, and on success clears the session and opens the login screen preset
     * to the given institute. Failures keep the user logged in and show the server's "message".
     */
    public static void userLogoutLogin(String apiToken, final Activity activity, final SessionManager sessionManager,
                                       final String instituteId, final String instituteName) {
        final ProgressDialog pDialog = new ProgressDialog(activity);
        pDialog.setTitle(activity.getResources().getString(R.string.pleasewait));
        pDialog.setCancelable(true);
        pDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.userLogout(apiToken);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                try {
                    String jsondata = response.body().toString();
                    JSONObject jsonObject = new JSONObject(jsondata);
                    AppLog.v("userLogoutLogin", jsonObject.toString());
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        sessionManager.logoutUserLogin(activity, instituteId, instituteName);
                    } else {
                        AppUtil.showToast(activity, jsonObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(activity, activity.getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                AppUtil.showToast(activity, activity.getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }
}
