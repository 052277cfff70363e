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

import android.content.Context;

import java.util.List;

/**
 * Implements h24 through its four-argument d; every input arrives as Object and is cast to its
 * real type inside d.
 */
public final class CustomFeedContent implements h24 {
    /**
     * Supplies the view model, the Context-based callbacks and the content methods that each
     * branch calls.
     */
    public final CustomFeedEditor host;
    /**
     * Read as a List by the landing and section-list branches.
     */
    public final q99 sectionsState;
    /**
     * Read as a List by both search branches and handed to their content methods as the current
     * items.
     */
    public final q99 itemsState;
    /**
     * Read as the String query by both search branches.
     */
    public final q99 queryState;
    /**
     * Read as a List by the landing and filters branches.
     */
    public final q99 filtersState;

    /**
     * The parameter order (sections, filters, items, query) differs from the field order, so
     * callers must pass filtersState third and itemsState fourth.
     */
    public CustomFeedContent(final CustomFeedEditor host, final q99 sectionsState,
    final q99 filtersState, final q99 itemsState, final q99 queryState) {
       super();
       this.host = host;
       this.sectionsState = sectionsState;
       this.filtersState = filtersState;
       this.itemsState = itemsState;
       this.queryState = queryState;
    }

    // Composes the page that belongs to the current setup step.
    @Override
    public final Object d(Object scope, Object step, Object composerArg, Object changedArg) {
        qt contentScope = (qt) scope;
        SetupStep setupStep = (SetupStep) step;
        yh1 composerBase = (yh1) composerArg;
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
            changed |= ((h44) composerBase).d(stepOrdinal) ? 32 : 16;
        }
        // The body is skipped only when bits 0x80 and 0x10 are set and bit 0x01 is clear. For
        // example, 144 & 0x91 = 144 gives false, while 32 & 0x91 = 0 and 16 & 0x91 = 16 both give
        // true.
        boolean shouldCompose = (changed & 0x91) != 144;
        int forceFlag = changed & 1;
        h44 composer = (h44) composerBase;
        // When N returns false, no branch runs and control falls through to Q() at the end,
        // returning unit.
        boolean executing = composer.N(forceFlag, shouldCompose);
        q7a unit = q7a.a;
        if (executing) {
            int stepIndex = setupStep.ordinal();
            CustomFeedEditor host = this.host;
            q99 sectionsState = this.sectionsState;
            q99 filtersState = this.filtersState;
            // composer.K() yields this marker when a slot has not been filled yet, so each "==
            // empty" test below means first pass.
            sw5 empty = xh1.a;
            // Ordinals 0 and 1 are handled here; every other ordinal goes to the inner switch,
            // which also reads the item and query states.
            switch (stepIndex) {
                case 0: {
                    // Every branch opens a group with V and must close it with p(false) before
                    // returning; the default branch does the same.
                    composer.V(963914209);
                    Context context = (Context) composer.j(vm.b);
                    // Turns the view model's landing-page source into a state holder, so reading
                    // its value ties this branch to later changes.
                    q99 landingState = m36.A(host.viewModel().landingPageState, composer);
                    Boolean refreshKey = ((LandingPageState) landingState.getValue()).refreshKey;
                    // The landing effect is rebuilt when either the landing state holder or the
                    // host changes; otherwise the cached instance is reused.
                    boolean effectChanged = composer.f(landingState) | composer.h(host);
                    Object effect = composer.K();
                    if (effectChanged || effect == empty) {
                        effect = new LandingStateEffect(host, landingState, null, (byte) 3);
                        composer.f0(effect);
                    }
                    // m36.i receives the cached effect together with refreshKey, taken from the
                    // current landing page state.
                    m36.i(composer, (d24) effect, refreshKey);
                    Object rememberedVisible = composer.K();
                    // This slot is checked only against the empty marker, so the on6 holder is
                    // created once with FALSE and kept. The toggle callback and the content lambda
                    // below therefore share one instance.
                    if (rememberedVisible == empty) {
                        rememberedVisible = aa6.w(Boolean.FALSE);
                        composer.f0(rememberedVisible);
                    }
                    on6 visibleState = (on6) rememberedVisible;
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
                    boolean changeScreenChanged = composer.h(changeScreenTarget);
                    Object onChangeScreen = composer.K();
                    if (changeScreenChanged || onChangeScreen == empty) {
                        // The leading argument matches the parameter count of the bound method's
                        // descriptor: 1 for one-argument handlers here, 0 for the DispatchLambda3
                        // ones and 2 for setFilterSelected.
                        onChangeScreen = new ActionDispatcher4(1, changeScreenTarget, FollowTopicsViewModel.class, "onChangeScreen",
                                "onChangeScreen(Lcom/flipboard/customFeed/CustomFeedPage;)V", 0, (byte) 7);
                        composer.f0(onChangeScreen);
                    }
                    na5 changeScreen = (na5) onChangeScreen;
                    FollowTopicsViewModel sectionClickTarget = host.viewModel();
                    boolean sectionClickChanged = composer.h(sectionClickTarget);
                    Object onSectionClick = composer.K();
                    if (sectionClickChanged || onSectionClick == empty) {
                        onSectionClick = new ActionDispatcher4(1, sectionClickTarget, FollowTopicsViewModel.class, "onLandingPageExpandableSectionClick",
                                "onLandingPageExpandableSectionClick(Lcom/flipboard/customFeed/LandingPageExpandableSections;)V",
                                0, (byte) 11);
                        composer.f0(onSectionClick);
                    }
                    na5 sectionClick = (na5) onSectionClick;
                    FollowTopicsViewModel titleChangedTarget = host.viewModel();
                    boolean titleChangedChanged = composer.h(titleChangedTarget);
                    Object onTitleChanged = composer.K();
                    if (titleChangedChanged || onTitleChanged == empty) {
                        onTitleChanged = new ActionDispatcher4(1, titleChangedTarget, FollowTopicsViewModel.class, "onTitleChanged", "onTitleChanged(Ljava/lang/String;)V", 0,
                                (byte) 12);
                        composer.f0(onTitleChanged);
                    }
                    na5 titleChanged = (na5) onTitleChanged;
                    FollowTopicsViewModel titleEnteredTarget = host.viewModel();
                    boolean titleEnteredChanged = composer.h(titleEnteredTarget);
                    Object onTitleEntered = composer.K();
                    if (titleEnteredChanged || onTitleEntered == empty) {
                        onTitleEntered = new DispatchLambda3(0, titleEnteredTarget, FollowTopicsViewModel.class, "onTitleEntered", "onTitleEntered()V", 0, (byte) 7);
                        composer.f0(onTitleEntered);
                    }
                    na5 titleEntered = (na5) onTitleEntered;
                    FeedRanking ranking = (FeedRanking) host.viewModel().ranking.getValue();
                    FollowTopicsViewModel completeTarget = host.viewModel();
                    boolean completeChanged = composer.h(completeTarget);
                    Object onComplete = composer.K();
                    if (completeChanged || onComplete == empty) {
                        onComplete = new DispatchLambda3(0, completeTarget, FollowTopicsViewModel.class, "onLandingPageComplete", "onLandingPageComplete()V", 0,
                                (byte) 8);
                        composer.f0(onComplete);
                    }
                    na5 complete = (na5) onComplete;
                    // The cached na5 object is handed on as an s14, so the same instance serves
                    // both types.
                    s14 changeScreenAction = (s14) changeScreen;
                    // Rebuilt when either the host or the Context from the composer changes, since
                    // ContextCallback captures both.
                    boolean contextChanged = composer.h(host) | composer.h(context);
                    Object contextCallback = composer.K();
                    if (contextChanged || contextCallback == empty) {
                        contextCallback = new ContextCallback(host, context, (byte) 24);
                        composer.f0(contextCallback);
                    }
                    s14 contextAction = (s14) contextCallback;
                    s14 titleChangedAction = (s14) titleChanged;
                    p14 titleEnteredAction = (p14) titleEntered;
                    s14 sectionClickAction = (s14) sectionClick;
                    boolean toggleChanged = composer.h(host);
                    Object toggleCallback = composer.K();
                    // Keyed on host alone: visibleState cannot change between passes, so the host
                    // is the only captured value that can.
                    if (toggleChanged || toggleCallback == empty) {
                        toggleCallback = new StateToggleCallback(host, visibleState, (byte) 1);
                        composer.f0(toggleCallback);
                    }
                    // The trailing 0 is the changed mask passed down to the landing content.
                    host.landingPageContent(pageState, canContinue, title, primaryText, secondaryText, ranking, sections, filters,
                            changeScreenAction, contextAction, titleChangedAction, titleEnteredAction, sectionClickAction,
                            (p14) toggleCallback, (p14) complete, composer, 0);
                    // Shows content whose visibility follows visibleState; the ContentLambda
                    // shares that holder, so the toggle callback and this content see the same
                    // flag.
                    c72.d((Boolean) visibleState.getValue(), null, null, null, null,
                            cv1.X(-605042488, new ContentLambda(host, visibleState, (byte) 6), composer), composer, 196608, 30);
                    composer.p(false);
                    return unit;
                }
                case 1: {
                    composer.V(966770735);
                    List sections = (List) sectionsState.getValue();
                    // The three callbacks in this branch capture only the host, so all of them are
                    // rebuilt only when the host changes. The byte tags 2 and 3 pick different
                    // NavigationActions instances.
                    boolean firstChanged = composer.h(host);
                    Object firstCallback = composer.K();
                    if (firstChanged || firstCallback == empty) {
                        firstCallback = new HostCallback(host, (byte) 3);
                        composer.f0(firstCallback);
                    }
                    d24 sectionCallback = (d24) firstCallback;
                    boolean secondChanged = composer.h(host);
                    Object secondCallback = composer.K();
                    if (secondChanged || secondCallback == empty) {
                        secondCallback = new NavigationActions(host, (byte) 2);
                        composer.f0(secondCallback);
                    }
                    p14 secondAction = (p14) secondCallback;
                    boolean thirdChanged = composer.h(host);
                    Object thirdCallback = composer.K();
                    if (thirdChanged || thirdCallback == empty) {
                        thirdCallback = new NavigationActions(host, (byte) 3);
                        composer.f0(thirdCallback);
                    }
                    // The section callback goes in as a d24 while the other two go in as p14.
                    host.sectionListContent(sections, sectionCallback, secondAction, (p14) thirdCallback, composer, 0);
                    composer.p(false);
                    return unit;
                }
                default: {
                    // Loaded only for ordinals 2 and above, since the landing and section-list
                    // pages do not use these holders.
                    q99 itemsState = this.itemsState;
                    q99 queryState = this.queryState;
                    switch (stepIndex) {
                        case 2: {
                            composer.V(967728263);
                            // Both the search state and its results are turned into state holders,
                            // so a change in either one reaches this branch.
                            q99 searchState = m36.A(host.viewModel().rssSearchState, composer);
                            q99 resultsState = m36.A(host.viewModel().rssSearchResults, composer);
                            RssSearchState search = (RssSearchState) searchState.getValue();
                            List results = (List) resultsState.getValue();
                            List items = (List) itemsState.getValue();
                            String query = (String) queryState.getValue();
                            FollowTopicsViewModel clearTarget = host.viewModel();
                            boolean clearChanged = composer.h(clearTarget);
                            Object onClear = composer.K();
                            if (clearChanged || onClear == empty) {
                                // The byte tag 4 here and 6 in the topic branch keep the two
                                // clearSearchBarText bindings as separate instances.
                                onClear = new DispatchLambda3(0, clearTarget, FollowTopicsViewModel.class, "clearSearchBarText", "clearSearchBarText()V",
                                        0, (byte) 4);
                                composer.f0(onClear);
                            }
                            na5 clearSearch = (na5) onClear;
                            FollowTopicsViewModel textChangedTarget = host.viewModel();
                            boolean textChangedChanged = composer.h(textChangedTarget);
                            Object onTextChanged = composer.K();
                            if (textChangedChanged || onTextChanged == empty) {
                                onTextChanged = new ActionDispatcher4(1, textChangedTarget, FollowTopicsViewModel.class, "onSearchBarTextChanged",
                                        "onSearchBarTextChanged(Ljava/lang/String;)V", 0, (byte) 5);
                                composer.f0(onTextChanged);
                            }
                            na5 textChanged = (na5) onTextChanged;
                            FollowTopicsViewModel addRssTarget = host.viewModel();
                            boolean addRssChanged = composer.h(addRssTarget);
                            Object onAddRss = composer.K();
                            if (addRssChanged || onAddRss == empty) {
                                onAddRss = new ActionDispatcher4(1, addRssTarget, FollowTopicsViewModel.class, "onAddRssFeedSelected",
                                        "onAddRssFeedSelected(Ljava/lang/String;)V", 0, (byte) 6);
                                composer.f0(onAddRss);
                            }
                            na5 addRss = (na5) onAddRss;
                            boolean itemChanged = composer.h(host);
                            Object itemCallback = composer.K();
                            if (itemChanged || itemCallback == empty) {
                                itemCallback = new HostCallback(host, (byte) 4);
                                composer.f0(itemCallback);
                            }
                            d24 itemAction = (d24) itemCallback;
                            s14 addRssAction = (s14) addRss;
                            p14 clearAction = (p14) clearSearch;
                            s14 textChangedAction = (s14) textChanged;
                            boolean navigationChanged = composer.h(host);
                            Object navigationCallback = composer.K();
                            if (navigationChanged || navigationCallback == empty) {
                                navigationCallback = new NavigationActions(host, (byte) 0);
                                composer.f0(navigationCallback);
                            }
                            // Unlike the other content calls, this one passes 64 as its changed
                            // mask.
                            host.rssSearchContent(query, search, results, items, itemAction, addRssAction, clearAction, textChangedAction,
                                    (p14) navigationCallback, composer, 64);
                            boolean effectChanged = composer.h(host);
                            Object effect = composer.K();
                            if (effectChanged || effect == empty) {
                                // Created after rssSearchContent and cached per host, so it is
                                // rebuilt only when the host changes.
                                effect = new SearchScreenEffect((byte) 0, null, host);
                                composer.f0(effect);
                            }
                            // unit is the same object on every pass, so the key given to m36.i
                            // never changes; only a new host gives a new effect object.
                            m36.i(composer, (d24) effect, unit);
                            composer.p(false);
                            return unit;
                        }
                        case 3: {
                            composer.V(969394730);
                            List filters = (List) filtersState.getValue();
                            FollowTopicsViewModel filterSelectedTarget = host.viewModel();
                            boolean filterSelectedChanged = composer.h(filterSelectedTarget);
                            Object onFilterSelected = composer.K();
                            if (filterSelectedChanged || onFilterSelected == empty) {
                                // Bound with two arguments to match setFilterSelected's
                                // (FilterSource, boolean) descriptor, and later passed on as a
                                // d24.
                                onFilterSelected = new ViewFunctionReference(2, filterSelectedTarget, FollowTopicsViewModel.class, "setFilterSelected",
                                        "setFilterSelected(Lcom/flipboard/customFeed/FilterSource;Z)V", 0,
                                        (byte) 3);
                                composer.f0(onFilterSelected);
                            }
                            na5 filterSelected = (na5) onFilterSelected;
                            // The ranking is read directly from the view model's ranking holder on
                            // each pass, as the landing branch also does.
                            FeedRanking ranking = (FeedRanking) host.viewModel().ranking.getValue();
                            FollowTopicsViewModel rankingTarget = host.viewModel();
                            boolean rankingChanged = composer.h(rankingTarget);
                            Object onRankingSelected = composer.K();
                            if (rankingChanged || onRankingSelected == empty) {
                                onRankingSelected = new ActionDispatcher4(1, rankingTarget, FollowTopicsViewModel.class, "onRankingSelected",
                                        "onRankingSelected(Lcom/flipboard/networking/flap/data/BoardRanking;)V",
                                        0, (byte) 8);
                                composer.f0(onRankingSelected);
                            }
                            na5 rankingSelected = (na5) onRankingSelected;
                            FollowTopicsViewModel addTopicTarget = host.viewModel();
                            boolean addTopicChanged = composer.h(addTopicTarget);
                            Object onAddTopic = composer.K();
                            if (addTopicChanged || onAddTopic == empty) {
                                onAddTopic = new ActionDispatcher4(1, addTopicTarget, FollowTopicsViewModel.class, "goToAddFilterTopicScreen",
                                        "goToAddFilterTopicScreen(Lcom/flipboard/customFeed/FilterType;)V", 0,
                                        (byte) 9);
                                composer.f0(onAddTopic);
                            }
                            na5 addTopic = (na5) onAddTopic;
                            FollowTopicsViewModel filterCompleteTarget = host.viewModel();
                            boolean filterCompleteChanged = composer.h(filterCompleteTarget);
                            Object onFilterComplete = composer.K();
                            if (filterCompleteChanged || onFilterComplete == empty) {
                                onFilterComplete = new DispatchLambda3(0, filterCompleteTarget, FollowTopicsViewModel.class, "onSetFilterComplete",
                                        "onSetFilterComplete()V", 0, (byte) 5);
                                composer.f0(onFilterComplete);
                            }
                            na5 filterComplete = (na5) onFilterComplete;
                            // rankingSelected and addTopic go in as s14 and filterComplete as p14,
                            // matching the handlers' zero or one parameters.
                            host.filtersContent(filters, ranking, (s14) rankingSelected, (d24) filterSelected, (s14) addTopic,
                                    (p14) filterComplete, composer, 0);
                            composer.p(false);
                            return unit;
                        }
                        case 4: {
                            composer.V(970033919);
                            // The topic branch mirrors the RSS branch but reads the topic search
                            // state and results.
                            q99 searchState = m36.A(host.viewModel().topicSearchState, composer);
                            q99 resultsState = m36.A(host.viewModel().topicSearchResults, composer);
                            TopicSearchState search = (TopicSearchState) searchState.getValue();
                            List results = (List) resultsState.getValue();
                            List items = (List) itemsState.getValue();
                            String query = (String) queryState.getValue();
                            FollowTopicsViewModel clearTarget = host.viewModel();
                            boolean clearChanged = composer.h(clearTarget);
                            Object onClear = composer.K();
                            if (clearChanged || onClear == empty) {
                                onClear = new DispatchLambda3(0, clearTarget, FollowTopicsViewModel.class, "clearSearchBarText", "clearSearchBarText()V",
                                        0, (byte) 6);
                                composer.f0(onClear);
                            }
                            na5 clearSearch = (na5) onClear;
                            FollowTopicsViewModel textChangedTarget = host.viewModel();
                            boolean textChangedChanged = composer.h(textChangedTarget);
                            Object onTextChanged = composer.K();
                            if (textChangedChanged || onTextChanged == empty) {
                                onTextChanged = new ActionDispatcher4(1, textChangedTarget, FollowTopicsViewModel.class, "onSearchBarTextChanged",
                                        "onSearchBarTextChanged(Ljava/lang/String;)V", 0, (byte) 10);
                                composer.f0(onTextChanged);
                            }
                            na5 textChanged = (na5) onTextChanged;
                            boolean itemChanged = composer.h(host);
                            Object itemCallback = composer.K();
                            if (itemChanged || itemCallback == empty) {
                                // The item callback here is a DispatchLambda passed on as f24,
                                // where the RSS branch uses a HostCallback passed on as d24.
                                itemCallback = new DispatchLambda(host, (byte) 5);
                                composer.f0(itemCallback);
                            }
                            f24 itemAction = (f24) itemCallback;
                            p14 clearAction = (p14) clearSearch;
                            s14 textChangedAction = (s14) textChanged;
                            boolean navigationChanged = composer.h(host);
                            Object navigationCallback = composer.K();
                            if (navigationChanged || navigationCallback == empty) {
                                navigationCallback = new NavigationActions(host, (byte) 1);
                                composer.f0(navigationCallback);
                            }
                            // This call passes 8 as its changed mask, and the query comes fourth
                            // rather than first.
                            host.topicSearchContent(search, results, items, query, itemAction, clearAction, textChangedAction,
                                    (p14) navigationCallback, composer, 8);
                            composer.p(false);
                            return unit;
                        }
                        default:
                            // For any ordinal outside 0 to 4, the group is still opened and closed
                            // before c55.k() is called, and the method returns null instead of
                            // unit.
                            composer.V(-1770018594);
                            composer.p(false);
                            c55.k();
                            return null;
                    }
                }
            }
        }
        // Reached only when N declined to run the body.
        composer.Q();
        return unit;
    }
}
