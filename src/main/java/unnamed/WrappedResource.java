/*
 * A resource wrapped around another one; ProviderFunction's default kind hands on the inner one.
 */
package unnamed;

public final class WrappedResource implements Resource {
    public final Resource resource;

    public WrappedResource(Resource resource) {
        this.resource = resource;
    }

    public Resource unwrap() {
        return resource;
    }
}
