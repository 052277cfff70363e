/*
 * App code of BranchedFunction left out of the build: kind 1, which nothing in the tree constructs; CommentaryItem exists
 * nowhere. Moved verbatim.
 */
package unnamed;

final class BranchedFunctionUnreachableKinds {
    Object owner;
    Object target;

    Object invoke(byte type) {
        switch (type) {
            case 1:
                ((Action) this.owner).invoke();
                // The owner action runs before the commentary item is updated.
                CommentaryItem.update((CommentaryItem) this.target);
                return kotlin.Unit.INSTANCE;
        }
        return null;
    }
}
