/*
 * Acts as a one-time welcome screen controlled by a boolean flag in the enter-info preferences. On
 * create it reads the flag, which defaults to true when absent; if the flag is already false, the
 * dashboard starts at once. Pressing the enter button clears the flag and opens the dashboard, so
 * later launches skip straight past.
 */
package com.daldeto.final450;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class LandingActivity extends AppCompatActivity {
    public Button enterButton;
    public Boolean firstTime  = false;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        enterButton = findViewById(R.id.enter_button);
        preferences = getSharedPreferences("enter-info", MODE_PRIVATE);
        firstTime = preferences.getBoolean("first-time", true);
        if(!firstTime){
            Intent intent = new Intent(LandingActivity.this, DashboardActivity.class);
            // The landing activity is not finished here, so it stays beneath the dashboard in the
            // back stack.
            startActivity(intent);
        }
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = preferences.edit();
                // Stored as false so that the next launch takes the early branch above.
                editor.putBoolean("first-time", false);
                editor.commit();
                Intent intent = new Intent(LandingActivity.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
    }
}
