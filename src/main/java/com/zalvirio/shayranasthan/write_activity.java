package com.zalvirio.shayranasthan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The drawer's "About" screen: the app's about text.
 */
public class write_activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write);
    }
}
