/*
 * The context a StateHolder7 is made in (it keeps none of it).
 */
package unnamed;

public interface Context2 {}
