package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import b.d.a.a.b.a.e.c.a_2;

/**
 * Stand-in for the Google sign-in options: the scopes, account and server client id that a
 * sign-in asks for.
 */
public class GoogleSignInOptions {
    public static final Scope m = new Scope("openid");
    public static final Scope n = new Scope("profile");
    public static final Scope o = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope p = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions q = new GoogleSignInOptions(3, new ArrayList<>(), null, false,
            false, false, null, null, new HashMap<>(), null);

    public final ArrayList<Scope> t;
    public final Account u;
    public final boolean v;
    public final boolean w;
    public final boolean x;
    public final String y;
    public final String z;
    public final ArrayList<a_2> A;
    public final String B;

    /**
     * The Play services options compare equal by their scopes, account and other settings, but
     * this stub has no equals, so two options match only when they are the same object.
     */
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
                               String serverClientId, String hostedDomain, Map<Integer, a_2> extensions,
                               String logSessionId) {
        this.t = scopes;
        this.u = account;
        this.v = idTokenRequested;
        this.w = serverAuthCodeRequested;
        this.x = forceCodeForRefreshToken;
        this.y = serverClientId;
        this.z = hostedDomain;
        this.A = new ArrayList<>(extensions.values());
        this.B = logSessionId;
    }

    /** The extensions by their type. */
    public static Map<Integer, a_2> E(ArrayList<a_2> extensions) {
        Map<Integer, a_2> map = new HashMap<>();
        for (a_2 extension : extensions) {
            map.put(extension.a, extension);
        }
        return map;
    }
}
