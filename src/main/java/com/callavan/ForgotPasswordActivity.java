package com.callavan;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER until its issue writes it.
public class ForgotPasswordActivity extends AppCompatActivity {
}
