/*
 * Injector that an activity takes from the singleton component.
 */
package unnamed;

public interface ActivityInjector {
}
