package b.d.a.a.b.a.e;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Google sign-in result: l its status, m its account or null.
 */
public class b_2 {
    public final Status l;
    public final GoogleSignInAccount m;

    public b_2(GoogleSignInAccount account, Status status) {
        this.m = account;
        this.l = status;
    }
}
