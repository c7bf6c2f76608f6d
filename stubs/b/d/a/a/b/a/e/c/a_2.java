package b.d.a.a.b.a.e.c;

/**
 * Stand-in for a sign-in options extension, kept by its type a.
 */
public class a_2 {
    public final int a;

    public a_2(int a) {
        this.a = a;
    }
}
