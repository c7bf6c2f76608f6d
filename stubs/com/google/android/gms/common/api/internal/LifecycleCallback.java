package com.google.android.gms.common.api.internal;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

import b.d.a.a.d.m.l.h;

/**
 * Stand-in for the Play services lifecycle callback: kept by an activity's lifecycle fragment and
 * told when the activity stops.
 */
public abstract class LifecycleCallback {
    private static final Map<Activity, h> fragments = new WeakHashMap<>();

    /** The activity's lifecycle fragment, made the first time it is asked for. */
    public static synchronized h c(Activity activity) {
        h fragment = fragments.get(activity);
        if (fragment == null) {
            fragment = new h();
            activity.registerActivityLifecycleCallbacks(fragment);
            fragments.put(activity, fragment);
        }
        return fragment;
    }

    public void onStop() {
    }
}
