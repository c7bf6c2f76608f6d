package b.d.a.a.k;

/**
 * Stand-in for the task completion listener.
 */
public interface c_2<TResult> {
    void a(g<TResult> task);
}
