/*
 * Supplies the row views for a list of content drawer items. Each item's integer item type is
 * mapped to one of ten recycled view types, and each row layout is either built or reused, with a
 * holder object kept in the view tag. The items live in one mutable list that setItems replaces on
 * the UI thread, which makes the list ask again for getCount, getItemViewType and getView. getView
 * branches on the same item-type codes as getItemViewType, so the two must change together or a
 * recycled row's tag would be cast to the wrong holder. Brick rows scale a cover image to the
 * parent width and split it across up to three tiles; default rows bind icons, follow buttons,
 * badges and unread counts from the current account and service config.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.FLStaticTextView;
import flipboard.gui.FLTextView;
import flipboard.gui.FollowButton;
import flipboard.gui.section.AttributionBadgeView;
import flipboard.model.CarouselCard;
import flipboard.model.ConfigBrick;
import flipboard.model.ConfigSection;
import flipboard.model.ConfigService;
import flipboard.model.ContentDrawerListItem;
import flipboard.model.ContentDrawerListItemHeader;
import flipboard.model.ContentDrawerListItemHeaderWithGuideSwitcher;
import flipboard.model.ContentDrawerListItemSection;
import flipboard.model.DualBrick;
import flipboard.model.SearchResultHeader;
import flipboard.model.SectionListItem;
import flipboard.model.TripleBrick;
import flipboard.service.Account;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An adapter for a list-style view that turns each ContentDrawerListItem into one of ten row
 * layouts and recycles rows by view type.
 */
public final class ContentDrawerAdapter extends BaseAdapter {
    /**
     * These are the view-type codes returned by getItemViewType. BaseAdapter requires each one to
     * lie from 0 up to VIEW_TYPE_COUNT minus one. The numbers do not follow declaration order:
     * TYPE_MAGAZINE_FEED_PROVIDER is 1 and TYPE_HEADER is 2.
     */
    private static final int TYPE_BASIC = 0;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_MAGAZINE_FEED_PROVIDER = 1;
    private static final int TYPE_BRICK = 3;
    private static final int TYPE_GUIDE_SWITCHER = 4;
    private static final int TYPE_LOADING = 5;
    private static final int TYPE_SEARCH_HEADER_TOP = 6;
    private static final int TYPE_SEARCH_HEADER_SECTION = 7;
    private static final int TYPE_GUIDE_SWITCHER_WITH_HEADER = 8;
    private static final int TYPE_SEARCH_RESULTS_CAROUSEL = 9;
    /**
     * This must be greater than the largest type constant, which is 9. Adding a new row type means
     * raising it, or the list view will reject the new type code.
     */
    private static final int VIEW_TYPE_COUNT = 10;
    public static final FlipLogger log = FlipLogger.forName("contentdrawer");
    /**
     * isEnabled compares each item against this by reference, so the selected row is not
     * clickable. It is public so callers can change the selection.
     */
    public SectionListItem selectedItem;
    /**
     * A single listener instance shared by every guide-switcher title, arrow and root container
     * this adapter binds.
     */
    public final ClickListener clickListener = new ClickListener(this, (byte) 5);
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * This is never null after construction. The constructor keeps the caller's list object
     * itself, so setItems clears and refills that same object, and the caller sees those changes.
     */
    public List<ContentDrawerListItem> items;
    /**
     * Appended to the guide name in openContentGuide. Null gives the plain name.
     */
    public final String sourceId;
    /**
     * When true, each newly built carousel is added as a child of a TouchInterceptView.
     */
    public final boolean wrapCarousel;

