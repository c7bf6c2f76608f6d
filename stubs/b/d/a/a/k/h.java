package b.d.a.a.k;

/**
 * Stand-in for the task completion source: its task a is completed by whoever holds the source.
 */
public class h<TResult> {
    public final z<TResult> a = new z<>();
}
