/*
 * ItemBuilder whose isReady defaults to false unless an implementation overrides it.
 */
package unnamed;

public interface OptionalFeature extends ItemBuilder {
  @Override
  default boolean isReady() {
    return false;
  }
}
