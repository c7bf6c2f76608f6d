package b.b.a;

import android.content.Context;

/**
 * Stand-in for the image request manager: the loader m and the context n that requests use.
 */
public class i {
    public final b_2 m;
    public final Context n;

    public i(b_2 m, Context n) {
        this.m = m;
        this.n = n;
    }
}
