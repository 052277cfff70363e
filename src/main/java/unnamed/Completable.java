/*
 * Single-method callback: run does its work and returns a boolean.
 */
package unnamed;

public interface Completable {
  boolean run();
}
