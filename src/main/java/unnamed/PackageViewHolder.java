/*
 * Binds one of two package layouts to a recycler row, chosen by the viewType byte given to the
 * constructor: 1 inflates the condensed header and any other value inflates the franchise
 * carousel. The constructor finds that layout's views and stores them in shared fields whose
 * runtime type depends on the layout: authorView is a TextView or a LazyValue, followButton is a
 * FollowButton or a CarouselAdapter, and avatarView is an FLMediaView or, after binding, the
 * carousel's item list. bind must therefore cast each field by the same viewType. For headers it
 * fills the text, loads the avatar and decides whether to show the follow button. For carousels it
 * refreshes the adapter.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.data.models.ValidImage;
import com.flipboard.data.models.ValidSectionLink;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.FollowButton;

import java.util.List;

public final class PackageViewHolder extends FeedRowViewHolder<FeedRow> {
    /**
     * Carousel binding stores the section here and header binding stores the PackageItem; the
     * header path later reads it back as a PackageItem.
     */
    public Object boundItem;
    /**
     * Fixed at construction; the constructor and bind both switch on it, so the casts in bind only
     * hold for the layout that was inflated.
     */
    public final byte viewType;
    /**
     * Not final because carousel binding replaces the value with the current item list.
     */
    public Object avatarView;
    public final Object authorView;
    public final SectionItemActions owner;
    public final TextView descriptionView;
    public final Object followButton;
    public final TextView titleView;

    public PackageViewHolder(final ViewGroup viewGroup, final SectionItemActions viewOwner, final byte viewType) {
        // Inflation is a static helper because it has to run before the superclass constructor,
        // which needs the finished row view; its layout choice must agree with the switch below.
        super(inflateView(viewGroup, viewType));
        this.viewType = viewType;
        switch (viewType) {
            case (byte)1:
                this.owner = viewOwner;
                final View view = this.itemView;
                final View viewById = view.findViewById(R.id.package_header_condensed_title);
                this.titleView = (TextView)viewById;
                final View viewById2 = view.findViewById(R.id.package_header_condensed_description);
                this.descriptionView = (TextView)viewById2;
                final View viewById3 = view.findViewById(R.id.package_header_condensed_author);
                this.authorView = (TextView)viewById3;
                final View viewById4 = view.findViewById(R.id.package_header_condensed_avatar);
                this.avatarView = (FLMediaView)viewById4;
                final View viewById5 = view.findViewById(R.id.package_header_condensed_follow_button);
                this.followButton = (FollowButton)viewById5;
                final View viewById6 = view.findViewById(R.id.package_header_condensed_author_container);
                ((LinearLayout)viewById6).setOnClickListener(new MultiClickListener(this, (byte)4));
                return;
            default:
                this.owner = viewOwner;
                final View view2 = this.itemView;
                final DispatchTask6 dispatchTask6 = new DispatchTask6(this, (byte)24);
                this.authorView = new LazyValue(dispatchTask6);
                // The same adapter instance is stored in followButton and set on the list, so bind
                // reaches the list's adapter through that field.
                final CarouselAdapter carouselAdapter = new CarouselAdapter(this);
                this.followButton = carouselAdapter;
                final View viewById7 = view2.findViewById(R.id.package_franchise_carousel_title);
                this.titleView = (TextView)viewById7;
                final View viewById8 = view2.findViewById(R.id.package_franchise_carousel_description);
                this.descriptionView = (TextView)viewById8;
                final View viewById9 = view2.findViewById(R.id.package_franchise_carousel_item_list);
                final RecyclerView list = (RecyclerView)viewById9;
                list.getContext();
                list.setLayoutManager(new LinearLayoutManager(list.getContext(), 0, false));
                list.setAdapter(carouselAdapter);
                list.addOnScrollListener(new CarouselScrollListener(this, (byte)0));
        }
    }

    private static View inflateView(final ViewGroup viewGroup, final byte viewType) {
        // Passing false for attachToRoot leaves it to the RecyclerView to add the row to its
        // parent.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(viewType == 1 ? R.layout.package_header_condensed : R.layout.package_franchise_carousel_gateway, viewGroup, false);
        return inflate;
    }

    @Override
    public final void bind(final FeedRow itemModel, final Section section) {
        switch (this.viewType) {
            case 0:
                // Unlike the header path, the carousel path keeps the section here, not the item.
                this.boundItem = section;
                final GroupRow carouselItem = (GroupRow)itemModel;
                final Object followButton = this.followButton;
                ToastUtils.setText(this.titleView, carouselItem.title);
                ToastUtils.setText(this.descriptionView, carouselItem.description);
                // The same model is cast to CarouselItem and to ItemsProvider, so carousel items
                // must implement both.
                this.avatarView = ((ItemsProvider)itemModel).getItems();
                final CarouselAdapter carouselAdapter = (CarouselAdapter)followButton;
                final List list = (List)this.avatarView;
                // Whether any linked section is a profile or a topic
                boolean hasFollowableSections = false;
                // Example: for a list holding a plain item and then a section item whose feedType
                // is "topic", the loop sets true and stops. An empty list, or sections of any
                // other feed type, leaves false. Calling equals on the literal tolerates a null
                // feedType.
                if (!list.isEmpty()) {
                    for (final ValidItem validItem : (List<ValidItem>)list) {
                        if (validItem instanceof FeedSourceItem) {
                            final String feedType = ((FeedSourceItem)validItem).type;
                            if ("profile".equals(feedType) || "topic".equals(feedType)) {
                                hasFollowableSections = true;
                                break;
                            }
                        }
                    }
                }
                carouselAdapter.hasFollowableSections = hasFollowableSections;
                // After the flag changes, the whole carousel is redrawn with no per-item diffing.
                carouselAdapter.notifyDataSetChanged();
                return;
            default:
                final TextView authorView = (TextView)this.authorView;
                final FLMediaView avatarView = (FLMediaView)this.avatarView;
                final FollowButton authorFollowButton = (FollowButton)this.followButton;
                // Stored as boundItem so the header path and listeners holding this holder can
                // read the current item back.
                final PackageHeader packageHeader = (PackageHeader)itemModel;
                this.boundItem = packageHeader;
                this.titleView.setText(packageHeader.title);
                final String description = packageHeader.description;
                final View view = this.itemView;
                SpannableString descriptionText;
                if (description != null) {
                    final Context context = view.getContext();
                    // The description is parsed as HTML; section links would be tinted brand red,
                    // their clicks going to a handler tied to this holder. A null description yields
                    // null, which is what clears the view below.
                    descriptionText = ResultUtils.linkify(android.text.Html.fromHtml(description, 0), null, context.getColor(R.color.brand_red), null, false, null, new MultiActionCallback(this, (byte)13), 28);
                }
                else {
                    descriptionText = null;
                }
                ToastUtils.setText(this.descriptionView, descriptionText);
                final ValidImage authorImage = packageHeader.authorImage;
                if (authorImage == null) {
                    // A missing author image makes the avatar GONE, so it takes no space; the else
                    // branch makes it VISIBLE again on a recycled row.
                    avatarView.setVisibility(View.GONE);
                }
                else {
                    avatarView.setVisibility(View.VISIBLE);
                    final Context context = view.getContext();
                    final ImageRequestBuilder request = ImageLoader.from(context);
                    request.setResize(0, -1);
                    // Raw drawable resource id
                    request.placeholderResId = 2131230874;
                    request.setValidImage(authorImage);
                    request.into(avatarView);
                }
                final PackageHeader packageItem = (PackageHeader)this.boundItem;
                // The verified checkmark goes at the end of the author text only when
                // checkForPoolAvailability is set; passing 0 removes any checkmark left over from
                // a recycled row.
                authorView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, packageItem.checkForPoolAvailability ? R.drawable.ic_verified_checkmark : 0, 0);
                final ValidSectionLink authorLink = packageHeader.authorLink;
                authorView.setText(authorLink != null ? authorLink.title : null);
                final Section authorSection;
                if (authorLink != null) {
                    // Looks up the user's own state for the author's section so that the follow
                    // status below reflects the current session.
                    authorSection = AppSessionManager.instance.getCurrentAccount().findSectionByRemoteId(authorLink.remoteId);
                }
                else {
                    authorSection = null;
                }
                // All three conditions must hold: useImage is set, the section is found, and it is
                // not yet followed. For example, an author the user already follows hides the
                // button. Otherwise the button is set GONE so a recycled row never keeps a stale
                // one.
                if (packageItem.useImage && authorSection != null && !authorSection.isFollowed()) {
                    authorFollowButton.setVisibility(View.VISIBLE);
                    authorFollowButton.setFrom("package_author");
                    authorFollowButton.setSection(authorSection);
                    // The feed id comes from the section passed to bind, not from the author's
                    // section.
                    authorFollowButton.setFeedId(section.toc.getRemoteid());
                }
                else {
                    authorFollowButton.setVisibility(View.GONE);
                }
        }
    }
}
