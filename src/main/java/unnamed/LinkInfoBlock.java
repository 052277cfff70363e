/*
 * The links of a profile (ContentPair holds them with the profile's bio text).
 */
package unnamed;

public final class LinkInfoBlock {}
