package b.d.a.a.b.a.e.c;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Stand-in for the sign-in intent maker; the sign-in screen that answers the intent is the host's.
 */
public class h {
    public static final b.d.a.a.d.o.a_2 a = new b.d.a.a.d.o.a_2("GoogleSignInCommon");

    /** The sign-in intent for these options; it asks for an ID token for the server client id. */
    public static Intent a(Context context, GoogleSignInOptions options) {
        a.a("getSignInIntent()");
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        if (options.v) {
            intent.putExtra("serverClientId", options.y);
        }
        return intent;
    }
}
