/*
 * Pairs a back-press callback with its owner, and equality and hashing cover both, so two
 * instances for the same pair compare equal.
 */
package unnamed;

import java.util.Objects;

public final class OnBackPressedCallbackInfo extends Logger3 {
    public final OnBackPressedCallback callback;
    public final ReferenceHolder owner;

    public OnBackPressedCallbackInfo(final ReferenceHolder context, final OnBackPressedCallback callback) {
        this.callback = callback;
        this.owner = context;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof OnBackPressedCallbackInfo && Objects.equals(this.callback, ((OnBackPressedCallbackInfo)o).callback) && Objects.equals(this.owner, ((OnBackPressedCallbackInfo)o).owner));
    }

    @Override
    public final int hashCode() {
        // The callback is dereferenced directly, so it must not be null, whereas a null owner adds
        // 0.
        final int hashCode = this.callback.hashCode();
        final ReferenceHolder owner = this.owner;
        int hashCode2;
        if (owner == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = owner.hashCode();
        }
        return hashCode * 31 + hashCode2;
    }

    @Override
    public final String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ')';
    }
}
