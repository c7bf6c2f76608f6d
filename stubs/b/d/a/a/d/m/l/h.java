/*
 * Keeps lifecycle callbacks by key. Unlike the Play services lifecycle fragment, this stub
 * forwards only the activity's stop, not create, start, resume or destroy.
 */
package b.d.a.a.d.m.l;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an activity's lifecycle fragment: keeps callbacks by key and tells them when the
 * activity stops.
 */
public class h implements Application.ActivityLifecycleCallbacks {
    private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

    /** The callback kept under key, or null. */
    public synchronized <T extends LifecycleCallback> T c(String key, Class<T> callbackClass) {
        return callbackClass.cast(callbacks.get(key));
    }

    public synchronized void a(String key, LifecycleCallback callback) {
        callbacks.put(key, callback);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LifecycleCallback[] kept;
        synchronized (this) {
            kept = callbacks.values().toArray(new LifecycleCallback[0]);
        }
        for (LifecycleCallback callback : kept) {
            callback.onStop();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
