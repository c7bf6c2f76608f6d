package b.d.a.a.b.a.e;

/**
 * Stand-in for the switch map of the sign-in implementations: 1 fallback, 2 plain, 3 none.
 */
public class h {
    public static final int[] a = {1, 2, 3};
}
