package b.d.a.a.k;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import b.d.a.a.d.m.l.h;

/**
 * Stand-in for the Play services task: q(result) or p(exception) completes it, and s() runs the
 * queued listeners once it is complete.
 */
public class z<TResult> extends g<TResult> {
    public final ListenerQueue<TResult> b_4 = new ListenerQueue<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    @Override
    public synchronized boolean o() {
        return complete && exception == null;
    }

    @Override
    public synchronized TResult k() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    @Override
    public synchronized Exception j() {
        return exception;
    }

    @Override
    public synchronized <X extends Throwable> TResult l(Class<X> exceptionClass) throws X {
        if (exceptionClass.isInstance(exception)) {
            throw exceptionClass.cast(exception);
        }
        return k();
    }

    @Override
    public g<TResult> b(c_2<TResult> listener) {
        b_4.b(new q<>(i.a, listener));
        s();
        return this;
    }

    @Override
    public g<TResult> f(e_2<? super TResult> listener) {
        return b(task -> {
            if (task.o()) {
                listener.d(task.k());
            }
        });
    }

    @Override
    public g<TResult> d(d_2 listener) {
        return b(task -> {
            if (!task.o()) {
                listener.c(task.j());
            }
        });
    }

    /** Completes the task with its result. */
    public void q(TResult result) {
        // A second completion overwrites the first here, where a Play services task throws
        // instead.
        synchronized (this) {
            this.result = result;
            complete = true;
        }
        b_4.flush(this);
    }

    /** Fails the task with its exception. */
    public void p(Exception exception) {
        synchronized (this) {
            this.exception = exception;
            complete = true;
        }
        b_4.flush(this);
    }

    /** Runs the queued listeners if the task is complete. */
    public void s() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b_4.flush(this);
    }

    /**
     * Kept under "TaskOnStopCallback" by an activity's lifecycle fragment: when the activity stops,
     * the listeners in m are dropped and never fire.
     */
    public static class a_2 extends LifecycleCallback {
        public final List<WeakReference<q<?>>> m = new ArrayList<>();

        public a_2(h fragment) {
            fragment.a("TaskOnStopCallback", this);
        }

        @Override
        public void onStop() {
            synchronized (m) {
                for (WeakReference<q<?>> reference : m) {
                    q<?> listener = reference.get();
                    if (listener != null) {
                        listener.c();
                    }
                }
                m.clear();
            }
        }
    }
}
