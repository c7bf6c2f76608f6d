package b.d.c.u.k0;

/**
 * Stand-in for a task put on Firestore's queue.
 */
public class d_2 implements Runnable {
    private final Runnable task;

    public d_2(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
