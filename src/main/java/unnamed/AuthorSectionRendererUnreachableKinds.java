/*
 * Kind 1 (the author page) of AuthorSectionRenderer and its constructor and fields, left out of the build; the body stands
 * here verbatim, as it stood in invoke's default branch, and the constructor but for its name. Kind 1: its notification section is
 * `new ContentLambda(communityState, booleanState, 8)`, kind 8 of the first commit's ContentLambda.java (the
 * community notification switch), a file that is itself left out (left-out.tsv, C: its other kinds need a dozen
 * classes and Compose internals the build lacks), so the kind can't compile until ContentLambda is built; its owner
 * item is ComposableContent2 kind 7, also still left out (ComposableContent2UnreachableKinds).
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import flipboard.model.Author;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

final class AuthorSectionRendererUnreachableKinds {
    public final byte kind;
    public final Object contentA, contentB, contentC, contentD, contentE, excludeFlag;
    public final List sectionTags;
    public final on6 includeFlag;

    public AuthorSectionRendererUnreachableKinds(String description, FollowStatus status, Author author, List<FilterItem> list, CommunityState community, BooleanState booleanState, SectionState sectionState, on6 mutableState) {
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

    static void kind1(Object contentA, Object contentB, Object contentC, Object contentD, Object contentE, Object excludeFlag, List sectionTags, Object includeFlag, Object receiver) {
        String description = (String) contentA;
        FollowStatus status = (FollowStatus) contentB;
        Author author = (Author) contentC;
        CommunityState communityState = (CommunityState) contentD;
        BooleanState booleanState = (BooleanState) contentE;
        SectionState sectionState = (SectionState) excludeFlag;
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
        List<FilterItem> tags = sectionTags;
        on6 mutableState = (on6) includeFlag;
        ContributorHeader chp = new ContributorHeader(status, sectionState, tags, communityState, mutableState, (byte) 1);
        ListBuilder.item(listBuilder, "contributorHeader", new og1(-102314160, true, chp), 2);

        // With no author the owner item is skipped, but the tag rows below are still
        // added.
        if (author != null) {
            ComposableContent2 cp2 = new ComposableContent2(author, tags, communityState);
            ListBuilder.item(listBuilder, "ownerItem", new og1(-1698390748, true, cp2), 2);
        }

        ItemMapper im = new ItemMapper(new Factory((byte) 8), tags, (byte) 18);
        ItemKeyMapper keyMapper = new ItemKeyMapper(tags, (byte) 4);
        OwnerItems oi = new OwnerItems(tags, author, tags, communityState, mutableState);
        og1 cl = new og1(2039820996, true, oi);
        // Adds tags.size() rows, keyed by ItemKeyMapper and rendered by OwnerItems, so
        // every tag gets one row.
        listBuilder.items(tags.size(), im, keyMapper, cl);

        // The spacer is always added last, whatever else was shown.
        ListBuilder.item(listBuilder, "bottomSpacer", Spacing.EMPTY, 2);
    }
}
