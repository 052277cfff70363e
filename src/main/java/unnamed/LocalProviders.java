/*
 * Composition locals and the failure of reading one that has no value.
 */
package unnamed;

public final class LocalProviders {
    private LocalProviders() {
    }

    public static void missing(String name) {
        throw new IllegalStateException("CompositionLocal " + name + " not present");
    }
}
