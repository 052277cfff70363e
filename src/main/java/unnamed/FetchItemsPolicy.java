/* When the screensaver (daydream) fetches new items: on Wi-Fi only, on any network, or never. */
package unnamed;

public enum FetchItemsPolicy {
    WIFI_ONLY,
    ALWAYS,
    NEVER
}
