/*
 * Calls ItemCardComposables.ItemCard with the fifteen values captured at construction, passing the
 * Composer2 it is given, and always returns UnitResult.INSTANCE. The first int becomes the changed
 * flags after bit 0 is forced on. The second int is passed last as a short.
 */
package unnamed;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda2 implements Function2 {
    public final Action clickAction;
    public final String contentDescription;
    public final Action deleteAction;
    public final long duration;
    public final String label;
    public final Action linkAction;
    public final Modifier modifier;
    public final InheritModeHolder modifierImpl;
    public final boolean readOnly;
    public final Function2 skipToNext;
    public final Function2 skipToPrevious;
    public final long startTimeMs;
    public final int traversalStateNumber;
    public final short updateTraversalStateNumber;
    public final boolean visible;

    /**
     * The last int is narrowed to short, so values outside the short range wrap; for example,
     * 65537 becomes 1.
     */
    public ComposeLambda2(Action action, String str, Action action2, Modifier layoutMode, String str2, Action action3, Function2 function2, Function2 function22, long j, long j2, InheritModeHolder inheritModeHolder, boolean z, boolean z2, int i, int i2) {
        this.clickAction = action;
        this.label = str;
        this.deleteAction = action2;
        this.modifier = layoutMode;
        this.contentDescription = str2;
        this.linkAction = action3;
        this.skipToPrevious = function2;
        this.skipToNext = function22;
        this.startTimeMs = j;
        this.duration = j2;
        this.modifierImpl = inheritModeHolder;
        this.visible = z;
        this.readOnly = z2;
        this.traversalStateNumber = i;
        this.updateTraversalStateNumber = (short) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Forcing bit 0 before updateChangedFlags: a stored value of 4 becomes 5, and 5 stays 5.
        int flags = ComposeInts.updateChangedFlags(this.traversalStateNumber | 1);
        ItemCardComposables.ItemCard(this.clickAction, this.label, this.deleteAction, this.modifier, this.contentDescription, this.linkAction, this.skipToPrevious, this.skipToNext, this.startTimeMs, this.duration, this.modifierImpl, this.visible, this.readOnly, composer, flags, this.updateTraversalStateNumber);
        return Unit.INSTANCE;
    }
}
