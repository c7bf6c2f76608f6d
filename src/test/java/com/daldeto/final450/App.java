package com.daldeto.final450;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Drives the app as a user would, from its launcher screen. */
final class App {
    /** A picture that a file: URL names. */
    static final String PICTURE = new File("src/main/res/drawable/array.png").toURI().toString();

    /**
     * Only activities opened through start are here; stop on any other activity throws a
     * NullPointerException.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    private App() {
    }

    /** Starts the activity that the intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must name an explicit
            // component.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup brings the screen to resumed and visible before it is returned.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Leaves the screen, as when another one covers it. */
    static void stop(Activity activity) {
        controllers.get(activity).pause().stop();
    }

    /** Comes back to the screen from the one that covered it. */
    static void comeBack(Activity activity) {
        // Stopping first is required, because restart is only valid on a stopped activity.
        stop(activity);
        controllers.get(activity).restart().start().resume();
        // Settled so that work queued while coming back has run before callers assert.
        settle();
    }

    /** Starts the screen that the activity started last. */
    static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // opened only once.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Clicks the view and starts the screen that it opens. */
    static <T extends Activity> T open(Activity from, int viewId) {
        return open(from, from.findViewById(viewId));
    }

    static <T extends Activity> T open(Activity from, View view) {
        view.performClick();
        return next(from);
    }

    /** The dashboard, reached from the landing screen's enter button. */
    static DashboardActivity dashboard() {
        // Built directly rather than through start, so stop and comeBack don't work on it; it
        // relies on a first launch in each test.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        return open(landing, R.id.enter_button);
    }

    /** The questions of a topic, reached from the dashboard through the topics screen. */
    static QuestionsActivity questions(DashboardActivity dashboard, int topic) {
        TopicsActivity topics = open(dashboard, R.id.browse_topics);
        // Topic cards are the direct children of scrollLayout in topic order, so the index picks
        // the topic.
        return open(topics, topics.scrollLayout.getChildAt(topic));
    }

    /** The texts that the view and its shown children show, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view hides its whole subtree, so its children are skipped with it.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    static void click(View view) {
        view.performClick();
        settle();
    }

    /** Lets the cloud store's queue and the main thread run until both have nothing left. */
    static void settle() {
        // Six rounds allow chains where store work posts to the main thread, which then queues
        // more store work; deeper chains would not settle.
        for (int round = 0; round < 6; round++) {
            CountDownLatch drained = new CountDownLatch(1);
            FirebaseFirestore.b().h_3.c.a(drained::countDown);
            try {
                // A task that hasn't run within five seconds doesn't fail here; await returns
                // false and the round goes on.
                drained.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // idle runs everything posted to the main looper that is due now.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Answers the sign-in screen that the login screen started with an account for this ID token. */
    static void answerSignIn(LoginActivity login, String idToken) {
        // This takes the pending request, so a second answer without a new sign-in click throws a
        // NullPointerException.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount(idToken));
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, result);
        settle();
    }

    /** The login screen, opened from the dashboard, signed in as this user. */
    static LoginActivity signedIn(DashboardActivity dashboard, String user) {
        LoginActivity login = open(dashboard, R.id.user_profile);
        // Not settled here; answerSignIn settles after delivering the result.
        login.signInButton.performClick();
        answerSignIn(login, tokenFor(user));
        return login;
    }

    /** An ID token that names this user, with an email and a picture. */
    static String tokenFor(String user) {
        // The user name is spliced in raw, so a quote or backslash in it makes the claims invalid
        // JSON.
        return token("{\"sub\":\"" + user + "\",\"name\":\"" + user + "\",\"email\":\"" + user
                + "@example.com\",\"picture\":\"" + PICTURE + "\"}");
    }

    /** The picture that the view shows once the image loader has set it. */
    static Drawable loaded(ImageView view) throws InterruptedException {
        // Waits up to five seconds of wall time; on timeout the current drawable is returned for
        // the caller to check.
        long end = System.currentTimeMillis() + 5000;
        while (!(view.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
            // Sleeping gives work off the main thread time to finish; idling then runs what it
            // posted.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    /** An unsigned JWT whose payload holds these claims. */
    static String token(String claims) {
        // URL-safe, unwrapped and unpadded, as each JWT segment must be.
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        // The trailing dot leaves the signature segment empty.
        return "eyJhbGciOiJub25lIn0." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), flags) + ".";
    }
}
