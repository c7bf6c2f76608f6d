package b.d.c.u.f0;

import com.google.firebase.firestore.EventListener;

import java.util.concurrent.Executor;

/**
 * Stand-in for the asynchronous event listener: hands each event to its listener on the executor,
 * until it is muted.
 */
public class r<T> implements EventListener<T> {
    private final Executor executor;
    private final EventListener<T> listener;
    private volatile boolean muted;

    public r(Executor executor, EventListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onEvent(T value, Exception error) {
        executor.execute(() -> {
            if (!muted) {
                listener.onEvent(value, error);
            }
        });
    }

    public void mute() {
        muted = true;
    }
}
