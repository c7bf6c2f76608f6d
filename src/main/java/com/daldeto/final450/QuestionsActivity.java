/*
 * Shows every question of the one topic picked by the topicPosition extra, and lets the user
 * toggle its done, saved and marked flags. All state is kept as one Gson-serialized Data object
 * under questionsData in the topics preferences. loadQuestions re-reads that object, builds a
 * numbered card per question and styles it by its flags. Each button handler flips one flag on the
 * shared questions array, writes the whole object back and calls loadQuestions again, so the cards
 * are redrawn from the stored state. The done handler also moves the topic's doneQuestions counter
 * in step with the flag.
 */
package com.daldeto.final450;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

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

public class QuestionsActivity extends AppCompatActivity {

    public LinearLayout scrollContainer;
    public Data quizData;
    public SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);

        prefs = getSharedPreferences("topics", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String questionsString = prefs.getString("questionsData", "");
        quizData = gson.fromJson(questionsString, Data.class);

        final RelativeLayout main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        scrollContainer = (LinearLayout) findViewById(R.id.scroll_linear);

        loadQuestions();

    }

    /**
     * Can run many times per visit; each call discards all cards and rebuilds them from storage.
     */
    public void loadQuestions() {
        scrollContainer.removeAllViews();
        prefs = getSharedPreferences("topics", Context.MODE_PRIVATE);


        Gson gson = new Gson();
        String questionsString = prefs.getString("questionsData", "");
        // Re-read so that a reload triggered by a click shows the values that click just
        // committed.
        quizData = gson.fromJson(questionsString, Data.class);

        // Shared by every listener created below; each click commits through it.
        SharedPreferences.Editor editor = prefs.edit();

        // The extra indexes data directly and defaults to topic 0; questions is the array held
        // inside quizData, so writes through it change what gets serialized.
        Question[] questions = quizData.data[getIntent().getIntExtra("topicPosition",0)].questions;

        ResourcesCompat.getFont(this, R.font.montserrat_light);

        for (int i=0; i<questions.length; i++) {
            LayoutInflater layoutInflater;
            layoutInflater = LayoutInflater.from(getApplicationContext());

            // Children are read by position: 0 problem text, 1 topic text, 2 a row of done, save
            // and marked buttons in that order.
            final LinearLayout questionCard = (LinearLayout)layoutInflater.inflate(R.layout.question_card, null, false);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            lp.setMargins(0,20,0,0);

            questionCard.setId(i);
            questionCard.setLayoutParams(lp);

            final Button save = (Button)((LinearLayout)questionCard.getChildAt(2)).getChildAt(1);
            final Button done = (Button)((LinearLayout)questionCard.getChildAt(2)).getChildAt(0);
            final Button marked = (Button)((LinearLayout)questionCard.getChildAt(2)).getChildAt(2);

            // Snapshots taken at build time; the handlers branch on them, which stays correct
            // because every click rebuilds the cards.
            final Boolean isSaved = questions[i].saved;
            final Boolean isDone = questions[i].done;
            final Boolean isMarked = questions[i].marked;


            // The three checks run in order and each later one replaces the card background, so
            // marked wins over saved and saved over done; a question both done and saved gets
            // question_done_bg2, while each button's tint is set on its own.
            if (isDone) {
                done.setBackgroundTintList(getColorStateList(R.color.sunset));
                questionCard.setBackground(getApplicationContext().getDrawable(R.drawable.question_done_bg));
            }

            if (isSaved) {
                questionCard.setBackground(getApplicationContext().getDrawable(R.drawable.question_done_bg2));
                save.setBackgroundTintList(getColorStateList(R.color.sunset));
            }

            if (isMarked) {
                questionCard.setBackground(getApplicationContext().getDrawable(R.drawable.question_done_bg3));
                marked.setBackgroundTintList(getColorStateList(R.color.sunset));
            }


            // Final copy of i so the listeners can reach this question.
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
                        save.setBackgroundTintList(getApplicationContext().getColorStateList(R.color.sunset));
                    }

                    // Serializing quizData covers the change because questions points into it.
                    String json = gson.toJson(quizData);
                    editor.putString("questionsData", json);
                    editor.commit();

                    loadQuestions();
                }
            });

            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the other flags, done also changes the topic's doneQuestions total by
                    // one, so the counter follows the flags; with 4 done, undoing one leaves 3.
                    // The topic index is read from the same extra that chose questions.
                    if (isDone) {
                        Integer topicIndex = getIntent().getIntExtra("topicPosition",0);
                        quizData.data[topicIndex].doneQuestions = quizData.data[topicIndex].doneQuestions - 1;
                        questions[index].done = false;
                    }
                    else {
                        Integer topicIndex = getIntent().getIntExtra("topicPosition",0);
                        quizData.data[topicIndex].doneQuestions = quizData.data[topicIndex].doneQuestions + 1;

                        questions[index].done = true;
                        done.setBackgroundTintList(getApplicationContext().getColorStateList(R.color.sunset));
                    }

                    String json = gson.toJson(quizData);
                    editor.putString("questionsData", json);
                    editor.commit();

                    // The rebuild redraws this card with its new tint and background.
                    loadQuestions();
                }
            });

            marked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isMarked) {
                        questions[index].marked = false;
                        marked.setText("LATER");
                    }
                    else {
                        questions[index].marked = true;
                        marked.setBackgroundTintList(getApplicationContext().getColorStateList(R.color.sunset));
                    }

                    String json = gson.toJson(quizData);
                    editor.putString("questionsData", json);
                    editor.commit();

                    loadQuestions();
                }
            });

            // Captured per card so each click opens its own question's link.
            final String url = questions[i].url;
            questionCard.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {

                    // An empty url means no link, so a toast is shown instead of starting a VIEW
                    // intent.
                    if (url.length() != 0) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No URL found!", Toast.LENGTH_SHORT).show();
                    }
                }
            });



            ((TextView)questionCard.getChildAt(0)).setText((i+1) + ". " + questions[i].problem);
            ((TextView)questionCard.getChildAt(1)).setText(questions[i].topic);

            // Every question is attached whatever its flags, numbered from 1 by i+1.
            scrollContainer.addView(questionCard);
        }




    }

}
