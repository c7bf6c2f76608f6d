/*
 * Serves as the app's home screen: it seeds a per-device copy of the question set and shows
 * overall progress, with cards and buttons that lead elsewhere. On first start the bundled
 * Questions.json asset is parsed with Gson, every question's done, marked and saved flags are
 * cleared, and the result is stored under questionsData in the topics preferences. updateProgress
 * then reparses that stored JSON to count solved questions. It runs again from onResume, so
 * changes saved by other screens appear on return. Each card click starts another activity, the
 * hint card opens a web page, and the two floating buttons build dialogs.
 */
package com.daldeto.final450;

import a.b.c.d_2;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import com.google.gson.Gson;

import com.daldeto.final450.Models.Data;
import com.daldeto.final450.Models.Question;
import com.daldeto.final450.Models.Topic;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.io.InputStream;

import me.itangqi.waveloadingview.WaveLoadingView;

public class DashboardActivity extends AppCompatActivity {
    /**
     * Recounted from zero on each updateProgress call; they hold the latest done count and the
     * total across all topics.
     */
    public int solvedCount;
    public int totalCount;
    public TextView progressText;
    public WaveLoadingView waveView;
    public MaterialCardView browseTopicsCard;
    public MaterialCardView dailyQuestionsCard;
    public MaterialCardView savedQuestionsCard;
    public MaterialCardView markedQuestionsCard;
    public MaterialCardView randomQuestionsCard;
    public MaterialCardView leaderboardCard;
    public MaterialCardView userProfileCard;
    public MaterialCardView hintSlidesCard;
    public FloatingActionButton helpFab;
    public FloatingActionButton rateFab;
    /**
     * Opened in onCreate on the "topics" file; updateProgress reads its questionsData string, so
     * it must be set before the first call.
     */
    public SharedPreferences preferences;
    /**
     * Replaced by a fresh parse on every updateProgress call, so edits to this object that were
     * not saved back to preferences are lost on the next refresh.
     */
    public Data data;

