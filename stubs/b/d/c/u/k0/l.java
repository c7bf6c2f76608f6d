package b.d.c.u.k0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firestore's work queue: a(task) runs the tasks one after another on its own thread.
 */
public class l {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "firestore");
        thread.setDaemon(true);
        return thread;
    });

    public void a(Runnable task) {
        executor.execute(task);
    }

    public boolean isShutdown() {
        return executor.isShutdown();
    }
}
