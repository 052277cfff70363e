/*
 * Accepts a character only when both wrapped matchers accept it; the second matcher is not
 * consulted when the first rejects.
 */
package unnamed;

public final class AndCharMatcher extends CharMatcher {
    public final CharMatcher first;
    public final CharMatcher second;

    public AndCharMatcher(CharMatcher first, CharMatcher second) {
        this.first = first;
        // null check on the second matcher
        second.getClass();
        this.second = second;
    }

    @Override
    public final boolean apply(Object o) {
        // The argument is cast to Character and unboxed, so only Character arguments are accepted.
        return matches((Character) o);
    }

    @Override
    public final boolean matches(char c) {
        return this.first.matches(c) && this.second.matches(c);
    }

    @Override
    public final String toString() {
        return "CharMatcher.and(" + this.first + ", " + this.second + ")";
    }
}
