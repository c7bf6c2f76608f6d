package b.d.c.u;

import com.google.firebase.firestore.FirebaseFirestore;

import b.d.c.u.f0.m0;
import b.d.d.a.s;

/**
 * Stand-in for the Firestore query: a the core query, b_4 the instance it runs on.
 */
public class v {
    public final m0 a;
    public final FirebaseFirestore b_4;

    public v(m0 a, FirebaseFirestore b_4) {
        this.a = a;
        this.b_4 = b_4;
    }

    /** The value of a document id, for a filter on the document-id path. */
    public s a(Object documentId) {
        // The id is not checked; Firestore refuses one holding a slash in a collection query.
        return new s(a.g_2.h() + "/" + documentId);
    }

    /** Checks that the first order-by field is the inequality field. */
    public void c(b.d.c.u.h0.j orderByField, b.d.c.u.h0.j inequalityField) {
        if (!orderByField.equals(inequalityField)) {
            String inequality = inequalityField.h();
            throw new IllegalArgumentException(String.format("Invalid query. You have a where filter with an inequality on field '%s' and so you must also use '%s' as your first orderBy(), but your first orderBy() is on field '%s' instead.",
                    inequality, inequality, orderByField.h()));
        }
    }

    /** Checks the query before it is listened to: a limit to the last entries needs an order. */
    public void b() {
        if (a.j_2 == 2 && a.c.isEmpty()) {
            throw new IllegalStateException("limitToLast() queries require specifying at least one orderBy() clause");
        }
    }

    /** The document with this id in the collection. */
    public DocumentReference d(String id) {
        return new DocumentReference(b_4, a.g_2.h(), id);
    }
}
