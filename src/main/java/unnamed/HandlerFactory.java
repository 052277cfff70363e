/*
 * Creates a ClassHandler for a given ClassId.
 */
package unnamed;

public interface HandlerFactory {
   ClassHandler create(ClassId id);
}
