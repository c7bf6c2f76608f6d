package b.d.a.a.k;

import java.util.ArrayDeque;

/**
 * Stand-in for the task's listener queue: b(listener) queues a listener, and a complete task runs
 * each queued listener once.
 */
public class ListenerQueue<TResult> {
    private final ArrayDeque<q<TResult>> queue = new ArrayDeque<>();

    public synchronized void b(q<TResult> listener) {
        queue.add(listener);
    }

    void flush(g<TResult> task) {
        while (true) {
            q<TResult> listener;
            synchronized (this) {
                listener = queue.poll();
            }
            if (listener == null) {
                return;
            }
            listener.run(task);
        }
    }
}
