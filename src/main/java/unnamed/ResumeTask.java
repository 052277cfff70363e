/*
 * Base for a task that resumes a continuation when run. Subclasses supply the delegate and the
 * state to deliver, and may map the state, observe cancellation or set the resume mode. run
 * installs the continuation's context value, then resumes with a cancellation, a failure or the
 * success value. It restores the context afterwards, unless sya.P returned an object whose m0() is
 * false.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class ResumeTask extends uk9 {
    public int resumeMode;

    public ResumeTask(int mode) {
        super(0L, false);
        resumeMode = mode;
    }

    public void onCancellation(CancellationException cancellationException) { }

    /**
     * Returns field a when the state is a cf1 and a is set. Any other state, or a cf1 whose a is
     * null, counts as success and yields null.
     */
    public Throwable exceptionOf(Object obj) {
        cf1 failure;
        if (obj instanceof cf1) {
            failure = (cf1) obj;
        } else {
            failure = null;
        }
        if (failure != null) {
            Throwable th = failure.a;
            if (th != null) {
                return th;
            }
        }
        return null;
    }

    public abstract mq1 getDelegate();

    public Object successValueOf(Object obj) {
        return obj;
    }

    public abstract Object takeState();

    /**
     * Wraps the throwable in a tt1 that names this task and passes it to um.D with the delegate's
     * context, instead of rethrowing it.
     */
    public final void handleFatalException(Throwable th) {
        tt1 fatal = new tt1("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", th);
        um.D(getDelegate().getContext(), fatal);
    }

    @Override
    public final void run() {
        l7a undispatched;
        ResumeTask dispatchedTask = this;
        try {
            if (false) {
                throw (zo2) null;
            }
            mq1 delegate = getDelegate();
            delegate.getClass();
            bp2 dispatched = (bp2) delegate;
            mq1 continuation = dispatched.e;
            Object countOrElement = dispatched.g;
            et1 context = continuation.getContext();
            // The value returned by hu0.N is what the finally block restores. When it differs from
            // hu0.g, sya.P may take over that restore, and the block then restores only if m0()
            // reports true.
            Object oldValue = hu0.N(context, countOrElement);
            xd2 noElements = hu0.g;
            if (oldValue != noElements) {
                undispatched = sya.P(continuation, context, oldValue);
            } else {
                undispatched = null;
            }
            try {
                et1 context2 = continuation.getContext();
                Object takeState = takeState();
                Throwable exception = dispatchedTask.exceptionOf(takeState);
                z35 job = null;
                // Job cancellation is checked only for successful states in resume modes 1 or 2.
                // If the job in the context reports a() false, even a success resumes with the
                // job's cancellation exception, and onCancellation sees it first.
                if (exception == null) {
                    int mode = dispatchedTask.resumeMode;
                    if (mode == 1 || mode == 2) {
                        job = (z35) context2.N(bd3.I);
                    }
                }
                if (job != null && !job.a()) {
                    CancellationException cancellation = job.l();
                    dispatchedTask.onCancellation(cancellation);
                    continuation.resumeWith(to0.k(cancellation));
                } else if (exception != null) {
                    continuation.resumeWith(new fa8(exception));
                } else {
                    Object value = dispatchedTask.successValueOf(takeState);
                    continuation.resumeWith(value);
                }
            } finally {
                if (undispatched == null || undispatched.m0()) {
                    hu0.D(context, oldValue);
                }
            }
        } catch (zo2 e) {
            um.D(getDelegate().getContext(), e.a);
        } catch (Throwable th) {
            handleFatalException(th);
        }
    }
}
