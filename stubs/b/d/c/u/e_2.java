package b.d.c.u;

import com.google.firebase.firestore.EventListener;

import java.util.List;

/**
 * Stand-in for the query's event listener: turns the client's view, the documents of the result,
 * into a query snapshot for the user's listener.
 */
public class e_2 implements EventListener<List<w>> {
    private final d_2 listener;

    public e_2(v query, d_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(List<w> view, Exception error) {
        listener.onEvent(error == null ? new x(view) : null, error);
    }
}
