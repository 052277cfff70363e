/*
 * Injection entry point of the recommended-follow screen.
 */
package unnamed;

public interface RecommendedFollowComponent {
}
