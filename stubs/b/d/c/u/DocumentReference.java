package b.d.c.u;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import b.d.a.a.k.g;
import b.d.a.a.k.h;
import b.d.c.u.f0.a0;

/**
 * Stand-in for a Firestore document: a() reads it (and fails while the client is offline),
 * b(data) replaces it, c(field, value) changes one field of a document that exists. Each runs on
 * the client's queue and answers with a task.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    public DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public g<j> a() {
        a0 client = firestore.h_3;
        h<j> source = new h<>();
        client.c.a(() -> {
            // Every read fails while offline, unlike Firestore, which first answers from its local
            // cache when the document is there.
            if (client.offline) {
                source.a.p(new IllegalStateException("Failed to get document because the client is offline."));
            } else {
                source.a.q(client.get(collection, id));
            }
        });
        return source.a;
    }

    public g<Void> b(Map<String, Object> data) {
        a0 client = firestore.h_3;
        Map<String, Object> parsed = firestore.f.data(data);
        h<Void> source = new h<>();
        client.c.a(() -> {
            client.set(collection, id, parsed);
            source.a.q(null);
        });
        return source.a;
    }

    public g<Void> c(String field, Object value) {
        a0 client = firestore.h_3;
        Object parsed = firestore.f.e(value, true).a;
        h<Void> source = new h<>();
        client.c.a(() -> {
            if (client.update(collection, id, field, parsed)) {
                source.a.q(null);
            } else {
                source.a.p(new IllegalStateException("No document to update: " + collection + "/" + id));
            }
        });
        return source.a;
    }
}
