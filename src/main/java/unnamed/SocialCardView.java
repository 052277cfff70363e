/*
 * Builds a Compose screen for one CommentTarget that shows its comments, likes or flips, plus a
 * comment composer that supports mentions. The constructor gets four view models from holders
 * bound to the activity, gives each the same item, starts their loads, restores a mention session
 * from a cache by item id, and logs a usage event. Render wraps Content, which shows a loading box
 * or hands off to DisplayTypeContent. DisplayTypeContent picks a branch from the controller's
 * displayType, so the constructor must set it first. Every rendering method folds its arguments
 * into a dirty bit set and passes shifted slices of it to the methods it calls. Error states are
 * routed to handleCardState, which shows a toast and resets the controller's actionState to idle.
 */
package unnamed;

import android.content.Context;

import com.flipboard.composeBridge.ComposeBridgeActivity;
import com.flipboard.data.models.Mention;
import com.flipboard.data.models.ValidSectionLink;

import flipboard.app.R;
import flipboard.toolbox.usage.UsageEvent;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SocialCardView implements ComposeBridgePresenter {
    public static final Companion Companion = new Companion();
    public final ComposeBridgeActivity activity;
    /**
     * Each holder pairs a model class with three ActivityProvider instances over the same
     * activity; the providers differ only in their byte code. The getters and the constructor cast
     * getValue() to a fixed model type, so the class passed to y48.a.b here must match that cast.
     */
    public final g09 cardViewModel;
    public final g09 commentViewModel;
    public final g09 likesViewModel;
    public final g09 flipsViewModel;

    /**
     * displayType is null-checked before anything else, because getClass on null throws
     * NullPointerException. item is not checked up front: a null item fails at the first field
     * assignment, before any load is started.
     */
    public SocialCardView(ComposeBridgeActivity activity, BrandState item, SocialDisplayType displayType, boolean editMode) {
        displayType.getClass();
        this.activity = activity;
        cardViewModel = new g09(y48.a.b(CommentThreadController.class), new ActivityProvider(activity, (byte) 4), new ActivityProvider(activity, (byte) 3), new ActivityProvider(activity, (byte) 5));
        commentViewModel = new g09(y48.a.b(MentionInputViewModel.class), new ActivityProvider(activity, (byte) 7), new ActivityProvider(activity, (byte) 6), new ActivityProvider(activity, (byte) 8));
        likesViewModel = new g09(y48.a.b(LikesViewModel.class), new ActivityProvider(activity, (byte) 10), new ActivityProvider(activity, (byte) 9), new ActivityProvider(activity, (byte) 11));
        flipsViewModel = new g09(y48.a.b(ContentViewModel.class), new ActivityProvider(activity, (byte) 1), new ActivityProvider(activity, (byte) 0), new ActivityProvider(activity, (byte) 2));
        // The controller gets item, editMode and displayType before its load is launched.
        // DisplayTypeContent throws through nx4.a0 when displayType is null, so this assignment
        // has to happen before the first render.
        CommentThreadController cardViewModel = getCardViewModel();
        cardViewModel.getClass();
        cardViewModel.item = item;
        cardViewModel.editMode = editMode;
        cardViewModel.displayType = displayType;
        // Each load goes through ey7.u0 with the model passed to kp3.F and a task built around
        // that model. The likes and flips models below follow the same pattern, using
        // ViewModelLoadTask codes 10 and 4, and each gets its item before its task is created.
        ey7.u0(kp3.F(cardViewModel), null, null, new ControllerLoadTask(cardViewModel, null, (byte) 0), 3);
        LikesViewModel likesViewModel = (LikesViewModel) this.likesViewModel.getValue();
        likesViewModel.item = item;
        ey7.u0(kp3.F(likesViewModel), null, null, new ViewModelLoadTask((byte) 10, null, likesViewModel), 3);
        ContentViewModel contentViewModel = (ContentViewModel) this.flipsViewModel.getValue();
        contentViewModel.item = item;
        ey7.u0(kp3.F(contentViewModel), null, null, new ViewModelLoadTask((byte) 4, null, contentViewModel), 3);
        // The id is null-checked, then used as the cache key. A session stored under that id
        // elsewhere is reused. On a miss a new MentionSession is used, and this constructor does
        // not put it back into the cache.
        String sectionIdentifier = item.id;
        sectionIdentifier.getClass();
        MentionSession mentionSession = (MentionSession) CacheHolder.DEFAULT_CACHE.get(sectionIdentifier);
        if (mentionSession == null) {
            mentionSession = new MentionSession();
        }
        // start receives the item's mentionSource together with the looked-up or new session. This
        // runs only after all three loads have been launched.
        getCommentViewModel().start(item.mentionSource, mentionSession);
        CommentThreadController cardViewModel2 = getCardViewModel();
        // The type is fixed to COMMENTS, so the switch takes its first branch and logs
        // social_card_view, whatever display type was passed in.
        SocialDisplayType type = SocialDisplayType.COMMENTS;
        cardViewModel2.getClass();
        type.getClass();
        UsageEvent.EventAction eventAction;
        switch (type) {
            case COMMENTS:
                eventAction = UsageEvent.EventAction.social_card_view;
                break;
            case LIKES:
                eventAction = UsageEvent.EventAction.social_likes;
                break;
            case FLIPS:
                eventAction = UsageEvent.EventAction.social_flips;
                break;
            // All three constants have their own case, so this branch runs only for some other
            // constant. throw null ends it, which leaves eventAction definitely assigned on every
            // path that continues.
            default:
                c55.k();
                throw null;
        }
        // The event carries the controller item's sectionId and id. When create returns null,
        // nav_from is not set and nothing is submitted.
        UsageEvent create = (UsageEvent) cardViewModel2.usageTracker.create(UsageEvent.EventCategory.item, eventAction, cardViewModel2.getItem().sectionId, cardViewModel2.getItem().id);
        if (create != null) {
            create.set(UsageEvent.CommonEventData.nav_from, cardViewModel2.getItem().navFrom);
            create.submit(true);
        }
    }

    public final BaseAction createScope() {
        return new CardScope(this);
    }

    /**
     * Chooses between a loading placeholder and the full display. dirty holds logEvent's code in
     * bits 0x6 and this in 0x30. For example, with changed 0 and both checks false, dirty is 2|16
     * = 18, and dirty & 0x13 equals 18, so N gets false as its second argument. A higher code in
     * either slot, or bit 0 of changed, makes it true.
     */
    public final void Content(d24 logEvent, yh1 yh, int changed) {
        logEvent.getClass();
        h44 composer = (h44) yh;
        composer.W(-1170848275);
        int dirty = (composer.h(logEvent) ? 4 : 2) | changed | (composer.h(this) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            // The value read back is replaced only while it equals the empty marker xh1.a. So
            // m36.D runs only when that read returns the marker, and the stored object is reused
            // otherwise.
            Object cached = composer.K();
            sw5 empty = xh1.a;
            if (cached == empty) {
                cached = m36.D(composer);
                composer.f0(cached);
            }
            final ot1 rememberCoroutineScope = (ot1) cached;
            // isLoading is read directly rather than through m36.z. The three flow values below
            // are still collected on every pass, whichever branch ends up shown.
            final boolean booleanValue = ((Boolean) getCardViewModel().isLoading.getValue()).booleanValue();
            CommentThreadController cardViewModel = getCardViewModel();
            cardViewModel.getClass();
            // The comment list state comes from the controller through ComposeLambdaCopy code 14,
            // wrapped in o21 with -2 and zs0.SUSPEND. ActionChecker.INITIAL goes in the slot where
            // the later m36.z calls pass the flow's current value.
            ComposeLambdaCopy stateProducer = new ComposeLambdaCopy((byte) 14, null, cardViewModel);
            zs0 overflow = zs0.SUSPEND;
            ny2 context = ny2.a;
            final q99 stateFlow = m36.z(a92.v(new o21(stateProducer, context, -2, overflow), composer), ActionChecker.INITIAL, composer, 64, 2);
            t99 flow = getCardViewModel().totalCommentsCount;
            int intValue = ((Number) m36.z(flow, flow.getValue(), composer, 0, 0).getValue()).intValue();
            t99 flow2 = getCardViewModel().actionState;
            final SocialCardState socialCardState = (SocialCardState) m36.z(flow2, flow2.getValue(), composer, 0, 0).getValue();
            if (booleanValue) {
                composer.V(-1310909805);
                uh6 modifierF = ea5.f(i29.c, um.h(composer, R.color.surface_primary), ea5.b);
                kk0 alignment = xu8.J;
                // The ContentLambda for the loading box is rebuilt when this changes, or when
                // logEvent's slot (dirty & 0xe) holds 4, the code written when its check returned
                // true. Otherwise the stored lambda is reused.
                boolean h = composer.h(this) | (dirty & 0xe) == 4;
                Object cached2 = composer.K();
                if (h || cached2 == empty) {
                    cached2 = new ContentLambda(this, logEvent, (byte) 14);
                    composer.f0(cached2);
                }
                yn4.f(196608, 478, null, null, alignment, composer, null, (s14) cached2, null, modifierF, null, false);
                composer.p(false);
            } else {
                composer.V(-1310153994);
                ug3 fillModifier = i29.c;
                CommentListState commentsState = (CommentListState) stateFlow.getValue();
                // Shifting by 12 moves logEvent's code from 0x6 to 0xe000 and this from 0x30 to
                // 0x70000, the slots DisplayTypeContent reads for them. The constant 0x1046 adds
                // 0x6, so the modifier check there is skipped, plus 0x40 and 0x1000, so flipsState
                // and likesState are checked with h. Example: dirty 0x24 becomes 0x24000, split as
                // 0x4000 and 0x20000 by the two masks.
                int shifted = dirty << 12;
                DisplayTypeContent(fillModifier, commentsState, intValue, socialCardState, logEvent, composer, shifted & 0x70000 | (0xe000 & shifted | 0x1046));
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        // The ContentRenderer stored here captures the caller's changed, not the computed dirty,
        // together with logEvent. The same pattern closes every rendering method below.
        x08 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ContentRenderer((byte) 8, changed, this, logEvent);
        }
    }

    /**
     * Each parameter owns a slot in dirty: modifier 0x6, flipsState 0x30, totalCommentsCount
     * 0x380, likesState 0x1c00, logEvent 0xe000, this 0x70000. A slot that is already non-zero in
     * changed is kept as is. Otherwise its check writes the higher code when true and the lower
     * code when false. Bits 0x40 and 0x1000 switch flipsState and likesState from f to h.
     */
    public final void DisplayTypeContent(uh6 modifier, CommentListState flipsState, int totalCommentsCount, SocialCardState likesState, d24 logEvent, yh1 yh, int changed) {
        flipsState.getClass();
        likesState.getClass();
        logEvent.getClass();
        h44 composer = (h44) yh;
        composer.W(1185877239);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composer.f(flipsState) : composer.h(flipsState)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.d(totalCommentsCount) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composer.f(likesState) : composer.h(likesState)) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(logEvent) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.h(this) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 0 and the lower-code bit of each of the six slots; those lower codes
        // add up to 74898. So the test is false only when bit 0 is clear and every slot carries
        // its lower code.
        if (composer.N(dirty & 1, (0x12493 & dirty) != 74898)) {
            // displayType is the value the constructor set on the controller. A null here ends in
            // nx4.a0 and a throw, before anything is drawn.
            SocialDisplayType socialDisplayType = getCardViewModel().displayType;
            if (socialDisplayType == null) {
                nx4.a0("displayType");
                throw null;
            }
            switch (socialDisplayType) {
                case COMMENTS:
                    composer.V(-1931753107);
                    // CommentsContent uses the same slot layout, so every slot is passed through
                    // unchanged. 0x40 and 0x1000 are forced on so that flipsState and likesState
                    // are compared with h there as well.
                    CommentsContent(modifier, flipsState, totalCommentsCount, likesState, logEvent, composer,
                            dirty & 0xe | 0x40 | dirty & 0x70 | dirty & 0x380 | 0x1000 | dirty & 0x1c00 | 0xe000 & dirty | dirty & 0x70000);
                    composer.p(false);
                    break;
                case LIKES:
                    composer.V(-1931371528);
                    // The list methods take only this, so dirty >> 15 & 0xe moves its code from
                    // 0x30000 down to 0x6. For example, 131072 >> 15 is 4 and 65536 >> 15 is 2.
                    renderLikesList(composer, dirty >> 15 & 0xe);
                    composer.p(false);
                    break;
                case FLIPS:
                    composer.V(-1931277288);
                    renderFlipsList(composer, dirty >> 15 & 0xe);
                    composer.p(false);
                    break;
                default:
                    // V and p(false) are still paired before c55.k. The return then skips the r()
                    // block, so no ItemsBuilder is stored on this path.
                    composer.V(1461703540);
                    composer.p(false);
                    c55.k();
                    return;
            }
        } else {
            composer.Q();
        }
        x08 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ItemsBuilder(this, modifier, flipsState, totalCommentsCount, likesState, logEvent, changed, (byte) 0);
        }
    }

    /**
     * Lays out the comment thread. A list is driven by CommentsLayout. A comment input is shown
     * through c72.d with enter and keyframe transitions. Then come the subtitle, title and footer
     * sections, and finally handleCardState for likesState. Its slot layout and skip test match
     * DisplayTypeContent's.
     */
    public final void CommentsContent(uh6 modifier, CommentListState flipsState, int totalCommentsCount, SocialCardState likesState, d24 logEvent, yh1 yh, int changed) {
        flipsState.getClass();
        likesState.getClass();
        logEvent.getClass();
        h44 composer = (h44) yh;
        composer.W(-1488938970);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composer.f(flipsState) : composer.h(flipsState)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.d(totalCommentsCount) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composer.f(likesState) : composer.h(likesState)) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(logEvent) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.h(this) ? 131072 : 65536;
        }
        if (composer.N(dirty & 1, (0x12493 & dirty) != 74898)) {
            CommentTarget target = getCardViewModel().getItem();
            boolean z = getCardViewModel().editMode;
            rl5 listState = tl5.a(composer);
            listState.getClass();
            // All three cached values below are keyed on listState alone. Two are seeded with
            // listState.g() and listState.h(), and the third comes from o49.b over a
            // CommentsBinder that reads listState and both seeded values. A new listState rebuilds
            // all three, so the seeds always belong to the current list.
            boolean indexChanged = composer.f(listState);
            Object cached = composer.K();
            sw5 empty = xh1.a;
            if (indexChanged || cached == empty) {
                cached = aa6.w(listState.g());
                composer.f0(cached);
            }
            on6 mutableState = (on6) cached;
            boolean offsetChanged = composer.f(listState);
            Object cached1 = composer.K();
            if (offsetChanged || cached1 == empty) {
                cached1 = aa6.w(listState.h());
                composer.f0(cached1);
            }
            on6 mutableState2 = (on6) cached1;
            boolean derivedChanged = composer.f(listState);
            Object cached2 = composer.K();
            if (derivedChanged || cached2 == empty) {
                cached2 = o49.b(new CommentsBinder(listState, mutableState, mutableState2));
                composer.f0(cached2);
            }
            // The Boolean is unboxed on assignment, so a null result would throw here. It is one
            // of the two conditions for showing the comment input below.
            final boolean zBooleanValue = (Boolean) ((q99) cached2).getValue();
            uh6 modifierF = ea5.f(modifier, um.h(composer, R.color.surface_primary), ea5.b);
            b46 alignmentC = iq0.c(xu8.d_2, false);
            int iHash = Long.hashCode(composer.T);
            ce7 localMap = composer.l();
            uh6 modifierP = ml4.P(composer, modifierF);
            ph1.j.getClass();
            // The order here matters: Y(), then k(zh5.l0) or i0() depending on composer.S, then
            // the br1.K writes for alignment, locals, key hash and modifier. The p(true) after the
            // input block is the matching close, so the list and input are emitted between them.
            composer.Y();
            if (composer.S) {
                composer.k(zh5.l0);
            } else {
                composer.i0();
            }
            br1.K(composer, gg6.C, alignmentC);
            br1.K(composer, gg6.y, localMap);
            Integer keyHash = iHash;
            br1.K(composer, gg6.D, keyHash);
            br1.I(composer);
            br1.K(composer, gg6.x, modifierP);
            // CommentsLayout is rebuilt when this, target or editMode change, when logEvent's slot
            // reads 16384, or when totalCommentsCount's slot reads 256. It is also rebuilt when
            // flipsState's slot reads 32, or when 0x40 is set and h reports flipsState.
            boolean z4 = composer.h(this) | composer.h(target) | composer.g(z) | (0xe000 & dirty) == 16384 | (dirty & 0x380) == 256
                    | ((dirty & 0x70) == 32 || (dirty & 0x40) != 0 && composer.h(flipsState));
            Object objK = composer.K();
            if (z4 || objK == empty) {
                objK = new CommentsLayout(this, target, z, logEvent, totalCommentsCount, flipsState);
                composer.f0(objK);
            }
            // The list receives the same listState that CommentsBinder reads, so the derived flag
            // follows this particular list.
            yn4.f(0, 509, null, null, null, composer, null, (s14) objK, listState, null, null, false);
            ih2 focusManager = (ih2) composer.j(cj1.h);
            uh6 modifierG = pt0.G(cw2.c(rh6.a, xu8.E), 24.0F);
            // The input is shown only when the target has canComment and the derived list flag is
            // true; either one being false hides it.
            boolean z5 = target.canComment && zBooleanValue;
            boolean z6 = composer.f(focusManager);
            Object objK2 = composer.K();
            // offsetProvider depends only on focusManager, so DebugSettingsStore code 21 is
            // rebuilt only when that changes. ResultMapper code 14 is built once, but it fills a
            // fresh keyframesConfig on every pass before lc5 wraps that config.
            if (z6 || objK2 == empty) {
                objK2 = new DebugSettingsStore(focusManager, (byte) 21);
                composer.f0(objK2);
            }
            s14 offsetProvider = (s14) objK2;
            v03 enterTransition = p03.f(a19.d0(1, new iv4(4294967297L)), offsetProvider).a(p03.c(null, 3));
            Object objK3 = composer.K();
            if (objK3 == empty) {
                objK3 = new ResultMapper((byte) 14);
                composer.f0(objK3);
            }
            s14 keyframesBuilder = (s14) objK3;
            kc5 keyframesConfig = new kc5();
            keyframesBuilder.a(keyframesConfig);
            c72.d(z5, modifierG, enterTransition, p03.d(new lc5(keyframesConfig), 2), null, cv1.X(135810180, new ContentLambdaB(target, logEvent, (byte) 2), composer), composer, 199680, 16);
            composer.p(true);
            // this's code sits at 0x30000, and >> 15 & 0xe moves it into the 0x6 slot that the
            // three section methods read.
            int sectionChanged = dirty >> 15 & 0xe;
            renderSubtitle(composer, sectionChanged);
            renderTitle(composer, sectionChanged);
            renderFooter(composer, sectionChanged);
            // handleCardState reads its state from 0x6 and this from 0x30. likesState's code at
            // 0x1c00 >> 9 gives 2 or 4, this's code at 0x30000 >> 12 gives 16 or 32, and 8 selects
            // h for the state comparison. It runs on every pass of this body, after the layout.
            handleCardState(likesState, composer, dirty >> 12 & 0x70 | (dirty >> 9 & 0xe | 8));
        } else {
            composer.Q();
        }
        x08 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ItemsBuilder(this, modifier, flipsState, totalCommentsCount, likesState, logEvent, changed, (byte) 1);
        }
    }

    /**
     * Only this occupies a slot here. With changed 0 and an unchanged check, dirty is 2 and dirty
     * & 3 equals 2, the only case that makes the test false. The body wraps ContentSectionLambda
     * code 0 in cv1.X for br1.c, while the stored entry uses the constructor that takes changed.
     */
    @Override
    public final void Content(androidx.compose.runtime.Composer composer, int changed) {
        Render((yh1) composer, changed);
    }

    public final void Render(yh1 yh, int changed) {
        h44 composer = (h44) yh;
        composer.W(-409734587);
        int dirty = (composer.h(this) ? 4 : 2) | changed;
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            br1.c(null, null, cv1.X(-1129534929, new ContentSectionLambda(this, (byte) 0), composer), composer, 384, 3);
        } else {
            composer.Q();
        }
        x08 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ContentSectionLambda(this, changed);
        }
    }

    @Override
    public final boolean isEdgeToEdge() {
        return isOverlayEnabled();
    }

    public final boolean isOverlayEnabled() {
        return true;
    }

    /**
     * Shown while the controller's showSubtitle is true, with SubtitleLambda code 0 as content. If
     * changed & 6 is non-zero, the caller's code for this is kept instead of being checked again.
     * renderTitle and renderFooter follow the same shape.
     */
    public final void renderSubtitle(yh1 yh, int changed) {
        h44 composer = (h44) yh;
        composer.W(-1144916136);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            // The cast Boolean is unboxed as c72.d's first argument, which takes a boolean
            // elsewhere in this class. So showSubtitle must never hold null.
            c72.d((Boolean) getCardViewModel().showSubtitle.getValue(), null, null, null, null, cv1.X(-1460523136, new SubtitleLambda(this, (byte) 0), composer), composer,
                    196608, 30);
        } else {
            composer.Q();
        }
        x08 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ContentSectionLambdaB(this, changed, (byte) 3);
        }
    }

    /**
     * Same shape as renderSubtitle, driven by showTitle and SubtitleLambda code 2, and stored with
     * ContentSectionLambdaB code 5.
     */
    public final void renderTitle(yh1 yh, int changed) {
        h44 composer = (h44) yh;
        composer.W(-1216476429);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            c72.d((Boolean) getCardViewModel().showTitle.getValue(), null, null, null, null, cv1.X(78447563, new SubtitleLambda(this, (byte) 2), composer), composer,
                    196608, 30);
        } else {
            composer.Q();
        }
        x08 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ContentSectionLambdaB(this, changed, (byte) 5);
        }
    }

    /**
     * An ErrorState shows a toast with its message. When the message is null or gd9.B0 is true for
     * it, R.string.something_wrong_error_message is shown instead. The controller's actionState is
     * then set to IdleState. IdleState does nothing. Any other state reaches c55.k and returns
     * without storing a restart entry. Bit 8 in changed selects h over f for the state.
     */
    public final void handleCardState(SocialCardState socialCardState, yh1 yh, int changed) {
        h44 composer = (h44) yh;
        composer.W(1857275563);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.f(socialCardState) : composer.h(socialCardState)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(this) ? 32 : 16;
        }
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            boolean isError = socialCardState instanceof ErrorState;
            IdleState idleState = IdleState.INSTANCE;
            if (isError) {
                String errorMessage = ((ErrorState) socialCardState).error.message;
                Context context = this.activity;
                if (errorMessage == null || gd9.B0(errorMessage)) {
                    errorMessage = context.getString(R.string.something_wrong_error_message);
                }
                if (errorMessage != null) {
                    ToastUtils.show(context, errorMessage);
                }
                // The error has been shown, so the card goes back to idle.
                t99 flow = getCardViewModel().actionState;
                // The write happens only when the value differs from IdleState. It always targets
                // the controller's actionState, including when the state passed in came from the
                // likes or flips model.
                if (!nx4.f(flow.getValue(), idleState)) {
                    flow.n(null, idleState);
                }
            } else if (!nx4.f(socialCardState, idleState)) {
                c55.k();
                return;
            }
        } else {
            composer.Q();
        }
        x08 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new RenderLambda((byte) 1, changed, this, socialCardState);
        }
    }

    /**
     * Same shape as renderSubtitle, driven by showFooter and SubtitleLambda code 1, and stored
     * with ContentSectionLambdaB code 4.
     */
    public final void renderFooter(yh1 yh, int changed) {
        h44 composer = (h44) yh;
        composer.W(1269207036);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            c72.d((Boolean) getCardViewModel().showFooter.getValue(), null, null, null, null, cv1.X(-1730836268, new SubtitleLambda(this, (byte) 1), composer), composer,
                    196608, 30);
        } else {
            composer.Q();
        }
        x08 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ContentSectionLambdaB(this, changed, (byte) 4);
        }
    }

    /**
     * Reads the keyboard controller from cj1.i and passes it with this to ContentLambdaB code 1,
     * which is shown while showCounts is true. renderCommentComposer supplies this's code shifted
     * down from 0x6000000.
     */
    public final void renderCounts(yh1 yh, int changed) {
        h44 composer = (h44) yh;
        composer.W(-2138584165);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            iu3 keyboardController = (iu3) composer.j(cj1.i);
            c72.d((Boolean) getCardViewModel().showCounts.getValue(), null, null, null, null, cv1.X(926434931, new ContentLambdaB(this, keyboardController, (byte) 1), composer),
                    composer, 196608, 30);
        } else {
            composer.Q();
        }
        x08 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ContentSectionLambdaB(this, changed, (byte) 0);
        }
    }

    /**
     * Collects the flips model's items into stateFlow2, with sy2.a passed as the starting value,
     * and collects its actionState too. A non-idle state goes to handleCardState before the column
     * is built. The column holds a list whose FlipsLambda code 0 is rebuilt when this, target,
     * editMode or stateFlow2 change.
     */
    public final void renderFlipsList(yh1 yh, int changed) {
        h44 composer = (h44) yh;
        composer.W(1509655011);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            CommentTarget target = getCardViewModel().getItem();
            boolean z = getCardViewModel().editMode;
            g09 flipsModel = this.flipsViewModel;
            on6 stateFlow2 = m36.z(a92.v(md1.e(((ContentViewModel) flipsModel.getValue()).items), composer), sy2.a, composer, 48, 2);
            qz7 flow = md1.e(((ContentViewModel) flipsModel.getValue()).actionState);
            q99 stateFlow3 = m36.z(flow, flow.getValue(), composer, 0, 0);
            if (!nx4.f(stateFlow3.getValue(), IdleState.INSTANCE)) {
                composer.V(1530418353);
                // << 3 moves this's code from 0x6 to 0x30, where handleCardState reads it, and 8
                // selects h for the state comparison.
                handleCardState((SocialCardState) stateFlow3.getValue(), composer, dirty << 3 & 0x70 | 8);
                composer.p(false);
            } else {
                composer.V(1530493311);
                composer.p(false);
            }
            rl5 listState = tl5.a(composer);
            ug3 fillModifier = i29.c;
            n91 measurePolicy = l91.a(hi1.e, xu8.I, composer, 0);
            int iHash = Long.hashCode(composer.T);
            ce7 localMap = composer.l();
            uh6 modifierP = ml4.P(composer, fillModifier);
            ph1.j.getClass();
            composer.Y();
            if (composer.S) {
                composer.k(zh5.l0);
            } else {
                composer.i0();
            }
            br1.K(composer, gg6.C, measurePolicy);
            br1.K(composer, gg6.y, localMap);
            Integer keyHash = iHash;
            br1.K(composer, gg6.D, keyHash);
            br1.I(composer);
            br1.K(composer, gg6.x, modifierP);
            boolean z2 = composer.h(this) | composer.h(target) | composer.g(z) | composer.f(stateFlow2);
            Object obj = composer.K();
            if (z2 || obj == xh1.a) {
                FlipsLambda objKb = new FlipsLambda(this, target, z, stateFlow2, (byte) 0);
                composer.f0(objKb);
                obj = objKb;
            }
            yn4.f(6, 508, null, null, null, composer, null, (s14) obj, listState, fillModifier, null, false);
            composer.p(true);
        } else {
            composer.Q();
        }
        x08 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ContentSectionLambdaB(this, changed, (byte) 1);
        }
    }

    /**
     * Mirrors renderFlipsList, but reads LikesViewModel through likesViewModel, builds FlipsLambda
     * code 1, and stores ContentSectionLambdaB code 2 instead of 1.
     */
    public final void renderLikesList(yh1 yh, int changed) {
        h44 composer = (h44) yh;
        composer.W(1297691021);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            CommentTarget target = getCardViewModel().getItem();
            boolean z = getCardViewModel().editMode;
            g09 likesModel = this.likesViewModel;
            on6 stateFlow2 = m36.z(a92.v(md1.e(((LikesViewModel) likesModel.getValue()).items), composer), sy2.a, composer, 48, 2);
            qz7 flow = md1.e(((LikesViewModel) likesModel.getValue()).actionState);
            q99 stateFlow3 = m36.z(flow, flow.getValue(), composer, 0, 0);
            if (!nx4.f(stateFlow3.getValue(), IdleState.INSTANCE)) {
                composer.V(513105479);
                handleCardState((SocialCardState) stateFlow3.getValue(), composer, dirty << 3 & 0x70 | 8);
                composer.p(false);
            } else {
                composer.V(513180437);
                composer.p(false);
            }
            rl5 listState = tl5.a(composer);
            ug3 fillModifier = i29.c;
            n91 measurePolicy = l91.a(hi1.e, xu8.I, composer, 0);
            int iHash = Long.hashCode(composer.T);
            ce7 localMap = composer.l();
            uh6 modifierP2 = ml4.P(composer, fillModifier);
            ph1.j.getClass();
            composer.Y();
            if (composer.S) {
                composer.k(zh5.l0);
            } else {
                composer.i0();
            }
            br1.K(composer, gg6.C, measurePolicy);
            br1.K(composer, gg6.y, localMap);
            Integer keyHash = iHash;
            br1.K(composer, gg6.D, keyHash);
            br1.I(composer);
            br1.K(composer, gg6.x, modifierP2);
            boolean z2 = composer.h(this) | composer.h(target) | composer.g(z) | composer.f(stateFlow2);
            Object obj = composer.K();
            if (z2 || obj == xh1.a) {
                FlipsLambda objKb = new FlipsLambda(this, target, z, stateFlow2, (byte) 1);
                composer.f0(objKb);
                obj = objKb;
            }
            yn4.f(6, 508, null, null, null, composer, null, (s14) obj, listState, fillModifier, null, false);
            composer.p(true);
        } else {
            composer.Q();
        }
        x08 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ContentSectionLambdaB(this, changed, (byte) 2);
        }
    }

    /**
     * Builds the composer as a column. First comes a header row with an icon button wrapping post,
     * the new_comment title, and a text button wrapping onDismiss with the keyboard controller.
     * Then mention suggestions appear when a selection exists, followed by the input list and
     * renderCounts. A focus task and a92.b with an ActionLambda over post close it.
     */
    public final void renderCommentComposer(qo9 commentInput, MentionSession mentionSession, List userAttributes, boolean isLoading, MentionSelection activeMentionSelection, s14 insertMention, p14 post, p14 onDismiss, yh1 yh, int changed) {
        commentInput.getClass();
        mentionSession.getClass();
        userAttributes.getClass();
        insertMention.getClass();
        post.getClass();
        onDismiss.getClass();
        h44 composer = (h44) yh;
        composer.W(394059707);
        // Every check runs and is ORed into changed, so a slot can hold both codes. Slots:
        // commentInput 0x6, mentionSession 0x30, userAttributes 0x380, isLoading 0x1c00,
        // activeMentionSelection 0xe000, insertMention 0x70000, post 0x380000, onDismiss
        // 0x1c00000, this 0xe000000.
        int dirty = changed | (composer.f(commentInput) ? 4 : 2) | (composer.h(mentionSession) ? 32 : 16) | (composer.f(userAttributes) ? 256 : 128) | (composer.g(isLoading) ? 2048 : 1024)
                | (composer.h(activeMentionSelection) ? 16384 : 8192) | (composer.h(insertMention) ? 131072 : 65536) | (composer.h(post) ? 1048576 : 524288)
                | (composer.h(onDismiss) ? 8388608 : 4194304) | (composer.h(this) ? 67108864 : 33554432);
        // 0x2492493 keeps bit 0 and the lower-code bit of all nine slots, which add up to
        // 38347922. So the test is false only when every parameter reported its lower code and bit
        // 0 is clear.
        if (composer.N(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            iu3 keyboardController = (iu3) composer.j(cj1.i);
            Object objK = composer.K();
            sw5 empty = xh1.a;
            // focusRequester and isPostEnabled are created only when the read returns the empty
            // marker, and are never rebuilt here. isPostEnabled starts false, is handed to
            // CommentInputLambda, and its current value feeds the text button.
            if (objK == empty) {
                objK = new ru3();
                composer.f0(objK);
            }
            final ru3 focusRequester = (ru3) objK;
            Object objK2 = composer.K();
            if (objK2 == empty) {
                objK2 = aa6.w(Boolean.FALSE);
                composer.f0(objK2);
            }
            final on6 isPostEnabled = (on6) objK2;
            ug3 fillModifier = i29.c;
            n91 columnPolicy = l91.a(hi1.e, xu8.I, composer, 0);
            int iHash = Long.hashCode(composer.T);
            ce7 localMap = composer.l();
            uh6 modifierP2 = ml4.P(composer, fillModifier);
            ph1.j.getClass();
            composer.Y();
            boolean inserting = composer.S;
            x34 nodeFactory = zh5.l0;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            sg1 setMeasurePolicy = gg6.C;
            br1.K(composer, setMeasurePolicy, columnPolicy);
            sg1 setLocalMap = gg6.y;
            br1.K(composer, setLocalMap, localMap);
            Integer keyHash = iHash;
            sg1 setKeyHash = gg6.D;
            br1.K(composer, setKeyHash, keyHash);
            br1.I(composer);
            sg1 setModifier = gg6.x;
            br1.K(composer, setModifier, modifierP2);
            rh6 modifierCompanion = rh6.a;
            uh6 modifierH = pt0.H(i29.c(modifierCompanion, 1.0F), 0.0F, 4.0F);
            lk0 verticalAlignment = xu8.G;
            jd8 rowPolicy = id8.a(hi1.c, verticalAlignment, composer, 48);
            int iHash2 = Long.hashCode(composer.T);
            ce7 localMap2 = composer.l();
            uh6 modifierP3 = ml4.P(composer, modifierH);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            br1.K(composer, setMeasurePolicy, rowPolicy);
            br1.K(composer, setLocalMap, localMap2);
            bp0.v(iHash2, composer, setKeyHash, composer);
            br1.K(composer, setModifier, modifierP3);
            en4 navigationIcon = DefaultsHolder.navigationIcon();
            long textDark = um.h(composer, R.color.text_primary);
            // post's slot is 0x380000, and it equals 1048576 only when h reported post. So both
            // ActionLambda wrappers over post, code 5 for the icon and code 4 for a92.b, are
            // rebuilt only then.
            int postBits = dirty & 0x380000;
            int postChanged = postBits == 1048576 ? 1 : 0;
            Object objK3 = composer.K();
            if (postChanged != 0 || objK3 == empty) {
                objK3 = new ActionLambda(post, (byte) 5);
                composer.f0(objK3);
            }
            ButtonSpec.IconButton(navigationIcon, (p14) objK3, null, null, false, null, textDark, composer, 0, 60);
            String newCommentTitle = pt0.X(composer, R.string.new_comment);
            qi5 weight = new qi5(1.0F, true);
            jq9 titleStyle = FontSpec.titleStyle;
            lp9.b(newCommentTitle, weight, um.h(composer, R.color.text_primary), 0L, null, 0L, new al9(3), 0L, 0, false, 0, 0, titleStyle, composer, 0, 0,
                    65016);
            String strX = pt0.X(composer, R.string.post_button);
            // The text button's lambda depends on the keyboard controller and onDismiss. (dirty &
            // 0x1c00000) == 8388608 is onDismiss's higher code.
            boolean zE0 = composer.h(keyboardController) | (dirty & 0x1c00000) == 8388608;
            Object objK4 = composer.K();
            if (zE0 || objK4 == empty) {
                objK4 = new PostLambda(keyboardController, onDismiss, (byte) 24);
                composer.f0(objK4);
            }
            // dirty << 3 & 0xe000 moves isLoading's code from 0x1c00 to 0xe000, so 2048 becomes
            // 16384. The Boolean passed right after isLoading is isPostEnabled's current value.
            ButtonSpec.TextButton(strX, null, (p14) objK4, pt0.K(modifierCompanion, 0.0F, 0.0F, 16.0F, 0.0F, 11), isLoading, (Boolean) isPostEnabled.getValue(), 0.0F, null,
                    null, composer, dirty << 3 & 0xe000 | 0xc00, 930);
            composer.p(true);
            if (activeMentionSelection == null) {
                composer.V(1019042001);
                composer.p(false);
            } else {
                composer.V(1019042002);
                String str = activeMentionSelection.query;
                TextSpec.MentionSuggestions(str == null ? "" : str, activeMentionSelection.suggestions, composer, 0);
                composer.p(false);
            }
            rl5 listState = tl5.a(composer);
            // The input lambda is rebuilt when mentionSession or this change, or when commentInput
            // reads 4, insertMention 131072, isLoading 2048 or userAttributes 256.
            // activeMentionSelection and post are not part of this key.
            boolean z3 = composer.h(mentionSession) | (dirty & 0xe) == 4 | (dirty & 0x70000) == 131072 | (dirty & 0x1c00) == 2048
                    | (dirty & 0x380) == 256 | composer.h(this);
            Object objK5 = composer.K();
            if (z3 || objK5 == empty) {
                CommentInputLambda commentInputLambda = new CommentInputLambda(userAttributes, focusRequester, mentionSession, commentInput, insertMention, isLoading, isPostEnabled, this);
                composer.f0(commentInputLambda);
                objK5 = commentInputLambda;
            }
            yn4.f(6, 508, null, null, null, composer, null, (s14) objK5, listState, fillModifier, null, false);
            composer.p(true);
            // this's code at 0x6000000 is shifted by 24 into renderCounts's 0x6 slot: 67108864 >>
            // 24 is 4 and 33554432 >> 24 is 2.
            renderCounts(composer, dirty >> 24 & 0xe);
            Object objK6 = composer.K();
            if (objK6 == empty) {
                // FocusRequestTask is stored once and passed to m36.i with the constant q7a.a
                // rather than with any argument.
                objK6 = new FocusRequestTask(focusRequester, null, (byte) 0);
                composer.f0(objK6);
            }
            m36.i(composer, (d24) objK6, q7a.a);
            int backChanged = postBits == 1048576 ? 1 : 0;
            Object objK7 = composer.K();
            if (backChanged != 0 || objK7 == empty) {
                objK7 = new ActionLambda(post, (byte) 4);
                composer.f0(objK7);
            }
            a92.b(false, (p14) objK7, composer, 0, 1);
        } else {
            composer.Q();
        }
        x08 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new CommentComposerLambda(this, commentInput, mentionSession, userAttributes, isLoading, activeMentionSelection, insertMention, post, onDismiss, changed);
        }
    }

    /**
     * Every call casts the holder's getValue(); this class keeps no other reference to the model.
     */
    public final CommentThreadController getCardViewModel() {
        return (CommentThreadController) this.cardViewModel.getValue();
    }

    public final MentionInputViewModel getCommentViewModel() {
        return (MentionInputViewModel) this.commentViewModel.getValue();
    }

    /**
     * A visible status adds HeaderLambda through hl5.b under the string "contextStatusHeader".
     * Otherwise HeaderRender is added through hl5.d with no string. A "flipAttribution" entry
     * follows only when attributionEnabled is true and the target has a non-null flipAttribution.
     * logEvent is used only by that entry.
     */
    public final void renderHeader(hl5 listScope, CommentTarget commentTarget, boolean reactionsEnabled, boolean attributionEnabled, d24 logEvent) {
        if (commentTarget.status.visible) {
            HeaderLambda headerLambda = new HeaderLambda(commentTarget, this, reactionsEnabled, (byte) 0);
            hl5.b(listScope, "contextStatusHeader", new og1(-2138319902, true, headerLambda), 2);
        } else {
            HeaderRender headerRender = new HeaderRender(commentTarget, (byte) 1);
            hl5.d(listScope, new og1(1575750253, true, headerRender), 2);
        }
        if (attributionEnabled) {
            AttributionInfo attributionInfo = commentTarget.flipAttribution;
            if (attributionInfo != null) {
                FlipAttributionLambda attributionLambda = new FlipAttributionLambda(attributionInfo, commentTarget, reactionsEnabled, this, logEvent);
                hl5.b(listScope, "flipAttribution", new og1(-2136916802, true, attributionLambda), 2);
            }
        }
    }

    /**
     * Finds the first link whose sectionId matches the mention's under nx4.f and opens it through
     * openSectionLink. A null list, an empty list or no match opens nothing. With links [A, B]
     * where only B matches, the loop ends with link = B.
     */
    public final void selectMentionLink(Mention mention, List links) {
        ValidSectionLink link;
        if (links != null) {
            Iterator it = links.iterator();
            while (true) {
                if (!it.hasNext()) {
                    link = null;
                    break;
                } else {
                    link = (ValidSectionLink) it.next();
                    if (nx4.f(link.sectionId, mention.sectionId)) {
                        break;
                    }
                }
            }
            if (link != null) {
                openSectionLink(link);
                return;
            }
            return;
        }
    }

    public final void clearMentionSelection() {
        // When the current selection holds a mention, that mention is removed from the comment
        // session and the input is reset. The selection itself is cleared in every case.
        MentionSelection value = (MentionSelection) getCardViewModel().mentionSelection.getValue();
        if (value != null) {
            Mention mention = value.mention;
            if (mention != null) {
                MentionInputViewModel currentCommentViewModel = getCommentViewModel();
                currentCommentViewModel.getClass();
                MentionSession session = currentCommentViewModel.session;
                LinkedHashMap map = session.mentions;
                LinkedHashMap destination = new LinkedHashMap<>();
                // Copies every entry whose value equals the mention into destination, keeping
                // insertion order, and p81.J0 then picks one key from it. For example, {3: m, 9:
                // n} with mention m gives {3: m} and key 3. A null result skips the removal.
                for (Map.Entry element : (Set<Map.Entry>) map.entrySet()) {
                    if (mention.equals(element.getValue())) {
                        destination.put(element.getKey(), element.getValue());
                    }
                }
                Number num = (Integer) p81.J0((Iterable) destination.keySet());
                if (num != null) {
                    session.removeMentions(w5a.W(num.intValue()));
                }
                // The input is rebuilt from the session's current text, with md1.b given the text
                // length twice; for 12 characters that is md1.b(12, 12). sessionState then
                // receives the same session object, after inputState.
                String str = currentCommentViewModel.session.text;
                int length = str.length();
                currentCommentViewModel.inputState.setValue(new qo9(str, md1.b(length, length), 4));
                currentCommentViewModel.sessionState.setValue(currentCommentViewModel.session);
            }
        }
        getCardViewModel().mentionSelection.setValue(null);
    }

    public final void openSectionLink(ValidSectionLink sectionLink) {
        CommentThreadController cardViewModel = getCardViewModel();
        cardViewModel.getClass();
        cardViewModel.navigator.openSection(this.activity, sectionLink, "social_card");
    }
}
