/* Which list of suggested users to load: the followers of a service, or contacts found by email. */
package unnamed;

public enum SuggestionSource {
    SUGGESTED_FOLLOWERS,
    SUGGESTED_FOLLOWERS_FROM_EMAIL
}
