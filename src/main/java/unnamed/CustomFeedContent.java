/*
 * Chooses and composes one page of a stepped editor from the ordinal of the given SetupStep: a
 * landing page, a section list, an RSS search, a filters page or a topic search, each drawn by a
 * CustomFeedEditor content method. The four state holders passed in at construction are read on
 * every pass, and most callbacks are bound by name to methods of the host's view model. Each
 * callback and effect is cached in the composer's slots and rebuilt only when the object it
 * captures changes. Because those slot reads take no key, the order of the cache blocks inside
 * each branch must stay the same from pass to pass.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReference;
import androidx.compose.animation.AnimatedContentScope;

import kotlin.jvm.functions.Function3;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import android.content.Context;

import java.util.List;

/**
 * Implements Function4 through its four-argument invoke; every input arrives as Object and is cast to its
 * real type inside invoke.
 */
public final class CustomFeedContent implements Function4 {
    /**
     * Supplies the view model, the Context-based callbacks and the content methods that each
     * branch calls.
     */
    public final CustomFeedEditor host;
    /**
     * Read as a List by the landing and section-list branches.
     */
    public final State sectionsState;
    /**
     * Read as a List by both search branches and handed to their content methods as the current
     * items.
     */
    public final State itemsState;
    /**
     * Read as the String query by both search branches.
     */
    public final State queryState;
    /**
     * Read as a List by the landing and filters branches.
     */
    public final State filtersState;

    /**
     * The parameter order (sections, filters, items, query) differs from the field order, so
     * callers must pass filtersState third and itemsState fourth.
     */
    public CustomFeedContent(final CustomFeedEditor host, final State sectionsState,
    final State filtersState, final State itemsState, final State queryState) {
       super();
       this.host = host;
       this.sectionsState = sectionsState;
       this.filtersState = filtersState;
       this.itemsState = itemsState;
       this.queryState = queryState;
    }

