package b.d.a.a.b.a.e;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import b.d.a.a.k.g;

/**
 * Stand-in for the Google sign-in client of an activity: a its context, c its options.
 */
public class a_2 {
    public final Context a;
    public final GoogleSignInOptions c;

    public a_2(Activity activity, GoogleSignInOptions options) {
        this.a = activity;
        this.c = options;
    }

    /**
     * Which sign-in is at hand, as a 1-based index into h.a: here always the plain sign-in, which
     * the host's sign-in screen answers.
     */
    public int d() {
        return 2;
    }

    /** Signs out of Google; no account is kept here, so the task succeeds at once. */
    public g<Void> c() {
        return b.d.a.a.c.a_2.w(null);
    }
}
