/*
 * Lets the user pick a login role. The student button opens LoginActivity with UserType set to
 * STUDENT and closes this screen, while the teacher button only shows a toast.
 */
package com.callavan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class LoginTypeActivity extends AppCompatActivity {

    @BindView(R.id.tv_student)
    Button tv_student;
    @BindView(R.id.tv_teacher)
    Button tv_teacher;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_type);
        // Must follow setContentView, because binding looks up tv_student and tv_teacher in the
        // content that call just set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_student, R.id.tv_teacher})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_student:
                Intent intent = new Intent(this,LoginActivity.class);
                intent.putExtra("UserType","STUDENT");
                startActivity(intent);
                // Removes this screen from the back stack, so pressing back on the login screen
                // does not return here.
                finish();
                break;
            case R.id.tv_teacher:

                Toast.makeText(this, "Feature will be coming soon", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
