package b.d.c.u.h0;

import java.util.List;

/**
 * Stand-in for a Firestore path: its segments a, and h() its text.
 */
public abstract class d_2 {
    public final List<String> a;

    protected d_2(List<String> a) {
        this.a = a;
    }

    public abstract String h();

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && a.equals(((d_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
