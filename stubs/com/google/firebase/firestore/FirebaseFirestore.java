package com.google.firebase.firestore;

import android.app.ActivityThread;
import android.app.Application;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import b.d.c.u.UserDataReader;
import b.d.c.u.f0.a0;
import b.d.c.u.f0.m0;
import b.d.c.u.v;

/**
 * Stand-in for Cloud Firestore, a server that can't be had here: a small working replacement that
 * keeps the documents in this process. f reads the values that users give, h_3 is the client that
 * holds the documents and answers queries. Like the default app's instance, there is one for each
 * running application.
 */
public class FirebaseFirestore {
    private static final Map<Application, FirebaseFirestore> instances = new WeakHashMap<>();

    public final UserDataReader f = new UserDataReader();
    public final a0 h_3 = new a0();

    /**
     * Documents stay in this process and reach no server, unlike Firestore.
     */
    public static synchronized FirebaseFirestore b() {
        return instances.computeIfAbsent(ActivityThread.currentApplication(), app -> new FirebaseFirestore());
    }

    /** The collection at this path, as a query over all its documents. */
    public v a(String collectionPath) {
        m0 query = new m0(new b.d.c.u.h0.m(collectionPath), null, new ArrayList<>(), new ArrayList<>(), -1, 1, null, null);
        return new v(query, this);
    }
}
