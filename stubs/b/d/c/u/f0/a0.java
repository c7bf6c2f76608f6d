package b.d.c.u.f0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import b.d.c.u.j;
import b.d.c.u.k0.l;
import b.d.c.u.w;

/**
 * Stand-in for the Firestore client: it holds the documents of every collection in this process,
 * and tells its query listeners each time they change. All but b() run on its queue c.
 */
public class a0 {
    public final l c = new l();
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<n0> listeners = new ArrayList<>();
    /** While true, reads of a document fail, as on a device without a network. */
    public volatile boolean offline;

    /** Checks that the client is running. */
    public void b() {
        if (c.isShutdown()) {
            throw new IllegalStateException("The client has already been terminated");
        }
    }

    public j get(String collection, String id) {
        Map<String, Object> data = documents(collection).get(id);
        return new j(collection + "/" + id, data == null ? null : new HashMap<>(data));
    }

    public void set(String collection, String id, Map<String, Object> data) {
        documents(collection).put(id, new HashMap<>(data));
        changed();
    }

    /** Sets one field of a document; false where the document doesn't exist. */
    public boolean update(String collection, String id, String field, Object value) {
        Map<String, Object> data = documents(collection).get(id);
        if (data == null) {
            return false;
        }
        data.put(field, value);
        changed();
        return true;
    }

    void listen(n0 listener) {
        listeners.add(listener);
        listener.a(view(listener.query));
    }

    void stopListening(n0 listener) {
        listeners.remove(listener);
    }

    private void changed() {
        // Every listener hears every write, even to another collection; Firestore tells a query's
        // listeners only when its result changes.
        for (n0 listener : listeners) {
            listener.a(view(listener.query));
        }
    }

    private List<w> view(m0 query) {
        String collection = query.g_2.h();
        List<w> all = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents(collection).entrySet()) {
            all.add(new w(collection + "/" + entry.getKey(), new HashMap<>(entry.getValue())));
        }
        return query.run(all);
    }

    private TreeMap<String, Map<String, Object>> documents(String collection) {
        return collections.computeIfAbsent(collection, name -> new TreeMap<>());
    }
}
