/*
 * The value a lazy holder starts from when it has no other (StartupTaskFactory task 3): a fresh
 * object that holds nothing.
 */
package unnamed;

public final class DefaultValue {
}
