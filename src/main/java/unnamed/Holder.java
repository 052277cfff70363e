/*
 * What a BaseHolderFactory creates.
 */
package unnamed;

public interface Holder {}
