package b.d.c.u;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import b.d.d.a.s;

/**
 * Stand-in for Firestore's reader of user values: whole numbers become Long, fractions Double,
 * and lists and maps are read entry by entry. A list directly inside a list is refused.
 */
public class UserDataReader {
    public s e(Object input, boolean allowArrays) {
        return new s(parse(input, allowArrays));
    }

    /** The document data as Firestore keeps it. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> data(Map<String, Object> input) {
        return (Map<String, Object>) parse(input, true);
    }

    private Object parse(Object input, boolean allowArrays) {
        if (input instanceof Integer || input instanceof Short || input instanceof Byte) {
            return ((Number) input).longValue();
        }
        if (input instanceof Float) {
            return ((Float) input).doubleValue();
        }
        if (input instanceof List) {
            if (!allowArrays) {
                throw new IllegalArgumentException("Invalid data. Nested arrays are not supported");
            }
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) input) {
                list.add(parse(item, false));
            }
            return list;
        }
        if (input instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) input).entrySet()) {
                map.put(String.valueOf(entry.getKey()), parse(entry.getValue(), true));
            }
            return map;
        }
        return input;
    }
}
