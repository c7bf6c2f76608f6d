package b.d.a.a.d.o;

import android.util.Log;

/**
 * Stand-in for the Play services logger: a(message) logs under its tag.
 */
public class a_2 {
    public final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    public void a(String message) {
        Log.d(tag, message);
    }
}
