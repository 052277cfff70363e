/*
 * Gives a target node a debug name made of the simple class name, a colon and a space, and then
 * the node's own string form.
 */
package unnamed;

public final class ToStringNode implements ClassSource {
    public final TargetNode node;

    @Override
    public final String debugName() {
        return new StringBuilder(ToStringNode.class.getSimpleName()).append(
                ": ").append(node).toString();
    }

    public ToStringNode(TargetNode delegate) {
        this.node = delegate;
    }
}
