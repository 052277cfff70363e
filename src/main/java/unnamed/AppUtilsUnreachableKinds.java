/*
 * App code of AppUtils left out of the build: the custom-feed search-result cards and a media cache field. They can't
 * compile: renderMagazineCard and renderTopicCard draw through UiHelpers.surface, which is compose-material's Surface
 * (modifier, shape, colour, content colour, border, one elevation, content), and compose-material is not served
 * (androidx.compose.material:material-android 404s; only material-ripple is); renderFeedSection calls those two cards;
 * renderDomainCard, renderProfileCard and renderRssFeedCard hand their whole card to content lambdas (DomainCardContent,
 * CardContent) under a CARD_FLAG composition local, the same material cards' bodies, which exist nowhere and which
 * nothing else draws. mediaCache is a field that nothing reads or writes, of a MediaCache type that exists nowhere.
 * Moved here verbatim.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.DragEvent;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.flipboard.customTabs.CustomTabsReceiver;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.common.base.Preconditions;
import com.google.gson.internal.$Gson$Types;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.operators.SimplePlainQueue;
import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.model.Ad;
import flipboard.model.Commentary;
import flipboard.model.DfpAdSize;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Image;
import flipboard.model.ItemFromServer;
import flipboard.model.Metric;
import flipboard.model.ads.AdSize;
import flipboard.preference.FLPreferenceActivity;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import kotlin.text.StringsKt;

/**
 * Package-private holder of static composable renderers for feed sections, where renderFeedSection
 * picks one card renderer per section type and forwards its own change bits to it. Every renderer
 * follows the same sequence: null checks, a restart group, a dirty mask built from per-slot change
 * bits, remembered state, the drawn content or a skip, and registration of a restart lambda.
 * Within each slot, 4 marks a changed argument and 2 an unchanged one.
 */
final class AppUtilsUnreachableKinds {
    /**
     * Provides CARD_FLAG as false and renders DomainCardContent with a remembered selection state.
     * That state is seeded from showActions && selected on first composition only, so later
     * changes to selected do not reset it while the slot exists.
     */
    public static final void renderDomainCard(String title, Modifier modifier, boolean showActions,
            boolean selected, Mapper onClick, Composer composerApi, int changed) {
        // getClass on a null title throws NullPointerException before any composer group is
        // opened, so a null argument never leaves a group half started; the same holds for onClick
        // on the next line.
        title.getClass();
        onClick.getClass();
        Composer composer = composerApi;
        // This key identifies the group in the slot table and must be closed by the
        // endRestartGroup call further down on every path, including the skip branch.
        composer.startRestartGroup(190848213);
        int dirty = changed | (composer.changed(title) ? 4 : 2);
        // Only the modifier slot (bits 4 to 6) honours bits supplied by the caller: if
        // renderFeedSection already passed them in 0x30, the composer is not asked again. Title,
        // showActions, selected and onClick are always re-checked, and their results are ORed into
        // slots at 4, 32/16, 256/128, 2048/1024 and 16384/8192.
        int dirtyAll = ((changed & 0x30) == 0 ? dirty | (composer.changed(modifier) ? 32 : 16) : dirty)
                | (composer.changed(showActions) ? 256 : 128)
                | (composer.changed(selected) ? 2048 : 1024)
                | (composer.changedInstance(onClick) ? 16384 : 8192);
        // Fallback for the ternary that seeds the selection state when showActions and selected
        // are not both true.
        boolean notSelected = false;
        // The unchanged values of the five slots sum to 2 + 16 + 128 + 1024 + 8192 = 9362, and the
        // mask 0x2493 adds bit 0. The comparison is false only when every slot reports unchanged
        // and bit 0 is clear, and the composer then decides with that result and bit 0 whether to
        // run the body.
        if (composer.shouldExecute((dirtyAll & 0x2493) != 9362, dirtyAll & 1)) {
            // Remembered values are read slot by slot in a fixed order, so this read must stay the
            // first one in the body or later compositions would get the wrong object back.
            Object rememberedState = composer.rememberedValue();
            if (rememberedState == Composer.Companion.getEmpty()) {
                rememberedState = SnapshotStateKt.mutableStateOf(showActions && selected ? true : notSelected, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedState);
            }
            MutableValue selectedState = (MutableValue) rememberedState;
            // The content lambda is remembered under its own key and receives the caller's
            // modifier, the onClick mapper and the shared selection state, so clicks inside the
            // card update the same state object this function seeded.
            ComposeLayout.provide(CompositionLocals.CARD_FLAG.provides(Boolean.FALSE),
                    ComposableLambdaKt.rememberComposableLambda(-1457430507, true, new DomainCardContent(showActions, onClick, modifier, selectedState, title), composer, 54),
                    composer, 56);
        } else {
            // Leaves the previously emitted content in place when no input changed.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the group read observable state, and no
        // restart lambda is registered in that case.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The original changed value is stored, not dirtyAll, so a restart re-derives the
            // dirty bits against the then-current slot values. Tag 0 is passed here while
            // renderTopicCard passes 1 to the same class.
            restartScope.updateScope(new SmallCardRestart(title, modifier, showActions, selected, onClick, changed,
                    (byte) 0));
        }
    }

