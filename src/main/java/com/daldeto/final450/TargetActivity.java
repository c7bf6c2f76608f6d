/*
 * Lets the user pick a goal date for finishing the question list and shows how many questions a
 * day that goal needs. onCreate reads any stored goal from the 'topics' preferences and, if there
 * is one, works out the whole days left and calls showProgress. The date picker listener checks a
 * newly chosen date, stores it as JSON under 'dateData' and calls showProgress again. showProgress
 * counts the unfinished questions in the stored 'questionsData' list, spreads them over the days
 * left, and picks a message and image by that daily pace.
 */
package com.daldeto.final450;

import a.b.c.d_2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldeto.final450.Models.Data;
import com.daldeto.final450.Models.DateClass;
import com.daldeto.final450.Models.Question;
import com.daldeto.final450.Models.Topic;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TargetActivity extends AppCompatActivity {

    public DateClass dateClass;
    public SharedPreferences preferences;
    public LinearLayout targetDetail;
    public ImageView showImg;
    public TextView showTxt;
    public TextView questionsDaily;
    /**
     * Parsed afresh on every showProgress call, so it reflects progress saved since the screen
     * opened.
     */
    public Data data;
    public TextView metaData;
    public TextView dateSelected;
    public TextView noteText;
    public Button setDateButton;

    /**
     * Expects 'questionsData' to already hold the question list, as written by the topics screen
     * on its first load; days_remaining may be zero or negative for a goal that is today or
     * already past.
     */
    public void showProgress(String dateSelected, long days_remaining) {
        targetDetail.setVisibility(View.VISIBLE);

        // A goal of today also gets the past-date note, because only a positive day count gets the
        // planning note.
        noteText.setText(days_remaining > 0 ? "Get some insights below, on how you need to plan your way through." :
                "Better change your goal date buddy! It has went past today");
        this.dateSelected.setText("Goal Date: " + dateSelected);
        setDateButton.setText("Edit Goal Date");

        String jsonStr = preferences.getString("questionsData", "");
        Gson g = new Gson();
        data = g.fromJson(jsonStr, Data.class);

        // Count all questions and the ones already done
        int remain = 0, done = 0;
        Topic[] topics = data.data;
        for (int i = 0; i < topics.length; i++) {
            Question[] questions = topics[i].questions;
            for (int j = 0; j < questions.length; j++) {
                remain++;
                if (questions[j].done) {
                    done++;
                }
            }
        }

        // A goal of today or earlier counts as one day left, which also keeps the division below
        // from dividing by zero; for example 40 undone with a goal three days ago gives a pace of
        // 40.
        long days = days_remaining <= 0 ? 1 : days_remaining;
        // Turns the total into the undone count: 100 questions with 30 done leaves 70.
        remain -= done;
        // Rounded up, so that the pace meets the goal: 7 remaining over 3 days gives 3, not 2.
        int quesperday = (remain + (int) days - 1) / (int) days;

        metaData.setText("Remaining: " + remain +
                " , Days: " + days);
        questionsDaily.setText(quesperday + "");

        // A finished list overrides the pace with 0 and skips the pace bands below.
        if (remain == 0) {
            questionsDaily.setText("0");
            showImg.setBackgroundResource(R.drawable.ic_undraw_winners_ao2o);
            showTxt.setText("Hey! Congrats you are done with the sheet \ud83d\ude0e");
            return;
        }

        // Rounded up, the pace is 0 only when nothing remains, which returned above.
        if (quesperday == 0) {
            questionsDaily.setText("1");
            showImg.setBackgroundResource(R.drawable.ic_undraw_chilling_8tii);
        } else if (quesperday > 0 && quesperday < 5) {
            showTxt.setText("Pretty Good Buddy. You can finish it off slowly and steadily. \ud83d\ude00");
            showImg.setBackgroundResource(R.drawable.ic_undraw_chilling_8tii);
        } else if (quesperday >= 5 && quesperday <= 12) {
            showTxt.setText("Good going. Needs some hard work though. But yeah would be worth \ud83d\ude09");
            showImg.setBackgroundResource(R.drawable.ic_undraw_stability_ball_b4ia);
        } else if (quesperday > 12 && quesperday <= 20) {
            showTxt.setText("Hmmmm. Seems tough. You can go through important questions. You got some time, can improve a lot. \ud83d\ude04");
            showImg.setBackgroundResource(R.drawable.ic_undraw_time_management_30iu);
        } else if (quesperday > 20 && quesperday <= 30) {
            showTxt.setText("Better do some important questions from each topic. You would be in a much better state. \ud83d\ude00");
            showImg.setBackgroundResource(R.drawable.ic_undraw_fast_loading_0lbh);
        } else {
            showTxt.setText("You are kidding right? Oh you are not? Then go through some important questions, would be helpful for ya. \ud83d\ude1b");
            showImg.setBackgroundResource(R.drawable.ic_undraw_fast_loading_0lbh);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target);

        dateSelected = findViewById(R.id.dateSelected);
        noteText = findViewById(R.id.noteText);
        setDateButton = findViewById(R.id.setDateButton);
        showTxt = findViewById(R.id.showTxt);
        showImg = findViewById(R.id.showImg);
        targetDetail = findViewById(R.id.targetDetail);
        metaData = findViewById(R.id.meta_data);
        questionsDaily = findViewById(R.id.questionsDaily);
        // One dialog is built up front and reused; the button shows it and its date listener saves
        // the choice.
        final DatePickerDialog datePicker = new DatePickerDialog(TargetActivity.this);


        // The 'topics' preference file is shared with the topics screen, which writes
        // 'questionsData'; this screen writes only 'dateData'.
        preferences = getSharedPreferences("topics", Context.MODE_PRIVATE);
        String jsonStr = preferences.getString("dateData", "");
        final Gson g = new Gson();
        dateClass = g.fromJson(jsonStr, DateClass.class);

        // With no stored goal the detail panel stays hidden until a date is picked; the button
        // still opens the picker.
        if (dateClass == null) {
            targetDetail.setVisibility(View.GONE);
        } else {
            String jsonStr2 = preferences.getString("dateData", "");
            dateClass = g.fromJson(jsonStr2, DateClass.class);

            Date currentDate = new Date();
            // Today is formatted and parsed back so both dates sit at midnight and their
            // difference is a whole number of days.
            String currentDateString = new SimpleDateFormat("dd-MM-yyyy").format(currentDate);

            SimpleDateFormat dateParser = new SimpleDateFormat("dd-MM-yyyy");
            Date goalDate = null;
            Date currDate = null;

            try {
                goalDate = dateParser.parse(dateClass.dateSelected);
                currDate = dateParser.parse(currentDateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Days are recomputed from the stored date string each time rather than taken from the
            // days value saved with it, so the count shrinks as real days pass.
            long diff = goalDate.getTime() - currDate.getTime();
            // Whole days from midnight to midnight, rounded, so that a daylight-saving shift of an
            // hour doesn't change the count.
            long days = Math.round(diff / (1000.0 * 60 * 60 * 24));

            showProgress(dateClass.dateSelected, days);
        }

        setDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker.show();
            }
        });

        datePicker.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // Builds dd-MM-yyyy with zero padding; the picker's month is zero-based, so day 5
                // of month index 2 becomes "05-03-" followed by the year.
                String date = "";
                if (day < 10) date += "" + "0";
                date += "" + day + "-";
                if ((month + 1) < 10) date += "" + "0";
                date += "" + (month + 1) + "-";
                date += "" + year;

                Date currentDate = new Date();
                String currentDateString = new SimpleDateFormat("dd-MM-yyyy").format(currentDate);

                SimpleDateFormat dateParser = new SimpleDateFormat("dd-MM-yyyy");
                Date goalDate = null;
                Date currDate = null;

                try {
                    goalDate = dateParser.parse(date);
                    currDate = dateParser.parse(currentDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                long diff = goalDate.getTime() - currDate.getTime();
                // Same whole-day count as in onCreate: picking today gives 0 and tomorrow gives 1.
                long days = Math.round(diff / (1000.0 * 60 * 60 * 24));

                // Only dates after today are accepted; the early return leaves the stored goal and
                // the shown progress unchanged.
                if (days <= 0) {
                    // Alert that the chosen goal date is not in the future
                    d_2.a_2 builder = new d_2.a_2(TargetActivity.this);

                    builder.a_5.e = "Invalid Date!";
                    builder.a_5.g = "Please select a valid goal date";

                    builder.b();
                    return;
                }

                // commit writes synchronously, so the new goal is stored before showProgress
                // refreshes the views and reveals the panel.
                dateClass = new DateClass(date, days);

                String json = g.toJson(dateClass);

                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("dateData", json);
                editor.commit();

                showProgress(date, days);
            }
        });
    }
}
