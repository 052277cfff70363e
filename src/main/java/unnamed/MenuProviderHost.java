/*
 * Declares registering and unregistering a MenuContributor with a host.
 */
package unnamed;

/**
 * A host that menu providers can be attached to and detached from.
 */
public interface MenuProviderHost {

  void addMenuProvider(MenuContributor provider);

  void removeMenuProvider(MenuContributor provider);
}
