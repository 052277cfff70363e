/*
 * Declares one method, process, which takes a LayoutProvider and a dh9 value and returns an
 * Object.
 */
package unnamed;

public interface Processor {
    public abstract Object process(LayoutProvider holder, dh9 continuation);
}
