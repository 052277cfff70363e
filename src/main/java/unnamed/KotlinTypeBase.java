/*
 * Base for type objects that share equality, hashing, rendering and default answers: most query
 * methods return false or null unless a subclass overrides them, and subclasses must supply
 * withNullability and lazyAnnotations. getAnnotations reads the lazy value on each call.
 */
package unnamed;

import java.util.List;

public abstract class KotlinTypeBase implements Annotated, Typed, Named, Marked, StyleKey {
    public final KotlinTypeDelegate delegate;

    public KotlinTypeBase(Action action) {
        // action is reused as the delegate when it already is a KotlinTypeDelegate, wrapped by
        // Preconditions.wrap when it is some other non-null action, and left null when action is
        // null.
        boolean z = action instanceof KotlinTypeDelegate;
        KotlinTypeDelegate enhancementDelegate = null;
        KotlinTypeDelegate enhancementDelegate2 = z ? (KotlinTypeDelegate) action : null;
        if (enhancementDelegate2 != null) {
            enhancementDelegate = enhancementDelegate2;
        } else if (action != null) {

            enhancementDelegate = Preconditions.wrap(null, action);
        }
        this.delegate = enhancementDelegate;
    }


    public boolean isError() {
        return false;
    }

    public boolean isDynamic() {
        return false;
    }

    public KotlinTypeBase getOriginal() {
        return null;
    }

    public KotlinTypeBase makeDefinitelyNotNull(boolean z) {
        // false returns this unchanged; true reports through Errors.report and then returns null.
        if (!z) {
            return this;
        }
        Errors.report(this, "Definitely not null captured type is not supported yet: ");
        return null;
    }

    public KotlinTypeBase getPrimaryBound() {
        return null;
    }

    public StyleKey unwrap() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality requires another KotlinTypeBase and defers to ColorConverter.areEqual with
        // EQUALITY_FLAGS.
        return obj instanceof KotlinTypeBase && ColorConverter.areEqual(EventConstants.EQUALITY_FLAGS, this, (TypeRef) obj);
    }

    @Override
    public final List getAnnotations() {
        return (List) lazyAnnotations().getValue();
    }


    @Override
    public int hashCode() {
        TypeOwner owner = getOwner();
        int result = owner != null ? owner.hashCode() : 0;
        // Combines owner hash, arguments hash and nullability with factor 31; a null owner counts
        // as 0, so with arguments hash 1 and not nullable the result is 31 + 1237 = 1268.
        return ((((result * 31) + getArguments().hashCode()) * 31) + Boolean.hashCode(isMarkedNullable()));
    }

    public abstract KotlinTypeBase withNullability(boolean z);

    public abstract LazyValue2 lazyAnnotations();

    public boolean isCaptured() {
        return false;
    }

    public TypeName getClassifier() {
        return null;
    }

    @Override
    public String toString() {
        return TypeRenderer.render(this, false);
    }

    public boolean isStarProjection() {
        return false;
    }
}
