/*
 * Fills a ListBuilder with items for one of two screens, picked by the kind byte that the chosen
 * constructor sets. Kind 0 adds a sorting option and two filter sections, one for inclusive and
 * one for exclusive tags. Kind 1 builds an author page: description, owner actions, an optional
 * notification section, a contributor header, the owner item, one row per tag and a bottom spacer.
 * The shared Object fields hold different types per kind, and invoke casts them back to match.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import flipboard.model.Author;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class AuthorSectionRenderer implements ActionHandler3 {
    /**
     * 1 for the author layout from the first constructor, 0 for the filter layout from the second;
     * nothing else sets it, and invoke branches on it.
     */
    public final byte kind;
    /**
     * Slots whose types depend on kind: contentA is a String description for kind 1 but a
     * SuspendFunction2 for kind 0, and excludeFlag holds a SectionState for kind 1.
     */
    public final Object contentA, contentB, contentC, contentD, contentE, excludeFlag;
    public final List sectionTags;
    /**
     * Used by both kinds: the inclusive section's toggle state for kind 0, and a state passed to
     * the contributor header and owner items for kind 1.
     */
    public final on6 includeFlag;

    public AuthorSectionRenderer(String description, FollowStatus status, Author author, List<FilterItem> list, CommunityState community, BooleanState booleanState, SectionState sectionState, on6 mutableState) {
        this.kind = 1;
        this.contentA = description;
        this.contentB = status;
        this.contentC = author;
        this.sectionTags = list;
        this.contentD = community;
        this.contentE = booleanState;
        this.excludeFlag = sectionState;
        this.includeFlag = mutableState;
    }

    public AuthorSectionRenderer(List<FilterItem> sectionTags, Function2 suspendLambda, CustomFeedEditor customFeedEditor, SortOption sortOption, ActionHandler3 sortAction, on6 mutableState, ActionHandler3 filterAction, on6 mutableState1) {
        this.kind = 0;
        this.sectionTags = sectionTags;
        this.contentA = suspendLambda;
        this.contentB = customFeedEditor;
        this.contentC = sortOption;
        this.contentD = sortAction;
        this.includeFlag = mutableState;
        this.contentE = filterAction;
        this.excludeFlag = mutableState1;
    }

    @Override
    public final Object invoke(Object receiver) {
        byte kind = this.kind;
        // Both branches return q7a.a; their effect is the items they add to the builder.
        Object item = Unit.INSTANCE;
        switch (kind) {
            case 0 -> {
                Function2 suspendLambda = (Function2) this.contentA;
                CustomFeedEditor customFeedEditor = (CustomFeedEditor) this.contentB;
                SortOption sortOption = (SortOption) this.contentC;
                ActionHandler3 sortAction = (ActionHandler3) this.contentD;
                ActionHandler3 filterAction = (ActionHandler3) this.contentE;
                on6 excludeFlag = (on6) this.excludeFlag;
                ListBuilder listBuilder = (ListBuilder) receiver;
                // getClass throws NullPointerException on a null receiver before any item is
                // added.
                listBuilder.getClass();

                ComposableContent2 chp = new ComposableContent2(customFeedEditor, sortOption, sortAction, (byte) 3);
                ListBuilder.item(listBuilder, "review_sorting_option", new og1(-925451525, true, chp), 2);

                List<FilterItem> includes = new ArrayList();
                // Only Inclusive tags whose type is in DefaultSources.types are kept here; a tag
                // whose type is not in that set appears in neither section.
                for (Object element : sectionTags) {
                    FilterItem it = (FilterItem) element;
                    if (it.mode == FilterMode.Inclusive && DefaultSources.types.contains(it.type)) {
                        includes.add(element);
                    }
                }
                on6 includeFlag = this.includeFlag;
                // The section shows the current includeFlag value and gets a ToggleListener over
                // the same state; each section wraps filterAction in a SectionHandler with its own
                // byte, 1 here and 2 below.
                SectionSheets.addSection(listBuilder, "Show me content with:", includes, true, (Boolean) includeFlag.getValue(), new ToggleListener(includeFlag, (byte) 8), suspendLambda, new SectionHandler(filterAction, (byte) 1), 16);

                List<FilterItem> excludes = new ArrayList();
                for (Object element : sectionTags) {
                    FilterItem it = (FilterItem) element;
                    if (it.mode == FilterMode.Exclusive && DefaultSources.types.contains(it.type)) {
                        excludes.add(element);
                    }
                }
                // Mirrors the inclusive section, but uses Exclusive tags and the separate
                // excludeFlag state.
                SectionSheets.addSection(listBuilder, "Don't show me content with:", excludes, true, (Boolean) excludeFlag.getValue(), new ToggleListener(excludeFlag, (byte) 9), suspendLambda, new SectionHandler(filterAction, (byte) 2), 16);
            }
            default -> {
                String description = (String) this.contentA;
                FollowStatus status = (FollowStatus) this.contentB;
                Author author = (Author) this.contentC;
                CommunityState communityState = (CommunityState) this.contentD;
                BooleanState booleanState = (BooleanState) this.contentE;
                SectionState sectionState = (SectionState) this.excludeFlag;
                ListBuilder listBuilder = (ListBuilder) receiver;
                listBuilder.getClass();
                // An empty description adds no item, so the list then opens with later items such
                // as the header.
                if (description.length() > 0) {
                    DescriptionContent desc = new DescriptionContent(description, (byte) 4);
                    ListBuilder.item(listBuilder, "description", new og1(953622187, true, desc), 2);
                }
                // Owner actions appear only for FollowStatus.Owner.
                if (status == FollowStatus.Owner) {
                    OwnerActions oa = new OwnerActions(communityState, (byte) 1);
                    ListBuilder.item(listBuilder, "ownerActions", new og1(401940770, true, oa), 2);
                }
                // The notification section appears only when this preference is set; it counts as
                // false when absent.
                if (AppPreferences.getInstance().getBoolean("pref_key_enable_venetia_magazine_subscriptions", false)) {
                    ContentLambda cll = new ContentLambda(communityState, booleanState, (byte) 8);
                    ListBuilder.item(listBuilder, "notificationSection", new og1(1499258659, true, cll), 2);
                }
                List<FilterItem> tags = this.sectionTags;
                on6 includeFlag = this.includeFlag;
                ContributorHeader chp = new ContributorHeader(status, sectionState, tags, communityState, includeFlag, (byte) 1);
                ListBuilder.item(listBuilder, "contributorHeader", new og1(-102314160, true, chp), 2);

                // With no author the owner item is skipped, but the tag rows below are still
                // added.
                if (author != null) {
                    ComposableContent2 cp2 = new ComposableContent2(author, tags, communityState);
                    ListBuilder.item(listBuilder, "ownerItem", new og1(-1698390748, true, cp2), 2);
                }

                ItemMapper im = new ItemMapper(new Factory((byte) 8), tags, (byte) 18);
                ItemKeyMapper keyMapper = new ItemKeyMapper(tags, (byte) 4);
                OwnerItems oi = new OwnerItems(tags, author, tags, communityState, includeFlag);
                og1 cl = new og1(2039820996, true, oi);
                // Adds tags.size() rows, keyed by ItemKeyMapper and rendered by OwnerItems, so
                // every tag gets one row.
                listBuilder.items(tags.size(), im, keyMapper, cl);

                // The spacer is always added last, whatever else was shown.
                ListBuilder.item(listBuilder, "bottomSpacer", Spacing.EMPTY, 2);
            }
        }
        return item;
    }
}
