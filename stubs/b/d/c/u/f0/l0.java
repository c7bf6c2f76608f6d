package b.d.c.u.f0;

import b.d.c.u.h0.j;

/**
 * Stand-in for an order-by: direction a, 1 ascending and 2 descending, on field b.
 */
public class l0 {
    public final int a;
    public final j b;

    public l0(int a, j b) {
        this.a = a;
        this.b = b;
    }
}
