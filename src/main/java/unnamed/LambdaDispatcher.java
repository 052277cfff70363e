/*
 * Maps a fixed byte kind to one of many two-argument actions behind d24's invoke, so one class can
 * serve as many small callbacks. The kind is set once in the constructor and read on every call,
 * so each instance always runs the same branch. Most branches cast the first argument to yh1 and
 * then h44, and the second to an Integer of flags. They then either emit content through helper
 * calls or call Q. Other branches pass a value to a setter on the object a01.U returns for a zh5
 * node, look up views by id, or join items into text.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;

import android.app.Activity;
import android.view.View;

import flipboard.app.R;

import java.util.List;
import java.util.Locale;

public final class LambdaDispatcher implements d24 {

    /**
     * Chooses the branch of invoke and never changes after construction; any value outside 0 to
     * 28, negative bytes included, falls to the default branch.
     */
    public final byte kind;

    public LambdaDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte kind = this.kind;

        // Stays 0 except in branch 1, where Rtl sets it to 1; 0 and 1 match the View layout
        // direction constants for left-to-right and right-to-left.
        int direction = 0;
        // Default return value; only the default case of branch 1 and branches 9 to 13 return
        // something else.
        Unit result = Unit.INSTANCE;

        switch (kind) {
            case 0: {
                // Centered box holding a progress indicator
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                // The low two bits of changedFlags give parametersChanged and bit 0 gives
                // skipFlag: for 2, parametersChanged is false and skipFlag 0; for 3, true and 1;
                // for 0, true and 0. Every flag-taking branch repeats this computation.
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                // Everything through p(true) runs only when N returns true for these flags;
                // otherwise Q is the only call made.
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    Modifier fillModifier = SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(xu8.x, false);
                    // Read from impl.T before any of the calls below, then boxed and passed to
                    // br1.K under gg6.D.
                    int hashCode = Long.hashCode(impl.getCompoundKeyHash());
                    CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposeHelpers.materialize(impl, fillModifier);
                    // Throws NullPointerException if ph1.j is null; the value itself is not used
                    // here.
                    ComposeUiNode.Companion.getClass();
                    impl.startReusableNode();
                    // Exactly one of k(zh5.l0) or i0 runs, chosen by impl.S, and either one comes
                    // after Y and before the br1 calls.
                    if (impl.getInserting()) {
                        impl.createNode(UiNodes.CONSTRUCTOR);
                    } else {
                        impl.useNode();
                    }
                    // measurePolicy, locals, the hash and materialized go to br1.K under gg6.C, y,
                    // D and x, in that order. br1.I is called between the hash and the modifier,
                    // and all of it happens before tr7.a.
                    ComposeHelpers.set(impl, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
                    ComposeHelpers.set(impl, NodeSetters.SET_LOCALS, locals);
                    Integer boxedHash = hashCode;
                    ComposeHelpers.set(impl, NodeSetters.SET_KEY_HASH, boxedHash);
                    ComposeHelpers.reconcile(impl);
                    ComposeHelpers.set(impl, NodeSetters.SET_MODIFIER, materialized);
                    // The colour comes from the brand_red_dark resource through um.h; every other
                    // argument is a fixed constant.
                    tr7.a(null, ResourceColors.colorResource(impl, R.color.brand_red_dark), 0.0F, 0L, 0, impl, 0, 29);
                    // Last call of the sequence that began with Y.
                    impl.endNode();
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 1: {
                zh5 node = (zh5) first;
                ih5 layoutDirection = (ih5) second;
                // The object a01.U returns for node receives the direction.
                View view = a01.U(node);
                switch (layoutDirection) {
                    // Rtl has no break: direction becomes 1 and execution falls into the Ltr case,
                    // so Rtl calls setLayoutDirection(1) and Ltr calls it with the initial 0.
                    case Rtl:
                        direction = 1;
                    case Ltr:
                        view.setLayoutDirection(direction);
                        break;
                    default:
                        // Any other ih5 value skips the setter, calls c55.k() and makes this
                        // branch return null.
                        c55.k();
                        result = null;
                        break;
                }
                return result;
            }
            case 2: {
                zh5 node = (zh5) first;
                Function1 block = (Function1) second;
                // Branches 2 to 7 share one shape: cast node to zh5, cast the second argument to
                // the setter's type, and hand it to the matching setter on the object a01.U
                // returns.
                a01.U(node).setUpdateBlock(block);
                return result;
            }
            case 3: {
                zh5 node = (zh5) first;
                Function1 block = (Function1) second;
                a01.U(node).setReleaseBlock(block);
                return result;
            }
            case 4: {
                zh5 node = (zh5) first;
                Modifier modifier = (Modifier) second;
                a01.U(node).setModifier(modifier);
                return result;
            }
            case 5: {
                zh5 node = (zh5) first;
                ih2 density = (ih2) second;
                a01.U(node).setDensity(density);
                return result;
            }
            case 6: {
                zh5 node = (zh5) first;
                qn5 lifecycleOwner = (qn5) second;
                a01.U(node).setLifecycleOwner(lifecycleOwner);
                return result;
            }
            case 7: {
                zh5 node = (zh5) first;
                of8 registryOwner = (of8) second;
                a01.U(node).setSavedStateRegistryOwner(registryOwner);
                return result;
            }
            case 8: {
                List firstList = (List) first;
                List secondList = (List) second;
                // Both getClass calls throw NullPointerException on a null list; non-null lists
                // are neither read nor changed.
                firstList.getClass();
                secondList.getClass();
                return result;
            }
            case 9: {
                Activity activity = (Activity) first;
                int viewId = (Integer) second;
                // Throws NullPointerException for a null activity before the lookup; findViewById
                // returns null when no view has viewId.
                activity.getClass();
                return activity.findViewById(viewId);
            }
            case 10: {
                o28 holder = (o28) first;
                int viewId = (Integer) second;
                // Null-checks holder, then searches under its field a, so a null holder.a also
                // fails with NullPointerException.
                holder.getClass();
                return holder.a.findViewById(viewId);
            }
            case 11: {
                View view = (View) first;
                int viewId = (Integer) second;
                // Searches view and its descendants; returns null when nothing matches.
                view.getClass();
                return view.findViewById(viewId);
            }
            case 12: {
                String accumulated = (String) first;
                ct1 element = (ct1) second;
                accumulated.getClass();
                element.getClass();
                // Works as a folding step: an empty accumulator yields just the element, otherwise
                // a comma separator is added. Folding A, B and C from an empty string gives "A",
                // then "A, B", then "A, B, C".
                return accumulated.length() == 0 ? element.toString() : new StringBuilder(accumulated).append(", ").append(element).toString();
            }
            case 13: {
                StringBuilder builder = (StringBuilder) first;
                sh6 item = (sh6) second;
                // The separator is skipped while the builder holds at most one character. A
                // builder starting as "[" becomes "[a" on the first item and "[a, b" on the
                // second, and the same builder is returned for chaining.
                if (builder.length() > 1) {
                    builder.append(", ");
                }
                return builder.append(item);
            }
            case 14: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                // Branches 14, 15 and 24 emit nothing when N returns true and call Q otherwise.
                if (!impl.shouldExecute(parametersChanged, skipFlag)) {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 15: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (!impl.shouldExecute(parametersChanged, skipFlag)) {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 16: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    // Passes the ic_blnc_comment drawable, loaded through kp3.P, to bl4.b along
                    // with constant arguments.
                    bl4.b(kp3.P(R.drawable.ic_blnc_comment, impl, 0), "", null, v81.e, impl, 3128, 4);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 17: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    // Branches 17 to 23 and 27 differ only in the string resource passed to lp9.b.
                    // Branches 17, 20, 22 and 27 all use are_you_sure, and all of them pass a null
                    // style and the same trailing constants.
                    TextComposable.text(StringResources_androidKt.stringResource(R.string.are_you_sure, impl, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 18: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    TextComposable.text(StringResources_androidKt.stringResource(R.string.remove_comment_alert_message, impl, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 19: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    TextComposable.text(StringResources_androidKt.stringResource(R.string.toxic_comment_confirmation_title, impl, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 20: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    TextComposable.text(StringResources_androidKt.stringResource(R.string.are_you_sure, impl, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 21: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    TextComposable.text(StringResources_androidKt.stringResource(R.string.block_user_alert_message, impl, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 22: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    TextComposable.text(StringResources_androidKt.stringResource(R.string.are_you_sure, impl, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 23: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    TextComposable.text(StringResources_androidKt.stringResource(R.string.report_author_alert_message, impl, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 24: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (!impl.shouldExecute(parametersChanged, skipFlag)) {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 25: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    // Locale.ROOT keeps the uppercasing independent of the device locale, so
                    // letters such as i are not turned into locale-specific forms.
                    String title = StringResources_androidKt.stringResource(R.string.magazine_title, impl, 0).toUpperCase(Locale.ROOT);
                    title.getClass();
                    TextStyle labelStyle = LabelTextStyles.label;
                    // Unlike the are_you_sure branches, this passes a text_tertiary colour,
                    // LabelTextStyles.label and a different final constant.
                    TextComposable.text(title, null, ResourceColors.colorResource(impl, R.color.text_tertiary), 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, impl, 0, 0, 65530);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 26: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    String description = StringResources_androidKt.stringResource(R.string.magazine_description, impl, 0);
                    TextStyle bodyStyle = BodyTextStyles.body;
                    // Same call shape as branch 25, but the description keeps its original case
                    // and uses BodyTextStyles.body.
                    TextComposable.text(description, null, ResourceColors.colorResource(impl, R.color.text_tertiary), 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, impl, 0, 0, 65530);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 27: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    TextComposable.text(StringResources_androidKt.stringResource(R.string.are_you_sure, impl, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            case 28: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    // Builds its own jq9 from w10.v(14) and w10.v(20) instead of a shared style,
                    // and passes trailing constants unlike the other lp9.b calls.
                    TextComposable.text(StringResources_androidKt.stringResource(R.string.add_more_search_title, impl, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, new jq9(0L, w10.v(14), null, null, null, 0L, 0, w10.v(20), 16646141), impl, 0, 1572864, 65534);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
            // Reached for every kind not listed above, so kind 29, any larger byte and any
            // negative byte all show the add_more_search_title label here.
            default: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    // Passes aa6.q(), the add_more_search_title string and a text_primary colour
                    // to bl4.a.
                    bl4.a(aa6.q(), StringResources_androidKt.stringResource(R.string.add_more_search_title, impl, 0), null, ResourceColors.colorResource(impl, R.color.text_primary), impl, 0, 4);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
        }
    }
}
