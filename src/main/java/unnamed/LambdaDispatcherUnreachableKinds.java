/*
 * App code of LambdaDispatcher left out of the build: kinds that nothing in the tree constructs and
 * whose library calls have no served counterpart here or whose classes exist nowhere (the progress box 0
 * and the icons 16 and default: material's progress indicator and Icon, not served; the text joins 12 and
 * 13 cast their elements to obfuscated library types ct1/sh6 that no served artifact names; 26, the magazine
 * description, is back in the class). Moved verbatim, as they stood in LambdaDispatcher.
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

final class LambdaDispatcherUnreachableKinds {
    static void kind0(Object first, Object second) {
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
        return;
    }

    static Object kind12(Object first, Object second) {
        String accumulated = (String) first;
        ct1 element = (ct1) second;
        accumulated.getClass();
        element.getClass();
        // Works as a folding step: an empty accumulator yields just the element, otherwise
        // a comma separator is added. Folding A, B and C from an empty string gives "A",
        // then "A, B", then "A, B, C".
        return accumulated.length() == 0 ? element.toString() : new StringBuilder(accumulated).append(", ").append(element).toString();
    }

    static Object kind13(Object first, Object second) {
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

    static void kind16(Object first, Object second) {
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
        return;
    }

    // Reached for every kind not listed above, so kind 29, any larger byte and any
    // negative byte all show the add_more_search_title label here.
    static void kinddefault(Object first, Object second) {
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
        return;
    }
}
