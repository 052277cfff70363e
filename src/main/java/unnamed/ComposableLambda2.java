/*
 * Wraps a content block so that each call runs inside a composer group keyed by `key` and can be
 * replayed on recomposition. Every public entry point, whether an untyped interface method or its
 * typed twin, does the same steps: open the group, record the current scope, add this instance's
 * change bit to the caller's flags, run the block cast to the matching arity, and close the group.
 * When closing the group returns a scope, that scope is given an update lambda holding the same
 * arguments, so it can later re-run this lambda. `scope` and `scopesToInvalidate` are the only
 * state shared between calls, and only trackScope writes them.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.TypeIntrinsics;

/** Androidx Compose composable lambda — the recompose machinery around a user content lambda. */
public final class ComposableLambda2
        implements Function2,
                Function3,
                Function4,
                FiveArgFunction,
                ContentRenderer,
                SevenArgFunction {
    /**
     * Passed to beginGroup on every entry point, so all invocations of this lambda open a group
     * under the same key whatever their arity.
     */
    public final int key;
    /**
     * When false, trackScope returns at once and `scope` and `scopesToInvalidate` are never
     * written.
     */
    public final boolean tracksScopes;
    /**
     * Mutable, and read fresh on each call; each entry point checks its arity before casting, so a
     * block of the wrong arity fails at that check rather than at the cast.
     */
    public Object block;
    /**
     * Last scope recorded by trackScope; null until the first tracked call, and left unchanged
     * when a scope with a different anchor is put into the list instead.
     */
    public RecomposeScopeImpl scope;
    /**
     * Created lazily by trackScope; holds at most one live entry per anchor, because an entry with
     * a matching anchor is overwritten in place rather than added again.
     */
    public ArrayList scopesToInvalidate;

    public ComposableLambda2(int key, boolean tracksScopes, Object block) {
        this.key = key;
        this.tracksScopes = tracksScopes;
        this.block = block;
    }

    /**
     * The untyped interface overrides only unbox: the composer and the Integer change flags come
     * in fixed positions, and a caller passing other types gets a ClassCastException here before
     * any group is opened.
     */
    @Override
    public final Object apply(Object a, Object b, Object c, Object composerArg, Object changedFlags) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedFlags).intValue();
        return invokeWithTriple(a, b, c, composer, changed);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedFlags) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedFlags).intValue();
        return invokeComposable(composer, changed);
    }

    @Override
    public final Object invoke(Object state, Object composerArg, Object changedFlags) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedFlags).intValue();
        return invokeWithState(state, composer, changed);
    }

    @Override
    public final Object invoke(Object a, Object b, Object composerArg, Object changedFlags) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedFlags).intValue();
        return invokeWithPair(a, b, composer, changed);
    }

    @Override
    public final Object invokeWithBoolean(
            Object a, Boolean flag, Object b, Object c, Object d, Composer composer, Integer changedFlags) {
        int changed = changedFlags.intValue();
        return invokeWithBooleanArgs(a, flag, b, c, d, composer, changed);
    }

    @Override
    public final Object render(Float weight, Object a, Object b, Float maxWidth, Composer composer, Integer changedFlags) {
        int changed = changedFlags.intValue();
        return invokeAnimated(weight, a, b, maxWidth, composer, changed);
    }

    /**
     * Entry point with no user parameters; the other typed entry points below repeat this
     * sequence, changing only the arguments, the arity and the replay lambda.
     */
    public final Object invokeComposable(Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        trackScope(composer);
        // Whether differentBits or sameBits is used depends on whether the composer reports this
        // instance as changed; the second argument is the slot for this lambda's bits, 0 here.
        int changedInstance =
                composer.changed(this) ? ComposableLambdaKt.differentBits(0) : ComposableLambdaKt.sameBits(0);
        // OR-ing keeps every bit the caller set and adds this instance's bits, so the block sees
        // both.
        int dirty = changed | changedInstance;
        Object composableBlock = this.block;
        // Checked before the cast below, so a block of another arity fails here.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(composableBlock, 2);
        Object result = ((Function2) composableBlock).invoke(composer, dirty);
        // Must follow the block call so the group closes around everything the block emitted; a
        // null return means there is no scope to replay.
        ScopeUpdateScope recomposeScopeR = composer.endRestartGroup();
        if (recomposeScopeR != null) {
            // The replay target is this object's two-argument invoke, so a recomposition goes back
            // through the untyped entry point and then into invokeComposable again.
            recomposeScopeR.updateScope((nc, nf) -> {
                invoke(nc, nf);
                return Unit.INSTANCE;
            });
        }
        return result;
    }

    public final Object invokeWithState(Object state, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        trackScope(composer);
        // Same sequence with one user argument; the slot index passed is 1.
        int changedInstance =
                composer.changed(this) ? ComposableLambdaKt.differentBits(1) : ComposableLambdaKt.sameBits(1);
        int dirty = changed | changedInstance;
        Object composableBlock = this.block;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(composableBlock, 3);
        Object result = ((Function3) composableBlock).invoke(state, composer, dirty);
        ScopeUpdateScope recomposeScopeR = composer.endRestartGroup();
        if (recomposeScopeR != null) {
            // The replay lambda captures the caller's original `changed`, not dirty, so a replay
            // works out the instance bit again instead of reusing an old one.
            recomposeScopeR.updateScope((nc, nf) -> {
                invokeWithState(state, nc, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
                return Unit.INSTANCE;
            });
        }
        return result;
    }

    public final Object invokeWithPair(Object a, Object b, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        trackScope(composer);
        int changedInstance =
                composer.changed(this) ? ComposableLambdaKt.differentBits(2) : ComposableLambdaKt.sameBits(2);
        int dirty = changed | changedInstance;
        Object composableBlock = this.block;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(composableBlock, 4);
        Object result = ((Function4) composableBlock).invoke(a, b, composer, dirty);
        ScopeUpdateScope recomposeScopeR = composer.endRestartGroup();
        if (recomposeScopeR != null) {
            recomposeScopeR.updateScope((nc, nf) -> {
                invokeWithPair(a, b, nc, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
                return Unit.INSTANCE;
            });
        }
        return result;
    }

    public final Object invokeWithTriple(Object a, Object b, Object c, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        trackScope(composer);
        int changedInstance =
                composer.changed(this) ? ComposableLambdaKt.differentBits(3) : ComposableLambdaKt.sameBits(3);
        int dirty = changed | changedInstance;
        Object composableBlock = this.block;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(composableBlock, 5);
        Object result = ((FiveArgFunction) composableBlock).apply(a, b, c, composer, dirty);
        ScopeUpdateScope recomposeScopeR = composer.endRestartGroup();
        if (recomposeScopeR != null) {
            recomposeScopeR.updateScope((nc, nf) -> {
                invokeWithTriple(a, b, c, nc, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
                return Unit.INSTANCE;
            });
        }
        return result;
    }

    public final Object invokeWithBooleanArgs(
            Object a, Boolean flag, Object b, Object c, Object d, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        trackScope(composer);
        int changedInstance =
                composer.changed(this) ? ComposableLambdaKt.differentBits(5) : ComposableLambdaKt.sameBits(5);
        int dirty = changed | changedInstance;
        Object composableBlock = this.block;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(composableBlock, 7);
        Object result = ((SevenArgFunction) composableBlock).invokeWithBoolean(a, flag, b, c, d, composer, dirty);
        ScopeUpdateScope recomposeScopeR = composer.endRestartGroup();
        if (recomposeScopeR != null) {
            recomposeScopeR.updateScope((nc, nf) -> {
                invokeWithBooleanArgs(a, flag, b, c, d, nc, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
                return Unit.INSTANCE;
            });
        }
        return result;
    }

    public final Object invokeAnimated(
            Float weight, Object a, Object b, Float maxWidth, Composer composer, int changed) {
        composer.startRestartGroup(this.key);
        trackScope(composer);
        int changedInstance =
                composer.changed(this) ? ComposableLambdaKt.differentBits(4) : ComposableLambdaKt.sameBits(4);
        int dirty = changed | changedInstance;
        Object composableBlock = this.block;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(composableBlock, 6);
        Object result = ((ContentRenderer) composableBlock).render(weight, a, b, maxWidth, composer, dirty);
        ScopeUpdateScope recomposeScopeR = composer.endRestartGroup();
        if (recomposeScopeR != null) {
            recomposeScopeR.updateScope((nc, nf) -> {
                invokeAnimated(weight, a, b, maxWidth, nc, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
                return Unit.INSTANCE;
            });
        }
        return result;
    }

    /**
     * Records the composer's current scope so the lambda knows which scopes have run it. The first
     * scope seen becomes `scope`. A later valid scope that differs and has a different anchor goes
     * into `scopesToInvalidate` instead, and `scope` keeps its old value.
     */
    public final void trackScope(Composer composer) {
        if (this.tracksScopes) {
            RecomposeScopeImpl current = (RecomposeScopeImpl) composer.getRecomposeScope();
            if (current != null) {
                // Marks the current scope as used on every tracked call, even when it is already
                // the recorded scope.
                current.setUsed(true);
                RecomposeScopeImpl last = this.scope;
                // An invalid or null previous scope, or the same scope again, falls straight
                // through to the assignment at the end.
                if (last != null && last.getValid() && last != current) {
                    // Equal anchors, null on both sides included, count as the same composable:
                    // the new scope then replaces `scope` rather than being listed.
                    boolean sameComposable = GsonHelper.equalsNullable(last.getAnchor(), current.getAnchor());
                    if (!sameComposable) {
                        ArrayList arrayList = this.scopesToInvalidate;
                        // First extra scope: the list is created holding just this scope, and the
                        // method returns without touching `scope`.
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                            this.scopesToInvalidate = arrayList;
                            arrayList.add(current);
                            return;
                        } else {
                            int size = arrayList.size();
                            int i = 0;
                            while (true) {
                                // No slot matched, so the scope is appended; with entries for
                                // anchors A and B, a scope for anchor C makes the list length 3.
                                if (i >= size) {
                                    arrayList.add(current);
                                    return;
                                }
                                RecomposeScopeImpl alreadyTracked = (RecomposeScopeImpl) arrayList.get(i);
                                // A null, invalid or identical entry is a free slot and is
                                // overwritten; a valid entry with the same anchor is also
                                // overwritten, so each anchor keeps one entry.
                                if (alreadyTracked != null && alreadyTracked.getValid() && alreadyTracked != current) {
                                    if (!GsonHelper.equalsNullable(alreadyTracked.getAnchor(), current.getAnchor())) {
                                        i++;
                                    } else {
                                        arrayList.set(i, current);
                                        return;
                                    }
                                } else {
                                    arrayList.set(i, current);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached when there is no valid previous scope, the scope is the same one, or the
                // anchors match.
                this.scope = current;
            }
        }
    }
}
