/*
 * Shows a full-screen entry screen with two text links, one opening LoginActivity and the other
 * opening RegisterActivity.
 */
package com.callavan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callavan.utils.AppConstants;
import com.callavan.utils.SessionManager;

public class LandingActivity extends AppCompatActivity {
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_signup)
    TextView tv_signup;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and fullscreen flags come before super.onCreate and setContentView,
        // because window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppConstants.SequreScreen(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_landing);
        // Binding must come after setContentView so the tv_login and tv_signup ids can be found.
        ButterKnife.bind(this);

        sessionManager = new SessionManager(this);
    }

    @OnClick({R.id.tv_login, R.id.tv_signup})
    public void OnClick(View mView) {
        switch (mView.getId()) {
            case R.id.tv_login:
                Intent mIntent = new Intent(LandingActivity.this, LoginActivity.class);
                // Only the login path tags its intent with a "From" extra; the signup intent
                // carries no extras.
                mIntent.putExtra("From","landing screen");
                startActivity(mIntent);
                break;
            case R.id.tv_signup:
                startActivity(new Intent(LandingActivity.this, RegisterActivity.class));
                break;
        }
    }

}
