package unnamed;

/** The app's server-driven settings; fields keep the names of the config file's keys. */
public class AdConfig {
    private static volatile AdConfig instance = new AdConfig();

    /** Seconds the screensaver waits before fetching its feed. */
    public int DaydreamFeedFetchInterval = 60;

    public static AdConfig getInstance() {
        return instance;
    }

    public int getDaydreamFeedFetchInterval() {
        return DaydreamFeedFetchInterval;
    }
}