    /**
     * context must be non-null, because the inflater is fetched from it immediately and getView
     * uses it for resources and image loads.
     */
    public ContentDrawerAdapter(Context context, ArrayList<ContentDrawerListItem> items, String sourceId, boolean wrapCarousel) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        // A null list becomes an empty ArrayList, so getCount returns 0 and every later method can
        // call items without a null check.
        if (items == null) {
            this.items = new ArrayList<ContentDrawerListItem>();
        }
        AppSessionManager.instance.getAppContext().getPackageName();
        this.sourceId = sourceId;
        this.wrapCarousel = wrapCarousel;
    }

    /**
     * Compares the main looper's thread with the calling thread. When they differ, it passes the
     * message to throwRuntime.
     */
    public static void assertOnUiThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Only the UI thread is allowed to do this");
        }
    }

    /**
     * Returns "" rather than null when the title is hidden or the brick has no section. Calling
     * setText with that empty string then clears any text left on a recycled tile.
     */
    public static String getBrickTitle(ConfigBrick brick) {
        String title = "";
        if (brick.showTitle && brick.section != null) {
            title = brick.section.title;
        }
        return title;
    }

    /**
     * Shows a byline only when showAuthor is set and the section, its author and the display name
     * are all present. In that case the display name is formatted into the toc_magazine_byline
     * string resource; otherwise it returns "". It is an instance method because it needs this
     * adapter's context for the resources.
     */
    public final String getBrickByline(ConfigBrick brick) {
        String byline = "";
        if (brick.showAuthor && brick.section != null && brick.section.author != null && brick.section.author.authorDisplayName != null) {
            byline = LenientFormatter.format(context.getResources().getString(R.string.toc_magazine_byline), brick.section.author.authorDisplayName);
        }
        return byline;
    }

    /**
     * The guide name gets the source id as a suffix, for example sourceId "abc" opens
     * "simple_content_guide_abc". The context passed in is the one used to open it, not the
     * adapter's own field.
     */
    public final void openContentGuide(Context context, ConfigSection section) {
        String guideName;
        if (sourceId != null) {
            guideName = "simple_content_guide_" + sourceId;
        } else {
            guideName = "simple_content_guide";
        }
        SectionNavigator.forSection(section).open(context, guideName);
    }

    /**
     * Set a new list of ContentDrawerListItem's.
     */
    public final void setItems(List<ContentDrawerListItem> i) {
        // The check comes first so the list data never changes off the thread that draws it. A
        // later notifyDataSetChanged would then race with layout.
        assertOnUiThread();
        if (i != null) {
            // The list is cleared before the copy, so i must not be the adapter's own list object;
            // if it were, the clear would empty it and addAll would add nothing.
            items.clear();
            items.addAll(i);
            this.notifyDataSetChanged();
        } else {
            // With a null argument the current items and the displayed rows stay unchanged, and no
            // change notification is sent.
            FlipLogger.DEFAULT.warn("Tried to setItems to a null list in content drawer, ignoring");
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id. Because hasStableIds returns false, the list never treats
        // these ids as following an item when the list changes.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Positions outside the list are disabled. So are plain headers (type 1), search headers
        // (type 12) and the item that is currently selected. Type 13 headers with a guide switcher
        // stay enabled, so their click listeners still fire.
        if (position >= items.size() || items.isEmpty()) {
            return false;
        }
        ContentDrawerListItem item = items.get(position);
        return item != selectedItem && item.getItemType() != 1 && item.getItemType() != 12;
    }


    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list report TYPE_BASIC. getView returns convertView unchanged for
        // those same positions.
        if (position >= items.size() || items.isEmpty()) {
            return TYPE_BASIC;
        } else {
            ContentDrawerListItem item = items.get(position);
            if (item.getItemType() == 2) {
                return TYPE_MAGAZINE_FEED_PROVIDER;
            } else if (item.getItemType() == 13) {
                return TYPE_GUIDE_SWITCHER_WITH_HEADER;
            } else if (item.getItemType() == 1) {
                return TYPE_HEADER;
            } else if (item.getItemType() == 4 && ((ConfigSection) item).brick != null) {
                return TYPE_BRICK;
            } else if (item.getItemType() == 10) {
                return TYPE_GUIDE_SWITCHER;
            } else if (item.getItemType() == 11) {
                return TYPE_LOADING;
            } else if (item.getItemType() == 12) {
                // Search headers are split by header type. Top headers, which use the layout with
                // an icon, and section headers, which use the plain header layout, therefore never
                // share a recycled view or its holder class.
                if (((SearchResultHeader) item).type == SearchResultHeader.HeaderType.Top) {
                    return TYPE_SEARCH_HEADER_TOP;
                } else {
                    return TYPE_SEARCH_HEADER_SECTION;
                }
            } else if (item.getItemType() == 14) {
                // Every other item type code (3, 5 to 9, and anything unknown) maps to TYPE_BASIC
                // and is drawn by getView's default row branch.
                return TYPE_SEARCH_RESULTS_CAROUSEL;
            } else {
                return TYPE_BASIC;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Out-of-range positions return whatever was passed in, which may be null.
        if (position >= items.size() || items.isEmpty()) {
            return convertView;
        }
        View view = convertView;
        final ContentDrawerListItem o = items.get(position);

        // The branches below test item types in an order that mirrors getItemViewType. Each
        // recycled convertView therefore carries the holder class its branch expects.
        if (o.getItemType() == 14) {
            CarouselView cv;
            CarouselCard carouselCard = ((CarouselCard) o);
            // A carousel is built only when nothing was recycled. Type 14 is the only type mapped
            // to TYPE_SEARCH_RESULTS_CAROUSEL, so a recycled view here is always a carousel row.
            if (convertView == null) {
                cv = new CarouselView(Objects.requireNonNull(context));
                cv.setOffscreenPageLimit(1);
                cv.pageListener = new DispatchTask4(cv, (byte) 10);
                cv.addOnPageChangeListener(new CarouselPageListener(cv, (byte) 0));
                // This reflection depends on the ViewPager class having fields named "mScroller" and "sInterpolator";
                // "sInterpolator" is read with get(null), so it must be static. If either is missing or
                // inaccessible, the exception is logged and the carousel keeps its default
                // scroller.
                try {
                    // swap the pager's scroller for one using the pager's own interpolator
                    Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
                    scrollerField.setAccessible(true);
                    Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
                    interpolatorField.setAccessible(true);
                    FlingScroller flingScroller = new FlingScroller(cv.getContext(), (Interpolator) interpolatorField.get(null));
                    flingScroller.scrollFactor = 3.0;
                    scrollerField.set(cv, flingScroller);
                } catch (NoSuchFieldException e) {
                    FlipLogger.INTERNAL.logException(e);
                } catch (IllegalAccessException e) {
                    FlipLogger.INTERNAL.logException(e);
                }
                // The wrapper's touch slop comes from the platform's scaled value for this
                // context, and the carousel is added to it as its only child; the wrapper is then
                // the list row.
                View row = cv;
                if (wrapCarousel) {
                    TouchInterceptView wrapperCarousel = new TouchInterceptView(context);
                    wrapperCarousel.touchSlop = ViewConfiguration.get(wrapperCarousel.getContext()).getScaledTouchSlop();
                    wrapperCarousel.addView(cv);
                    row = wrapperCarousel;
                }
                // The layout params are AbsListView.LayoutParams because the row is a direct
                // child of the list. The row fills the width and is 200 dp tall, converted to pixels
                // for this context.
                row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT
                        , ViewUtils.dpToPx(200.0F, context)));
                // Logged-out sessions get an extra top padding of item_space_mini. This is set
                // only when the view is built, so it does not change on recycled carousels.
                if (AppSessionManager.instance.isNotLoggedIn()) {
                    cv.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.item_space_mini), 0, 0);
                }
                view = row;
            } else {
                view = convertView;
                cv = convertView instanceof CarouselView ? (CarouselView) convertView : (CarouselView) ((TouchInterceptView) convertView).getChildAt(0);
            }
            // Sections are bound on every call, so a recycled carousel shows the current card's
            // sections.
            cv.setCardSections(carouselCard.sections);
        } else if (o.getItemType() == 11) {
            // The loading row carries no item data. It is inflated once and a recycled one is
            // returned untouched.
            if (convertView == null) {
                view = inflater.inflate(R.layout.content_drawer_row_loading, parent, false);
            }
        } else if (o.getItemType() == 13) {

            ContentDrawerListItemHeaderWithGuideSwitcher i = (ContentDrawerListItemHeaderWithGuideSwitcher) o;
            GuideSwitcherHolder viewHolder;
            // Standard holder pattern: look up the child views once, keep them in the tag, and on
            // reuse bind only the text.
            if (convertView == null) {
                view = inflater.inflate(R.layout.content_drawer_row_header_with_guide_switcher, parent, false);
                viewHolder = new GuideSwitcherHolder();
                viewHolder.title = (FLTextView) view.findViewById(R.id.toptext);
                viewHolder.arrowDown = view.findViewById(R.id.arrowDown);
                viewHolder.title.setOnClickListener(clickListener);
                viewHolder.arrowDown.setOnClickListener(clickListener);
                view.setTag(viewHolder);
            } else {
                viewHolder = (GuideSwitcherHolder) convertView.getTag();
            }
            // Only the title comes from the item; the title and the arrow both report clicks to
            // the shared clickListener.
            viewHolder.title.setText(i.guideSwitcherItem.getTitle());
        } else if (o.getItemType() == 1) {
            HeaderHolder viewHolder;
            if (convertView == null) {
                view = inflater.inflate(R.layout.content_drawer_row_header, parent, false);
                viewHolder = new HeaderHolder();
                viewHolder.title = (TextLayoutCallback) view.findViewById(R.id.title);
                view.setTag(viewHolder);
            } else {
                viewHolder = (HeaderHolder) convertView.getTag();
            }
            ContentDrawerListItemHeader i = (ContentDrawerListItemHeader) o;
            viewHolder.title.setVisibility(View.VISIBLE);
            // A header whose category matches add_more_favorites_title, ignoring case, shows the
            // account's own name instead of the header title.
            if (i.category != null && i.category.equalsIgnoreCase(context.getResources().getString(R.string.add_more_favorites_title))) {
                UserSession session = AppSessionManager.instance.getCurrentAccount();
                // Without that service on the account, the title is hidden instead.
                if (session.hasService("flipboard")) {
                    Account flipboardAccount = session.findAccountByService("flipboard");
                    String name = flipboardAccount.userService.getName();
                    // An empty display name falls back to the screen name.
                    if (TextUtils.isEmpty(name)) {
                        name = flipboardAccount.userService.getScreenname();
                    }
                    viewHolder.title.setText(name);
                } else {
                    viewHolder.title.setVisibility(View.GONE);
                }
            } else {
                viewHolder.title.setText(i.title);
            }
        } else if (o.getItemType() == 2) {

            RowHolder viewHolder;
            if (convertView == null) {
                view = inflater.inflate(R.layout.content_drawer_row_account, parent, false);
                viewHolder = new RowHolder();
                view.setTag(viewHolder);
                viewHolder.icon = (FLMediaView) view.findViewById(R.id.listview_icon);
                viewHolder.topText = (TextLayoutCallback) view.findViewById(R.id.toptext);
                viewHolder.bottomText = (TextLayoutCallback) view.findViewById(R.id.bottomtext);
            } else {
                viewHolder = (RowHolder) convertView.getTag();
                // Resetting the icon before reuse stops the previous row's image from showing
                // while the new one loads.
                viewHolder.icon.reset();
            }

            FLMediaView iconView = viewHolder.icon;
            iconView.setVisibility(View.VISIBLE);

            log.debug("o.getIcon %s", o.getIcon());
            ImageRequestBuilder iconRequestBuilder = ImageLoader.with(inflater.getContext());
            // The URL must be set before into() is called, because into() starts the load into the
            // target view.
            iconRequestBuilder.url = o.getIcon();
            iconRequestBuilder.into(iconView);

            ViewGroup.LayoutParams lp = iconView.getLayoutParams();
            // The icon size is forced to the content_drawer_flaccount_icon_size dimension on every
            // bind, both width and height.
            lp.width = context.getResources().getDimensionPixelSize(R.dimen.content_drawer_flaccount_icon_size);
            lp.height = context.getResources().getDimensionPixelSize(R.dimen.content_drawer_flaccount_icon_size);

            viewHolder.topText.setText(o.getName());

            viewHolder.bottomText.setText(o.getDescription());
        } else if (o.getItemType() == 4 && ((ConfigSection) o).brick != null) {
            final ConfigSection section = (ConfigSection) o;
            final ArticleViewHolder viewHolder;
            if (convertView == null) {
                view = inflater.inflate(R.layout.content_drawer_row_bricks, parent, false);
                viewHolder = new ArticleViewHolder();
                view.setTag(viewHolder);
                // The three tiles use the same child ids, so each lookup is scoped to its tile.
                // Holder fields by tile: tile 1 holds coverImage, title, dateLabel, footer and
                // commentButton; tile 2 holds avatarImage, subtitle, sourceLabel, header and
                // flipButton; tile 3 holds thumbImage, author, commentLabel, overlay and
                // bottomBar. shareButton and likeButton are tiles 2 and 3 themselves.
                View firstSectionView = view.findViewById(R.id.firstSectionTile);
                View secondSectionView = view.findViewById(R.id.secondSectionTile);
                View thirdSectionView = view.findViewById(R.id.thirdSectionTile);
                // This local context shadows the field; it is the inflater's context and is used
                // only for the foreground drawables.
                Context context = inflater.getContext();
                viewHolder.coverImage = (FLMediaView) firstSectionView.findViewById(R.id.brickImage);
                viewHolder.coverImage.setForeground(DrawableLoader.getDrawable(R.drawable.rich_item_white_selector, context));
                viewHolder.avatarImage = (FLMediaView) secondSectionView.findViewById(R.id.brickImage);
                viewHolder.avatarImage.setForeground(DrawableLoader.getDrawable(R.drawable.rich_item_white_selector, context));
                viewHolder.thumbImage = (FLMediaView) thirdSectionView.findViewById(R.id.brickImage);
                viewHolder.thumbImage.setForeground(DrawableLoader.getDrawable(R.drawable.rich_item_white_selector, context));
                viewHolder.title = (FLStaticTextView) firstSectionView.findViewById(R.id.brickTitle);
                viewHolder.subtitle = (FLStaticTextView) secondSectionView.findViewById(R.id.brickTitle);
                viewHolder.author = (FLStaticTextView) thirdSectionView.findViewById(R.id.brickTitle);
                viewHolder.dateLabel = (FLStaticTextView) firstSectionView.findViewById(R.id.brickAuthor);
                viewHolder.sourceLabel = (FLStaticTextView) secondSectionView.findViewById(R.id.brickAuthor);
                viewHolder.commentLabel = (FLStaticTextView) thirdSectionView.findViewById(R.id.brickAuthor);
                viewHolder.footer = firstSectionView.findViewById(R.id.brickVideoIcon);
                viewHolder.header = secondSectionView.findViewById(R.id.brickVideoIcon);
                viewHolder.overlay = thirdSectionView.findViewById(R.id.brickVideoIcon);
                viewHolder.metaContainer = (LinearLayout) view.findViewById(R.id.brickImageContainer);
                viewHolder.shareButton = secondSectionView;
                viewHolder.likeButton = thirdSectionView;
                viewHolder.commentButton = firstSectionView.findViewById(R.id.brick_gradient);
                viewHolder.flipButton = secondSectionView.findViewById(R.id.brick_gradient);
                viewHolder.bottomBar = thirdSectionView.findViewById(R.id.brick_gradient);
            } else {
                viewHolder = (ArticleViewHolder) convertView.getTag();
            }

            // The cover is reset and reloaded on every bind, using FIT_CENTER and a light gray
            // placeholder while the load runs.
            viewHolder.coverImage.reset();
            ImageRequestBuilder iconRequestBuilder = ImageLoader.with(context);
            iconRequestBuilder.url = section.brick.getImageURL();
            iconRequestBuilder.scaleType = ImageView.ScaleType.FIT_CENTER;
            iconRequestBuilder.placeholderResId = R.drawable.light_gray_box;
            iconRequestBuilder.into(viewHolder.coverImage);

            String bodyText = "";
            // Same rule as getBrickByline, but it reads the author from the section itself rather
            // than from brick.section.
            if ((section.brick == null || section.brick.showAuthor) && section.author != null && section.author.authorDisplayName != null) {
                bodyText = LenientFormatter.format(context.getResources().getString(R.string.toc_magazine_byline), section.author.authorDisplayName);
            }
            viewHolder.dateLabel.setText(bodyText);

            String titleText = "";
            // The title is shown unless the brick hides it; otherwise it is cleared to "".
            if (section.brick == null || section.brick.showTitle) {
                titleText = section.title;
            }
            viewHolder.title.setText(titleText);

            viewHolder.footer.setVisibility(section.videoIcon ? View.VISIBLE : View.GONE);

            boolean placeFooter = true;
            // The tile 1 gradient appears only when the brick shows a title or an author.
            if (!section.brick.showAuthor && !section.brick.showTitle) {
                placeFooter = false;
            }
            viewHolder.commentButton.setVisibility(placeFooter ? View.VISIBLE : View.GONE);

            // scale the cover image to the available width, keeping the brick's aspect ratio
            if (parent.getWidth() > 0 && section.brick.width > 0) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.coverImage.getLayoutParams();
                // Worked example: a parent 1080 px wide with container padding of 24 on each side
                // leaves 1032. A brick 516 wide gives a scale of 2.0, so a brick 516 by 300 gets a
                // cover of 1032 by 600.
                float availableWidth = parent.getWidth() - (viewHolder.metaContainer.getPaddingRight() + viewHolder.metaContainer.getPaddingLeft());
                float scale = availableWidth / section.brick.width;
                // A new params object is created only when the cover has none; otherwise the
                // existing one is changed in place.
                if (lp == null) {
                    lp = new RelativeLayout.LayoutParams(
                            Math.round(section.brick.width * scale),
                            Math.round(section.brick.height * scale));
                } else {
                    lp.width = Math.round(section.brick.width * scale);
                    lp.height = Math.round(section.brick.height * scale);
                }
                viewHolder.coverImage.setLayoutParams(lp);
                // The cover's click listener is attached only inside this block, so it is skipped
                // while the parent has no width yet.
                viewHolder.coverImage.setOnClickListener(new ConfigSectionClickListener(this, section, (byte) 0));
            }

            // The dual-brick code changes the cover's own layout params object in place. Halving
            // lp therefore shrinks the cover too, and the second tile then copies that size.
            if (section.brick.isDualBrick()) {
                DualBrick brickItem = (DualBrick) section.brick;
                if (brickItem.childBrick != null) {
                    ViewGroup.LayoutParams lp = viewHolder.coverImage.getLayoutParams();
                    // The guard skips halving when either size is zero or a negative MATCH_PARENT
                    // or WRAP_CONTENT constant. Example: 1032 by 600 becomes 516 by 300 for both
                    // the cover and tile 2.
                    if (lp.width > 0 && lp.height > 0) {
                        lp.width = viewHolder.coverImage.getLayoutParams().width / 2;
                        lp.height = viewHolder.coverImage.getLayoutParams().height / 2;

                        log.debug("dual brick padding %s", viewHolder.avatarImage.getPaddingLeft());

                        viewHolder.avatarImage.getLayoutParams().width = lp.width;
                        viewHolder.avatarImage.getLayoutParams().height = lp.height;
                    }
                    viewHolder.avatarImage.reset();
                    iconRequestBuilder = ImageLoader.with(context);
                    iconRequestBuilder.url = brickItem.childBrick.getImageURL();
                    iconRequestBuilder.scaleType = ImageView.ScaleType.FIT_CENTER;
                    iconRequestBuilder.placeholderResId = R.drawable.light_gray_box;
                    iconRequestBuilder.into(viewHolder.avatarImage);

                    // A dual brick shows tile 2 and removes tile 3 from the layout.
                    viewHolder.avatarImage.setVisibility(View.VISIBLE);
                    viewHolder.shareButton.setVisibility(View.VISIBLE);
                    viewHolder.likeButton.setVisibility(View.GONE);

                    String columnByline = getBrickByline(brickItem.childBrick);
                    String columnTitle = getBrickTitle(brickItem.childBrick);

                    viewHolder.sourceLabel.setText(columnByline);
                    viewHolder.subtitle.setText(columnTitle);

                    // childBrick.section must be non-null here, because it is read directly.
                    // getBrickTitle and getBrickByline do tolerate a null section.
                    viewHolder.header.setVisibility(brickItem.childBrick.section.videoIcon ? View.VISIBLE : View.GONE);
                    placeFooter = true;
                    // The tile 2 gradient follows the same rule as tile 1, but uses the child
                    // brick's flags.
                    if (!brickItem.childBrick.showAuthor && !brickItem.childBrick.showTitle) {
                        placeFooter = false;
                    }
                    viewHolder.flipButton.setVisibility(placeFooter ? View.VISIBLE : View.GONE);

                    viewHolder.avatarImage.setOnClickListener(new ItemActionListener(this, brickItem, (byte) 3));

                } else {
                    // With no child brick, tile 2 is INVISIBLE, not GONE, so it keeps its space
                    // and the cover stays at its half size.
                    viewHolder.shareButton.setVisibility(View.INVISIBLE);
                    viewHolder.likeButton.setVisibility(View.GONE);

                }
            } else {
                if (section.brick.isTripleBrick()) {
                    // Clearing the row's click listener leaves taps to the separate listeners on
                    // each tile.
                    view.setOnClickListener(null);

                    ViewGroup.LayoutParams lp = viewHolder.coverImage.getLayoutParams();
                    if (lp.width > 0 && lp.height > 0) {
                        lp.width = viewHolder.coverImage.getLayoutParams().width / 3;
                        // Each tile gets a third of the cover's width and a third of its height
                        // minus the header_title_minimum dimension. Example: 1032 by 600 with a
                        // dimension of m gives 344 by 200 minus m, and tiles 2 and 3 copy that
                        // size.
                        lp.height = viewHolder.coverImage.getLayoutParams().height / 3 - context.getResources().getDimensionPixelSize(R.dimen.header_title_minimum);
                        viewHolder.thumbImage.getLayoutParams().width = viewHolder.avatarImage.getLayoutParams().width = viewHolder.coverImage.getLayoutParams().width;
                        viewHolder.thumbImage.getLayoutParams().height = viewHolder.avatarImage.getLayoutParams().height = viewHolder.coverImage.getLayoutParams().height;
                    }

                    final TripleBrick brickItem = (TripleBrick) section.brick;
                    // With both columns present, all three tiles are loaded and made visible, and
                    // each tile's text, video icon and gradient follow its own column's flags.
                    if (brickItem.secondColumn != null && brickItem.thirdColumn != null) {
                        viewHolder.avatarImage.reset();
                        iconRequestBuilder = ImageLoader.with(context);
                        iconRequestBuilder.url = brickItem.secondColumn.getImageURL();
                        iconRequestBuilder.scaleType = ImageView.ScaleType.FIT_CENTER;
                        iconRequestBuilder.placeholderResId = R.drawable.light_gray_box;
                        iconRequestBuilder.into(viewHolder.avatarImage);

                        viewHolder.thumbImage.reset();
                        iconRequestBuilder = ImageLoader.with(context);
                        iconRequestBuilder.url = brickItem.thirdColumn.getImageURL();
                        iconRequestBuilder.scaleType = ImageView.ScaleType.FIT_CENTER;
                        iconRequestBuilder.placeholderResId = R.drawable.light_gray_box;
                        iconRequestBuilder.into(viewHolder.thumbImage);

                        viewHolder.avatarImage.setVisibility(View.VISIBLE);
                        viewHolder.thumbImage.setVisibility(View.VISIBLE);
                        viewHolder.shareButton.setVisibility(View.VISIBLE);
                        viewHolder.likeButton.setVisibility(View.VISIBLE);

                        String columnByline = getBrickByline(brickItem.secondColumn);
                        String columnTitle = getBrickTitle(brickItem.secondColumn);

                        viewHolder.sourceLabel.setText(columnByline);
                        viewHolder.subtitle.setText(columnTitle);

                        viewHolder.header.setVisibility(brickItem.secondColumn.section.videoIcon ? View.VISIBLE : View.GONE);
                        placeFooter = true;
                        if (!brickItem.secondColumn.showAuthor && !brickItem.secondColumn.showTitle) {
                            placeFooter = false;
                        }
                        viewHolder.flipButton.setVisibility(placeFooter ? View.VISIBLE : View.GONE);

                        columnByline = getBrickByline(brickItem.thirdColumn);
                        columnTitle = getBrickTitle(brickItem.thirdColumn);

                        viewHolder.commentLabel.setText(columnByline);
                        viewHolder.author.setText(columnTitle);

                        viewHolder.overlay.setVisibility(brickItem.thirdColumn.section.videoIcon ? View.VISIBLE : View.GONE);
                        placeFooter = true;
                        if (!brickItem.thirdColumn.showAuthor && !brickItem.thirdColumn.showTitle) {
                            placeFooter = false;
                        }
                        viewHolder.bottomBar.setVisibility(placeFooter ? View.VISIBLE : View.GONE);

                        // Tiles 2 and 3 each get their own listener instance holding the same
                        // TripleBrick.
                        viewHolder.avatarImage.setOnClickListener(new TripleBrickClickListener(this, brickItem, (byte) 0));

                        viewHolder.thumbImage.setOnClickListener(new TripleBrickClickListener(this, brickItem, (byte) 1));
                    } else if (brickItem.secondColumn != null) {
                        viewHolder.avatarImage.reset();
                        iconRequestBuilder = ImageLoader.with(context);
                        iconRequestBuilder.url = brickItem.secondColumn.getImageURL();
                        iconRequestBuilder.scaleType = ImageView.ScaleType.FIT_CENTER;
                        iconRequestBuilder.placeholderResId = R.drawable.light_gray_box;
                        iconRequestBuilder.into(viewHolder.avatarImage);

                        viewHolder.avatarImage.setVisibility(View.VISIBLE);
                        viewHolder.thumbImage.setVisibility(View.INVISIBLE);
                        viewHolder.shareButton.setVisibility(View.VISIBLE);
                        viewHolder.likeButton.setVisibility(View.INVISIBLE);

                        String columnByline = getBrickByline(brickItem.secondColumn);
                        String columnTitle = getBrickTitle(brickItem.secondColumn);

                        viewHolder.sourceLabel.setText(columnByline);
                        viewHolder.subtitle.setText(columnTitle);
                        viewHolder.header.setVisibility(brickItem.secondColumn.section.videoIcon ? View.VISIBLE : View.GONE);
                        placeFooter = true;
                        if (!brickItem.secondColumn.showAuthor && !brickItem.secondColumn.showTitle) {
                            placeFooter = false;
                        }
                        viewHolder.flipButton.setVisibility(placeFooter ? View.VISIBLE : View.GONE);

                        // This branch tags the second image with its column's section rather than
                        // attaching a click listener.
                        viewHolder.avatarImage.setTag(brickItem.secondColumn.section);
                    } else {
                        // With neither column, both images are reset and both tiles are hidden
                        // while keeping their space, so the cover stays at one third width.
                        viewHolder.avatarImage.reset();
                        viewHolder.thumbImage.reset();

                        viewHolder.avatarImage.setVisibility(View.INVISIBLE);
                        viewHolder.thumbImage.setVisibility(View.INVISIBLE);
                        viewHolder.shareButton.setVisibility(View.INVISIBLE);
                        viewHolder.likeButton.setVisibility(View.INVISIBLE);

                    }
                } else {
                    // A plain brick removes tiles 2 and 3, leaving only the cover.
                    viewHolder.shareButton.setVisibility(View.GONE);
                    viewHolder.likeButton.setVisibility(View.GONE);
                }
            }
        } else if (o.getItemType() == 10) {
            log.debug("item type guideswitch convertview %s - %s", convertView, convertView != null ? convertView.getTag() : null);
            RowHolder viewHolder;
            // A recycled row is reused only if its root container has already been laid out with a
            // width above zero; otherwise a fresh row is inflated. The cast to RowHolder holds
            // because only type 10 maps to TYPE_GUIDE_SWITCHER.
            if (convertView != null && ((RowHolder) convertView.getTag()).rootContainer.getWidth() > 0) {
                viewHolder = (RowHolder) convertView.getTag();
                view = convertView;
            } else {
                view = inflater.inflate(R.layout.content_drawer_row_guideswitcher, parent, false);
                viewHolder = new RowHolder();
                view.setTag(viewHolder);
                viewHolder.topText = (TextLayoutCallback) view.findViewById(R.id.toptext);
                viewHolder.bottomText = (TextLayoutCallback) view.findViewById(R.id.bottomtext);
                viewHolder.rootContainer = (ViewGroup) view.findViewById(R.id.root_container);
            }

            viewHolder.topText.setText(o.getTitle());
            viewHolder.bottomText.setText(o.getDescription());
            // The root container is given the shared clickListener again on every bind.
            viewHolder.rootContainer.setOnClickListener(clickListener);

            log.debug("parent %s and root %s", parent.getWidth(), viewHolder.rootContainer.getWidth());
            // If the parent has been measured but the root container has not, the root is given
            // full-width, wrap-height list params and a new layout pass is requested.
            if (parent.getWidth() > 0 && viewHolder.rootContainer.getWidth() == 0) {
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                viewHolder.rootContainer.setLayoutParams(lp);
                viewHolder.rootContainer.requestLayout();
            }
        } else if (o.getItemType() == 12) {
            SearchResultHeader i = (SearchResultHeader) o;
            if (i.type == SearchResultHeader.HeaderType.Top) {
                SearchHeaderTopHolder viewHolder;
                // view still equals convertView at this point, so this tests whether a row was
                // recycled.
                if (view == null) {
                    view = inflater.inflate(R.layout.content_drawer_row_search_header, parent, false);
                    viewHolder = new SearchHeaderTopHolder();
                    viewHolder.icon = (FLMediaView) view.findViewById(R.id.icon);
                    viewHolder.title = (TextLayoutCallback) view.findViewById(R.id.title);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (SearchHeaderTopHolder) view.getTag();
                }
                viewHolder.title.setText(i.title);

                // The header icon comes from the service config named by the header. The icon view
                // is shown only when that service has an icon.
                ConfigService service = AppSessionManager.instance.getConfigService(i.service);
                if (service.getIcon() != null) {
                    ImageRequestBuilder iconRequestBuilder = ImageLoader.with(inflater.getContext());
                    iconRequestBuilder.url = service.getIcon();
                    iconRequestBuilder.into(viewHolder.icon);
                    viewHolder.icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.icon.setVisibility(View.GONE);
                }
            } else {
                SearchHeaderHolder viewHolder;
                if (view == null) {
                    view = inflater.inflate(R.layout.content_drawer_row_header, parent, false);
                    viewHolder = new SearchHeaderHolder();
                    viewHolder.title = (TextLayoutCallback) view.findViewById(R.id.title);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (SearchHeaderHolder) view.getTag();
                }
                String titleText = i.title;
                // A leading category prefix is stripped from the title and the rest is trimmed,
                // for example title "Sports Football" with categoryList "Sports" shows "Football".
                // categoryList must be non-null for startsWith.
                if (titleText.startsWith(i.categoryList)) {
                    titleText = titleText.substring(i.categoryList.length()).trim();
                }
                viewHolder.title.setText(titleText);
            }
        } else {
            // This default row handles every item type not caught above, including type 4 sections
            // without a brick.
            RowHolder viewHolder;
            if (view == null) {
                view = inflater.inflate(R.layout.content_drawer_row_default, parent, false);
                viewHolder = new RowHolder();
                view.setTag(viewHolder);
                viewHolder.topText = (TextLayoutCallback) view.findViewById(R.id.toptext);
                viewHolder.topTextSuffix = (TextLayoutCallback) view.findViewById(R.id.toptext_suffix);
                viewHolder.middleText = (TextView) view.findViewById(R.id.content_drawer_row_default_middle_text);
                viewHolder.bottomText = (TextLayoutCallback) view.findViewById(R.id.bottomtext);
                viewHolder.verifiedImage = (FLMediaView) view.findViewById(R.id.verified_image);
                viewHolder.icon = (FLMediaView) view.findViewById(R.id.listview_icon);
                viewHolder.avatarBadge = (AttributionBadgeView) view.findViewById(R.id.content_drawer_row_default_avatar_badge);
                viewHolder.unreadCount = (TextLayoutCallback) view.findViewById(R.id.unreadCount);
                viewHolder.followButton = (FollowButton) view.findViewById(R.id.follow_button);
                viewHolder.layout = view.findViewById(R.id.content_drawer_row_default_layout);
            } else {
                viewHolder = (RowHolder) view.getTag();
                // Resetting the icon before reuse stops the previous item's image from showing
                // while the new one loads.
                viewHolder.icon.reset();
            }

            boolean isProfile = false;
            if (o instanceof ConfigSection) {
                final ConfigSection section = (ConfigSection) o;

                // String.valueOf turns the remote id into the lookup key. A null id becomes the
                // text "null".
                final String sectionRemoteId = String.valueOf(section.remoteid);
                Section feedSection = AppSessionManager.instance.getCurrentAccount().findSectionByRemoteId(sectionRemoteId);
                // When the account does not know the section yet, a Section is built from the
                // config and registered as pending. That gives the follow button a section object
                // to bind to.
                if (feedSection == null) {
                    feedSection = new Section(section);
                    AppSessionManager.instance.getCurrentAccount().addPendingSection(feedSection);
                }
                viewHolder.followButton.setVisibility(View.VISIBLE);
                viewHolder.followButton.setFrom("simple_content_guide");
                viewHolder.followButton.setSection(feedSection);
                // Row taps go to a listener that holds this section and this adapter.
                viewHolder.layout.setOnClickListener(new ConfigSectionClickListener(this, section, (byte) 1));

                isProfile = "profile".equals(section.feedType);
            } else {
                viewHolder.followButton.setVisibility(View.GONE);
                // Not clickable, so a tap reaches the list's own item click listener.
                viewHolder.layout.setOnClickListener(null);
                viewHolder.layout.setClickable(false);
            }

            TextLayoutCallback topText = viewHolder.topText;
            TextView middleText = viewHolder.middleText;
            TextLayoutCallback bottomText = viewHolder.bottomText;
            FLMediaView mediaView = viewHolder.icon;
            AttributionBadgeView avatarBadge = viewHolder.avatarBadge;

            // guarded for possible null initialisations of these views
            if (topText != null) {
                String titleText = o.getName();
                if (o instanceof ConfigService) {
                    ConfigService configService = (ConfigService) o;
                    // Three service ids get a fixed title with a beta suffix in place of getName.
                    if ("bluesky".equals(configService.id)) {
                        titleText = "Bluesky (beta)";
                    } else if ("pixelfed".equals(configService.id)) {
                        titleText = "Pixelfed (beta)";
                    } else if ("mastodon".equals(configService.id)) {
                        titleText = "Mastodon (beta)";
                    }
                }
                topText.setText(titleText);
                // Disabled items are drawn in the theme's tertiary text colour and others in the
                // primary colour. Both are set on every bind, so recycled rows do not keep the
                // wrong colour.
                topText.setTextColor(
                        ThemeUtils.getThemeColor(o.isDisabled() ? R.attr.textTertiary : R.attr.textPrimary,
                                context));
            }

            if (bottomText != null) {
                // A null or empty description hides the bottom line completely, rather than
                // leaving a blank line.
                if (o.getDescription() != null && !o.getDescription().isEmpty()) {
                    bottomText.setVisibility(View.VISIBLE);
                    bottomText.setText(o.getDescription());
                } else {
                    bottomText.setVisibility(View.GONE);
                }
            }

            // This recomputes the flag set earlier. It stays false for any item that is not a
            // ConfigSection.
            isProfile = isProfile && o instanceof ConfigSection && "profile".equals(((ConfigSection) o).feedType);
            // With no icon URL, the row shows a placeholder resource, and profile sections use a
            // different placeholder.
            if (mediaView == null || o.getIcon() == null) {
                // profile sections get their own placeholder drawable
                mediaView.reset();
                mediaView.setVisibility(View.VISIBLE);
                mediaView.setImageResource(isProfile ? 2131230874 : R.drawable.light_gray_box);
            } else {
                mediaView.setVisibility(View.VISIBLE);

                String iconUrl = o.getIcon();
                if (iconUrl != null) {
                    // Only values starting with "http", which includes "https", are loaded.
                    // Anything else gets the placeholder.
                    if (iconUrl.startsWith("http")) {
                        ImageRequestBuilder iconRequestBuilder = ImageLoader.with(inflater.getContext());
                        if (isProfile) {
                            // Profile icons also get setResize(0, -1) and the profile placeholder
                            // before the load starts.
                            iconRequestBuilder.setResize(0, -1);
                            iconRequestBuilder.placeholderResId = 2131230874;
                        } else {
                            iconRequestBuilder.placeholderResId = R.drawable.light_gray_box;
                        }
                        iconRequestBuilder.url = iconUrl;
                        iconRequestBuilder.into(mediaView);
                    } else {
                        mediaView.reset();
                        mediaView.setImageResource(isProfile ? 2131230874 : R.drawable.light_gray_box);
                    }
                } else if (o instanceof ConfigSection) {
                    ContentDrawerListItemSection itemSection = (ConfigSection) o;
                    if (itemSection.remoteid != null) {
                        ConfigService sectionService = AppSessionManager.instance.getConfigService(String.valueOf(itemSection.remoteid));
                        ImageRequestBuilder iconRequestBuilder = ImageLoader.with(inflater.getContext());
                        if (isProfile) {
                            iconRequestBuilder.setResize(0, -1);
                            iconRequestBuilder.placeholderResId = 2131230874;
                        } else {
                            iconRequestBuilder.placeholderResId = R.drawable.light_gray_box;
                        }
                        iconRequestBuilder.url = sectionService.getIcon();
                        iconRequestBuilder.into(mediaView);
                    } else {
                        mediaView.reset();
                        mediaView.setImageResource(isProfile ? 2131230874 : R.drawable.light_gray_box);
                    }
                }
            }

            if (o instanceof ConfigSection) {
                ConfigSection s = (ConfigSection) o;
                // Activity sections with a user id show an avatar badge, taken from
                // BadgeUrlManager when a URL exists and otherwise from the SERVICE_FEDIVERSE
                // attribution.
                if ("activity".equals(s.service) && s.userid != null) {
                    String badgeUrl = PreferencesOpener.getBadgeUrl(s.userid);
                    if (badgeUrl != null) {
                        avatarBadge.setBadgeUrl(badgeUrl);
                    } else {
                        avatarBadge.setAttribution(AttributionType.SERVICE_FEDIVERSE);
                    }
                    avatarBadge.setVisibility(View.VISIBLE);
                    String userName = s.username;
                    if (userName != null) {
                        // The username gets an "@" prefix, for example "user" becomes "@user". A
                        // null username is passed on unchanged.
                        userName = "@" + userName;
                    }
                    ToastUtils.setData(middleText, userName);
                } else {
                    // For every other row the badge and the middle line are hidden, so recycled
                    // rows drop them.
                    avatarBadge.setVisibility(View.GONE);
                    middleText.setVisibility(View.GONE);
                }
            } else {
                avatarBadge.setVisibility(View.GONE);
                middleText.setVisibility(View.GONE);
            }

            if (viewHolder.topTextSuffix != null) {
                String topTextSuffixText = o.getTitleSuffix();
                // A null suffix still calls setText(null), so a recycled row does not keep the
                // previous item's suffix.
                if (topTextSuffixText != null) {
                    viewHolder.topTextSuffix.setText(topTextSuffixText);
                } else {
                    viewHolder.topTextSuffix.setText(null);
                }
            }

            // The service config is looked up from the item's service id. It drives both the
            // verified badge and the unread count below.
            ConfigService service = AppSessionManager.instance.getConfigService(String.valueOf(o.getService()));
            FLMediaView qualifiedImageView = viewHolder.verifiedImage;
            if (qualifiedImageView != null) {
                // The verified badge is loaded only when the item is verified and names a service;
                // otherwise it is hidden.
                if (o.isVerified() && o.getService() != null) {
                    ImageRequestBuilder iconRequestBuilder = ImageLoader.with(inflater.getContext());
                    iconRequestBuilder.url = service.getVerifiedImageURLOrDefault();
                    iconRequestBuilder.into(qualifiedImageView);
                    qualifiedImageView.setVisibility(View.VISIBLE);
                } else {
                    qualifiedImageView.setVisibility(View.GONE);
                }
            }

            TextLayoutCallback unreadCountText = viewHolder.unreadCount;
            if (service.supportsUnreadCounts) {
                if (o.getUnreadCount() > 0) {
                    // Counts of 1000 or more are shown as "999+". For example, 1500 shows "999+"
                    // and 42 shows "42". A count of 0 or below hides the label.
                    unreadCountText.setText(o.getUnreadCount() >= 1000 ? "999+" : Integer.toString(o.getUnreadCount()));
                    unreadCountText.setVisibility(View.VISIBLE);
                } else {
                    unreadCountText.setVisibility(View.GONE);
                }
            } else {
                unreadCountText.setVisibility(View.GONE);
            }

            // This runs after the icon branch, so hideImageURL overrides any earlier visibility
            // set for the icon.
            if (o.hideImageURL()) {
                mediaView.setVisibility(View.GONE);
            }
        }


        // Visibility is set on every path, including the loading and carousel rows. A row reused
        // after an invisible item becomes visible again, and an invisible item still keeps its
        // place in the list.
        if (o.isInvisible()) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /** Views of a plain, account or guide-switcher row, looked up once per recycled view. */
    static final class RowHolder {
        FLMediaView icon;
        TextLayoutCallback topText;
        TextLayoutCallback topTextSuffix;
        TextView middleText;
        TextLayoutCallback bottomText;
        FLMediaView verifiedImage;
        AttributionBadgeView avatarBadge;
        TextLayoutCallback unreadCount;
        FollowButton followButton;
        View layout;
        ViewGroup rootContainer;
    }

    static final class HeaderHolder {
        TextLayoutCallback title;
    }

    static final class GuideSwitcherHolder {
        FLTextView title;
        View arrowDown;
    }

    static final class SearchHeaderTopHolder {
        FLMediaView icon;
        TextLayoutCallback title;
    }

    static final class SearchHeaderHolder {
        TextLayoutCallback title;
    }
}
