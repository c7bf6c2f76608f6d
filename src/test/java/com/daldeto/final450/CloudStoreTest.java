/*
 * Tests the login screen's cloud features against the cloud store from start to finish. Each test
 * reaches the dashboard, signs a user in through App, works the buttons and dialogs, then reads
 * the stored documents back with document. Dialog flows go through answer, which presses a button
 * and returns the dialog that replaced it, so a two-step confirmation is two answer calls in a
 * row. Progress is made on the device first with toggleDone, which changes the counts the dialogs
 * quote and what the user and leaderboard documents receive.
 */
package com.daldeto.final450;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import b.d.a.a.k.g;
import b.d.c.p.p;
import b.d.c.u.j;

@RunWith(RobolectricTestRunner.class)
public class CloudStoreTest {
    /**
     * Reads one stored document by collection and ID. App.settle runs between starting the read
     * and taking its result, so the read has finished when its fields are taken. The returned map
     * holds exactly the stored fields, which the whole-map assertions below depend on.
     */
    private static Map<String, Object> document(String collection, String id) {
        g<j> read = FirebaseFirestore.b().a(collection).d(id).a();
        App.settle();
        return read.k().b();
    }

    /**
     * Flips the done state of a question in the first topic by clicking the first button of that
     * question card's third child. Each call opens a fresh questions screen from the dashboard, so
     * two calls on the same question cancel out. The fetch test uses this to leave 1 question done
     * locally against 2 uploaded.
     */
    private static void toggleDone(DashboardActivity dashboard, int question) {
        QuestionsActivity questions = App.questions(dashboard, 0);
        App.click(((LinearLayout) ((LinearLayout) questions.scrollContainer.getChildAt(question)).getChildAt(2)).getChildAt(0));
    }

