/*
 * Lists each topic that has at least one marked question, with its marked count, and opens
 * MarkedQuestionsActivity for a tapped topic. It reads the same serialized Data under
 * questionsData in the topics preferences as the question screens. The list is built only in
 * onResume, which runs after onCreate and again on every return, so counts reflect changes made on
 * the question screen.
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

public class MarkedTopicsActivity extends AppCompatActivity {

    public LinearLayout scrollContainer;
    public Data quizData;
    public SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marked_topics);

        prefs = getSharedPreferences("topics", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String questionsString = prefs.getString("questionsData", "");
        // This copy is replaced by a fresh read in onResume before anything uses it.
        quizData = gson.fromJson(questionsString, Data.class);


        final RelativeLayout main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        scrollContainer = (LinearLayout) findViewById(R.id.scroll_linear);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first because onResume runs on each return and would otherwise append a second
        // set of cards.
        scrollContainer.removeAllViews();

        prefs = getSharedPreferences("topics", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String questionsString = prefs.getString("questionsData", "");
        quizData = gson.fromJson(questionsString, Data.class);

        // Loaded once per rebuild and shared by every count label.
        Typeface embedFont = ResourcesCompat.getFont(this, R.font.montserrat_light);

        for (int i=0; i<quizData.data.length; i++) {
            // Counts this topic's marked questions; for flags true, false, true the count is 2.
            int markedCount = 0;
            Question[] questions = quizData.data[i].questions;
            for (int j=0; j<questions.length; j++)
                if (questions[j].marked)
                    markedCount++;

            LayoutInflater layoutInflater;
            layoutInflater = LayoutInflater.from(getApplicationContext());

            final LinearLayout topicCard = (LinearLayout)layoutInflater.inflate(R.layout.marked_topic_card, null, false);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            lp.setMargins(0,20,0,0);

            // Topic cards are keyed by the topic's position field, not by the loop index.
            topicCard.setId(quizData.data[i].position);
            topicCard.setLayoutParams(lp);

            // Sent as topicPosition, which MarkedQuestionsActivity uses as an index into data, so
            // a topic's position must equal its array index.
            final int position = quizData.data[i].position;
            topicCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent markedQuestionsActivity = new Intent(MarkedTopicsActivity.this, MarkedQuestionsActivity.class);
                    markedQuestionsActivity.putExtra("topicPosition", position);
                    startActivity(markedQuestionsActivity);
                }
            });

            TextView topicName = (TextView)((LinearLayout)topicCard.getChildAt(1)).getChildAt(0);

            LinearLayout containerText = (LinearLayout)topicCard.getChildAt(1);
            // A new label is made on each rebuild and appended to the card's text column after the
            // views the layout already holds, reading for example "3 Marked Problems".
            TextView markedProblemsTextView = new TextView(this);
            markedProblemsTextView.setText(markedCount + " Marked Problems");
            markedProblemsTextView.setTypeface(embedFont);
            markedProblemsTextView.setPadding(20,0,0,0);
            markedProblemsTextView.setTextColor(Color.parseColor("white"));
            containerText.addView(markedProblemsTextView);
            topicName.setText(quizData.data[i].topicName);

            ((ImageView)topicCard.getChildAt(0)).setVisibility(View.GONE);
            ((WaveLoadingView)((LinearLayout)((LinearLayout)topicCard.getChildAt(1)).getChildAt(1)).getChildAt(0)).setVisibility(View.GONE);

            // Topics with no marked questions are inflated and filled but never attached.
            if (markedCount > 0)
                scrollContainer.addView(topicCard);
        }
    }
}
