/*
 * Shows ten questions drawn at random from all topics and keeps that list between visits.
 * generateRandomQuestions draws the ten from the stored Data and saves them as a serialized
 * RandomQuestionList under randomQuestionsData. loadRandomQuestions shows the saved list and draws
 * a new one only when none is stored. The refresh button draws and stores a fresh list, then
 * reloads from storage. The cards here are read-only: their flag buttons are hidden and a tap only
 * opens the question's url.
 */
package com.daldeto.final450;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import com.daldeto.final450.Models.Data;
import com.daldeto.final450.Models.Question;
import com.daldeto.final450.Models.RandomQuestionList;
import com.daldeto.final450.Models.Topic;

import java.util.ArrayList;
import java.util.Random;

public class RandomQuestionsActivity extends AppCompatActivity {

    public LinearLayout scrollContainer;
    public SharedPreferences prefs;
    public Data quizData;
    public Button refresh;

    public RandomQuestionList randomList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_questions);

        prefs = getSharedPreferences("topics", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String questionsString = prefs.getString("questionsData", "");
        quizData = gson.fromJson(questionsString, Data.class);




        final RelativeLayout main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        scrollContainer = (LinearLayout) findViewById(R.id.scroll_linear);
        refresh = (Button)findViewById(R.id.refresh);

        loadRandomQuestions();


    }

    /**
     * Reads questionsData fresh, draws ten questions and commits them before returning, so the
     * next load finds the same list.
     */
    public ArrayList<Question> generateRandomQuestions() {
        prefs = getSharedPreferences("topics", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String questionsString = prefs.getString("questionsData", "");
        quizData = gson.fromJson(questionsString, Data.class);

        ArrayList<Question> list = new ArrayList<Question>();
        Topic[] topics = quizData.data;

        // Each draw picks a topic uniformly and then a question uniformly inside it, so questions
        // in small topics come up more often and repeats can occur; with topics of 1 and 9
        // questions, the lone one has chance 1/2 per draw and each of the others 1/18. Every topic
        // needs at least one question, since nextInt(0) throws.
        for (int i=0; i<10; i++) {
            Random generator = new Random();
            Question[] questions = topics[generator.nextInt(topics.length)].questions;
            list.add(questions[generator.nextInt(questions.length)]);
        }

        // Stored wrapped in RandomQuestionList, the same type loadRandomQuestions reads back.
        RandomQuestionList rl = new RandomQuestionList(list);

        String json = gson.toJson(rl);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("randomQuestionsData", json);
        editor.commit();

        return list;

    }

    /**
     * Shows whatever list is stored; it draws only when storage has none.
     */
    public void loadRandomQuestions() {
        scrollContainer.removeAllViews();

        Gson gson = new Gson();
        // Uses prefs as set in onCreate; showing a stored list needs no quizData.
        String questionsString = prefs.getString("randomQuestionsData", "");
        randomList = gson.fromJson(questionsString, RandomQuestionList.class);

        ArrayList<Question> list;

        // With no stored list, getString returns an empty string and Gson returns null for it,
        // which triggers the first draw.
        if (randomList == null) {
            list = generateRandomQuestions();
        }
        else
            list = randomList.list;

        // Exactly ten cards are built, so a stored list must hold at least ten entries.
        for (int i=0; i<10; i++) {
            LayoutInflater layoutInflater;
            layoutInflater = LayoutInflater.from(getApplicationContext());

            final LinearLayout questionCard = (LinearLayout)layoutInflater.inflate(R.layout.random_question_card, null, false);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            lp.setMargins(0,20,0,0);

            questionCard.setId(i);
            questionCard.setLayoutParams(lp);

            final Button save = (Button)((LinearLayout)questionCard.getChildAt(2)).getChildAt(1);
            final Button done = (Button)((LinearLayout)questionCard.getChildAt(2)).getChildAt(0);
            final Button marked = (Button)((LinearLayout)questionCard.getChildAt(2)).getChildAt(2);

            // All three flag buttons are hidden, so no flag can change from this screen.
            save.setVisibility(View.GONE);
            done.setVisibility(View.GONE);
            marked.setVisibility(View.GONE);

            final String url = list.get(i).url;
            questionCard.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (url.length() != 0) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No URL found!", Toast.LENGTH_SHORT).show();
                    }
                }
            });




            ((TextView)questionCard.getChildAt(0)).setText((i+1) + ". " + list.get(i).problem);
            ((TextView)questionCard.getChildAt(1)).setText(list.get(i).topic);


            scrollContainer.addView(questionCard);
        }

        // Set again on every load, replacing the previous listener. Generating before loading
        // matters: the load shows what is stored, so without the new draw it would redraw the old
        // list.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generateRandomQuestions();
                loadRandomQuestions();
            }
        });
    }

}
