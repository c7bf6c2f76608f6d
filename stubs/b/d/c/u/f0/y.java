package b.d.c.u.f0;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import b.d.c.u.h0.j;
import b.d.d.a.s;

/**
 * Stand-in for a filter on a field: a its operator, c its field, b the value it compares with.
 */
public class y extends z {
    private static final EnumSet<a_2> INEQUALITIES = EnumSet.of(a_2.LESS_THAN, a_2.LESS_THAN_OR_EQUAL,
            a_2.NOT_EQUAL, a_2.GREATER_THAN, a_2.GREATER_THAN_OR_EQUAL, a_2.NOT_IN);

    public final a_2 a;
    public final j c;
    public final s b;

    public y(j c, a_2 a, s b) {
        this.c = c;
        this.a = a;
        this.b = b;
    }

    /**
     * Every operator and field gets a plain filter here, with no checks on the value. The
     * Firestore SDK's factory instead picks special filter classes for the document-id field and
     * for the array and in operators.
     */
    public static y c(j field, a_2 op, s value) {
        return new y(field, op, value);
    }

    /** Whether the operator is an inequality. */
    public boolean d() {
        return INEQUALITIES.contains(a);
    }

    @Override
    public boolean matches(b.d.c.u.j document) {
        Object actual = document.valueOf(c);
        Object wanted = b.a;
        if (actual == null) {
            return false;
        }
        switch (a) {
            case EQUAL:
                return s.compare(actual, wanted) == 0;
            case NOT_EQUAL:
                return s.compare(actual, wanted) != 0;
            case ARRAY_CONTAINS:
                return actual instanceof List && ((List<?>) actual).contains(wanted);
            case ARRAY_CONTAINS_ANY:
                return actual instanceof List && !Collections.disjoint((List<?>) actual, (List<?>) wanted);
            case IN:
                return ((List<?>) wanted).contains(actual);
            case NOT_IN:
                return !((List<?>) wanted).contains(actual);
            default:
                if (s.rank(actual) != s.rank(wanted)) {
                    return false;
                }
                int order = s.compare(actual, wanted);
                return a == a_2.LESS_THAN ? order < 0 : a == a_2.LESS_THAN_OR_EQUAL ? order <= 0
                        : a == a_2.GREATER_THAN ? order > 0 : order >= 0;
        }
    }
}
