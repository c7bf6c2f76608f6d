package b.d.c.u.f0;

import java.util.List;

import b.d.c.u.w;

/**
 * Stand-in for the query listener that the client keeps: it passes each view of its query, the
 * documents of the result, to its listener.
 */
public class n0 {
    public final m0 query;
    private final r<List<w>> listener;

    public n0(m0 query, x.a_2 options, r<List<w>> listener) {
        this.query = query;
        this.listener = listener;
    }

    void a(List<w> view) {
        listener.onEvent(view, null);
    }
}
