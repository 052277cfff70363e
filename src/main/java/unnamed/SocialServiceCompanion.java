package unnamed;

/** Maps a social service name to where a share of its items goes. */
public final class SocialServiceCompanion {
    /** Flipboard and Mastodon items are shared within their service; every other service shares externally. */
    public ShareDestination fromServiceName(String serviceName) {
        if ("flipboard".equals(serviceName)) {
            return ShareDestination.FLIPBOARD;
        }
        if ("mastodon".equals(serviceName)) {
            return ShareDestination.MASTODON;
        }
        return ShareDestination.EXTERNAL;
    }
}
