/*
 * Shows the saved questions of the one topic picked by the topicPosition extra, and lets the user
 * unsave them. It reads the Gson-serialized Data under questionsData in the topics preferences,
 * builds a card per question of that topic and attaches only the saved ones. Pressing a card's
 * save button flips the flag, commits the whole object and calls loadSavedQuestions again, so an
 * unsaved question leaves the list at once.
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

public class SavedQuestionsActivity extends AppCompatActivity {

    public LinearLayout scrollContainer;
    public SharedPreferences prefs;
    public Data quizData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_questions);

        prefs = getSharedPreferences("topics", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String questionsString = prefs.getString("questionsData", "");
        // Expects questionsData to already hold a serialized Data; Gson gives null for the empty
        // string that getString returns when the key is absent.
        quizData = gson.fromJson(questionsString, Data.class);


        final RelativeLayout main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        scrollContainer = (LinearLayout) findViewById(R.id.scroll_linear);

        loadSavedQuestions();

    }

    @Override
    public void onResume(){
        super.onResume();

        // Runs right after onCreate and on every return, so changes made elsewhere appear; the
        // clear at the start of the load prevents duplicate cards.
        loadSavedQuestions();

    }

    /**
     * Re-reads storage each time, so a rebuild after a click reflects the value that click
     * committed.
     */
    public void loadSavedQuestions() {
        scrollContainer.removeAllViews();
        prefs = getSharedPreferences("topics", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String questionsString = prefs.getString("questionsData", "");
        quizData = gson.fromJson(questionsString, Data.class);

        // One editor for all listeners of this pass; commit writes before the reload reads.
        SharedPreferences.Editor editor = prefs.edit();
        // The extra is used as an array index into data and defaults to 0, so it must match the
        // topic's index.
        Question[] questions = quizData.data[getIntent().getIntExtra("topicPosition",0)].questions;
        for (int i=0; i<questions.length; i++) {
            LayoutInflater layoutInflater;
            layoutInflater = LayoutInflater.from(getApplicationContext());

            // Children are read by position: 0 problem text, 1 topic text, 2 the button row, in
            // which only save stays visible.
            final LinearLayout questionCard = (LinearLayout)layoutInflater.inflate(R.layout.saved_question_card, null, false);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            lp.setMargins(0,20,0,0);

            questionCard.setId(i);
            questionCard.setLayoutParams(lp);

            final Button save = (Button)((LinearLayout)questionCard.getChildAt(2)).getChildAt(1);
            final Button done = (Button)((LinearLayout)questionCard.getChildAt(2)).getChildAt(0);
            final Button marked = (Button)((LinearLayout)questionCard.getChildAt(2)).getChildAt(2);

            done.setVisibility(View.GONE);
            marked.setVisibility(View.GONE);

            // Snapshot from build time; it stays valid because each click rebuilds every card.
            final Boolean isSaved = questions[i].saved;


            // Saved questions show UNSAVE; the rest keep the layout's own button text.
            if (isSaved)
                save.setText("UNSAVE");

            final int index = i;
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isSaved) {
                        questions[index].saved = false;
                        save.setText("SAVE");
                    }
                    else {
                        questions[index].saved = true;
                        save.setText("UNSAVE");
                    }

                    // The whole Data object for all topics is stored, not just this question.
                    String json = gson.toJson(quizData);
                    editor.putString("questionsData", json);
                    editor.commit();

                    // The rebuild removes a question that was just unsaved, since only saved ones
                    // are attached.
                    loadSavedQuestions();
                }
            });

            final String url = questions[i].url;
            questionCard.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // An empty url means no link, so a toast is shown instead.
                    if (url.length() != 0) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No URL found!", Toast.LENGTH_SHORT).show();
                    }
                }
            });



            ((TextView)questionCard.getChildAt(0)).setText(questions[i].problem);
            ((TextView)questionCard.getChildAt(1)).setText(questions[i].topic);

            // Only saved questions are attached; for flags true, false the list shows just the
            // card with id 0.
            if (questions[i].saved)
                scrollContainer.addView(questionCard);

        }




    }

}
