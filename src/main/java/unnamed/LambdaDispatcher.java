/*
 * Maps a fixed byte kind to one of many two-argument actions behind Function2's invoke, so one class can
 * serve as many small callbacks. The kind is set once in the constructor and read on every call,
 * so each instance always runs the same branch. Most branches cast the first argument to Composer,
 * and the second to an Integer of flags. They then either emit content through helper
 * calls or call skipToGroupEnd. Other branches pass a value to a setter on a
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

public final class LambdaDispatcher implements kotlin.jvm.functions.Function2 {

    /**
     * Chooses the branch of invoke and never changes after construction; a kind with no branch
     * here (see LambdaDispatcherLibraryKinds and LambdaDispatcherUnreachableKinds) throws.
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
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) first;
                int viewId = (Integer) second;
                // Null-checks holder, then searches under its itemView, so a null itemView also
                // fails with NullPointerException.
                holder.getClass();
                return holder.itemView.findViewById(viewId);
            }
            case 11: {
                View view = (View) first;
                int viewId = (Integer) second;
                // Searches view and its descendants; returns null when nothing matches.
                view.getClass();
                return view.findViewById(viewId);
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
            case 17: {
                Composer composer = (Composer) first;
                int changedFlags = (Integer) second;
                boolean parametersChanged = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                Composer impl = composer;
                if (impl.shouldExecute(parametersChanged, skipFlag)) {
                    // Branches 17 to 23 and 27 differ only in the string resource passed to stringResource.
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
                    TextStyle labelStyle = LabelTextStyles.LABEL;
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
                    // Builds its own style with a 14sp font and a 20sp line height instead of a
                    // shared style, and passes trailing constants unlike the other text calls.
                    TextComposable.text(StringResources_androidKt.stringResource(R.string.add_more_search_title, impl, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.sized(14, 20), impl, 0, 1572864, 65534);
                } else {
                    impl.skipToGroupEnd();
                }
                return result;
            }
        }
        throw new IllegalArgumentException();
    }
}
