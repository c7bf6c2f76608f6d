package b.d.a.a.k;

/**
 * Stand-in for the Play services task: a result that arrives later, with complete, success and
 * failure listeners run on the main thread.
 */
public abstract class g<TResult> {
    /** Whether the task succeeded. */
    public abstract boolean o();

    /** The result; throws if the task failed or is not complete. */
    public abstract TResult k();

    /** The exception of a failed task, else null. */
    public abstract Exception j();

    /** The result, or throws the task's exception where it is an X. */
    public abstract <X extends Throwable> TResult l(Class<X> exceptionClass) throws X;

    public abstract g<TResult> b(c_2<TResult> listener);

    public abstract g<TResult> f(e_2<? super TResult> listener);

    public abstract g<TResult> d(d_2 listener);
}
