package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;

import b.d.a.a.k.z;
import b.d.c.p.p;
import b.d.c.p.s;

/**
 * Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: it signs in whoever the
 * Google ID token names, reading the claims of the JWT (sub, name, email, picture) and verifying
 * nothing. f is the signed-in user, or null. Like the default app's instance, there is one for each
 * running application.
 */
public class FirebaseAuth {
    private static final Map<Application, FirebaseAuth> instances = new WeakHashMap<>();

    public p f;

    public static synchronized FirebaseAuth getInstance() {
        return instances.computeIfAbsent(ActivityThread.currentApplication(), app -> new FirebaseAuth());
    }

    /** Signs in with the credential's ID token; a token that can't be read fails the task. */
    public z<Void> d(s credential) {
        z<Void> task = new z<>();
        try {
            String[] parts = credential.idToken.split("\\.");
            if (parts.length < 2) {
                throw new IllegalArgumentException("The ID token is not a JWT");
            }
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
            JSONObject claims = new JSONObject(payload);
            String picture = claims.optString("picture", null);
            f = new p(claims.getString("sub"), claims.optString("name", null), claims.optString("email", null),
                    picture == null ? null : Uri.parse(picture));
        } catch (Exception e) {
            task.p(new IllegalArgumentException("The ID token could not be read: " + e.getMessage(), e));
            return task;
        }
        task.q(null);
        return task;
    }

    /** Signs out. */
    public void e() {
        f = null;
    }
}
