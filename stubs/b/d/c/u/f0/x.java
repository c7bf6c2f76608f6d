package b.d.c.u.f0;

/**
 * Stand-in for the listen options.
 */
public class x {
    /**
     * a: include document metadata changes, b: include query metadata changes, c: wait for sync
     * when online. The store here raises no metadata changes and is always in sync.
     */
    public static class a_2 {
        public boolean a;
        public boolean b;
        public boolean c;
    }
}
