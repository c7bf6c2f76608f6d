/*
 * Drives the goal-date screen through its date picker under Robolectric and checks what it shows
 * and stores. Each pick opens the picker from the set-date button, sets a day relative to now and
 * confirms it. The screen then shows a daily count: the questions still undone divided by the days
 * left, rounded up. It picks a message and picture by that pace. Tests also write Gson JSON into
 * the screen's preferences and reopen the screen, to check that it reads its state from there.
 */
package com.daldeto.final450;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.daldeto.final450.Models.Data;
import com.daldeto.final450.Models.DateClass;
import com.daldeto.final450.Models.Topic;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TargetTest {
    /**
     * Now plus the given days, by the current clock; adding to DAY_OF_MONTH carries into the month
     * and year, and negative values go back in time.
     */
    private static Calendar inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    /**
     * Two-digit day, two-digit month and four-digit year joined by hyphens, the form the goal
     * label and the stored date are compared against.
     */
    private static String text(Calendar day) {
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    private static void pick(TargetActivity target, Calendar day) {
        target.setDateButton.performClick();
        // The click must come first: it is what shows the picker, which is then the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months and DatePicker months both count from zero, so the month passes through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        App.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void keep(TargetActivity target, String key, Object value) {
        // commit writes synchronously, so a screen opened right after reads the new value.
        target.preferences.edit().putString(key, new Gson().toJson(value)).commit();
    }

    @Test
    public void todayOrPastIsRefusedAndAFutureGoalIsKeptAndRecomputedOnReopen() {
        DashboardActivity dashboard = App.dashboard();
        TargetActivity target = App.open(dashboard, R.id.daily_questions);
        assertEquals(View.GONE, target.targetDetail.getVisibility());
        // Zero days is today and -3 is in the past; both must raise the invalid-date alert and
        // leave the detail hidden.
        for (int days : new int[]{0, -3}) {
            pick(target, inDays(days));
            assertEquals("Invalid Date!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            assertEquals(View.GONE, target.targetDetail.getVisibility());
        }

        pick(target, inDays(10));
        assertEquals(View.VISIBLE, target.targetDetail.getVisibility());
        assertEquals("Goal Date: " + text(inDays(10)), target.dateSelected.getText().toString());
        assertEquals("Edit Goal Date", target.setDateButton.getText().toString());
        // 45 remaining over 10 days is 4.5, and the next line expects 5, so the daily count rounds
        // up.
        assertEquals("Remaining: 45 , Days: 10", target.metaData.getText().toString());
        assertEquals("5", target.questionsDaily.getText().toString());
        assertEquals(R.drawable.ic_undraw_stability_ball_b4ia, shadowOf(target.showImg.getBackground()).getCreatedFromResId());
        DateClass kept = new Gson().fromJson(target.preferences.getString("dateData", ""), DateClass.class);
        assertEquals(text(inDays(10)), kept.dateSelected);

        // As if the goal had been picked two days earlier: the days come from the kept date.
        keep(target, "dateData", new DateClass(kept.dateSelected, 12));
        TargetActivity reopened = App.open(dashboard, R.id.daily_questions);
        assertEquals("Remaining: 45 , Days: 10", reopened.metaData.getText().toString());
    }

    @Test
    public void paceTiersPickTheirMessageAndPicture() {
        DashboardActivity dashboard = App.dashboard();
        TargetActivity target = App.open(dashboard, R.id.daily_questions);
        // Each row holds days ahead, the expected daily count, the start of the message and the
        // picture; the count is 45 over the days, rounded up: 45/2 = 22.5 gives 23, and 45/15
        // gives 3.
        Object[][] tiers = {
                {1, "45", "You are kidding right?", R.drawable.ic_undraw_fast_loading_0lbh},
                {2, "23", "Better do some important questions", R.drawable.ic_undraw_fast_loading_0lbh},
                {3, "15", "Hmmmm. Seems tough.", R.drawable.ic_undraw_time_management_30iu},
                {5, "9", "Good going.", R.drawable.ic_undraw_stability_ball_b4ia},
                {15, "3", "Pretty Good Buddy.", R.drawable.ic_undraw_chilling_8tii},
        };
        for (Object[] tier : tiers) {
            // The same screen is reused, so after the first goal each pick goes through the edit
            // button and replaces the previous goal.
            pick(target, inDays((Integer) tier[0]));
            assertEquals(tier[1], target.questionsDaily.getText().toString());
            assertTrue(target.showTxt.getText().toString().startsWith((String) tier[2]));
            assertEquals(tier[3], shadowOf(target.showImg.getBackground()).getCreatedFromResId());
        }

        // Reads the question data already stored under "questionsData"; marking every question
        // done and writing it back leaves none remaining.
        Data data = new Gson().fromJson(target.preferences.getString("questionsData", ""), Data.class);
        for (Topic topic : data.data) {
            for (int i = 0; i < topic.questions.length; i++) {
                topic.questions[i].done = true;
            }
        }
        keep(target, "questionsData", data);
        // With nothing remaining the count is 0 whatever the days, and the congratulation message
        // and picture replace the pace tiers.
        pick(target, inDays(3));
        assertEquals("0", target.questionsDaily.getText().toString());
        assertTrue(target.showTxt.getText().toString().startsWith("Hey! Congrats you are done"));
        assertEquals(R.drawable.ic_undraw_winners_ao2o, shadowOf(target.showImg.getBackground()).getCreatedFromResId());

        // A kept goal two days in the past. Reopening must read it and warn. The count still shows
        // nothing remaining, from the all-done data above, and the days show as 1.
        keep(target, "dateData", new DateClass(text(inDays(-2)), 5));
        TargetActivity passed = App.open(dashboard, R.id.daily_questions);
        assertEquals("Better change your goal date buddy! It has went past today", passed.noteText.getText().toString());
        assertEquals("Remaining: 0 , Days: 1", passed.metaData.getText().toString());
    }
}
