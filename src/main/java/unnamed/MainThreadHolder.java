package unnamed;

/** The main thread, looked up from the main Looper on first use (MainThreadSetGuard). */
public final class MainThreadHolder {
    public static volatile Thread mainThread;

    private MainThreadHolder() {
    }
}
