/*
 * Holds mutable session fields: an active flag, a start time in milliseconds and a callback.
 */
package unnamed;

public final class ArticleSessionState extends PreferencesOpener {
    public boolean isActive;
    public long startTimeMillis;
    public RefreshCallback session;
}
