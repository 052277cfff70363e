/*
 * Final subclass of vta that adds no members of its own.
 */
package unnamed;

public final class FinalSubclass extends vta {}
