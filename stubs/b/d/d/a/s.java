package b.d.d.a;

/**
 * Stand-in for the Firestore value: a plain Java value, with whole numbers as Long and fractions as
 * Double, and Firestore's order between values.
 */
public class s {
    public final Object a;

    public s(Object a) {
        this.a = a;
    }

    /** The rank of a value's type in Firestore's order: null, booleans, numbers, strings, others. */
    public static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        // Other types share rank 4 and compare as text; Firestore ranks each type apart.
        return value instanceof String ? 3 : 4;
    }

    public static int compare(Object left, Object right) {
        int byRank = Integer.compare(rank(left), rank(right));
        if (byRank != 0 || left == null) {
            return byRank;
        }
        if (left instanceof Number) {
            return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
        }
        if (left instanceof Boolean) {
            return ((Boolean) left).compareTo((Boolean) right);
        }
        return left.equals(right) ? 0 : String.valueOf(left).compareTo(String.valueOf(right));
    }
}
