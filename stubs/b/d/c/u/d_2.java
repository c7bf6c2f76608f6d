package b.d.c.u;

import com.google.firebase.firestore.EventListener;

import b.d.a.a.k.h;
import b.d.c.u.f0.h0;

/**
 * Stand-in for the listener of a one-time query: on the first snapshot it removes its own
 * registration and completes the result with the snapshot, or fails it with the error.
 */
public class d_2 implements EventListener<x> {
    private final h<x> result;
    private final h<h0> registration;

    /** source is where the answer may come from; everything here comes from the store itself. */
    public d_2(h<x> result, h<h0> registration, int source) {
        this.result = result;
        this.registration = registration;
    }

    @Override
    public void onEvent(x snapshot, Exception error) {
        if (error != null) {
            result.a.p(error);
            return;
        }
        registration.a.k().remove();
        result.a.q(snapshot);
    }
}
