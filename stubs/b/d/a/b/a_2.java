package b.d.a.b;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import b.d.a.a.d.m.l.h;
import b.d.c.u.f0.h0;

/**
 * Stand-in for Firebase helpers: a null check, and a registration tied to an activity.
 */
public class a_2 {
    public static <T> T v(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** Removes the registration when the activity stops; with no activity it is not tied. */
    public static h0 f(Activity activity, h0 registration) {
        if (activity != null) {
            h fragment = LifecycleCallback.c(activity);
            fragment.a("FirestoreOnStopObserver" + System.identityHashCode(registration), new LifecycleCallback() {
                @Override
                public void onStop() {
                    registration.remove();
                }
            });
        }
        return registration;
    }
}
