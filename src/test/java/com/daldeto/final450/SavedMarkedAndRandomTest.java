/*
 * Tests the saved, marked and random question screens, which all work from the questions the
 * dashboard stored. Saving and marking are done on the topic question screens through button. The
 * lists opened from the dashboard then show only the flagged questions, grouped by topic.
 */
package com.daldeto.final450;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedMarkedAndRandomTest {
    /**
     * Returns the button at index within the third child of the card; index 1 toggles saving and
     * index 2 toggles marking, as the UNSAVE and UNMARK labels that follow show.
     */
    private static Button button(LinearLayout list, int card, int index) {
        return (Button) ((LinearLayout) ((LinearLayout) list.getChildAt(card)).getChildAt(2)).getChildAt(index);
    }

    @Test
    public void savedAndMarkedListsShowTheirTopicsAndDropUnsavedAndUnmarkedQuestions() {
        DashboardActivity dashboard = App.dashboard();
        // Two questions of topic 9 are saved and one of topic 4 is marked, which gives one topic
        // in each list: 2 saved and 1 marked.
        App.click(button(App.questions(dashboard, 9).scrollContainer, 0, 1));
        App.click(button(App.questions(dashboard, 9).scrollContainer, 2, 1));
        App.click(button(App.questions(dashboard, 4).scrollContainer, 1, 2));

        SavedTopicsActivity savedTopics = App.open(dashboard, R.id.savedQuestions);
        assertEquals(List.of("Graph", "2 Saved Problems"), App.texts(savedTopics.scrollContainer));
        SavedQuestionsActivity saved = App.open(savedTopics, savedTopics.scrollContainer.getChildAt(0));
        assertEquals(List.of("Breadth-first search", "Graph", "UNSAVE", "Count islands in a grid", "Graph", "UNSAVE"),
                App.texts(saved.scrollContainer));
        // Unsaving from the saved list removes that card at once and leaves the other question.
        App.click(button(saved.scrollContainer, 0, 1));
        assertEquals(List.of("Count islands in a grid", "Graph", "UNSAVE"), App.texts(saved.scrollContainer));

        MarkedTopicsActivity markedTopics = App.open(dashboard, R.id.markedQuestions);
        assertEquals(List.of("BackTracking", "1 Marked Problems"), App.texts(markedTopics.scrollContainer));
        MarkedQuestionsActivity marked = App.open(markedTopics, markedTopics.scrollContainer.getChildAt(0));
        assertEquals(List.of("Solve N-Queens", "BackTracking", "UNMARK"), App.texts(marked.scrollContainer));
        App.click(button(marked.scrollContainer, 0, 2));
        // Unmarking the only marked question empties the list, and the marked topics screen drops
        // the topic when it is returned to.
        assertEquals(0, marked.scrollContainer.getChildCount());
        App.comeBack(markedTopics);
        assertEquals(0, markedTopics.scrollContainer.getChildCount());
    }

    @Test
    public void randomShowsTenQuestionsKeptUntilRefresh() {
        DashboardActivity dashboard = App.dashboard();
        RandomQuestionsActivity random = App.open(dashboard, R.id.randomQuestions);
        List<String> first = App.texts(random.scrollContainer);
        // Ten questions give twenty texts, a numbered title and a topic each, so the tenth title
        // sits at index 18.
        assertEquals(20, first.size());
        assertEquals("1. ", first.get(0).substring(0, 3));
        assertEquals("10. ", first.get(18).substring(0, 4));

        RandomQuestionsActivity again = App.open(dashboard, R.id.randomQuestions);
        // Opening the screen again shows the same ten, because they stay stored until refreshed.
        assertEquals(first, App.texts(again.scrollContainer));

        // Refresh draws and stores a new ten, so the next opening shows the refreshed list.
        App.click(again.refresh);
        List<String> refreshed = App.texts(again.scrollContainer);
        assertEquals(20, refreshed.size());
        assertNotEquals(first, refreshed);
        assertEquals(refreshed, App.texts(App.<RandomQuestionsActivity>open(dashboard, R.id.randomQuestions).scrollContainer));
    }
}
