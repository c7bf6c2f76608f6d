/*
 * Shows the activity_upload layout and adds no behaviour of its own.
 */
package com.daldeto.final450;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class UploadActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
    }
}
