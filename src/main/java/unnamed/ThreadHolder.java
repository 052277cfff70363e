/*
 * At class load, creates the single INSTANCE, installs a DefaultThreadProvider over it as the
 * replaceable provider, builds EMPTY_THREAD with ids -1 and that provider, and increments
 * InstanceCounter.count. close delegates to ThreadRegistry.INSTANCE.
 */
package unnamed;

public final class ThreadHolder implements AutoCloseable {

    public static final ThreadDescriptor EMPTY_THREAD;
    public static final ThreadHolder INSTANCE;
    public static ThreadProvider provider;
    public volatile boolean closed;
    public final Object lock;

    @Override
    public final void close() {
        ThreadRegistry.INSTANCE.close();
    }

    static {
        INSTANCE = new ThreadHolder();
        DefaultThreadProvider defaultProvider = new DefaultThreadProvider(INSTANCE);
        provider = defaultProvider;
        EMPTY_THREAD = new ThreadDescriptor(-1L, -1L, "Empty Thread", defaultProvider);
        InstanceCounter.count.incrementAndGet();
    }

    public ThreadHolder() {
        this.closed = false;
        ThreadRegistry registry = ThreadRegistry.INSTANCE;
        this.lock = new Object();
    }
}
