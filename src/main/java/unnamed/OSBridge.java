package unnamed;

/** Process-level state of the app as seen by the system. */
public final class OSBridge {
    private OSBridge() {
    }

    /** True while none of the app's activities is started. */
    public static boolean isInBackground() {
        return RxBus.startedCount == 0;
    }
}
