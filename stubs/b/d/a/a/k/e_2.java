package b.d.a.a.k;

/**
 * Stand-in for the task success listener.
 */
public interface e_2<TResult> {
    void d(TResult result);
}
