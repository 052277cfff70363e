/*
 * Exposes SharedDefaults.INSTANCE as a constant to every implementer.
 */
package unnamed;

public interface ModuleDefaults {
   SharedDefaults defaults = SharedDefaults.INSTANCE;
}
