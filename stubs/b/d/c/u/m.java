package b.d.c.u;

import java.util.Arrays;

/**
 * Stand-in for the public Firestore field path: a(path) reads a dotted path, b_4 is its model.
 */
public class m {
    public final b.d.c.u.h0.j b_4;

    public m(b.d.c.u.h0.j b_4) {
        this.b_4 = b_4;
    }

    public static m a(String path) {
        // No segment is checked, unlike Firestore, which refuses empty segments and reserved
        // characters.
        return new m(new b.d.c.u.h0.j(Arrays.asList(path.split("\\."))));
    }
}
