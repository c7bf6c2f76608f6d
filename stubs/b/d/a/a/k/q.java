package b.d.a.a.k;

import java.util.concurrent.Executor;

/**
 * Stand-in for a queued completion listener: run(task) hands the task to the listener on its
 * executor, unless c() has dropped the listener by then.
 */
public class q<TResult> {
    private final Executor executor;
    private c_2<TResult> listener;

    public q(Executor executor, c_2<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void run(g<TResult> task) {
        executor.execute(() -> {
            c_2<TResult> current;
            synchronized (this) {
                current = listener;
            }
            if (current != null) {
                current.a(task);
            }
        });
    }

    /** Drops the listener, so that it never fires. */
    public synchronized void c() {
        listener = null;
    }
}
