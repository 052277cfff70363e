package unnamed;

/** The app restart that DialogActionListener's default kind runs inline (LaunchActivity scheduled, the process ended). */
public final class RestartSupport {
    public static final RestartSupportCompanion companion = new RestartSupportCompanion();

    private RestartSupport() {
    }
}
