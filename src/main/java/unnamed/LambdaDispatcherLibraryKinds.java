/*
 * Library code that the original build merged into LambdaDispatcher: Compose ui's AndroidView
 * holder setters (layout direction, update and release blocks, modifier, density, lifecycle and
 * saved-state owners), built only by other left-out library code. Left out of the build: it needs
 * Compose's internal node and view-holder classes. They stand here verbatim, as they stood in
 * LambdaDispatcher.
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

final class LambdaDispatcherLibraryKinds {
    static void kind1(Object first, Object second) {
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

    static void kind2(Object first, Object second) {
        zh5 node = (zh5) first;
        Function1 block = (Function1) second;
        // Branches 2 to 7 share one shape: cast node to zh5, cast the second argument to
        // the setter's type, and hand it to the matching setter on the object a01.U
        // returns.
        a01.U(node).setUpdateBlock(block);
        return result;
    }

    static void kind3(Object first, Object second) {
        zh5 node = (zh5) first;
        Function1 block = (Function1) second;
        a01.U(node).setReleaseBlock(block);
        return result;
    }

    static void kind4(Object first, Object second) {
        zh5 node = (zh5) first;
        Modifier modifier = (Modifier) second;
        a01.U(node).setModifier(modifier);
        return result;
    }

    static void kind5(Object first, Object second) {
        zh5 node = (zh5) first;
        ih2 density = (ih2) second;
        a01.U(node).setDensity(density);
        return result;
    }

    static void kind6(Object first, Object second) {
        zh5 node = (zh5) first;
        qn5 lifecycleOwner = (qn5) second;
        a01.U(node).setLifecycleOwner(lifecycleOwner);
        return result;
    }

    static void kind7(Object first, Object second) {
        zh5 node = (zh5) first;
        of8 registryOwner = (of8) second;
        a01.U(node).setSavedStateRegistryOwner(registryOwner);
        return result;
    }
}
