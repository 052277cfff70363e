/*
 * The bio text of a profile (ContentPair holds it with the profile's links).
 */
package unnamed;

public final class BioTextBlock {}
