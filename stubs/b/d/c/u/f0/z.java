package b.d.c.u.f0;

import b.d.c.u.j;

/**
 * Stand-in for a Firestore query filter.
 */
public abstract class z {
    /** Whether the document passes this filter. */
    public abstract boolean matches(j document);

    /** The filter operators, with their text w. */
    public enum a_2 {
        LESS_THAN("<"),
        LESS_THAN_OR_EQUAL("<="),
        EQUAL("=="),
        NOT_EQUAL("!="),
        GREATER_THAN(">"),
        GREATER_THAN_OR_EQUAL(">="),
        ARRAY_CONTAINS("array_contains"),
        ARRAY_CONTAINS_ANY("array_contains_any"),
        IN("in"),
        NOT_IN("not_in");

        public final String w;

        a_2(String w) {
            this.w = w;
        }
    }
}
