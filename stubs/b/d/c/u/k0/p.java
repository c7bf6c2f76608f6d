package b.d.c.u.k0;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firestore's executors: a delivers callbacks on the main thread.
 */
public class p {
    public static final Executor a = b.d.a.a.k.i.a;
}