    // Composes the page that belongs to the current setup step.
    @Override
    public final Object invoke(Object scope, Object step, Object composerArg, Object changedArg) {
        AnimatedContentScope contentScope = (AnimatedContentScope) scope;
        SetupStep setupStep = (SetupStep) step;
        Composer composerBase = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Dereferencing scope and step here makes a null argument throw NullPointerException
        // before any composer call is made.
        contentScope.getClass();
        setupStep.getClass();
        if ((changed & 0x30) == 0) {
            int stepOrdinal = setupStep.ordinal();
            // The 0x30 bits record whether the step argument changed. When neither bit is set, the
            // composer is asked about the ordinal: for example, changed = 0 becomes 32 if
            // d(ordinal) returns true and 16 otherwise.
            changed |= composerBase.changed(stepOrdinal) ? 32 : 16;
        }
        // The body is skipped only when bits 0x80 and 0x10 are set and bit 0x01 is clear. For
        // example, 144 & 0x91 = 144 gives false, while 32 & 0x91 = 0 and 16 & 0x91 = 16 both give
        // true.
        boolean shouldCompose = (changed & 0x91) != 144;
        int forceFlag = changed & 1;
        Composer composer = composerBase;
        // When N returns false, no branch runs and control falls through to Q() at the end,
        // returning unit.
        boolean executing = composer.shouldExecute(shouldCompose, forceFlag);
        Unit unit = Unit.INSTANCE;
        if (executing) {
            int stepIndex = setupStep.ordinal();
            CustomFeedEditor host = this.host;
            State sectionsState = this.sectionsState;
            State filtersState = this.filtersState;
            // composer.K() yields this marker when a slot has not been filled yet, so each "==
            // empty" test below means first pass.
            Object empty = Composer.Companion.getEmpty();
            // Ordinals 0 and 1 are handled here; every other ordinal goes to the inner switch,
            // which also reads the item and query states.
            switch (stepIndex) {
                case 0: {
                    // Every branch opens a group with V and must close it with p(false) before
                    // returning; the default branch does the same.
                    composer.startReplaceGroup(963914209);
                    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // Turns the view model's landing-page source into a state holder, so reading
                    // its value ties this branch to later changes.
                    State landingState = SnapshotStateKt.collectAsState(host.viewModel().landingPageState, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
                    Boolean refreshKey = ((LandingPageState) landingState.getValue()).refreshKey;
                    // The landing effect is rebuilt when either the landing state holder or the
                    // host changes; otherwise the cached instance is reused.
                    boolean effectChanged = composer.changed(landingState) | composer.changedInstance(host);
                    Object effect = composer.rememberedValue();
                    if (effectChanged || effect == empty) {
                        effect = new LandingStateEffect(host, landingState, null, (byte) 3);
                        composer.updateRememberedValue(effect);
                    }
                    // Effects.launchedEffect receives the cached effect together with refreshKey, taken from the
                    // current landing page state.
                    Effects.launchedEffect(composer, (Function2) effect, refreshKey);
                    Object rememberedVisible = composer.rememberedValue();
                    // This slot is checked only against the empty marker, so the MutableState holder is
                    // created once with FALSE and kept. The toggle callback and the content lambda
                    // below therefore share one instance.
                    if (rememberedVisible == empty) {
                        rememberedVisible = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(rememberedVisible);
                    }
                    MutableState visibleState = (MutableState) rememberedVisible;
                    // pageState and canContinue are both read from the same landing state value in
                    // this pass.
                    LandingPageState pageState = (LandingPageState) landingState.getValue();
                    boolean canContinue = ((LandingPageState) landingState.getValue()).canContinue;
                    String title = host.viewModel().titleText();
                    String primaryText = host.viewModel().primaryText;
                    // A null primaryText is passed on as an empty string; secondaryText is passed
                    // on unchanged and may be null.
                    if (primaryText == null) {
                        primaryText = "";
                    }
                    String secondaryText = host.viewModel().secondaryText;
                    List sections = (List) sectionsState.getValue();
                    List filters = (List) filtersState.getValue();
                    FollowTopicsViewModel changeScreenTarget = host.viewModel();
                    boolean changeScreenChanged = composer.changedInstance(changeScreenTarget);
                    Object onChangeScreen = composer.rememberedValue();
                    if (changeScreenChanged || onChangeScreen == empty) {
                        // The leading argument matches the parameter count of the bound method's
                        // descriptor: 1 for one-argument handlers here, 0 for the DispatchLambda3
                        // ones and 2 for setFilterSelected.
                        onChangeScreen = new ActionDispatcher4(1, changeScreenTarget, FollowTopicsViewModel.class, "onChangeScreen",
                                "onChangeScreen(Lcom/flipboard/customFeed/CustomFeedPage;)V", 0, (byte) 7);
                        composer.updateRememberedValue(onChangeScreen);
                    }
                    FunctionReference changeScreen = (FunctionReference) onChangeScreen;
                    FollowTopicsViewModel sectionClickTarget = host.viewModel();
                    boolean sectionClickChanged = composer.changedInstance(sectionClickTarget);
                    Object onSectionClick = composer.rememberedValue();
                    if (sectionClickChanged || onSectionClick == empty) {
                        onSectionClick = new ActionDispatcher4(1, sectionClickTarget, FollowTopicsViewModel.class, "onLandingPageExpandableSectionClick",
                                "onLandingPageExpandableSectionClick(Lcom/flipboard/customFeed/LandingPageExpandableSections;)V",
                                0, (byte) 11);
                        composer.updateRememberedValue(onSectionClick);
                    }
                    FunctionReference sectionClick = (FunctionReference) onSectionClick;
                    FollowTopicsViewModel titleChangedTarget = host.viewModel();
                    boolean titleChangedChanged = composer.changedInstance(titleChangedTarget);
                    Object onTitleChanged = composer.rememberedValue();
                    if (titleChangedChanged || onTitleChanged == empty) {
                        onTitleChanged = new ActionDispatcher4(1, titleChangedTarget, FollowTopicsViewModel.class, "onTitleChanged", "onTitleChanged(Ljava/lang/String;)V", 0,
                                (byte) 12);
                        composer.updateRememberedValue(onTitleChanged);
                    }
                    FunctionReference titleChanged = (FunctionReference) onTitleChanged;
                    FollowTopicsViewModel titleEnteredTarget = host.viewModel();
                    boolean titleEnteredChanged = composer.changedInstance(titleEnteredTarget);
                    Object onTitleEntered = composer.rememberedValue();
                    if (titleEnteredChanged || onTitleEntered == empty) {
                        onTitleEntered = new DispatchLambda3(0, titleEnteredTarget, FollowTopicsViewModel.class, "onTitleEntered", "onTitleEntered()V", 0, (byte) 7);
                        composer.updateRememberedValue(onTitleEntered);
                    }
                    FunctionReference titleEntered = (FunctionReference) onTitleEntered;
                    PersonalizationLevel ranking = (PersonalizationLevel) host.viewModel().ranking.getValue();
                    FollowTopicsViewModel completeTarget = host.viewModel();
                    boolean completeChanged = composer.changedInstance(completeTarget);
                    Object onComplete = composer.rememberedValue();
                    if (completeChanged || onComplete == empty) {
                        onComplete = new DispatchLambda3(0, completeTarget, FollowTopicsViewModel.class, "onLandingPageComplete", "onLandingPageComplete()V", 0,
                                (byte) 8);
                        composer.updateRememberedValue(onComplete);
                    }
                    FunctionReference complete = (FunctionReference) onComplete;
                    // The cached FunctionReference is handed on as a Function1, so the same instance serves
                    // both types.
                    Function1 changeScreenAction = (Function1) changeScreen;
                    // Rebuilt when either the host or the Context from the composer changes, since
                    // ContextCallback captures both.
                    boolean contextChanged = composer.changedInstance(host) | composer.changedInstance(context);
                    Object contextCallback = composer.rememberedValue();
                    if (contextChanged || contextCallback == empty) {
                        contextCallback = new ContextCallback(host, context, (byte) 24);
                        composer.updateRememberedValue(contextCallback);
                    }
                    Function1 contextAction = (Function1) contextCallback;
                    Function1 titleChangedAction = (Function1) titleChanged;
                    Function0 titleEnteredAction = (Function0) titleEntered;
                    Function1 sectionClickAction = (Function1) sectionClick;
                    boolean toggleChanged = composer.changedInstance(host);
                    Object toggleCallback = composer.rememberedValue();
                    // Keyed on host alone: visibleState cannot change between passes, so the host
                    // is the only captured value that can.
                    if (toggleChanged || toggleCallback == empty) {
                        toggleCallback = new StateToggleCallback(host, visibleState, (byte) 1);
                        composer.updateRememberedValue(toggleCallback);
                    }
                    // The trailing 0 is the changed mask passed down to the landing content.
                    host.landingPageContent(pageState, canContinue, title, primaryText, secondaryText, ranking, sections, filters,
                            changeScreenAction, contextAction, titleChangedAction, titleEnteredAction, sectionClickAction,
                            (Function0) toggleCallback, (Function0) complete, composer, 0);
                    // Shows content whose visibility follows visibleState; the ContentLambda
                    // shares that holder, so the toggle callback and this content see the same
                    // flag.
                    AnimatedVisibilityKt.AnimatedVisibility((Boolean) visibleState.getValue(), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-605042488, true, new ContentLambda(host, visibleState, (byte) 6), composer, 54), composer, 196608, 30);
                    composer.endReplaceGroup();
                    return unit;
                }
                case 1: {
                    composer.startReplaceGroup(966770735);
                    List sections = (List) sectionsState.getValue();
                    // The three callbacks in this branch capture only the host, so all of them are
                    // rebuilt only when the host changes. The byte tags 2 and 3 pick different
                    // NavigationActions instances.
                    boolean firstChanged = composer.changedInstance(host);
                    Object firstCallback = composer.rememberedValue();
                    if (firstChanged || firstCallback == empty) {
                        firstCallback = new HostCallback(host, (byte) 3);
                        composer.updateRememberedValue(firstCallback);
                    }
                    Function2 sectionCallback = (Function2) firstCallback;
                    boolean secondChanged = composer.changedInstance(host);
                    Object secondCallback = composer.rememberedValue();
                    if (secondChanged || secondCallback == empty) {
                        secondCallback = new NavigationActions(host, (byte) 2);
                        composer.updateRememberedValue(secondCallback);
                    }
                    Function0 secondAction = (Function0) secondCallback;
                    boolean thirdChanged = composer.changedInstance(host);
                    Object thirdCallback = composer.rememberedValue();
                    if (thirdChanged || thirdCallback == empty) {
                        thirdCallback = new NavigationActions(host, (byte) 3);
                        composer.updateRememberedValue(thirdCallback);
                    }
                    // The section callback goes in as a Function2 while the other two go in as Function0.
                    host.sectionListContent(sections, sectionCallback, secondAction, (Function0) thirdCallback, composer, 0);
                    composer.endReplaceGroup();
                    return unit;
                }
                default: {
                    // Loaded only for ordinals 2 and above, since the landing and section-list
                    // pages do not use these holders.
                    State itemsState = this.itemsState;
                    State queryState = this.queryState;
                    switch (stepIndex) {
                        case 2: {
                            composer.startReplaceGroup(967728263);
                            // Both the search state and its results are turned into state holders,
                            // so a change in either one reaches this branch.
                            State searchState = SnapshotStateKt.collectAsState(host.viewModel().rssSearchState, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
                            State resultsState = SnapshotStateKt.collectAsState(host.viewModel().rssSearchResults, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
                            NavigationEvent search = (NavigationEvent) searchState.getValue();
                            List results = (List) resultsState.getValue();
                            List items = (List) itemsState.getValue();
                            String query = (String) queryState.getValue();
                            FollowTopicsViewModel clearTarget = host.viewModel();
                            boolean clearChanged = composer.changedInstance(clearTarget);
                            Object onClear = composer.rememberedValue();
                            if (clearChanged || onClear == empty) {
                                // The byte tag 4 here and 6 in the topic branch keep the two
                                // clearSearchBarText bindings as separate instances.
                                onClear = new DispatchLambda3(0, clearTarget, FollowTopicsViewModel.class, "clearSearchBarText", "clearSearchBarText()V",
                                        0, (byte) 4);
                                composer.updateRememberedValue(onClear);
                            }
                            FunctionReference clearSearch = (FunctionReference) onClear;
                            FollowTopicsViewModel textChangedTarget = host.viewModel();
                            boolean textChangedChanged = composer.changedInstance(textChangedTarget);
                            Object onTextChanged = composer.rememberedValue();
                            if (textChangedChanged || onTextChanged == empty) {
                                onTextChanged = new ActionDispatcher4(1, textChangedTarget, FollowTopicsViewModel.class, "onSearchBarTextChanged",
                                        "onSearchBarTextChanged(Ljava/lang/String;)V", 0, (byte) 5);
                                composer.updateRememberedValue(onTextChanged);
                            }
                            FunctionReference textChanged = (FunctionReference) onTextChanged;
                            FollowTopicsViewModel addRssTarget = host.viewModel();
                            boolean addRssChanged = composer.changedInstance(addRssTarget);
                            Object onAddRss = composer.rememberedValue();
                            if (addRssChanged || onAddRss == empty) {
                                onAddRss = new ActionDispatcher4(1, addRssTarget, FollowTopicsViewModel.class, "onAddRssFeedSelected",
                                        "onAddRssFeedSelected(Ljava/lang/String;)V", 0, (byte) 6);
                                composer.updateRememberedValue(onAddRss);
                            }
                            FunctionReference addRss = (FunctionReference) onAddRss;
                            boolean itemChanged = composer.changedInstance(host);
                            Object itemCallback = composer.rememberedValue();
                            if (itemChanged || itemCallback == empty) {
                                itemCallback = new HostCallback(host, (byte) 4);
                                composer.updateRememberedValue(itemCallback);
                            }
                            Function2 itemAction = (Function2) itemCallback;
                            Function1 addRssAction = (Function1) addRss;
                            Function0 clearAction = (Function0) clearSearch;
                            Function1 textChangedAction = (Function1) textChanged;
                            boolean navigationChanged = composer.changedInstance(host);
                            Object navigationCallback = composer.rememberedValue();
                            if (navigationChanged || navigationCallback == empty) {
                                navigationCallback = new NavigationActions(host, (byte) 0);
                                composer.updateRememberedValue(navigationCallback);
                            }
                            // Unlike the other content calls, this one passes 64 as its changed
                            // mask.
                            host.rssSearchContent(query, search, results, items, itemAction, addRssAction, clearAction, textChangedAction,
                                    (Function0) navigationCallback, composer, 64);
                            boolean effectChanged = composer.changedInstance(host);
                            Object effect = composer.rememberedValue();
                            if (effectChanged || effect == empty) {
                                // Created after rssSearchContent and cached per host, so it is
                                // rebuilt only when the host changes.
                                effect = new SearchScreenEffect((byte) 0, null, host);
                                composer.updateRememberedValue(effect);
                            }
                            // unit is the same object on every pass, so the key given to Effects.launchedEffect
                            // never changes; only a new host gives a new effect object.
                            Effects.launchedEffect(composer, (Function2) effect, unit);
                            composer.endReplaceGroup();
                            return unit;
                        }
                        case 3: {
                            composer.startReplaceGroup(969394730);
                            List filters = (List) filtersState.getValue();
                            FollowTopicsViewModel filterSelectedTarget = host.viewModel();
                            boolean filterSelectedChanged = composer.changedInstance(filterSelectedTarget);
                            Object onFilterSelected = composer.rememberedValue();
                            if (filterSelectedChanged || onFilterSelected == empty) {
                                // Bound with two arguments to match setFilterSelected's
                                // (FilterSource, boolean) descriptor, and later passed on as a
                                // Function2.
                                onFilterSelected = new ViewFunctionReference(2, filterSelectedTarget, FollowTopicsViewModel.class, "setFilterSelected",
                                        "setFilterSelected(Lcom/flipboard/customFeed/FilterSource;Z)V", 0,
                                        (byte) 3);
                                composer.updateRememberedValue(onFilterSelected);
                            }
                            FunctionReference filterSelected = (FunctionReference) onFilterSelected;
                            // The ranking is read directly from the view model's ranking holder on
                            // each pass, as the landing branch also does.
                            PersonalizationLevel ranking = (PersonalizationLevel) host.viewModel().ranking.getValue();
                            FollowTopicsViewModel rankingTarget = host.viewModel();
                            boolean rankingChanged = composer.changedInstance(rankingTarget);
                            Object onRankingSelected = composer.rememberedValue();
                            if (rankingChanged || onRankingSelected == empty) {
                                onRankingSelected = new ActionDispatcher4(1, rankingTarget, FollowTopicsViewModel.class, "onRankingSelected",
                                        "onRankingSelected(Lcom/flipboard/networking/flap/data/BoardRanking;)V",
                                        0, (byte) 8);
                                composer.updateRememberedValue(onRankingSelected);
                            }
                            FunctionReference rankingSelected = (FunctionReference) onRankingSelected;
                            FollowTopicsViewModel addTopicTarget = host.viewModel();
                            boolean addTopicChanged = composer.changedInstance(addTopicTarget);
                            Object onAddTopic = composer.rememberedValue();
                            if (addTopicChanged || onAddTopic == empty) {
                                onAddTopic = new ActionDispatcher4(1, addTopicTarget, FollowTopicsViewModel.class, "goToAddFilterTopicScreen",
                                        "goToAddFilterTopicScreen(Lcom/flipboard/customFeed/FilterType;)V", 0,
                                        (byte) 9);
                                composer.updateRememberedValue(onAddTopic);
                            }
                            FunctionReference addTopic = (FunctionReference) onAddTopic;
                            FollowTopicsViewModel filterCompleteTarget = host.viewModel();
                            boolean filterCompleteChanged = composer.changedInstance(filterCompleteTarget);
                            Object onFilterComplete = composer.rememberedValue();
                            if (filterCompleteChanged || onFilterComplete == empty) {
                                onFilterComplete = new DispatchLambda3(0, filterCompleteTarget, FollowTopicsViewModel.class, "onSetFilterComplete",
                                        "onSetFilterComplete()V", 0, (byte) 5);
                                composer.updateRememberedValue(onFilterComplete);
                            }
                            FunctionReference filterComplete = (FunctionReference) onFilterComplete;
                            // rankingSelected and addTopic go in as Function1 and filterComplete as Function0,
                            // matching the handlers' zero or one parameters.
                            host.filtersContent(filters, ranking, (Function1) rankingSelected, (Function2) filterSelected, (Function1) addTopic,
                                    (Function0) filterComplete, composer, 0);
                            composer.endReplaceGroup();
                            return unit;
                        }
                        case 4: {
                            composer.startReplaceGroup(970033919);
                            // The topic branch mirrors the RSS branch but reads the topic search
                            // state and results.
                            State searchState = SnapshotStateKt.collectAsState(host.viewModel().topicSearchState, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
                            State resultsState = SnapshotStateKt.collectAsState(host.viewModel().topicSearchResults, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
                            FilterState search = (FilterState) searchState.getValue();
                            List results = (List) resultsState.getValue();
                            List items = (List) itemsState.getValue();
                            String query = (String) queryState.getValue();
                            FollowTopicsViewModel clearTarget = host.viewModel();
                            boolean clearChanged = composer.changedInstance(clearTarget);
                            Object onClear = composer.rememberedValue();
                            if (clearChanged || onClear == empty) {
                                onClear = new DispatchLambda3(0, clearTarget, FollowTopicsViewModel.class, "clearSearchBarText", "clearSearchBarText()V",
                                        0, (byte) 6);
                                composer.updateRememberedValue(onClear);
                            }
                            FunctionReference clearSearch = (FunctionReference) onClear;
                            FollowTopicsViewModel textChangedTarget = host.viewModel();
                            boolean textChangedChanged = composer.changedInstance(textChangedTarget);
                            Object onTextChanged = composer.rememberedValue();
                            if (textChangedChanged || onTextChanged == empty) {
                                onTextChanged = new ActionDispatcher4(1, textChangedTarget, FollowTopicsViewModel.class, "onSearchBarTextChanged",
                                        "onSearchBarTextChanged(Ljava/lang/String;)V", 0, (byte) 10);
                                composer.updateRememberedValue(onTextChanged);
                            }
                            FunctionReference textChanged = (FunctionReference) onTextChanged;
                            boolean itemChanged = composer.changedInstance(host);
                            Object itemCallback = composer.rememberedValue();
                            if (itemChanged || itemCallback == empty) {
                                // The item callback here is a DispatchLambda passed on as Function3,
                                // where the RSS branch uses a HostCallback passed on as Function2.
                                itemCallback = new DispatchLambda(host, (byte) 5);
                                composer.updateRememberedValue(itemCallback);
                            }
                            Function3 itemAction = (Function3) itemCallback;
                            Function0 clearAction = (Function0) clearSearch;
                            Function1 textChangedAction = (Function1) textChanged;
                            boolean navigationChanged = composer.changedInstance(host);
                            Object navigationCallback = composer.rememberedValue();
                            if (navigationChanged || navigationCallback == empty) {
                                navigationCallback = new NavigationActions(host, (byte) 1);
                                composer.updateRememberedValue(navigationCallback);
                            }
                            // This call passes 8 as its changed mask, and the query comes fourth
                            // rather than first.
                            host.topicSearchContent(search, results, items, query, itemAction, clearAction, textChangedAction,
                                    (Function0) navigationCallback, composer, 8);
                            composer.endReplaceGroup();
                            return unit;
                        }
                        default:
                            // For any ordinal outside 0 to 4, the group is still opened and closed
                            // before Errors.noWhenBranchMatched() is called, and the method returns null instead of
                            // unit.
                            composer.startReplaceGroup(-1770018594);
                            composer.endReplaceGroup();
                            Errors.noWhenBranchMatched();
                            return null;
                    }
                }
            }
        }
        // Reached only when N declined to run the body.
        composer.skipToGroupEnd();
        return unit;
    }
}
