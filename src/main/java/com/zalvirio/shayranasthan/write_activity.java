/*
 * Shows the layout activity_write and has no behaviour of its own.
 */
package com.zalvirio.shayranasthan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class write_activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write);
    }
}
