package com.daldeto.final450;

import a.b.c.e_2;

import android.os.Bundle;

/**
 * Shows the download layout and has no behavior of its own.
 */
public class DownloadActivity extends e_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
    }
}
