/*
 * The object a KindedTaskRunnable of kind 14 is made for; the runnable keeps only its map.
 */
package unnamed;

public interface PropertySource {
}
