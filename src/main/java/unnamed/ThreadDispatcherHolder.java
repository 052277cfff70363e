/*
 * Keeps one ThreadEventLoop per thread: the first call on a thread creates a
 * BlockingThreadEventLoop bound to it, and later calls return that same instance.
 */
package unnamed;

public abstract class ThreadDispatcherHolder {
    public static final ThreadLocal<ThreadEventLoop> threadHolder = new ThreadLocal<>();

    public static ThreadEventLoop current() {
        ThreadLocal<ThreadEventLoop> threadLocal = threadHolder;
        ThreadEventLoop dispatcher = threadLocal.get();
        if (dispatcher == null) {
            dispatcher = new BlockingThreadEventLoop(Thread.currentThread());
            threadLocal.set(dispatcher);
        }
        return dispatcher;
    }
}
