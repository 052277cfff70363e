/*
 * The failure of adding a section to home when the favorites are full.
 */
package unnamed;

public class SubscriptionException extends RuntimeException {
}
