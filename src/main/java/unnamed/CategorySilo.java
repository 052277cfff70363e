/*
 * The content handle of a compose-bridge screen, tied to the screen by kind: 1 is ComposeBridgeContent,
 * whose Content it draws.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class CategorySilo implements ContentHandle {
    public final Object owner;
    public final byte kind;

    public CategorySilo(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void Content(Composer composer, int changed) {
        ((ComposeBridgeContent) owner).Content(composer, changed);
    }
}
