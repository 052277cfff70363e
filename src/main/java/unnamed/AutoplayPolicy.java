package unnamed;

/** App-wide rule for playing feed videos without a tap. */
public final class AutoplayPolicy {
    private AutoplayPolicy() {
    }

    /** Videos play by themselves only on an unmetered connection. */
    public static boolean isAutoplayAllowed() {
        return AppSessionManager.instance.getSyncManager().isUnmetered();
    }
}
