/*
 * The configuration of a piece of content that a ContentController is built with (MultiActionFunction's default kind).
 */
package unnamed;

public interface ContentConfig {
}
