/*
 * Exposes a MethodDescriptor as a property descriptor: the return type comes straight from the
 * method, and the getter is the method's config.
 */
package unnamed;

import java.util.List;

public final class MethodDescriptorImpl extends AbstractPropertyDescriptor {
    public final MethodDescriptor method;

    public MethodDescriptorImpl(MethodDescriptor method) {
        this.method = method;
    }

    @Override
    public GetterDescriptor getGetter() {
        MethodDescriptor method = this.method;
        // The method must also implement ConfigProvider, and its config must be a
        // GetterDescriptor; otherwise a cast throws ClassCastException.
        DescriptorConfig config = ((ConfigProvider) method).getConfig();
        return (GetterDescriptor) config;
    }

    @Override
    public List getAnnotations() {
        throw null;
    }

    @Override
    public StyleKey getReturnType() {
        return this.method.getReturnType();
    }
}
