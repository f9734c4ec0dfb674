package com.callavan;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER until the account issue writes it.
public class LoginActivity extends AppCompatActivity {
}