    /**
     * Dispatches a feed section to the card renderer for its type, passing a remembered click
     * handler built from onAction and the section. Each card orders its parameters differently, so
     * status bits are shifted onto the matching slots. Magazine uses <<9: modifier moves from 0x70
     * to 0xe000 and showActions from 0x380 to 0x70000. Profile uses <<3 for modifier and <<6 for
     * showActions. RssFeed uses <<6 for both. Domain and Topic share this function's positions,
     * masked with 0x3f0. Unknown types emit an empty group.
     */
    public static final void renderFeedSection(FeedSectionKind section, Modifier modifier, boolean showActions,
            BiMapper onAction, Composer composerApi, int changed) {
        // Section, modifier and onAction are all dereference-checked up front. Here, unlike in the
        // card renderers, modifier must be non-null too.
        section.getClass();
        modifier.getClass();
        onAction.getClass();
        Composer composer = composerApi;
        composer.startRestartGroup(1967492751);
        // The section slot uses changedInstance rather than changed, so it is compared by identity
        // rather than by equals.
        int dirty = changed | (composer.changedInstance(section) ? 4 : 2);
        int dirtyAll = ((changed & 0x30) == 0 ? dirty | (composer.changed(modifier) ? 32 : 16) : dirty)
                | (composer.changed(showActions) ? 256 : 128)
                | (composer.changedInstance(onAction) ? 2048 : 1024);
        // Four slots this time: 2 + 16 + 128 + 1024 = 1170 with bit 0 in mask 0x493, so the body
        // is skipped only when section, modifier, showActions and onAction all report unchanged.
        if (composer.shouldExecute((dirtyAll & 0x493) != 1170, dirtyAll & 1)) {
            // The handler is rebuilt when onAction is flagged changed (2048), or when the section
            // slot holds 4 or the composer reports the section changed.
            int inputsChanged = ((dirtyAll & 0x1c00) == 2048 ? 1 : 0)
                    | ((dirtyAll & 0xe) != 4 && !composer.changedInstance(section) ? 0 : 1);
            // When neither input changed and a handler is already stored, the stored
            // SectionClickHandler is reused, so the card renderers see the same onClick instance
            // and their changedInstance check reports it unchanged.
            Object rememberedHandler = composer.rememberedValue();
            if (inputsChanged != 0 || rememberedHandler == Composer.Companion.getEmpty()) {
                rememberedHandler = new SectionClickHandler(onAction, section, (byte) 22);
                composer.updateRememberedValue(rememberedHandler);
            }
            Mapper onClick = (Mapper) rememberedHandler;
            // The section type read here picks the card, and it is re-read on every composition
            // that runs the body.
            FeedSectionType type = section.type;
            switch (type) {
                case Domain:
                    // Each branch opens a replace group with its own key, so when a section's type
                    // changes between compositions the previous card's slots are discarded instead
                    // of being misread by the new card.
                    composer.startReplaceGroup(974932561);
                    // Masking with 0x3f0 keeps bits 4 to 9 (modifier and showActions), which sit
                    // in the same positions in renderDomainCard. Bits 1 to 3 describe section, not
                    // title, and are dropped. The onAction bits at 10 to 12 would land on the
                    // selected slot and are dropped too, so the card re-checks both itself.
                    renderDomainCard(section.title, modifier, showActions, section.selected, onClick, composer,
                            dirtyAll & 0x3f0);
                    composer.endReplaceGroup();
                    break;
                case Magazine:
                    composer.startReplaceGroup(974940034);
                    // Worked example: modifier flagged unchanged at 16 becomes 16 << 9 = 8192, the
                    // magazine card's unchanged value for modifier; showActions changed at 256
                    // becomes 131072. The 0x7e000 mask clears everything else, so title, imageUrl,
                    // description, id, selected and onClick are all re-checked by the card.
                    renderMagazineCard(section.title, section.imageUrl, section.description, section.id, modifier,
                            showActions, section.selected, onClick, composer, dirtyAll << 9 & 0x7e000);
                    composer.endReplaceGroup();
                    break;
                case Profile:
                    composer.startReplaceGroup(974950950);
                    // Worked example: modifier unchanged at 16 becomes 16 << 3 = 128 in the
                    // profile's modifier slot, and showActions changed at 256 becomes 256 << 6 =
                    // 16384 in its showActions slot. The two masks keep only those two slots.
                    renderProfileCard(dirtyAll << 3 & 0x380 | dirtyAll << 6 & 0xe000, composer, onClick, modifier,
                            section.title, section.id, section.description, showActions, section.selected);
                    composer.endReplaceGroup();
                    break;
                case RssFeed:
                    composer.startReplaceGroup(974960996);
                    // One shift serves both because modifier and showActions stay adjacent in the
                    // RSS order. 0x70 << 6 = 0x1c00 is slot 3 (modifier) and 0x380 << 6 = 0xe000
                    // is slot 4 (showActions); for example, modifier unchanged at 16 becomes 1024.
                    renderRssFeedCard(dirtyAll << 6 & 0xfc00, composer, onClick, modifier, section.title, section.id,
                            section.description, showActions, section.selected);
                    composer.endReplaceGroup();
                    break;
                case Topic:
                    composer.startReplaceGroup(974970835);
                    renderTopicCard(section.title, modifier, showActions, section.selected, onClick, composer,
                            dirtyAll & 0x3f0);
                    composer.endReplaceGroup();
                    break;
                default:
                    // Any other section type still opens and closes a group, keeping the group
                    // structure balanced while drawing nothing.
                    composer.startReplaceGroup(974977459);
                    composer.endReplaceGroup();
                    break;
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda captures the original four arguments and changed, so a restart
            // repeats the same dispatch.
            restartScope.updateScope(new FeedSectionRestart(section, modifier, showActions, onAction, changed));
        }
    }

    /**
     * Renders a clickable magazine card at height 96 across the full width, on a surface with a
     * ripple. The card content shows id, title, image and description together with the remembered
     * selection state. That state is seeded from showActions && selected on first composition
     * only. The toggle handler is rebuilt when showActions (131072) or onClick (8388608) is
     * flagged changed.
     */
    public static final void renderMagazineCard(String title, String imageUrl, String description, String id,
            Modifier modifier, boolean showActions, boolean selected, Mapper onClick, Composer composerApi,
            int changed) {
        title.getClass();
        onClick.getClass();
        Composer composer = composerApi;
        composer.startRestartGroup(-754963760);
        // From here on each slot is checked only when the caller left its two-bit field at zero.
        // Bits supplied by the caller are kept as they are, which is what lets renderFeedSection
        // pre-fill the modifier and showActions slots.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(imageUrl) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(description) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(id) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(showActions) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(selected) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedInstance(onClick) ? 8388608 : 4194304;
        }
        int noChange = 0;
        // Eight slots: 0x492493 is the unchanged bit of each slot plus bit 0, and 4793490 equals
        // 0x492492, so the body is skipped only when all eight report unchanged.
        if (composer.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
            Object rememberedState = composer.rememberedValue();
            // The empty sentinel is fetched once and compared against all three remembered reads
            // that follow.
            Object empty = Composer.Companion.getEmpty();
            if (rememberedState == empty) {
                rememberedState = SnapshotStateKt.mutableStateOf(showActions && selected, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedState);
            }
            MutableValue selectedState = (MutableValue) rememberedState;
            Modifier sizedModifier = ComposeDefaults.fillWidth(Sizing.height(modifier, 96.0F));
            // Second remembered slot after the selection state. The tracker is created once and
            // shared between the clickable and its ripple across compositions.
            Object rememberedInteractions = composer.rememberedValue();
            if (rememberedInteractions == empty) {
                rememberedInteractions = new InteractionTracker();
                composer.updateRememberedValue(rememberedInteractions);
            }
            InteractionTracker interactions = (InteractionTracker) rememberedInteractions;
            RippleSpec ripple = Ripples.create(0L, 6, true);
            // Only showActions and onClick are checked because they and selectedState are all the
            // handler captures, and selectedState is the same remembered object on every pass. A
            // change to title or the other text inputs keeps the existing handler.
            int toggleChanged = ((0x70000 & dirty) == 131072 ? 1 : 0) | ((dirty & 0x1c00000) == 8388608 ? 1 : noChange);
            Object rememberedToggle = composer.rememberedValue();
            if (toggleChanged != 0 || rememberedToggle == empty) {
                rememberedToggle = new CardToggleHandler(showActions, onClick, selectedState, (byte) 4);
                composer.updateRememberedValue(rememberedToggle);
            }
            // The remembered toggle is the click action of the clickable modifier, and the surface
            // is drawn at elevation 4.0F with the magazine content lambda inside.
            UiHelpers.surface(Clickables.clickable(sizedModifier, interactions, ripple, false, null,
                    (Thunk) rememberedToggle, 28), null, 0L, 0L, null, 4.0F,
                    ComposableLambdaKt.rememberComposableLambda(1575621900, true, new MagazineCardContent(id, title, imageUrl, description, selectedState, (byte) 0), composer, 54),
                    composer, 1769472, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda receives all eight arguments and the original changed value in
            // slot order.
            restartScope.updateScope(new MagazineCardRestart(title, imageUrl, description, id, modifier, showActions,
                    selected, onClick, changed));
        }
    }

    /**
     * Profile variant of the card: provides CARD_FLAG as false and renders CardContent tag 0 with
     * title, id and description, using a selection state seeded from showActions && selected on
     * first composition. changed comes first in the signature, but the slot order is title, id,
     * modifier, description, showActions, selected, onClick, and renderFeedSection shifts its bits
     * to match.
     */
    public static final void renderProfileCard(int changed, Composer composerApi, Mapper onClick,
            Modifier modifier, String title, String id, String description, boolean showActions, boolean selected) {
        title.getClass();
        onClick.getClass();
        Composer composer = composerApi;
        composer.startRestartGroup(1515969010);
        int dirty;
        // Same per-slot scheme as renderMagazineCard but over seven slots; the order of the checks
        // below defines the profile slot layout that renderFeedSection shifts into.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(id) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(description) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(showActions) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(selected) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onClick) ? 1048576 : 524288;
        }
        boolean notSelected = false;
        // 0x92493 covers bit 0 and the unchanged bit of all seven slots, and 599186 equals
        // 0x92492, so any changed slot or bit 0 makes the composer consider running the body.
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            Object rememberedState = composer.rememberedValue();
            if (rememberedState == Composer.Companion.getEmpty()) {
                rememberedState = SnapshotStateKt.mutableStateOf(showActions && selected ? true : notSelected, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedState);
            }
            MutableValue selectedState = (MutableValue) rememberedState;
            // CardContent receives title, id and description in that order, with tag 0.
            ComposeLayout.provide(CompositionLocals.CARD_FLAG.provides(Boolean.FALSE),
                    ComposableLambdaKt.rememberComposableLambda(-201085262, true, new CardContent(showActions, onClick, modifier,
                            selectedState, title, id, description, (byte) 0), composer, 54),
                    composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The arguments follow the profile slot order: title, id, modifier, description, then
            // showActions, selected, onClick and changed.
            restartScope.updateScope(new CardRestart(title, id, modifier, description, showActions, selected, onClick,
                    changed));
        }
    }

