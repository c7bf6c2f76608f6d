/*
 * Builds the list of topic cards from the question data stored as JSON under 'questionsData', and
 * on the first run seeds that entry from the bundled Questions.json asset with all progress flags
 * cleared. loadTopics runs from both onCreate and onResume, clearing and rebuilding the cards each
 * time, so progress changed on the questions screen shows on return. Each card shows the topic
 * name, question count and a wave gauge with the done percentage, and tapping it opens
 * QuestionsActivity with the topic's position.
 */
package com.daldeto.final450;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldeto.final450.Models.Data;
import com.daldeto.final450.Models.Question;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import me.itangqi.waveloadingview.WaveLoadingView;

public class TopicsActivity extends AppCompatActivity {
    public Data topicsData;
    public SharedPreferences preferences;
    public LinearLayout scrollLayout;

    /**
     * On first launch onCreate's call only seeds the data and returns, so this call, which follows
     * onCreate, is the one that draws the first cards.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTopics();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topics);

        loadTopics();
    }

    public void loadTopics() {
        preferences = getSharedPreferences("topics", Context.MODE_PRIVATE);

        String jsonStr = preferences.getString("questionsData", "");

        Gson g = new Gson();
        topicsData = g.fromJson(jsonStr, Data.class);

        RelativeLayout relativeLayout = findViewById(R.id.main_layout);
        scrollLayout = findViewById(R.id.scroll_linear);
        // Clearing first stops cards piling up, since this method runs again on every resume.
        scrollLayout.removeAllViews();


        // First run: load the bundled questions and reset their progress flags
        if (topicsData == null) {
            SharedPreferences.Editor editor = preferences.edit();
            Context context = getApplicationContext();
            String json = null;

            try {
                InputStream is = context.getAssets().open("Questions.json");

                // The asset is read in one call into a buffer sized by available(), then decoded
                // as UTF-8.
                int size = is.available();

                byte[] buffer = new byte[size];

                is.read(buffer);

                is.close();

                json = new String(buffer, "UTF-8");

            } catch (IOException ex) {
                ex.printStackTrace();
            }

            topicsData = g.fromJson(json, Data.class);

            // Whatever flags the asset holds, every question starts not done, not marked and not
            // saved.
            for (int idx = 0; idx < topicsData.data.length; idx++) {
                Question []all_questions = topicsData.data[idx].questions;
                for (int j = 0; j < all_questions.length; j++) {
                    topicsData.data[idx].questions[j].done = false;
                    topicsData.data[idx].questions[j].marked = false;
                    topicsData.data[idx].questions[j].saved = false;
                }
            }

            String json_str =  g.toJson(topicsData);
            Log.i("info", json_str.substring(0, 100));
            editor.putString("questionsData", json_str);

            // commit is synchronous, so the read in the following onResume sees the seeded data.
            editor.commit();

            // Returns before drawing, so the list stays empty until the next loadTopics call reads
            // back what was just stored.
            return;
        }

        for (int idx = 0; idx < topicsData.data.length; idx++) {
            LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
            LinearLayout cardView = (LinearLayout) layoutInflater.inflate(R.layout.topic_card, null, false);
            LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            par.setMargins(0, 20, 0, 0);
            // The card id and the extra sent on click are both the topic's position field, not its
            // array index.
            cardView.setId(topicsData.data[idx].position);

            cardView.setLayoutParams(par);

            // Copied into a final local so each card's listener keeps its own topic's position.
            final int topicPosition = topicsData.data[idx].position;

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent nextPage = new Intent(TopicsActivity.this, QuestionsActivity.class);
                    nextPage.putExtra("topicPosition", topicPosition);
                    startActivity(nextPage);
                }
            });

            // These casts depend on the topic_card layout: child 0 is the image, and child 1 is a
            // group holding the name, the count and, at index 2, the container of the wave gauge.
            LinearLayout linearLayout = (LinearLayout) cardView.getChildAt(1);
            TextView textView1 = (TextView) linearLayout.getChildAt(0);
            TextView textView2 = (TextView) linearLayout.getChildAt(1);

            textView1.setText(topicsData.data[idx].topicName);
            textView2.setText(topicsData.data[idx].questions.length + " Questions");

            ImageView imgView = (ImageView) cardView.getChildAt(0);

            // Integer percentage, truncated: 7 done of 30 gives 700 / 30 = 23. It comes from the
            // topic's stored doneQuestions, not from counting done flags as the goal screen does.
            Integer progress = topicsData.data[idx].doneQuestions * 100 / topicsData.data[idx].questions.length;
            LinearLayout parent = (LinearLayout) cardView.getChildAt(1);
            LinearLayout wave_parent = (LinearLayout) parent.getChildAt(2);
            WaveLoadingView waveLoadingView = (WaveLoadingView) wave_parent.getChildAt(0);

            waveLoadingView.setProgressValue(progress);

            int p = topicsData.data[idx].doneQuestions * 100 / topicsData.data[idx].questions.length;

            waveLoadingView.setCenterTitle(p + " %");

            // Only a fully done topic gets the distinct card background.
            if (p == 100) {
                cardView.setBackground(getDrawable(R.drawable.saved_topic_bg));
            }

            String col = "";
            // Colour bands: under 20, 20 to 49, 50 to 99, and 100.
            if (progress < 20) {
                col = "#F17E7E";
            } else if (progress >= 20 && progress < 50) {
                col = "#E4AF44";
            } else if (progress >= 50 && progress < 100) {
                col = "#AEE654";
            } else {
                col = "#FF03DAC5";
            }

            waveLoadingView.setWaveColor(Color.parseColor(col));
            scrollLayout.addView(cardView);

            // Icons match exact topic names; any other name leaves the image view with no
            // background set here.
            switch (topicsData.data[idx].topicName) {
                case "Array":
                    imgView.setBackgroundResource(R.drawable.array);
                    break;
                case "Linked List":
                    imgView.setBackgroundResource(R.drawable.linkedlist);
                    break;
                case "Search and Sort":
                    imgView.setBackgroundResource(R.drawable.searchandsort);
                    break;
                case "Stacks and Queues":
                    imgView.setBackgroundResource(R.drawable.stacksandqueues);
                    break;
                case "BackTracking":
                    imgView.setBackgroundResource(R.drawable.backtracking);
                    break;
                case "Binary Trees":
                    imgView.setBackgroundResource(R.drawable.binarytrees);
                    break;
                case "BST":
                    imgView.setBackgroundResource(R.drawable.bst);
                    break;
                case "Matrix":
                    imgView.setBackgroundResource(R.drawable.matrix);
                    break;
                case "Heap":
                    imgView.setBackgroundResource(R.drawable.heap);
                    break;
                case "Graph":
                    imgView.setBackgroundResource(R.drawable.graph);
                    break;
                case "String":
                    imgView.setBackgroundResource(R.drawable.string);
                    break;
                case "Greedy":
                    imgView.setBackgroundResource(R.drawable.greedy);
                    break;
                case "Dynamic Programming":
                    imgView.setBackgroundResource(R.drawable.dynamicprogramming);
                    break;
                case "Bit Manipulation":
                    imgView.setBackgroundResource(R.drawable.bitmanipulation);
                    break;
                case "Trie":
                    imgView.setBackgroundResource(R.drawable.trie);
                    break;
            }
        }
    }
}
