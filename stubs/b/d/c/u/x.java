package b.d.c.u;

import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Firestore query snapshot: the documents of a query's result, in its order.
 */
public class x implements Iterable<w> {
    private final List<w> documents;

    public x(List<w> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<w> iterator() {
        return documents.iterator();
    }
}
