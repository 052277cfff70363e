/*
 * The state of a piece of content that a ContentController drives (MultiActionFunction's default kind).
 */
package unnamed;

public interface ContentState {
}
