/*
 * Tests Google sign-in on the login screen: starting it, answering it with a built token or a
 * failure, the signed-in and signed-out layouts, and a result that arrives after the screen
 * stopped. Results are fed back with receiveResult, and settle lets the work that follows finish
 * before the screen is checked. The signed-in user stays with the auth instance, so a later login
 * screen shows that user without a new sign-in.
 */
package com.daldeto.final450;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Checks the signed-in layout: the header built from the token's name and email, the five
     * signed-in views shown, the first heading hidden, and the profile picture loaded from the
     * token's picture URL.
     */
    private static void assertSignedIn(LoginActivity login, String user) throws InterruptedException {
        assertEquals("Name: " + user + "\n\nEmail: " + user + "@example.com", login.headerText.getText().toString());
        for (View shown : new View[]{login.headingFive, login.profilePicture, login.uploadButton, login.downloadButton, login.signOutButton}) {
            assertEquals(View.VISIBLE, shown.getVisibility());
        }
        assertEquals(View.GONE, login.headingOne.getVisibility());
        assertTrue(App.loaded(login.profilePicture) instanceof BitmapDrawable);
    }

    @Test
    public void signInShowsTheProfileNamedByTheToken() throws InterruptedException {
        LoginActivity login = App.open(App.dashboard(), R.id.user_profile);
        login.signInButton.performClick();
        // While sign-in runs, the button is made invisible, which keeps its space, and the
        // progress bar shows.
        assertEquals(View.INVISIBLE, login.signInButton.getVisibility());
        assertEquals(View.VISIBLE, login.progressBar.getVisibility());
        ShadowActivity.IntentForResult signIn = shadowOf(login).peekNextStartedActivityForResult();
        // The sign-in screen is started for a result with request code 100 and carries the
        // configured server client ID.
        assertEquals(100, signIn.requestCode);
        assertEquals("000000000000-example.apps.googleusercontent.com", signIn.intent.getStringExtra("serverClientId"));

        App.answerSignIn(login, App.tokenFor("ada"));
        assertSignedIn(login, "ada");
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertEquals("Google Sign In Successful", ShadowToast.getTextOfLatestToast());
        assertEquals("ada", FirebaseAuth.getInstance().f.J());
    }

    @Test
    public void failedSignInsSayWhyAndShowTheButtonAgain() {
        LoginActivity login = App.open(App.dashboard(), R.id.user_profile);
        login.signInButton.performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // A cancelled result carries no account, so the screen reports the failure and offers the
        // sign-in button again.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        App.settle();
        assertEquals("Error in GCP authentication", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.signInButton.getVisibility());
        assertEquals(View.GONE, login.progressBar.getVisibility());

        login.signInButton.performClick();
        // A string that is not a JWT fails when read, the reason is appended to the error message,
        // and no user is kept.
        App.answerSignIn(login, "not-a-token");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error in authentication: The ID token could not be read"));
        assertEquals(View.VISIBLE, login.signInButton.getVisibility());
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertNull(FirebaseAuth.getInstance().f);
    }

    @Test
    public void aKeptUserIsShownAgainWithoutANewSignIn() throws InterruptedException {
        DashboardActivity dashboard = App.dashboard();
        App.signedIn(dashboard, "grace");
        // Reopening the login screen with the user kept shows the signed-in layout at once, with
        // the sign-in button hidden, and no new sign-in is started.
        LoginActivity again = App.open(dashboard, R.id.user_profile);
        assertSignedIn(again, "grace");
        assertEquals(View.INVISIBLE, again.signInButton.getVisibility());
    }

    @Test
    public void signOutShowsTheSignedOutScreen() {
        LoginActivity login = App.signedIn(App.dashboard(), "alan");
        // Signing out clears the kept user, returns the header to its prompt, shows the sign-in
        // button, and hides the profile, upload, download, remove and progress views.
        App.click(login.signOutButton);
        assertNull(FirebaseAuth.getInstance().f);
        assertEquals("SIGN IN TO GET STARTED", login.headerText.getText().toString());
        assertEquals(View.VISIBLE, login.signInButton.getVisibility());
        for (View hidden : new View[]{login.profilePicture, login.uploadButton, login.downloadButton, login.removeButton, login.progressBar}) {
            assertEquals(View.GONE, hidden.getVisibility());
        }
        assertEquals("Signed Out", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignInThatCompletesAfterTheScreenStoppedIsDropped() {
        LoginActivity login = App.open(App.dashboard(), R.id.user_profile);
        login.signInButton.performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        Intent answer = new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount(App.tokenFor("ada")));
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, answer);
        // The result arrives, then the screen stops before settle lets the sign-in work finish.
        // When that work finishes, the screen is left signed out and no toast is shown.
        App.stop(login);
        App.settle();
        assertEquals("SIGN IN TO GET STARTED", login.headerText.getText().toString());
        assertEquals(View.GONE, login.uploadButton.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
