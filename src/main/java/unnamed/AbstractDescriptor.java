/*
 * Base descriptor that answers most queries with fixed defaults: final modality, default
 * visibility, enum-entry kind, no receivers, type or value parameters, no companion, and every
 * modifier flag false. Subclasses supply the static scope, member scope and origin; scope queries
 * fall back to EmptyScope unless substitute is overridden.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class AbstractDescriptor implements ClassifierDescriptor, MemberDescriptor {
    @Override
    public Modality getModality() {
        return Modality.FINAL;
    }

    public ReceiverDescriptor getDispatchReceiver() {
        return null;
    }

    public abstract MemberScope getStaticScope();

    public Collection getContextReceivers() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public List getTypeParameters() {
        return Collections.EMPTY_LIST;
    }

    public List getValueParameters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public abstract DescriptorOrigin getOrigin();

    public DescriptorKind getKind() {
        return DescriptorKind.ENUM_ENTRY;
    }

    public CompanionDescriptor getCompanion() {
        return null;
    }

    /**
     * An empty substitution returns the refined scope directly; otherwise that scope is wrapped in
     * a SubstitutingScope built from the projection.
     */
    public MemberScope getRefinedMemberScope(TypeSubstitution projection, NullabilityRefiner refiner) {
        if (projection.isEmpty()) {
            return substitute(refiner);
        }
        SubstitutionWrapper wrapper = new SubstitutionWrapper(projection);
        return new SubstitutingScope(substitute(refiner), wrapper);
    }

    public abstract MemberScope getMemberScope(TypeSubstitution projection);

    public AbstractDescriptor self() {
        return this;
    }

    @Override
    public Visibility getVisibility() {
        return VisibilityKinds.DEFAULT;
    }

    public boolean isExternal() {
        return false;
    }

    public boolean isInline() {
        return false;
    }

    public boolean isConst() {
        return false;
    }

    public boolean isLateInit() {
        return false;
    }

    public boolean isExpect() {
        return false;
    }

    /**
     * Verifies the descriptor's module first, then substitutes with the default refiner; unless
     * substitute is overridden this yields EmptyScope.
     */
    public MemberScope getExpandedType() {
        ModuleChecks.verify(DescriptorLookup.moduleOf(this));
        return substitute(NullabilityRefiner.DEFAULT);
    }

    public MemberScope substitute(NullabilityRefiner substitutor) {
        return EmptyScope.INSTANCE;
    }

    public MemberScope getDefaultType() {
        return EmptyScope.INSTANCE;
    }

    /**
     * Callers get UnsupportedOperationException unless a subclass overrides this.
     */
    public BackingField getBackingField() {
        throw new UnsupportedOperationException();
    }
}
