package b.d.c.u.k0;

/**
 * Stand-in for Firestore's internal assertions.
 */
public class k {
    /**
     * Firestore's own assertions format their message with the given arguments; here the message
     * is used exactly as passed.
     */
    public static void c(boolean condition, String message) {
        if (!condition) {
            a(message);
        }
    }

    public static void a(String message) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + message);
    }
}
