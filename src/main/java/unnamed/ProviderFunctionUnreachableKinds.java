/*
 * Kind of ProviderFunction that nothing in the app builds: it unwraps a WrappedResource, and
 * Resource and WrappedResource exist nowhere. Left out of the build; the case body stands here
 * verbatim, as it stood in ProviderFunction.invoke.
 */
package unnamed;

import kotlin.Unit;

final class ProviderFunctionUnreachableKinds {
    static void kinddefault(Action action) {
        // Also needs a non-null supplier; a null result is not a WrappedResource and is
        // returned unchanged.
        Resource resource = (Resource) action.invoke();
        return resource instanceof WrappedResource ? ((WrappedResource) resource).unwrap() : resource;
    }
}
