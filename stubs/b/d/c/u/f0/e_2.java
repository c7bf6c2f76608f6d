package b.d.c.u.f0;

/**
 * Stand-in for the listen task: starts the query listener on the client.
 */
public class e_2 implements Runnable {
    private final a0 client;
    private final n0 listener;

    public e_2(a0 client, n0 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.listen(listener);
    }
}
