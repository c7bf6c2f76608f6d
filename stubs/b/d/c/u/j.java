package b.d.c.u;

import java.util.Map;

/**
 * Stand-in for the Firestore document snapshot: a() whether the document exists, b() its data.
 */
public class j {
    public final String path;
    private final Map<String, Object> data;

    public j(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public boolean a() {
        return data != null;
    }

    public Map<String, Object> b() {
        return data;
    }

    /** The value at this field path, the document's path for the document-id path, or null. */
    public Object valueOf(b.d.c.u.h0.j field) {
        if (field.w()) {
            return path;
        }
        Object value = data;
        for (String segment : field.a) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(segment);
        }
        return value;
    }
}
