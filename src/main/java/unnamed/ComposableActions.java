/*
 * Dispatches one of many two-argument callbacks by the kind byte fixed at construction, so one
 * class can stand for many small lambdas. Kinds 0 to 13 but 6 treat the arguments as a composer
 * and an Integer of change bits, and either emit a text label or emit nothing, and kind 18 records
 * a social item in sidebar state; each returns kotlin.Unit. Kind 6 (an icon row, in
 * ComposableActionsUnreachableKinds) and kinds 14 to 28 (library code: UiNode setters, coroutine
 * contexts, credential results, in ComposableActionsLibraryKinds) are not built here; a kind
 * without a branch throws IllegalArgumentException.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import android.os.CancellationSignal;


import flipboard.app.R;
import flipboard.model.ItemFromServer;

import java.util.Collections;
import java.util.Map;

/**
 * Instances hold no state but the kind, so two instances with equal kinds behave the same. The
 * expected argument types depend entirely on the kind, and a mismatched pair fails with
 * ClassCastException at the casts.
 */
public final class ComposableActions implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 13 but 6, and 18, have their own branch, and any
     * other byte value, negatives included, falls to the default, which throws.
     */
    public final byte kind;

    public ComposableActions(byte kind) {
        this.kind = kind;
    }

    /**
     * Both arguments are Object and are cast per branch. For the composable kinds the first must
     * be a Composer, and the second an Integer; unboxing a null Integer
     * throws NullPointerException.
     */
    @Override
    public final Object invoke(Object receiver, Object changed) {
        byte kind = this.kind;
        // Always false here. It only supplies the false side of each needsUpdate conditional, so
        // needsUpdate is simply (changed & 3) != 2.
        boolean fail018 = false;
        // Shared result returned by every branch that has nothing else to return.
        kotlin.Unit done = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) receiver;
                int changedInt = (Integer) changed;
                // Worked example: changed 2 gives 2 & 3 = 2, so needsUpdate is false and flag is
                // 0. Changed 3 gives needsUpdate true and flag 1, and changed 1 gives needsUpdate
                // true and flag 1. shouldCompose receives both values and decides whether the body
                // runs.
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                int flag = changedInt & 1;
                // When shouldCompose says no work is needed, skipContent is called instead of
                // emitting the label. Every composable branch below pairs the two calls this way.
                if (composer.shouldExecute(needsUpdate, flag)) {
                    androidx.compose.ui.text.TextStyle style = TextStyles.defaultStyle;
                    String text = "enter RSS link here";
                    // The text color is resolved from the text_secondary resource through the
                    // composer at composition time.
                    long color = ResourceColors.colorResource(composer, R.color.text_secondary);
                    int textChanged = 6;
                    // Unlike the other label branches, the text here is a literal rather than a
                    // string resource lookup. It uses the default TextStyles style and its own
                    // trailing numeric arguments.
                    TextComposable.text(text, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, textChanged, 0, 65530);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            // Kinds 1, 12 and 13 emit nothing. They only call skipContent when shouldCompose is
            // false, and otherwise return at once.
            case 1: {
                Composer composer = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                int flag = changedInt & 1;
                if (!composer.shouldExecute(needsUpdate, flag)) {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            // Kinds 2, 3, 4 and 8 to 11 share one shape. Each loads a string resource through
            // TextComposables.stringResource and passes it to TextComposable.text with every optional
            // argument left zero, false or null, so no color or style is set here.
            case 2: {
                Composer composer = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    int resId = R.string.confirm_email_header_title;
                    String str = TextComposables.stringResource(composer, resId);
                    long color = 0L;
                    long fontSize = 0L;
                    long letterSpacing = 0L;
                    long lineHeight = 0L;
                    int overflow = 0;
                    int textChanged = 0;
                    boolean softWrap = false;
                    int maxLines = 0;
                    int minLines = 0;
                    androidx.compose.ui.text.TextStyle style = null;
                    TextComposable.text(str, null, color, fontSize, null, letterSpacing, null, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, textChanged, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            // Kinds 3, 4 and 8 render the same are_you_sure string with identical arguments, so
            // all three produce the same label.
            case 3: {
                Composer composer = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    String str = TextComposables.stringResource(composer, R.string.are_you_sure);
                    long color = 0L;
                    long fontSize = 0L;
                    long letterSpacing = 0L;
                    long lineHeight = 0L;
                    int overflow = 0;
                    int textChanged = 0;
                    boolean softWrap = false;
                    int maxLines = 0;
                    int minLines = 0;
                    androidx.compose.ui.text.TextStyle style = null;
                    TextComposable.text(str, null, color, fontSize, null, letterSpacing, null, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, textChanged, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 4: {
                Composer composer = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    String str = TextComposables.stringResource(composer, R.string.are_you_sure);
                    long color = 0L;
                    long fontSize = 0L;
                    long letterSpacing = 0L;
                    long lineHeight = 0L;
                    int overflow = 0;
                    int textChanged = 0;
                    boolean softWrap = false;
                    int maxLines = 0;
                    int minLines = 0;
                    androidx.compose.ui.text.TextStyle style = null;
                    TextComposable.text(str, null, color, fontSize, null, letterSpacing, null, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, textChanged, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            // Kinds 5 and 7 differ from the plain labels by passing an explicit text style and a
            // different pair of trailing numbers. Kind 5 uses a 14sp font and kind 7 a 16sp font,
            // and both a 20sp line height.
            case 5: {
                Composer composer = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    int resId = R.string.add_more_search_title;
                    String str = TextComposables.stringResource(composer, resId);
                    long color = 0L;
                    long fontSize = 0L;
                    long letterSpacing = 0L;
                    long lineHeight = 0L;
                    int overflow = 0;
                    int textChanged = 0;
                    boolean softWrap = false;
                    int maxLines = 0;
                    int minLines = 0;
                    // The style differs only in the font size and line height; its remaining fields
                    // keep their defaults.
                    androidx.compose.ui.text.TextStyle style = TextStyles.sized(14, 20);
                    TextComposable.text(str, null, color, fontSize, null, letterSpacing, null, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, textChanged, 1572864, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 7: {
                Composer composer = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    int resId = R.string.flip_compose_browser_url_placeholder_text;
                    String str = TextComposables.stringResource(composer, resId);
                    long color = 0L;
                    long fontSize = 0L;
                    long letterSpacing = 0L;
                    long lineHeight = 0L;
                    int overflow = 0;
                    int textChanged = 0;
                    boolean softWrap = false;
                    int maxLines = 0;
                    int minLines = 0;
                    androidx.compose.ui.text.TextStyle style = TextStyles.sized(16, 20);
                    TextComposable.text(str, null, color, fontSize, null, letterSpacing, null, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, textChanged, 1572864, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 8: {
                Composer composer = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    String str = TextComposables.stringResource(composer, R.string.are_you_sure);
                    long color = 0L;
                    long fontSize = 0L;
                    long letterSpacing = 0L;
                    long lineHeight = 0L;
                    int overflow = 0;
                    int textChanged = 0;
                    boolean softWrap = false;
                    int maxLines = 0;
                    int minLines = 0;
                    androidx.compose.ui.text.TextStyle style = null;
                    TextComposable.text(str, null, color, fontSize, null, letterSpacing, null, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, textChanged, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            // Kinds 9, 10 and 11 show the report, block and mute messages from their own
            // resources, using the plain label arguments.
            case 9: {
                Composer composer = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    String str = TextComposables.stringResource(composer, R.string.report_author_alert_message);
                    long color = 0L;
                    long fontSize = 0L;
                    long letterSpacing = 0L;
                    long lineHeight = 0L;
                    int overflow = 0;
                    int textChanged = 0;
                    boolean softWrap = false;
                    int maxLines = 0;
                    int minLines = 0;
                    androidx.compose.ui.text.TextStyle style = null;
                    TextComposable.text(str, null, color, fontSize, null, letterSpacing, null, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, textChanged, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 10: {
                Composer composer = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    String str = TextComposables.stringResource(composer, R.string.block_user_alert_message);
                    long color = 0L;
                    long fontSize = 0L;
                    long letterSpacing = 0L;
                    long lineHeight = 0L;
                    int overflow = 0;
                    int textChanged = 0;
                    boolean softWrap = false;
                    int maxLines = 0;
                    int minLines = 0;
                    androidx.compose.ui.text.TextStyle style = null;
                    TextComposable.text(str, null, color, fontSize, null, letterSpacing, null, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, textChanged, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 11: {
                Composer composer = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    String str = TextComposables.stringResource(composer, R.string.show_less_mute_user);
                    long color = 0L;
                    long fontSize = 0L;
                    long letterSpacing = 0L;
                    long lineHeight = 0L;
                    int overflow = 0;
                    int textChanged = 0;
                    boolean softWrap = false;
                    int maxLines = 0;
                    int minLines = 0;
                    androidx.compose.ui.text.TextStyle style = null;
                    TextComposable.text(str, null, color, fontSize, null, letterSpacing, null, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, textChanged, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 12: {
                Composer composer = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                int flag = changedInt & 1;
                if (!composer.shouldExecute(needsUpdate, flag)) {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 13: {
                Composer composer = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                int flag = changedInt & 1;
                if (!composer.shouldExecute(needsUpdate, flag)) {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            // The arguments are a section id and an item id, and both must be non-null or
            // getClass() throws.
            case 18: {
                String sectionId = (String) receiver;
                String itemId = (String) changed;
                sectionId.getClass();
                itemId.getClass();
                AppSessionManager app = AppSessionManager.instance;
                app.getClass();
                UserSession account = app.getCurrentAccount();
                // Each lookup can come up empty. A missing section, a missing item or an item
                // without a social activity id all end the branch with no state change.
                Section section = account.findSectionById(sectionId);
                if (section != null) {
                    ItemFromServer item = section.findItem(itemId);
                    if (item != null) {
                        String socialActivityId = item.getSocialActivityId();
                        if (socialActivityId != null) {
                            AppSessionManager sessionManager = AppSessionManager.instance;
                            sessionManager.getClass();
                            SectionLog sidebarStates = sessionManager.getSidebarState();
                            // Stores a single-entry map, with the social activity id as key and
                            // the item as value, into the sidebar state read again from
                            // AppSessionManager.instance.
                            Map sectionItem = Collections.singletonMap(socialActivityId, item);
                            sectionItem.getClass();
                            sidebarStates.store(sectionItem);
                        }
                    }
                }
                return done;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