    /** Presses the button of the dialog on screen, and returns the dialog that follows. */
    private static AlertDialog answer(int button) {
        // The click settles the store and the main thread first. A dialog opened from a store
        // result, such as the confirmation that quotes the server's count, is therefore already
        // the latest dialog when it is returned.
        App.click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void signInMakesAVisibleEntryThatAddAndRemoveFlip() {
        DashboardActivity dashboard = App.dashboard();
        // A question is done before sign-in, so the leaderboard entry created at sign-in carries
        // done 1 rather than 0.
        toggleDone(dashboard, 0);
        LoginActivity login = App.signedIn(dashboard, "kim");
        // The entry is keyed by the token's subject and holds exactly four fields: the done count,
        // visibility, and the name and picture URL taken from the token.
        assertEquals(Map.of("done", 1L, "visible", true, "name", "kim", "pic", App.PICTURE), document("leaderboard", "kim"));
        // With a visible entry only the remove button is offered; the add button is its opposite
        // and stays gone.
        assertEquals(View.VISIBLE, login.removeButton.getVisibility());
        assertEquals(View.GONE, login.addButton.getVisibility());

        App.click(login.removeButton);
        assertEquals(false, document("leaderboard", "kim").get("visible"));
        assertEquals(View.VISIBLE, login.addButton.getVisibility());
        assertEquals(View.GONE, login.removeButton.getVisibility());
        // The progress bar shown while the update runs is hidden again once the update succeeds.
        assertEquals(View.GONE, login.progressBar.getVisibility());

        // After the screen is left and returned to, the buttons still reflect the hidden entry,
        // and adding makes the entry visible again.
        App.comeBack(login);
        assertEquals(View.VISIBLE, login.addButton.getVisibility());
        assertEquals(View.GONE, login.removeButton.getVisibility());
        App.click(login.addButton);
        assertEquals(true, document("leaderboard", "kim").get("visible"));
        assertEquals(View.VISIBLE, login.removeButton.getVisibility());

        // A user whose entry can't be updated keeps the buttons as they were.
        FirebaseAuth.getInstance().f = new p("nobody", "nobody", null, null);
        // The failed update is reported by a toast, the remove button stays as it was, and the
        // progress bar is hidden.
        App.click(login.removeButton);
        assertEquals("Please try again later!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.removeButton.getVisibility());
        assertEquals(View.GONE, login.progressBar.getVisibility());
    }

    @Test
    public void signInWithoutAPictureOrOfflineStillShowsTheProfile() {
        DashboardActivity dashboard = App.dashboard();
        LoginActivity login = App.open(dashboard, R.id.user_profile);
        login.signInButton.performClick();
        // This token has no picture claim, yet sign-in still creates a visible entry; the pic key
        // is present with a null value.
        App.answerSignIn(login, App.token("{\"sub\":\"lin\",\"name\":\"lin\",\"email\":\"lin@example.com\"}"));
        Map<String, Object> entry = document("leaderboard", "lin");
        assertEquals(true, entry.get("visible"));
        assertTrue(entry.containsKey("pic"));
        assertNull(entry.get("pic"));
        assertEquals(View.VISIBLE, login.removeButton.getVisibility());

        // The leaderboard entry can't be read: neither button is offered.
        App.click(login.signOutButton);
        FirebaseFirestore.b().h_3.offline = true;
        login.signInButton.performClick();
        App.answerSignIn(login, App.tokenFor("ray"));
        // The header's name and email come from the token, so they appear even though the store
        // can't be reached.
        assertEquals("Name: ray\n\nEmail: ray@example.com", login.headerText.getText().toString());
        assertEquals(View.GONE, login.addButton.getVisibility());
        assertEquals(View.GONE, login.removeButton.getVisibility());
    }

    @Test
    public void uploadAsksWithBothCountsThenWritesTheUserAndTheLeaderboard() {
        DashboardActivity dashboard = App.dashboard();
        LoginActivity login = App.signedIn(dashboard, "max");
        // Progress is made only after sign-in here, so the count of 1 reaches the stored documents
        // through the upload.
        toggleDone(dashboard, 0);
        login.uploadButton.performClick();
        assertEquals("Upload Data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The first dialog's positive button reads the user's document, and the confirmation that
        // follows quotes the server count and the local count. No users document exists yet, hence
        // the no-previous-data message.
        AlertDialog confirm = answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Upload Confirmation", shadowOf(confirm).getTitle().toString());
        assertEquals("No previous data on server found!\n1 questions locally done. Do you want to continue uploading this data?", message(confirm));

        // Confirming writes the users document with the done count and the whole local
        // questionsData JSON string, then updates the leaderboard entry's done count. After that,
        // the success message shows and the progress bar is hidden.
        answer(DialogInterface.BUTTON_POSITIVE);
        Map<String, Object> user = document("users", "max");
        assertEquals(1L, user.get("done"));
        assertEquals(login.getSharedPreferences("topics", 0).getString("questionsData", ""), user.get("data"));
        assertEquals(1L, document("leaderboard", "max").get("done"));
        assertEquals("Data uploaded successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.progressBar.getVisibility());

        // A second upload finds the document just written, so its confirmation opens with the
        // server count of 1. Its negative button cancels without writing anything.
        login.uploadButton.performClick();
        confirm = answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(message(confirm).startsWith("PREVIOUS DATA FOUND!\n1 complete questions on server\n"));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Upload Operation Cancelled", ShadowToast.getTextOfLatestToast());

        // The user document is written, but a missing leaderboard entry fails the second step.
        FirebaseAuth.getInstance().f = new p("nobody", "nobody", null, null);
        login.uploadButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The users document for this user exists afterwards with done 1, which shows that the
        // first write ran before the second step failed.
        assertEquals(1L, document("users", "nobody").get("done"));
        // The failure listener of the leaderboard update gives this message and also hides the
        // progress bar, which the next line checks.
        assertEquals("Error uploading data", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.progressBar.getVisibility());
    }

    @Test
    public void fetchAsksWithBothCountsThenReplacesLocalProgress() {
        DashboardActivity dashboard = App.dashboard();
        LoginActivity login = App.signedIn(dashboard, "eve");
        // Fetching before anything was uploaded ends after the first dialog with a toast, and no
        // confirmation follows.
        login.downloadButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Sorry, no data found on server!", ShadowToast.getTextOfLatestToast());

        // Two questions are uploaded as done and the first is then undone locally, leaving 2 on
        // the server against 1 on the device. The confirmation quotes both counts.
        toggleDone(dashboard, 0);
        toggleDone(dashboard, 1);
        login.uploadButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        toggleDone(dashboard, 0);

        login.downloadButton.performClick();
        assertEquals("Fetch Data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        AlertDialog confirm = answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Fetch Confirmation", shadowOf(confirm).getTitle().toString());
        assertEquals("2 completed questions found!\n\nDo you want to continue fetching this data and replace 1 locally done questions?", message(confirm));
        // Declining leaves local progress alone, so the dashboard, which recounts on return, still
        // shows 1 of 45.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Fetch operation cancelled!", ShadowToast.getTextOfLatestToast());
        App.comeBack(dashboard);
        assertEquals("Solved 1 / 45\n", dashboard.progressText.getText().toString());

        login.downloadButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Accepting replaces the local question data with the server's, so the dashboard recounts
        // 2 of 45 on return.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Data successfully fetched and updated locally!", ShadowToast.getTextOfLatestToast());
        App.comeBack(dashboard);
        assertEquals("Solved 2 / 45\n", dashboard.progressText.getText().toString());
    }

    @Test
    public void leaderboardShowsTheTopTenVisibleEntriesMostDoneFirst() throws InterruptedException {
        DashboardActivity dashboard = App.dashboard();
        // With no entries stored, the screen shows its empty text once the query settles, and the
        // progress bar is hidden.
        LeaderboardActivity empty = App.open(dashboard, R.id.leaderboard);
        App.settle();
        assertEquals(View.VISIBLE, empty.noUsersText.getVisibility());
        assertEquals(View.GONE, empty.progressBar.getVisibility());

        // Two hidden entries lead, and twelve visible ones follow: the filter, the order and the
        // limit each change what is shown.
        for (int k = 0; k < 14; k++) {
            // Entries 0 and 1 are hidden with done 500 and 501, above every visible entry. Entries
            // 2 to 13 are visible with done 202 to 213.
            FirebaseFirestore.b().a("leaderboard").d("user" + k).b(Map.of("done", k < 2 ? 500 + k : 200 + k,
                    "visible", k >= 2, "name", "user " + k, "pic", App.PICTURE));
        }
        LeaderboardActivity board = App.open(dashboard, R.id.leaderboard);
        App.settle();
        List<String> expected = new ArrayList<>();
        // Rank r shows user 14 - r with 214 - r done, so rank 1 is user 13 with 213 and rank 10 is
        // user 4 with 204. Users 2 and 3 fall past the limit of ten, and the two hidden leaders
        // never appear.
        for (int rank = 1; rank <= 10; rank++) {
            expected.add(rank + ". user " + (14 - rank));
            expected.add((214 - rank) + " Questions Done");
        }
        assertEquals(expected, App.texts(board.scrollLayout));
        assertEquals(View.GONE, board.noUsersText.getVisibility());
        assertEquals(View.GONE, board.progressBar.getVisibility());
        // The first card's first child is the picture, loaded from the file URL stored in pic.
        ImageView picture = (ImageView) ((LinearLayout) board.scrollLayout.getChildAt(0)).getChildAt(0);
        assertTrue(App.loaded(picture) instanceof BitmapDrawable);

        // The second subheading of the leaderboard screen leads to the login screen.
        assertEquals(LoginActivity.class, App.open(board, R.id.subhead2).getClass());
    }
}
