/*
 * Pairs a receiver type with its ReceiverOwner, and toString prints the type followed by the owner
 * inside an Ext label.
 */
package unnamed;

public final class ExtensionReceiver extends BaseHolder2 {

    public final ReceiverOwner c;

    public ExtensionReceiver(ReceiverOwner owner, AnnotatedTypeNode receiverType) {
        super(receiverType);
        this.c = owner;
    }

    @Override
    public String toString() {
        return getType() + ": Ext {" + this.c + "}";
    }
}
