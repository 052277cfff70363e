/*
 * Action whose invoke builds a result chosen by the kind byte fixed at construction, drawing on
 * the owner's model.
 */
package unnamed;

public final class TabContentFactory implements Action {
    public final byte kind;
    public final Owner owner;

    public TabContentFactory(Owner state, byte kind) {
        this.kind = kind;
        this.owner = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 yields SectionContent when the model holds a section, using the item count
            // and the lazily obtained Scope2; with no section it falls back to a
            // MethodDescriptorImpl over the model.
            case 0:
                OwnerState ownerState = owner;
                Section section = ownerState.getModel().sectionHolder.section;
                if (section != null) {
                    int itemCount = ownerState.getModel().getItems().size();
                    ContentMode mode = ContentMode.VALUE;
                    Scope2 scope = (Scope2) ownerState.getModel().lazyScope.getValue();
                    return new SectionContent(ownerState, section, itemCount, mode, scope);
                }
                return new MethodDescriptorImpl(ownerState.getModel());
            // Every other kind returns a property accessor for the owner with the flag false.
            default:
                return ComposeSupport.createPropertyAccessor(owner, false);
        }
    }
}
