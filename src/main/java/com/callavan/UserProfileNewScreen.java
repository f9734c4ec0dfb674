/*
 * Shows the signed-in user's profile, filled only from SessionManager values. On each onResume
 * with a connection, getUserProfile sends the session's API token. A reply with code "200" first
 * overwrites the session's login data, then showProfile reads every field back from the session.
 * Any other code toasts the server's "msg". A null body, a parse error or a network failure toasts
 * the generic error and leaves the views as they were. The back arrow finishes the activity.
 */
package com.callavan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.callavan.allinneractivities.EditProfileActivity;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's profile from getUserProfile (reloaded on every resume, so an edit shows on return);
 * the reply refreshes the session. A tap on the profile opens EditProfileActivity.
 */
public class UserProfileNewScreen extends AppCompatActivity {

    LinearLayout profileview;
    /**
     * Created in onCreate, which runs before the first onResume, so getUserProfile can always read
     * the token from it.
     */
    protected SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The visible title comes from the layout's tv_title below, so the action bar's own title
        // is turned off. The up arrow is drawn here but handled by the toolbar listener.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tv_title)).setText("My Profile");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An offline resume sends no request and shows nothing, so the views keep whatever they
        // showed last.
        if (AppUtil.isInternetAvailable(this)) {
            getUserProfile();
        }
    }

    /**
     * Opens the editor without waiting for a result. When the user comes back, onResume runs again
     * and its reload picks up the edit.
     */
    public void clickEvent(View view) {
        startActivity(new Intent(this, EditProfileActivity.class));
    }

    private void getUserProfile() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getUserProfile(sessionManager.getApiToken()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A null body, or a missing "code", "msg" or "data", throws inside this try and
                // ends in the generic error toast.
                try {
                    JsonObject body = response.body();
                    if (body.get("code").getAsString().equals("200")) {
                        // The session is written before showProfile runs, because showProfile
                        // reads only from SessionManager and would otherwise show the old values.
                        sessionManager.createLoginSession(body.getAsJsonObject("data"));
                        showProfile();
                    } else {
                        AppUtil.showToast(UserProfileNewScreen.this, body.get("msg").getAsString(), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(UserProfileNewScreen.this, getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtil.showToast(UserProfileNewScreen.this, getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    /** Shows the session's user. */
    protected void showProfile() {
        ((TextView) findViewById(R.id.tvName)).setText(sessionManager.getDisplayNameName());
        ((TextView) findViewById(R.id.tvEmail)).setText(sessionManager.getuserEmail());
        ((TextView) findViewById(R.id.tvMobile)).setText(sessionManager.getMobile());
        ((TextView) findViewById(R.id.tvAddress)).setText(sessionManager.getAddress() + "\n" + sessionManager.getCity() + " "
                + sessionManager.getPostalCode() + "\n" + sessionManager.getState() + ", " + sessionManager.getCountry());
        ((TextView) findViewById(R.id.tvInstitute)).setText(sessionManager.getInstitueName());
        // An empty photo name skips the load and leaves the image view untouched. Otherwise the
        // name is appended to the media base path, cropped to 150x150, and ic_profile is shown
        // while it loads.
        if (!sessionManager.getuserPhoto().equals("")) {
            Picasso.with(this).load("https://cdn.example/public/live/" + sessionManager.getuserPhoto()).centerCrop().resize(150, 150)
                    .placeholder(R.drawable.ic_profile).into((CircleImageView) findViewById(R.id.profileimage));
        }
    }
}
