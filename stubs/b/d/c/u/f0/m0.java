package b.d.c.u.f0;

import java.util.ArrayList;
import java.util.List;

import b.d.c.u.h0.j;
import b.d.c.u.w;

/**
 * Stand-in for the core Firestore query: path g_2, collection group h_3, filters f, orders c,
 * limit i of type j_2 (1 the first entries, 2 the last; -1 none), cursors k_2 and l.
 */
public class m0 {
    public final b.d.c.u.h0.m g_2;
    public final String h_3;
    public final List<z> f;
    public final List<l0> c;
    public final long i;
    public final int j_2;
    public final s k_2;
    public final s l;

    public m0(b.d.c.u.h0.m g_2, String h_3, List<z> f, List<l0> c, long i, int j_2, s k_2, s l) {
        this.g_2 = g_2;
        this.h_3 = h_3;
        this.f = f;
        this.c = c;
        this.i = i;
        this.j_2 = j_2;
        this.k_2 = k_2;
        this.l = l;
    }

    /** The field of the inequality filter, or null. */
    public j g() {
        for (z filter : f) {
            if (filter instanceof y && ((y) filter).d()) {
                return ((y) filter).c;
            }
        }
        return null;
    }

    /** The first order-by field, or null. */
    public j c() {
        return c.isEmpty() ? null : c.get(0).b;
    }

    /** Whether this query names a single document. */
    public boolean i() {
        // Filters are not checked here, unlike Firestore, where a query with filters never names a
        // single document.
        return h_3 == null && g_2.a.size() % 2 == 0;
    }

    /** The documents of the collection that pass the filters, in order, within the limit. */
    public List<w> run(List<w> documents) {
        List<w> result = new ArrayList<>();
        for (w document : documents) {
            boolean passes = true;
            for (z filter : f) {
                passes &= filter.matches(document);
            }
            for (l0 order : c) {
                passes &= document.valueOf(order.b) != null;
            }
            if (passes) {
                result.add(document);
            }
        }
        result.sort((left, right) -> {
            for (l0 order : c) {
                int compared = b.d.d.a.s.compare(left.valueOf(order.b), right.valueOf(order.b));
                if (compared != 0) {
                    return order.a == 2 ? -compared : compared;
                }
            }
            return left.path.compareTo(right.path);
        });
        if (i >= 0 && result.size() > i) {
            int size = result.size();
            return j_2 == 1 ? result.subList(0, (int) i) : result.subList(size - (int) i, size);
        }
        return result;
    }
}
