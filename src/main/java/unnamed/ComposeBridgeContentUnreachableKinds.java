/*
 * A member of ComposeBridgeContent that nothing in the tree calls and whose classes (ContentHandle,
 * CategorySilo) exist nowhere. Left out of the build; it stands here verbatim.
 */
package unnamed;

final class ComposeBridgeContentUnreachableKinds {
    public final ContentHandle createContentProvider() {
        // Kind 1 ties the returned handle to this content object.
        return new CategorySilo(this, (byte) 1);
    }

}
