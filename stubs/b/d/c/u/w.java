package b.d.c.u;

import java.util.Map;

/**
 * Stand-in for a document in a query's result; it always exists.
 */
public class w extends j {
    public w(String path, Map<String, Object> data) {
        super(path, data);
    }
}
