/*
 * What a BaseFilter tests.
 */
package unnamed;

public interface FilterTarget {}
