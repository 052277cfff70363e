/*
 * Recomposition callback for one item: invoke casts the first argument to Composer2 and unboxes
 * and discards the second. It forces bit 1 into changedFlags through
 * ErrorReporter2.updateChangedFlags, then calls Logger2.composeItem with the stored state, key,
 * owner and content.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class RecomposeLambda2 implements Invokable2 {
    public final int changedFlags;
    public final ComposableLambda2 content;
    public final int key;
    public final ItemHost owner;
    public final Object state;

    public RecomposeLambda2(Object obj, int i, ItemHost owner, ComposableLambda2 composableLambda2, int i2) {
        this.state = obj;
        this.key = i;
        this.owner = owner;
        this.content = composableLambda2;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Logger2.composeItem(this.state, this.key, this.owner, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