    /**
     * RSS feed variant built like renderProfileCard, using CardContent tag 1 and slot order title,
     * id, description, modifier, showActions, selected, onClick.
     */
    public static final void renderRssFeedCard(int changed, Composer composerApi, Mapper onClick,
            Modifier modifier, String title, String id, String description, boolean showActions, boolean selected) {
        title.getClass();
        onClick.getClass();
        Composer composer = composerApi;
        composer.startRestartGroup(720815653);
        int dirty;
        // The check order here (title, id, description, modifier) differs from renderProfileCard,
        // which is why renderFeedSection uses a different shift for this card.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(id) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(description) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(showActions) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(selected) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onClick) ? 1048576 : 524288;
        }
        boolean notSelected = false;
        // Same seven-slot skip test as renderProfileCard, with the same mask and unchanged value.
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            Object rememberedState = composer.rememberedValue();
            if (rememberedState == Composer.Companion.getEmpty()) {
                rememberedState = SnapshotStateKt.mutableStateOf(showActions && selected ? true : notSelected, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedState);
            }
            MutableValue selectedState = (MutableValue) rememberedState;
            // Unlike renderProfileCard, CardContent receives id before title here, together with
            // tag 1.
            ComposeLayout.provide(CompositionLocals.CARD_FLAG.provides(Boolean.FALSE),
                    ComposableLambdaKt.rememberComposableLambda(-996238619, true, new CardContent(showActions, onClick, modifier,
                            selectedState, id, title, description, (byte) 1), composer, 54),
                    composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // CardRestart gets description before modifier here, matching this function's own slot
            // order rather than the profile one.
            restartScope.updateScope(new CardRestart(title, id, description, modifier, showActions, selected, onClick,
                    changed));
        }
    }

    /**
     * Topic variant: a full-width clickable surface colored brand_red while the remembered
     * selection state is true, and surface_secondary otherwise. The toggle handler is rebuilt when
     * showActions (256) or onClick (16384) is flagged changed.
     */
    public static final void renderTopicCard(String title, Modifier modifier, boolean showActions,
            boolean selected, Mapper onClick, Composer composerApi, int changed) {
        title.getClass();
        onClick.getClass();
        Composer composer = composerApi;
        composer.startRestartGroup(-2023224156);
        // The topic card uses the same five-slot layout as renderDomainCard, which is why
        // renderFeedSection hands both the same 0x3f0-masked bits.
        int dirty = changed | (composer.changed(title) ? 4 : 2);
        int dirtyAll = ((changed & 0x30) == 0 ? dirty | (composer.changed(modifier) ? 32 : 16) : dirty)
                | (composer.changed(showActions) ? 256 : 128)
                | (composer.changed(selected) ? 2048 : 1024)
                | (composer.changedInstance(onClick) ? 16384 : 8192);
        int noChange = 0;
        // Same test as renderDomainCard: the five unchanged bits sum to 9362, and the body is
        // skipped only when all of them are set and bit 0 is clear.
        if (composer.shouldExecute((dirtyAll & 0x2493) != 9362, dirtyAll & 1)) {
            Object rememberedState = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedState == empty) {
                rememberedState = SnapshotStateKt.mutableStateOf(showActions && selected, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedState);
            }
            MutableValue selectedState = (MutableValue) rememberedState;
            // Unlike the magazine card, no fixed height is applied; only full width.
            Modifier sizedModifier = ComposeDefaults.fillWidth(modifier);
            Object rememberedInteractions = composer.rememberedValue();
            if (rememberedInteractions == empty) {
                rememberedInteractions = new InteractionTracker();
                composer.updateRememberedValue(rememberedInteractions);
            }
            InteractionTracker interactions = (InteractionTracker) rememberedInteractions;
            RippleSpec ripple = Ripples.create(0L, 6, true);
            // Worked example: showActions changed sets 256 in 0x380 and onClick changed sets 16384
            // in 0xe000; either rebuilds the handler with tag 3.
            int toggleChanged = ((dirtyAll & 0x380) == 256 ? 1 : 0) | ((dirtyAll & 0xe000) == 16384 ? 1 : noChange);
            Object rememberedToggle = composer.rememberedValue();
            if (toggleChanged != 0 || rememberedToggle == empty) {
                rememberedToggle = new CardToggleHandler(showActions, onClick, selectedState, (byte) 3);
                composer.updateRememberedValue(rememberedToggle);
            }
            // Reading selectedState.getValue() during composition makes a later toggle of that
            // state recompose this function, which then swaps the colour between brand_red and
            // surface_secondary.
            UiHelpers.surface(Clickables.clickable(sizedModifier, interactions, ripple, false, null,
                    (Thunk) rememberedToggle, 28), null,
                    ColorResources.colorResource(composer, ((Boolean) selectedState.getValue()).booleanValue()
                            ? R.color.brand_red : R.color.surface_secondary),
                    0L, null, 4.0F,
                    ComposableLambdaKt.rememberComposableLambda(1463413472, true, new TopicCardContent(title, selectedState, (byte) 1), composer, 54),
                    composer, 1769472, 26);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // Tag 1 distinguishes this registration from renderDomainCard's tag 0 on the same
            // restart class.
            restartScope.updateScope(new SmallCardRestart(title, modifier, showActions, selected, onClick, changed,
                    (byte) 1));
        }
    }

    /**
     * Static, so a single value is shared across all callers.
     */
    public static MediaCache mediaCache;
}
