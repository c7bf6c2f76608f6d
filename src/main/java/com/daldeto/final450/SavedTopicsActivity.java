/*
 * Lists each topic that has at least one saved question, with its saved count, and opens
 * SavedQuestionsActivity for a tapped topic. It reads the Gson-serialized Data under questionsData
 * in the topics preferences and counts saved flags per topic. loadSavedTopics runs in both
 * onCreate and onResume and clears the list first, so each rebuild shows one card per qualifying
 * topic with current counts.
 */
package com.daldeto.final450;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.daldeto.final450.Models.Data;
import com.daldeto.final450.Models.Question;

import me.itangqi.waveloadingview.WaveLoadingView;

public class SavedTopicsActivity extends AppCompatActivity {

    public LinearLayout scrollContainer;
    public Data quizData;
    public SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_topics);

        prefs = getSharedPreferences("topics", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String questionsString = prefs.getString("questionsData", "");
        quizData = gson.fromJson(questionsString, Data.class);


        final RelativeLayout main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        scrollContainer = (LinearLayout) findViewById(R.id.scroll_linear);

        // onResume follows onCreate, so on first start the list is built twice; clearing at the
        // top of loadSavedTopics keeps only one set.
        loadSavedTopics();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds on every return, so counts change after saving or unsaving on the question
        // screen.
        loadSavedTopics();
    }

    /**
     * Re-reads storage each call instead of using the copy loaded in onCreate.
     */
    public void loadSavedTopics() {
        scrollContainer.removeAllViews();
        prefs = getSharedPreferences("topics", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String questionsString = prefs.getString("questionsData", "");
        quizData = gson.fromJson(questionsString, Data.class);

        Typeface embedFont = ResourcesCompat.getFont(this, R.font.montserrat_light);

        for (int i=0; i<quizData.data.length; i++) {
            // Counts this topic's saved questions; for flags true, true, false the count is 2.
            int savedCount = 0;
            Question[] questions = quizData.data[i].questions;
            for (int j=0; j<questions.length; j++)
                if (questions[j].saved)
                    savedCount++;

            LayoutInflater layoutInflater;
            layoutInflater = LayoutInflater.from(getApplicationContext());

            final LinearLayout topicCard = (LinearLayout)layoutInflater.inflate(R.layout.saved_topic_card, null, false);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            lp.setMargins(0,20,0,0);

            // Cards are keyed by the topic's position field, not the loop index.
            topicCard.setId(quizData.data[i].position);
            topicCard.setLayoutParams(lp);

            // Sent as topicPosition, which SavedQuestionsActivity uses as an index into data, so
            // position must equal the topic's array index.
            final int position = quizData.data[i].position;
            topicCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent savedQuestionsActivity = new Intent(SavedTopicsActivity.this, SavedQuestionsActivity.class);
                    savedQuestionsActivity.putExtra("topicPosition", position);
                    startActivity(savedQuestionsActivity);
                }
            });

            TextView topicName = (TextView)((LinearLayout)topicCard.getChildAt(1)).getChildAt(0);

            LinearLayout containerText = (LinearLayout)topicCard.getChildAt(1);
            // A new label is appended to the card's text column on each rebuild, reading for
            // example "2 Saved Problems".
            TextView savedProblemsTextView = new TextView(this);
            savedProblemsTextView.setText(savedCount + " Saved Problems");
            savedProblemsTextView.setTypeface(embedFont);
            savedProblemsTextView.setPadding(20,0,0,0);
            savedProblemsTextView.setTextColor(Color.parseColor("white"));
            containerText.addView(savedProblemsTextView);
            topicName.setText(quizData.data[i].topicName);

            ((ImageView)topicCard.getChildAt(0)).setVisibility(View.GONE);
            ((WaveLoadingView)((LinearLayout)((LinearLayout)topicCard.getChildAt(1)).getChildAt(1)).getChildAt(0)).setVisibility(View.GONE);

            // Topics with no saved questions are built but never attached.
            if (savedCount > 0)
                scrollContainer.addView(topicCard);
        }
    }
}
