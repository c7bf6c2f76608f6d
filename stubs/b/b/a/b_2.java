package b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the image loader: one per process, it reads pictures on its own threads and hands
 * them to the main thread.
 */
public class b_2 {
    private static b_2 instance;

    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The request manager for this context. */
    public static synchronized i d(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return new i(instance, context.getApplicationContext());
    }
}
