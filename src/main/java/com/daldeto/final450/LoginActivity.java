/*
 * Runs a Google sign-in screen backed by Firebase and syncs the user's question progress with
 * Firestore. onCreate builds the Google sign-in options and wires every button. A sign-in click
 * launches an intent whose result comes back through onActivityResult, which passes the account's
 * token into firebaseAuthWithGoogle. When that succeeds, the signed-in layout is shown and
 * updateLeaderboardVisibility runs; onStart shows the same layout whenever auth.f is already
 * non-null. Upload and download move the raw "questionsData" JSON from the "topics" preferences to
 * and from the "users" collection, and the "leaderboard" entry keeps a done count plus a
 * visibility flag.
 */
package com.daldeto.final450;

import a.b.c.d_2;
import androidx.appcompat.app.AppCompatActivity;

import android.accounts.Account;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import b.b.a.h;
import b.d.a.a.k.c_2;
import b.d.a.a.k.g;
import b.d.a.a.k.q;
import b.d.a.a.k.z;
import b.d.c.p.p;
import b.d.c.p.s;
import b.d.c.u.j;
import com.google.gson.Gson;

import com.daldeto.final450.Models.Data;
import com.daldeto.final450.Models.Question;
import com.daldeto.final450.Models.Topic;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class LoginActivity extends AppCompatActivity {
    public SignInButton signInButton;
    public Button signOutButton, uploadButton, downloadButton;
    /**
     * removeButton and addButton are TextViews used as a toggle for the leaderboard "visible"
     * flag; the code shows at most one of them at a time, and hides both while the flag is being
     * read.
     */
    public TextView headerText, headingOne, headingTwo, headingFive, removeButton, addButton;
    public FirebaseAuth auth;
    public RelativeLayout mainLayout;
    public ProgressBar progressBar;
    public CircleImageView profilePicture;
    public FirebaseFirestore firestore;
    /**
     * Holds the progress parsed from preferences when the first upload dialog is confirmed; the
     * download path keeps its data in locals and leaves this field untouched.
     */
    public Data userData;

    /**
     * The same field is used to launch the sign-in intent and to match its result in
     * onActivityResult, so the value has to stay shared between the two.
     */
    public int requestCode = 100;

    /**
     * Both toggle buttons are hidden first, so the user sees neither until the asynchronous read
     * for auth.f.J() decides which one applies.
     */
    public void updateLeaderboardVisibility() {
        addButton.setVisibility(View.GONE);
        removeButton.setVisibility(View.GONE);

        firestore.a("leaderboard")
                .d(auth.f.J())
                .a()
                .b(new c_2<j>() {
                    @Override
                    public void a(g<j> task) {

                        // A read that failed, for example offline, leaves both buttons hidden.
                        if (!task.o())
                            return;
                        // The branch on document.a() splits into two cases: an existing entry
                        // decides the toggle from its stored flag, and otherwise a fresh entry is
                        // created.
                        j document = task.k();

                        if (document.a()) {

                            // The stored Boolean is unboxed by the cast. A hidden entry (false)
                            // offers the add button and a visible one (true) offers the remove
                            // button.
                            boolean visible = (boolean)document.b().get("visible");
                            if (!visible)
                                addButton.setVisibility(View.VISIBLE);
                            else
                                removeButton.setVisibility(View.VISIBLE);

                        } else {

                            // The leaderboard score is rebuilt from the locally stored JSON, not
                            // from the "users" collection, so a new entry reflects this device's
                            // progress.
                            SharedPreferences sharedpreferences = getSharedPreferences("topics", MODE_PRIVATE);
                            Gson gson = new Gson();
                            String questionsData = sharedpreferences.getString("questionsData", "");

                            // Counts every question with done set, across all topics. For example,
                            // topics holding 3 and 2 questions, with 1 and 2 of them done, give
                            // done = 3.
                            int done = 0;
                            Topic[] data = gson.fromJson(questionsData, Data.class).data;

                            for (int i = 0; i < data.length; i++) {
                                Question[] questions = data[i].questions;
                                for (int j = 0; j < questions.length; j++) {
                                    if (questions[j].done)
                                        done++;
                                }
                            }

                            // A new entry starts as visible, with the local count, the value of
                            // auth.f.D() under "name", and the photo URI as a string.
                            Map<String, Object> leaderboardEntry = new HashMap<>();
                            leaderboardEntry.put("done", done);
                            leaderboardEntry.put("visible", true);
                            leaderboardEntry.put("name", auth.f.D());
                            // The photo is stored as a string, or as null when auth.f.G() is null,
                            // so toString is never called on a missing URI.
                            leaderboardEntry.put("pic", auth.f.G() == null ? null : auth.f.G().toString());

                            // The write's result is not awaited: the remove button appears at
                            // once, matching the visible=true just written.
                            firestore.a("leaderboard").d(auth.f.J()).b(leaderboardEntry);

                            removeButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Wraps the ID token in an s credential (second argument null), passes it to auth.d, and
     * attaches a listener that switches the screen to the signed-in or the retry state.
     */
    public final void firebaseAuthWithGoogle(String idToken) {
        s credential = new s(idToken, null);
        g authTask = auth.d(credential);
        c_2 listener = new c_2() {
                    @Override
                    public void a(g task) {
                        if (task.o()) {

                            // The leaderboard check runs first; it is asynchronous and only
                            // updates the two toggle buttons later.
                            updateLeaderboardVisibility();

                            p user = auth.f;
                            headingOne.setVisibility(View.GONE);
                            headingTwo.setVisibility(View.GONE);
                            headingFive.setVisibility(View.VISIBLE);
                            // The header text shows the user's name and email, which onStart
                            // repeats with the same format for a restored session.
                            headerText.setText("Name: " + user.D()+"\n\nEmail: " + user.E() );
                            signOutButton.setVisibility(View.VISIBLE);
                            profilePicture.setVisibility(View.VISIBLE);
                            // Builds an image request from the application context's request
                            // manager that loads the account photo URI into profilePicture.
                            b.b.a.i requestManager = b.b.a.b_2.d(getApplicationContext());
                            Uri photoUri = user.G();
                            new h<>(requestManager.m, requestManager, Drawable.class, requestManager.n).w(photoUri).v(profilePicture);
                            progressBar.setVisibility(View.GONE);
                            uploadButton.setVisibility(View.VISIBLE);
                            downloadButton.setVisibility(View.VISIBLE);
                            // 0 is Snackbar's long duration; the failure messages in this class
                            // use -1, the short one.
                            Snackbar.j(mainLayout, "Google Sign In Successful", 0).k();

                        } else {
                            // On failure the sign-in button comes back so the user can retry, and
                            // the exception message from task.j() is shown.
                            signInButton.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            Snackbar.j(mainLayout, "Error in authentication: " + task.j().getMessage(), -1).k();
                        }
                    }
                };

        // Register the listener bound to this activity so it is dropped when the activity stops
        z taskImpl = (z) authTask;
        // The completion listener is queued on the task directly and also held weakly by the
        // activity's stop callback, so that callback can drop it without keeping the listener
        // alive.
        q completeListener = new q<>(b.d.a.a.k.i.a, listener);
        taskImpl.b_4.b(completeListener);
        b.d.a.a.d.m.l.h lifecycleFragment = LifecycleCallback.c(this);
        z.a_2 stopCallback = lifecycleFragment.c("TaskOnStopCallback", z.a_2.class);
        // An existing callback stored under the "TaskOnStopCallback" tag is reused, so repeated
        // sign-ins in one activity share one callback.
        if (stopCallback == null) {
            stopCallback = new z.a_2(lifecycleFragment);
        }
        // The callback's list is locked during the add because it is shared with that callback,
        // which can touch it from another thread.
        synchronized (stopCallback.m) {
            stopCallback.m.add(new WeakReference(completeListener));
        }
        taskImpl.s();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == this.requestCode) {
            b.d.a.a.d.o.a_2 logger = b.d.a.a.b.a.e.c.h.a;
            b.d.a.a.b.a.e.b_2 result;
            // With no result intent there is no account, and Status.n is used as the status.
            if (data == null) {
                result = new b.d.a.a.b.a.e.b_2(null, Status.n);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount)data.getParcelableExtra("googleSignInAccount");
                // A returned account wins: the status is set to Status.l whatever the status extra
                // holds. Without an account, the extra status is used, or Status.n when that extra
                // is absent too.
                if (googleSignInAccount != null) {
                    result = new b.d.a.a.b.a.e.b_2(googleSignInAccount, Status.l);
                } else {
                    if (status == null) {
                        status = Status.n;
                    }

                    result = new b.d.a.a.b.a.e.b_2(null, status);
                }
            }

            GoogleSignInAccount googleSignInAccount1 = result.m;
            g<GoogleSignInAccount> task;
            // An account-holding task is built only when result.l.D() is true and an account
            // exists; every other case becomes a task built from the status.
            if (result.l.D() && googleSignInAccount1 != null) {
                task = b.d.a.a.c.a_2.w(googleSignInAccount1);
            } else {
                task = b.d.a.a.c.a_2.v(b.d.a.a.c.a_2.x(result.l));
            }
            try {
                // task.l either returns the account or throws b_2. The catch restores the sign-in
                // button and hides the progress bar.
                GoogleSignInAccount account = task.l(b.d.a.a.d.m.b_2.class);
                // The account's n field is passed on as the ID token for the Firebase credential.
                firebaseAuthWithGoogle(account.n);
            } catch (b.d.a.a.d.m.b_2 e) {
                signInButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Snackbar.j(mainLayout, "Error in GCP authentication", 0).k();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        signInButton = findViewById(R.id.sign_in_button);
        signOutButton = findViewById(R.id.sign_out_button);
        uploadButton = findViewById(R.id.upload_btn);
        downloadButton = findViewById(R.id.down_bnt);
        signInButton.setSize(SignInButton.SIZE_WIDE);
        headerText = findViewById(R.id.head3);
        auth = FirebaseAuth.getInstance();
        mainLayout = findViewById(R.id.main_layout);
        progressBar = findViewById(R.id.indeterminateBar);
        profilePicture = findViewById(R.id.profile_pic);
        firestore = FirebaseFirestore.b();
        headingOne = findViewById(R.id.head1);
        headingTwo = findViewById(R.id.head2);
        headingFive = findViewById(R.id.head5);
        removeButton = findViewById(R.id.remove);
        addButton = findViewById(R.id.add);

        // Build sign-in options from the defaults, requesting an ID token for the web client id
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.q;
        Objects.requireNonNull(defaultOptions, "null reference");
        // The default scopes are copied into a new set, so the additions below leave the shared
        // default options unchanged.
        Set<Scope> scopes = new HashSet<>(defaultOptions.t);
        boolean serverAuthCodeRequested = defaultOptions.w;
        boolean forceCodeForRefreshToken = defaultOptions.x;
        String serverClientId = defaultOptions.y;
        Account account = defaultOptions.u;
        String hostedDomain = defaultOptions.z;
        Map<Integer, b.d.a.a.b.a.e.c.a_2> extensions = GoogleSignInOptions.E(defaultOptions.A);
        String logSessionId = defaultOptions.B;
        String webClientId = getString(R.string.web_client_id);
        // The web client id is checked first. The next call fails with "two different server
        // client ids provided" when the defaults already carry a different server client id.
        b.d.a.a.c.a_2.g(webClientId);
        b.d.a.a.c.a_2.d(serverClientId == null || serverClientId.equals(webClientId), "two different server client ids provided");
        // Scope m is always added. o is removed only when p is also present, since the code treats
        // it as redundant in that case.
        scopes.add(GoogleSignInOptions.m);
        if (scopes.contains(GoogleSignInOptions.p)) {
            Scope redundantScope = GoogleSignInOptions.o;
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope);
            }
        }
        // n is added when there is no account or the set is non-empty; after m was added just
        // above, the set is normally non-empty here.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.n);
        }
        // Every other default is carried over unchanged; only the scopes and the server client id
        // (now webClientId) differ from the defaults.
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, webClientId, hostedDomain, extensions, logSessionId);

        // A single client serves both sign-in and sign-out, so both listeners below use the same
        // options.
        b.d.a.a.b.a.e.a_2 signInClient = new b.d.a.a.b.a.e.a_2(this, options);

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVISIBLE rather than GONE keeps the button's space in the layout while the
                // progress bar shows.
                signInButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                Context context = signInClient.a;
                Intent intent;
                // Pick the sign-in intent matching the client's available implementation
                switch (b.d.a.a.b.a.e.h.a[signInClient.d() - 1]) {
                    case 1:
                        {
                            GoogleSignInOptions clientOptions = signInClient.c;
                            b.d.a.a.b.a.e.c.h.a.a("getFallbackSignInIntent()");
                            intent = b.d.a.a.b.a.e.c.h.a(context, clientOptions);
                            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                            break;
                        }
                    case 2:
                        intent = b.d.a.a.b.a.e.c.h.a(context, signInClient.c);
                        break;
                    default:
                        {
                            GoogleSignInOptions clientOptions = signInClient.c;
                            b.d.a.a.b.a.e.c.h.a.a("getNoImplementationSignInIntent()");
                            intent = b.d.a.a.b.a.e.c.h.a(context, clientOptions);
                            intent.setAction("com.google.android.gms.auth.NO_IMPL");
                            break;
                        }
                }
                // The outcome returns through onActivityResult, matched by requestCode.
                startActivityForResult(intent, requestCode);
            }
        });

        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                signOutButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                // Firebase sign-out runs before the Google client's task; the listener resets the
                // screen once that task completes, without checking whether it succeeded.
                FirebaseAuth.getInstance().e();
                signInClient.c().b( new c_2<Void>() {
                    @Override
                    public void a(g<Void> task) {

                        signInButton.setVisibility(View.VISIBLE);
                        addButton.setVisibility(View.GONE);
                        removeButton.setVisibility(View.GONE);
                        headingOne.setVisibility(View.VISIBLE);
                        headingTwo.setVisibility(View.VISIBLE);
                        headingFive.setVisibility(View.GONE);
                        // Restores the signed-out layout: the intro headings and sign-in button
                        // come back, and the profile, sync and leaderboard controls are hidden.
                        headerText.setText("SIGN IN TO GET STARTED");
                        uploadButton.setVisibility(View.GONE);
                        profilePicture.setVisibility(View.GONE);
                        downloadButton.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        Snackbar.j(mainLayout, "Signed Out", -1).k();
                    }
                });
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upload asks twice: once before reading anything, and again after comparing
                // the server's stored count with the local one.
                d_2.a_2 builder = new d_2.a_2(LoginActivity.this);
                AlertController.b_2 params = builder.a_5;

                params.e = "Upload Data";
                params.g = "Are you sure you want to upload current data? Your previous data on the server would be overwritten!";

                params.h = "YES";
                params.i = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        SharedPreferences sharedpreferences = getSharedPreferences("topics", MODE_PRIVATE);
                        Gson gson = new Gson();
                        String questionsData = sharedpreferences.getString("questionsData", "");
                        // The raw JSON string is kept and uploaded as-is; the parsed copy is only
                        // used for counting.
                        userData = gson.fromJson(questionsData, Data.class);

                        int done = 0;
                        Topic[] data = userData.data;

                        for (int i = 0; i < data.length; i++) {
                            Question[] questions = data[i].questions;
                            for (int j = 0; j < questions.length; j++) {
                                if (questions[j].done)
                                    done++;
                            }
                        }

                        progressBar.setVisibility(View.VISIBLE);

                        // done keeps changing in the loop above, so its final value is copied into
                        // a variable the inner classes can capture.
                        int doneCount = done;
                        firestore.a("users")
                                .d(auth.f.J())
                                .a()
                                .b(new c_2<j>() {
                                    @Override
                                    public void a(g<j> task) {
                                        if (task.o()) {

                                            j snap = task.k();

                                            String s = "No previous data on server found!";
                                            // Firestore returns integer fields as Long, hence the
                                            // cast before showing the server's count.
                                            if (snap.a())
                                                s = "PREVIOUS DATA FOUND!\n" + (Long) snap.b().get("done") + " complete questions on server\n";


                                            progressBar.setVisibility(View.GONE);

                                            d_2.a_2 builder = new d_2.a_2(LoginActivity.this);
                                            AlertController.b_2 params = builder.a_5;

                                            params.e = "Upload Confirmation";
                                            // For example, a server count of 12 and 15 local
                                            // questions read "PREVIOUS DATA FOUND!", then "12
                                            // complete questions on server", then "15 questions
                                            // locally done".
                                            params.g = s + "\n" + doneCount + " questions locally done. Do you want to continue uploading this data?";

                                            params.h = "YES";
                                            params.i = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                    progressBar.setVisibility(View.VISIBLE);

                                                    Map<String, Object> data = new HashMap<>();
                                                    // The JSON is stored as a single string field, so
                                                    // the download can write it back into preferences
                                                    // without re-encoding.
                                                    data.put("data", questionsData);
                                                    data.put("done", doneCount);

                                                    firestore.a("users")
                                                            .d(auth.f.J())
                                                            .b(data)
                                                            .f(new b.d.a.a.k.e_2() {
                                                                @Override
                                                                public void d(Object o) {

                                                                    // The leaderboard's "done" field is updated only
                                                                    // after the "users" write succeeds; if that write
                                                                    // fails, the error snackbar shows and the
                                                                    // leaderboard is untouched.
                                                                    firestore.a("leaderboard")
                                                                            .d(auth.f.J())
                                                                            .c("done", doneCount)
                                                                            .f(new b.c.a.UploadSuccessListener(LoginActivity.this))
                                                                            .d(new b.c.a.UploadFailureListener(LoginActivity.this));

                                                                }
                                                            })
                                                            .d(new b.d.a.a.k.d_2() {
                                                                @Override
                                                                public void c(Exception e) {
                                                                    progressBar.setVisibility(View.GONE);
                                                                    Snackbar.j(mainLayout, "Error uploading data", -1).k();
                                                                }
                                                            });

                                                }
                                            };

                                            // NO on the second dialog only reports the
                                            // cancellation; nothing has been written by then.
                                            params.j = "NO";
                                            params.k = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Snackbar.j(mainLayout, "Upload Operation Cancelled", -1).k();
                                                }
                                            };

                                            // The second dialog uses the help icon, and the first
                                            // uses the alert icon.
                                            params.c = android.R.drawable.ic_menu_help;
                                            builder.b();
                                        } else {
                                            progressBar.setVisibility(View.GONE);
                                            Snackbar.j(mainLayout, "Error fetching data", -1).k();
                                        }
                                    }
                                });
                    }
                };

                params.j = "NO";
                // With no listener, NO on the first dialog just closes it, before any read or
                // write starts.
                params.k = null;

                params.c = android.R.drawable.ic_dialog_alert;
                // Create the Alert dialog
                builder.b();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d_2.a_2 builder = new d_2.a_2(LoginActivity.this);
                AlertController.b_2 params = builder.a_5;

                params.e = "Fetch Data";
                // Fetching overwrites the local JSON only after a second confirmation that
                // compares the server's count with the local one.
                params.g = "Are you sure you want to fetch server data? Your current data on the device would be overwritten!";

                params.h = "YES";
                params.i = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        progressBar.setVisibility(View.VISIBLE);

                        firestore.a("users")
                                .d(auth.f.J())
                                .a()
                                .b(new c_2<j>() {
                                    @Override
                                    public void a(g<j> task) {
                                        if (task.o()) {
                                            j document = task.k();

                                            if (document.a()) {

                                                // "data" is the JSON string written by the upload,
                                                // and "done" is the count uploaded with it.
                                                String data = (String) document.b().get("data");
                                                Long done = (Long) document.b().get("done");

                                                SharedPreferences sharedpreferences = getSharedPreferences("topics", MODE_PRIVATE);
                                                Gson gson = new Gson();
                                                String questionsData = sharedpreferences.getString("questionsData", "");

                                                // The local count is rebuilt the same way as in the
                                                // upload, only to show the user what would be
                                                // replaced.
                                                int local = 0;
                                                Topic[] data1 = gson.fromJson(questionsData, Data.class).data;

                                                for (int i = 0; i < data1.length; i++) {
                                                    Question[] questions = data1[i].questions;
                                                    for (int j = 0; j < questions.length; j++) {
                                                        if (questions[j].done)
                                                            local++;
                                                    }
                                                }

                                                progressBar.setVisibility(View.GONE);

                                                d_2.a_2 builder = new d_2.a_2(LoginActivity.this);
                                                AlertController.b_2 params = builder.a_5;

                                                params.e = "Fetch Confirmation";
                                                // For example, 8 on the server and 3 locally gives
                                                // "8 completed questions found!" followed by a
                                                // question about replacing 3 locally done questions.
                                                params.g = done + " completed questions found!\n\nDo you want to continue fetching this data and replace " + local + " locally done questions?";

                                                params.h = "YES";
                                                params.i = new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        SharedPreferences sharedpreferences = getSharedPreferences("topics", MODE_PRIVATE);
                                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                                        // The whole stored JSON is replaced with the server
                                                        // copy. commit writes synchronously, so the new data
                                                        // is stored before the snackbar appears; the
                                                        // leaderboard entry is left unchanged.
                                                        editor.putString("questionsData", data);
                                                        editor.commit();

                                                        Snackbar.j(mainLayout, "Data successfully fetched and updated locally!", -1).k();
                                                    }
                                                };

                                                params.j = "NO";
                                                params.k = new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Snackbar.j(mainLayout, "Fetch operation cancelled!", -1).k();
                                                    }
                                                };

                                                params.c = android.R.drawable.ic_menu_help;
                                                builder.b();
                                            } else {
                                                // A missing server document is reported without
                                                // touching local data.
                                                progressBar.setVisibility(View.GONE);
                                                Snackbar.j(mainLayout, "Sorry, no data found on server!", -1).k();
                                            }
                                        } else {
                                            progressBar.setVisibility(View.GONE);
                                            Snackbar.j(mainLayout, "Error fetching data", -1).k();
                                        }
                                    }
                                });
                    }
                };

                params.j = "NO";
                params.k = null;

                params.c = android.R.drawable.ic_dialog_alert;
                // Create the Alert dialog
                builder.b();
            }
        });


        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The progress bar covers the write. Only a successful write swaps the buttons, so
                // a failure leaves the add button showing.
                progressBar.setVisibility(View.VISIBLE);

                // Only the "visible" field changes; the done count and profile fields in the entry
                // are kept.
                firestore.a("leaderboard")
                        .d(auth.f.J())
                        .c("visible", true)
                        .f(new b.d.a.a.k.e_2() {
                            @Override
                            public void d(Object o) {
                                progressBar.setVisibility(View.GONE);
                                addButton.setVisibility(View.GONE);
                                removeButton.setVisibility(View.VISIBLE);

                            }
                            })
                        .d(new b.d.a.a.k.d_2() {
                            @Override
                            public void c(Exception e) {
                            progressBar.setVisibility(View.GONE);
                            Snackbar.j(mainLayout, "Please try again later!", -1).k();
                            }
                        });
            }
        });


        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The inverse of the add button: visible is set to false, and the buttons swap
                // back only after the write succeeds.
                progressBar.setVisibility(View.VISIBLE);

                firestore.a("leaderboard")
                        .d(auth.f.J())
                        .c("visible", false)
                        .f(new b.d.a.a.k.e_2() {
                            @Override
                            public void d(Object o) {
                                progressBar.setVisibility(View.GONE);
                                addButton.setVisibility(View.VISIBLE);
                                removeButton.setVisibility(View.GONE);
                            }
                        })
                        .d(new b.d.a.a.k.d_2() {
                            @Override
                            public void c(Exception e) {
                                progressBar.setVisibility(View.GONE);
                                Snackbar.j(mainLayout, "Please try again later!", -1).k();
                            }
                        });
            }
        });
    }



    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so a session that Firebase still holds brings the signed-in layout
        // back without another sign-in.
        p user = auth.f;

        if (user != null) {

            // Refreshes the toggle buttons from the server each time the screen starts, in case
            // the flag changed elsewhere.
            updateLeaderboardVisibility();

            signOutButton.setVisibility(View.VISIBLE);
            // The sign-in button is made INVISIBLE, as in the click handler, so the layout keeps
            // its space.
            signInButton.setVisibility(View.INVISIBLE);
            headerText.setText("Name: " + user.D()+"\n\nEmail: " + user.E());
            uploadButton.setVisibility(View.VISIBLE);
            headingTwo.setVisibility(View.GONE);
            headingOne.setVisibility(View.GONE);
            headingFive.setVisibility(View.VISIBLE);
            profilePicture.setVisibility(View.VISIBLE);
            b.b.a.i requestManager = b.b.a.b_2.d(getApplicationContext());
            Uri photoUri = user.G();
            new h<>(requestManager.m, requestManager, Drawable.class, requestManager.n).w(photoUri).v(profilePicture);
            downloadButton.setVisibility(View.VISIBLE);
        }
    }
}
