/*
 * Adapts an ItemContentProvider to a two-argument composable call that always returns Unit. kind
 * records which constructor was used: kind 0 may skip the content when nothing has changed, while
 * kind 1 always calls it with flags from ErrorReporter2.updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposableLambdaWrapper implements Function2 {

    public final byte kind;

    public final int key;
    public final Object arg;
    public final ItemContentProvider block;

    public ComposableLambdaWrapper(int key, ItemContentProvider block, Object arg) {
        this.kind = 0;
        this.block = block;
        this.key = key;
        this.arg = arg;
    }

    /**
     * The trailing int is never read; it only distinguishes this constructor's signature.
     */
    public ComposableLambdaWrapper(ItemContentProvider block, int key, Object arg, int unused) {
        this.kind = 1;
        this.block = block;
        this.key = key;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object arg = this.arg;
        int key = this.key;
        ItemContentProvider block = this.block;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                int changedFlags = changed;
                // For example, changed = 2 gives parametersChanged false and skipFlag 0, while
                // changed = 3 gives true and 1.
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(parametersChanged, skipFlag)) {
                    block.itemContent(key, arg, composerImpl, 0);
                } else {
                    // When execution is declined, the composer skips the content's group instead
                    // of running block.
                    composerImpl.skipToGroupEnd();
                }

                break;
            default:
                block.itemContent(key, arg, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        }

        return unit;
    }
}
