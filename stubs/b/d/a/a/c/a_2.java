package b.d.a.a.c;

import com.google.android.gms.common.api.Status;

import b.d.a.a.d.m.b_2;
import b.d.a.a.k.g;
import b.d.a.a.k.z;

/**
 * Stand-in for Play services helpers: finished tasks, the API exception of a status and argument
 * checks.
 */
public class a_2 {
    /** A task that succeeded with result. */
    public static <T> g<T> w(T result) {
        z<T> task = new z<>();
        task.q(result);
        return task;
    }

    /** A task that failed with e. */
    public static <T> g<T> v(Exception e) {
        z<T> task = new z<>();
        task.p(e);
        return task;
    }

    public static b_2 x(Status status) {
        return new b_2(status);
    }

    public static String g(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void d(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
