package com.callavan.chat;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER until its issue writes it.
public class ChatTabActivity extends AppCompatActivity {
}
