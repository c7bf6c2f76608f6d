package b.d.a.a.k;

/**
 * Stand-in for the task failure listener.
 */
public interface d_2 {
    void c(Exception e);
}
