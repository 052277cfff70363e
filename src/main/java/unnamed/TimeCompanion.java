/*
 * Companion of Time (its serializer is TimeSerializer).
 */
package unnamed;

public final class TimeCompanion {
}
