package b.d.a.a.k;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the task executors: a runs work on the main thread.
 */
public class i {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
