package b.d.c.u.f0;

/**
 * Stand-in for a listener registration: remove() mutes the listener and stops the query listener.
 */
public class h0 {
    private final a0 client;
    private final n0 queryListener;
    private final r<?> listener;

    public h0(a0 client, n0 queryListener, r<?> listener) {
        this.client = client;
        this.queryListener = queryListener;
        this.listener = listener;
    }

    public void remove() {
        listener.mute();
        client.c.a(() -> client.stopListening(queryListener));
    }
}
