/*
 * Checks the topic list and a topic's question list under Robolectric, reaching into their view
 * trees by child index. A question card has its title first and a row of three buttons third; the
 * buttons toggle done, saved and marked, in that order. Clicks are checked both in the views and
 * in the Gson data the screen keeps under "questionsData" in its preferences. The topic list is
 * opened after questions are answered, so its progress reflects them.
 */
package com.daldeto.final450;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldeto.final450.Models.Data;
import com.google.gson.Gson;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicsAndQuestionsTest {
    private static Button button(QuestionsActivity questions, int card, int index) {
        // Child 2 of a question card is the button row; index 0 is done, 1 saved and 2 marked, as
        // the toggles below show.
        return (Button) ((LinearLayout) ((LinearLayout) questions.scrollContainer.getChildAt(card)).getChildAt(2)).getChildAt(index);
    }

    private static int resourceOf(android.graphics.drawable.Drawable drawable) {
        // Robolectric records which resource a drawable was loaded from, so backgrounds are
        // compared by resource id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void topicCardsShowNameCountImageAndProgressBandAndOpenTheirQuestions() {
        DashboardActivity dashboard = App.dashboard();
        // Array all done, Linked List two of three, Search and Sort one of three.
        int[][] done = {{0, 0}, {0, 1}, {0, 2}, {1, 0}, {1, 1}, {2, 0}};
        // Each pair is topic then card: a fresh question list opens for each click and its done
        // button is pressed.
        for (int[] question : done) {
            App.click(button(App.questions(dashboard, question[0]), question[1], 0));
        }
        TopicsActivity topics = App.open(dashboard, R.id.browse_topics);
        // One card per topic, fifteen in all.
        assertEquals(15, topics.scrollLayout.getChildCount());
        String[] colours = {"#FF03DAC5", "#AEE654", "#E4AF44", "#F17E7E"};
        int[] images = {R.drawable.array, R.drawable.linkedlist, R.drawable.searchandsort, R.drawable.stacksandqueues};
        // Progress is done over three as a whole percent, truncated: 2 of 3 is 66.67, shown as 66,
        // and 1 of 3 shows as 33.
        String[] titles = {"100 %", "66 %", "33 %", "0 %"};
        for (int i = 0; i < 4; i++) {
            LinearLayout card = (LinearLayout) topics.scrollLayout.getChildAt(i);
            // Card child 1 is the text column: name, question count, then a row whose first child
            // is the wave gauge.
            LinearLayout text = (LinearLayout) card.getChildAt(1);
            WaveLoadingView wave = (WaveLoadingView) ((LinearLayout) text.getChildAt(2)).getChildAt(0);
            assertEquals(topics.topicsData.data[i].topicName, ((TextView) text.getChildAt(0)).getText().toString());
            assertEquals("3 Questions", ((TextView) text.getChildAt(1)).getText().toString());
            assertEquals(images[i], resourceOf(((ImageView) card.getChildAt(0)).getBackground()));
            // Each of the four progress levels here gets its own wave colour.
            assertEquals(Color.parseColor(colours[i]), wave.waveColor);
            assertEquals(titles[i], wave.centerTitle);
        }
        // The fully done first card takes a different background from the partly done second.
        assertEquals(R.drawable.saved_topic_bg, resourceOf(topics.scrollLayout.getChildAt(0).getBackground()));
        assertEquals(R.color.card, resourceOf(topics.scrollLayout.getChildAt(1).getBackground()));

        topics.scrollLayout.getChildAt(2).performClick();
        // getNextStartedActivity returns the last started intent and removes it.
        Intent opened = shadowOf(topics).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), opened.getComponent().getClassName());
        // The extra carries the clicked card's index, so card 2 opens topic 2.
        assertEquals(2, opened.getIntExtra("topicPosition", -1));
    }

    @Test
    public void doneSaveAndLaterTogglesPersistAndRedraw() {
        DashboardActivity dashboard = App.dashboard();
        QuestionsActivity questions = App.questions(dashboard, 3);
        App.click(button(questions, 1, 0));
        // The stored data is read right after the click, so the toggle must already have been
        // written to preferences.
        Data stored = new Gson().fromJson(questions.prefs.getString("questionsData", ""), Data.class);
        assertTrue(stored.data[3].questions[1].done);
        assertEquals(1, stored.data[3].doneQuestions);
        assertEquals(R.drawable.question_done_bg, resourceOf(questions.scrollContainer.getChildAt(1).getBackground()));
        assertEquals(questions.getColorStateList(R.color.sunset), button(questions, 1, 0).getBackgroundTintList());

        // Saved draws over done, and marked over both.
        App.click(button(questions, 1, 1));
        assertEquals(R.drawable.question_done_bg2, resourceOf(questions.scrollContainer.getChildAt(1).getBackground()));
        App.click(button(questions, 1, 2));
        assertEquals(R.drawable.question_done_bg3, resourceOf(questions.scrollContainer.getChildAt(1).getBackground()));

        // Pressing each button again turns it off; all three flags clear, the done count falls
        // back to 0, and the card and button return to their plain look.
        App.click(button(questions, 1, 0));
        App.click(button(questions, 1, 1));
        App.click(button(questions, 1, 2));
        stored = new Gson().fromJson(questions.prefs.getString("questionsData", ""), Data.class);
        assertFalse(stored.data[3].questions[1].done || stored.data[3].questions[1].saved || stored.data[3].questions[1].marked);
        assertEquals(0, stored.data[3].doneQuestions);
        assertEquals(R.color.card, resourceOf(questions.scrollContainer.getChildAt(1).getBackground()));
        assertNull(button(questions, 1, 0).getBackgroundTintList());
    }

    @Test
    public void cardsOpenTheirUrlOrSayThereIsNone() {
        QuestionsActivity questions = App.questions(App.dashboard(), 0);
        // The title is numbered from 1 ahead of the question text.
        assertEquals("1. Reverse an array in place", ((TextView) ((LinearLayout) questions.scrollContainer.getChildAt(0)).getChildAt(0)).getText().toString());
        questions.scrollContainer.getChildAt(0).performClick();
        Intent browser = shadowOf(questions).getNextStartedActivity();
        // A card with a URL opens it through a view intent.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://practice.example/array/1", browser.getDataString());

        // Card 2 has no URL. The intent from card 0 was already consumed above, so the null below
        // means that nothing started, and a toast says so instead.
        questions.scrollContainer.getChildAt(2).performClick();
        assertNull(shadowOf(questions).getNextStartedActivity());
        assertEquals("No URL found!", ShadowToast.getTextOfLatestToast());
    }
}
