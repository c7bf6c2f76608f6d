/*
 * Tests the first screens the user meets: the landing screen's one-time enter button, the
 * dashboard's seeding of question data and its progress count, the cards and buttons that lead
 * elsewhere, and the plain upload and download screens. The first-time flag and the stored
 * questions JSON are read straight from preferences, to check what each screen left behind.
 */
package com.daldeto.final450;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;

import com.daldeto.final450.Models.Data;
import com.daldeto.final450.Models.Question;
import com.daldeto.final450.Models.Topic;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LandingAndDashboardTest {
    @Test
    public void enterIsShownOnceThenLaunchesGoStraightToTheDashboard() {
        LandingActivity first = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // On a first launch nothing is started automatically; the enter button is shown and waits
        // for a click.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertTrue(first.enterButton.isShown());

        DashboardActivity dashboard = App.open(first, R.id.enter_button);
        // Opening the dashboard clears the first-time flag in the enter-info preferences, whose
        // default is true, so a later launch skips the landing screen.
        assertFalse(first.getSharedPreferences("enter-info", 0).getBoolean("first-time", true));

        LandingActivity again = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // The second landing screen starts the dashboard by itself, without a click.
        Intent started = shadowOf(again).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void dashboardSeedsClearedQuestionsCountsThemAndRecountsOnReturn() {
        DashboardActivity dashboard = App.dashboard();
        // The questions JSON stored by the dashboard parses into 15 topics, and none of their
        // questions starts done, saved or marked.
        Data data = new Gson().fromJson(dashboard.preferences.getString("questionsData", ""), Data.class);
        assertEquals(15, data.data.length);
        for (Topic topic : data.data) {
            for (Question question : topic.questions) {
                assertFalse(question.done || question.saved || question.marked);
            }
        }
        // With nothing done, the count reads 0 of 45 and the wave view's title reads 0 %.
        assertEquals("Solved 0 / 45\n", dashboard.progressText.getText().toString());
        assertEquals("0 %", dashboard.waveView.centerTitle);

        QuestionsActivity questions = App.questions(dashboard, 0);
        App.click(((LinearLayout) ((LinearLayout) questions.scrollContainer.getChildAt(0)).getChildAt(2)).getChildAt(0));
        // Coming back to the dashboard makes it recount from the stored data, so the count is
        // checked after comeBack.
        App.comeBack(dashboard);
        // 1 of 45 is 2.2 %, shown rounded down.
        assertEquals("Solved 1 / 45\n", dashboard.progressText.getText().toString());
        assertEquals(2, dashboard.waveView.progress);
        assertEquals("2 %", dashboard.waveView.centerTitle);

        // Back on the dashboard moves the task to the back rather than finishing the activity.
        dashboard.onBackPressed();
        assertTrue(shadowOf(dashboard).isTaskMovedToBack());
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void cardsOpenTheirScreensAndTheButtonsShowTheirDialogs() {
        DashboardActivity dashboard = App.dashboard();
        int[] cards = {R.id.browse_topics, R.id.daily_questions, R.id.savedQuestions, R.id.markedQuestions,
                R.id.randomQuestions, R.id.leaderboard, R.id.user_profile};
        Class<?>[] screens = {TopicsActivity.class, TargetActivity.class, SavedTopicsActivity.class,
                MarkedTopicsActivity.class, RandomQuestionsActivity.class, LeaderboardActivity.class, LoginActivity.class};
        // Each card is clicked in turn and must open the screen at the same index of screens.
        for (int i = 0; i < cards.length; i++) {
            assertEquals(screens[i], App.open(dashboard, cards[i]).getClass());
        }

        // The hints card opens a web address through a view intent instead of a screen of the app.
        dashboard.hintSlidesCard.performClick();
        Intent slides = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, slides.getAction());
        assertEquals("https://slides.example/presentation/hints", slides.getDataString());

        dashboard.helpFab.performClick();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Developer Info", shadowOf(help).getTitle().toString());
        assertTrue(shadowOf(help).getMessage().toString().startsWith("Alex Example"));

        dashboard.rateFab.performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Liking the app?", shadowOf(rate).getTitle().toString());
        // Only the rating dialog's positive answer opens the store page; the negative answer just
        // dismisses the dialog and starts nothing.
        App.click(rate.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.daldeto.final450", store.getDataString());

        dashboard.rateFab.performClick();
        AlertDialog meh = ShadowAlertDialog.getLatestAlertDialog();
        App.click(meh.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(meh.isShowing());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void uploadAndDownloadScreensShowTheirLayouts() {
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Each screen shows its single heading and nothing more, since texts collects every shown
        // text view under the content root.
        assertEquals(List.of("Upload your progress"), App.texts(upload.findViewById(android.R.id.content)));
        assertEquals(List.of("Download your progress"), App.texts(download.findViewById(android.R.id.content)));
    }
}
