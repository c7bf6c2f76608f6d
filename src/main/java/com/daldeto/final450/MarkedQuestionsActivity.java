/*
 * Shows the marked questions of the one topic chosen by the topicPosition intent extra, and lets
 * the user unmark them. All quiz state is held as one Gson-serialized Data object under
 * questionsData in the topics preferences. loadMarkedQuestions reads that object, inflates a card
 * for each question of the topic and attaches only the marked ones. A click on a card's marked
 * button flips the flag, writes the whole object back and calls loadMarkedQuestions again, so the
 * screen is rebuilt from what was just stored.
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

public class MarkedQuestionsActivity extends AppCompatActivity {

    public LinearLayout scrollContainer;
    public SharedPreferences prefs;
    public Data quizData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marked_questions);

        prefs = getSharedPreferences("topics", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String questionsString = prefs.getString("questionsData", "");
        // Expects questionsData to already hold a serialized Data; for an absent key getString
        // yields an empty string, which Gson turns into null rather than an object.
        quizData = gson.fromJson(questionsString, Data.class);




        final RelativeLayout main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        scrollContainer = (LinearLayout) findViewById(R.id.scroll_linear);
        loadMarkedQuestions();

    }

    @Override
    public void onResume(){
        super.onResume();

        // onResume also runs straight after onCreate on first start, and again on each return to
        // this screen, so flags changed on other screens show up; the removeAllViews at the top of
        // the load keeps cards from stacking.
        loadMarkedQuestions();

    }

    /**
     * Re-reads storage on every call instead of trusting quizData from onCreate, so a rebuild
     * after a click sees the value that click just committed.
     */
    public void loadMarkedQuestions() {
        scrollContainer.removeAllViews();
        prefs = getSharedPreferences("topics", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String questionsString = prefs.getString("questionsData", "");
        quizData = gson.fromJson(questionsString, Data.class);

        // One editor serves every listener made in this pass; commit writes synchronously, so the
        // reload that follows reads the new value.
        SharedPreferences.Editor editor = prefs.edit();
        // The extra is used directly as an index into data, so it must equal the topic's array
        // index; with no extra it falls back to topic 0.
        Question[] questions = quizData.data[getIntent().getIntExtra("topicPosition",0)].questions;
        for (int i=0; i<questions.length; i++) {
            LayoutInflater layoutInflater;
            layoutInflater = LayoutInflater.from(getApplicationContext());

            // Cards are inflated for every question, shown or not; the layout is read by child
            // position: 0 problem text, 1 topic text, 2 a row holding the done, save and marked
            // buttons.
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

            save.setVisibility(View.GONE);
            done.setVisibility(View.GONE);

            // Captured when the card is built; it stays accurate because every click rebuilds all
            // cards from storage.
            final Boolean isMarked = questions[i].marked;


            if (isMarked)
                marked.setText("UNMARK");

            // Final copy of i so the listener can name this question.
            final int index = i;
            marked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isMarked) {
                        questions[index].marked = false;
                        save.setText("LATER");
                    }
                    else {
                        questions[index].marked = true;
                        save.setText("UNMARK");
                    }

                    // The whole Data object for all topics is serialized and stored, not just this
                    // question.
                    String json = gson.toJson(quizData);
                    editor.putString("questionsData", json);
                    editor.commit();

                    // The rebuild drops a question that was just unmarked, because only marked
                    // ones are attached.
                    loadMarkedQuestions();
                }
            });

            final String url = questions[i].url;
            questionCard.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Questions without a link carry an empty url and get a toast instead of a
                    // VIEW intent.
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


            // Only marked questions are attached; for flags false, true, true the list shows the
            // cards with ids 1 and 2.
            if (questions[i].marked)
                scrollContainer.addView(questionCard);

        }




    }

}
