/*
 * Factory that builds one component from the values a container holds.
 */
package unnamed;

public interface ComponentCreator {
    Object create(ValueHolder2 container);
}
