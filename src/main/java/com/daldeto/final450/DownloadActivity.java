/*
 * Shows the download layout when created and has no other behaviour of its own.
 */
package com.daldeto.final450;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

public class DownloadActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
    }
}
