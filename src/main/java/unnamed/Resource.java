/*
 * A resource that a supplier hands out; ProviderFunction's default kind returns it, unwrapped when it is a
 * WrappedResource.
 */
package unnamed;

public interface Resource {
}