    /**
     * Rebuilds the counts from the stored JSON rather than from the in-memory data, so progress
     * saved by other screens is picked up.
     */
    public void updateProgress(){
        totalCount = 0;
        solvedCount = 0;
        String questionsString = preferences.getString("questionsData", "");
        data = new Gson().fromJson(questionsString, Data.class);
        // Nested walk over every topic and each of its questions; a question counts toward solved
        // only when its done flag is set.
        for (int i = 0; i < data.data.length; i++) {
            for(int k=0; k<data.data[i].questions.length; k++){
                totalCount++;
                if(data.data[i].questions[k].done){
                    solvedCount++;
                }
            }
        }
        // Integer percentage, truncated: 45 solved of 450 gives 4500 / 450 = 10, and 449 of 450
        // gives 99 rather than 100.
        waveView.setProgressValue(solvedCount * 100 / totalCount);
        waveView.setCenterTitle(solvedCount * 100 / totalCount + " %");
        String nText = "Solved " + solvedCount + " / " + totalCount + "\n";
        progressText.setText(nText);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        browseTopicsCard = findViewById(R.id.browse_topics);
        savedQuestionsCard = findViewById(R.id.savedQuestions);
        markedQuestionsCard = findViewById(R.id.markedQuestions);
        randomQuestionsCard = findViewById(R.id.randomQuestions);
        dailyQuestionsCard = findViewById(R.id.daily_questions);
        leaderboardCard = findViewById(R.id.leaderboard);
        waveView = findViewById(R.id.wave);
        userProfileCard = findViewById(R.id.user_profile);
        progressText = findViewById(R.id.doneProgress);
        helpFab = findViewById(R.id.help_fab);
        rateFab = findViewById(R.id.rate_fab);
        hintSlidesCard = findViewById(R.id.hintSlides);
        // The seeding below and updateProgress both use this same file and key, so they must stay
        // in step.
        preferences = getSharedPreferences("topics", MODE_PRIVATE);
        Gson gson = new Gson();
        String questionsString = preferences.getString("questionsData", "");
        // Gson yields null for the empty default string, which is how a first start with nothing
        // stored is detected.
        data = gson.fromJson(questionsString, Data.class);
        if(data == null) {
            SharedPreferences.Editor editor = preferences.edit();
            String json = null;
            Context context = getApplicationContext();
            try {
                // Reads the whole asset in one go, sizing the buffer from available(), then
                // decodes it as UTF-8.
                InputStream is = context.getAssets().open("Questions.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            data = gson.fromJson(json, Data.class);
            // Clears all three per-question flags, whatever the asset holds, so a new install
            // starts with nothing solved, marked or saved.
            for (int i = 0; i < data.data.length; i++) {
                for(int k=0; k<data.data[i].questions.length; k++){
                    data.data[i].questions[k].done = false;
                    data.data[i].questions[k].marked = false;
                    data.data[i].questions[k].saved = false;
                }
            }
            String jsonString = gson.toJson(data);
            // Logs only the first 100 characters of the serialized data.
            Log.i("info", jsonString.substring(0, 100));
            editor.putString("questionsData", jsonString);
            // commit writes synchronously, so the seeded JSON is in place before updateProgress
            // reads it back just after.
            editor.commit();
        }
        updateProgress();
        // Each card below only starts its activity, with no extras put on the intent.
        browseTopicsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, TopicsActivity.class);
                startActivity(intent);
            }
        });
        dailyQuestionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, TargetActivity.class);
                startActivity(intent);
            }
        });
        savedQuestionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, SavedTopicsActivity.class);
                startActivity(intent);
            }
        });
        markedQuestionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, MarkedTopicsActivity.class);
                startActivity(intent);
            }
        });
        randomQuestionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, RandomQuestionsActivity.class);
                startActivity(intent);
            }
        });
        // Opened with ACTION_VIEW, so whichever app handles web links shows the page.
        String url = "https://slides.example/presentation/hints";
        hintSlidesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        });
        helpFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The builder's parameter object receives the heading and the developer text, and
                // the builder's b() is called last, after every parameter is set.
                d_2.a_2 builder = new d_2.a_2(DashboardActivity.this);
                AlertController.b_2 params = builder.a_5;
                params.e = "Developer Info";
                params.g = "Alex Example\n" +
                        "Sample "+ "Institute Campus" + "\n\n" +
                        "Blog: https://blog.example/\n" +
                        "Github: https://code.example/devuser\n\n" +
                        "Made with \u2764" + " in Java";
                builder.b();
            }
        });
        rateFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same builder pattern with two choices: RATE opens the store listing, and MEH!
                // runs an empty handler.
                d_2.a_2 builder = new d_2.a_2(DashboardActivity.this);
                AlertController.b_2 params = builder.a_5;
                params.e = "Liking the app?";
                params.g = "Please rate the app on play store to show your love. It really means a lot!";
                String playStoreUrl = "https://play.google.com/store/apps/details?id=com.daldeto.final450";
                // Opens the app's Play Store listing through ACTION_VIEW when this choice is
                // picked.
                DialogInterface.OnClickListener actionRate = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
                        startActivity(it);
                    }
                };
                params.h = "RATE";
                params.i = actionRate;
                // An empty handler: picking this choice takes no further action.
                DialogInterface.OnClickListener actionDont = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                };
                params.j = "MEH!";
                params.k = actionDont;
                params.c = android.R.drawable.ic_menu_help;
                builder.b();
            }
        });
        userProfileCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        leaderboardCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, LeaderboardActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Sends the whole task to the background instead of finishing, so Back from the dashboard
     * never returns to the landing screen that started it.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
    /**
     * Recomputes progress on every return to the screen; on first launch this runs right after the
     * call at the end of onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateProgress();
    }
}
