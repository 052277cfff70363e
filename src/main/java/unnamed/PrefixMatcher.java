/*
 * Matches a string against a pattern string.
 */
package unnamed;

public interface PrefixMatcher {
    boolean matches(String value, String pattern);
}
