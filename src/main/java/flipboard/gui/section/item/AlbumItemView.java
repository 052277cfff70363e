/*
 * Shows a feed item that holds several pictures as one album card: a grid of image views arranged
 * by a page template, plus a title, a topic tag and metadata controls that differ between large
 * and small screens. onFinishInflate finds the child views, and setItem then binds the item and
 * decides whether gallery mode applies. The first onMeasure picks a Group, creates one FLMediaView
 * per grouped item and starts its image load. onLayout places the metadata rows and calls
 * layoutAreas to put each image in the same template area used for measuring. group, mediaViews,
 * hasGallery and footerHeight are shared across these calls, so setItem must run before the first
 * measure, and setCarouselPageActive only works once mediaViews exists.
 */
package flipboard.gui.section.item;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.FLStaticTextView;
import flipboard.gui.FLTextView;
import flipboard.gui.TopicTagView;
import flipboard.gui.section.AttributionTablet;
import flipboard.gui.section.Group;
import flipboard.gui.section.ItemActionBar;
import flipboard.model.CustomizationsRenderHints;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.GalleryCustomizations;
import flipboard.model.ItemFromServer;
import flipboard.model.SectionPageTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CarouselPageActivatable;
import unnamed.ClickListener;
import unnamed.FlipItClickListener;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.SharedHelpers;
import unnamed.ItemActionListener;
import unnamed.AppSessionManager;
import unnamed.LenientFormatter;
import unnamed.PageTemplates;
import unnamed.Section;
import unnamed.FeedItemView;

public class AlbumItemView extends ViewGroup implements FeedItemView, CarouselPageActivatable {
    /**
     * The section passed as setItem's second argument, later handed to every Group built in
     * onMeasure.
     */
    public Section section;
    public FeedItem item;

    public FLStaticTextView titleView;
    public TopicTagView topicTagView;

    public View galleryFooter;

    public View.OnClickListener clickListener;

    /**
     * Gap in pixels between neighbouring photos; it applies only to areas that do not start at the
     * left or top edge of the image region.
     */
    public final int albumPhotoMargin;

    public AlbumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = getResources();
        albumPhotoMargin = resources.getDimensionPixelSize(R.dimen.section_item_album_photo_margin);
    }

    /**
     * Keeps a copy of the listener so onMeasure can attach it to each image it creates; images
     * created before this call never get it.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        super.setOnClickListener(clickListener);
        this.clickListener = clickListener;
    };

    /**
     * Set by setItem when the first child item carries gallery customizations; it switches
     * measuring, template choice and the phone layout to gallery mode.
     */
    public boolean hasGallery = false;

    /**
     * Inflates the footer once and reuses it on later calls; the title and description views are
     * hidden when their text is empty.
     */
    private void setGalleryFooter(CustomizationsRenderHints customizations) {
        if (galleryFooter == null) {
            galleryFooter = LayoutInflater.from(getContext()).inflate(R.layout.storyboard_album_footer, this, false);
            // Passing a null listener still makes the footer clickable, so taps on it are consumed
            // there and do not reach the card's own click listener.
            galleryFooter.setOnClickListener(null);
            addView(galleryFooter);
        }

        FLTextView galleryTitleView = (FLTextView) galleryFooter.findViewById(R.id.storyboard_album_title);
        FLTextView galleryDescView = (FLTextView) galleryFooter.findViewById(R.id.storyboard_album_subtitle);
        Button galleryActionButton = (Button) galleryFooter.findViewById(R.id.storyboard_album_button);

        String galleryDescription = customizations.getGalleryDescription();
        if (TextUtils.isEmpty(galleryDescription)) {
            galleryDescView.setVisibility(View.GONE);
        } else {
            galleryDescView.setText(galleryDescription);
        }

        String galleryTitle = customizations.getGalleryTitle();
        if (TextUtils.isEmpty(galleryTitle)) {
            galleryTitleView.setVisibility(View.GONE);
        } else {
            galleryTitleView.setText(galleryTitle);
        }

        String galleryButtonLabel = customizations.getGalleryClickOutButtonText();
        String galleryButtonURL = customizations.getGalleryClickOutButtonURL();

        // The button is hidden only when both label and URL are empty; otherwise it shows the
        // label, which may be empty, and opens the URL through ItemActionListener.
        if (TextUtils.isEmpty(galleryButtonLabel) && TextUtils.isEmpty(galleryButtonURL)) {
            galleryActionButton.setVisibility(View.GONE);
        } else {
            galleryActionButton.setText(galleryButtonLabel);
            galleryActionButton.setOnClickListener(new ItemActionListener(this, galleryButtonURL, (byte) 0));
        }
    }

    public final boolean isSupported(int mode) {
        return true;
    }

    public final boolean isStandalone() {
        return true;
    }

    /**
     * Casts the context to Activity to register the context menu, so this view must be inflated
     * inside an Activity.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        Context context = getContext();
        ((Activity) context).registerForContextMenu(this);
        setPadding(0, 0, 0, 0);
        attributionView = (AttributionTablet) findViewById(R.id.attribution);
        hostView = (FLStaticTextView) findViewById(R.id.host);
        sectionButton = (TextView) findViewById(R.id.section_button);
        shareView = findViewById(R.id.share);
        flipItButton = findViewById(R.id.flip_it_button);
        titleView = (FLStaticTextView) findViewById(R.id.title);
        actionBar = (ItemActionBar) findViewById(R.id.album_item_action_bar);
        topicTagView = (TopicTagView) findViewById(R.id.item_album_topic_tag);

        // Large screens use the inline share, flip, section, host and attribution views and hide
        // the action bar; phones do the reverse and use only the action bar.
        if (AppSessionManager.instance.isLargeScreen()) {
            actionBar.setVisibility(View.GONE);
            shareView.setOnClickListener(new ClickListener(this, (byte) 1));
        } else {
            shareView.setVisibility(View.GONE);
            flipItButton.setVisibility(View.GONE);
            sectionButton.setVisibility(View.GONE);
            hostView.setVisibility(View.GONE);
            attributionView.setVisibility(View.GONE);
        }
    }

    /**
     * Stays 0 unless a gallery footer with a description is shown; onMeasure and layoutAreas add
     * it to the image height when choosing the orientation.
     */
    public int footerHeight = 0;

    /**
     * The first section argument is ignored and only section2 is stored; a null section2 or item
     * leaves the view unchanged.
     */
    @Override
    public final void setItem(Section section, Section section2, FeedItem item) {

        if (section2 == null || item == null)
            return;

        this.section = section2;
        this.item = item;

        // Gallery mode is decided by the first child alone: it hides all normal metadata and
        // builds the footer only when that child's render hints have a description.
        if (item.getItems().size() > 0 && item.getItems().get(0).getGalleryCustomizations() != null) {
            titleView.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
            flipItButton.setVisibility(View.GONE);
            sectionButton.setVisibility(View.GONE);
            hostView.setVisibility(View.GONE);
            actionBar.setVisibility(View.GONE);
            attributionView.setVisibility(View.GONE);

            hasGallery = true;

            CustomizationsRenderHints itemRenderHints = item.getItems().get(0).getItemRenderHints();
            if (itemRenderHints != null && itemRenderHints.getGalleryDescription() != null) {
                footerHeight = getResources().getDimensionPixelSize(R.dimen.storyboard_album_footer_height);
                setGalleryFooter(itemRenderHints);
            }
        } else {
            flipItButton.setTag(item);
            attributionView.bind(section2, item);
        }
        titleView.setText(item.getTitle());

        setTag(item);

        // For a status post without a detail link, each child that has no referrers gets the
        // primary item as its single referrer, so every picture can point back to that post.
        if (item.getPrimaryItem().getDetailSectionLink() == null) {
            FeedItem root = item.getPrimaryItem();
            if (root.isStatus()) {
                for (FeedItem x: item.getItems()) {
                    if (x != null && x.getReferredByItems() == null) {
                        x.setReferredByItems(Collections.singletonList(root));
                    }
                }
            }
        }

        // Shows the larger of the server total and the loaded child count; for example a total of
        // 12 with 4 children loaded shows 12. When both are 0 the button is hidden.
        int size = Math.max(item.getTotalCount(), item.getItems().size());
        if (size > 0) {
            String nPictures = getContext().getString(R.string.n_pictures_format);
            sectionButton.setText(LenientFormatter.format(nPictures, size));
        } else {
            sectionButton.setVisibility(View.GONE);
        }

        FlipboardActivity context = ((FlipboardActivity) getContext());

        if (AppSessionManager.instance.isLargeScreen()) {
            // The host name prefers the original item's display name and otherwise derives it from
            // the source URL; with neither, hostView keeps its previous visibility.
            String host = null;
            ItemFromServer original = item.getPrimaryItem().findOriginal();
            if (original.getHostDisplayName() != null) {
                host = original.getHostDisplayName();
            } else {
                if (original.getSourceURL() != null) {
                    host = SharedHelpers.getHost(original.getSourceURL());
                } else if (original.getSourceURL() != null) {
                    host = SharedHelpers.getHost(original.getSourceURL());
                }
            }
            if (host != null) {
                hostView.setVisibility(View.VISIBLE);
                hostView.setText(host);
            }
            flipItButton.setOnClickListener(new FlipItClickListener(context, section2, item, (byte) 0));
        } else {
            actionBar.bind(section2, item, this);
        }

        FeedSectionLink topicSectionLink = item.getTopicSectionLink();
        if (topicSectionLink != null && !TextUtils.isEmpty(topicSectionLink.title)) {
            topicTagView.bindTopic(section2, item, topicSectionLink);
            topicTagView.setVisibility(View.VISIBLE);
        } else {
            topicTagView.setVisibility(View.GONE);
        }

        topicTagView.setSelected(true);
    }

    public Group group;
    public ArrayList<FLMediaView> mediaViews;

    /**
     * Set in a field initializer, so it is resolved after the super constructor runs and before
     * the constructor body.
     */
    public final int itemSpace = getResources().getDimensionPixelSize(R.dimen.item_space);
    public static final int DEFAULT_FLAG = 0;
    public ItemActionBar actionBar;
    public AttributionTablet attributionView;
    public FLStaticTextView hostView;
    public TextView sectionButton;
    public View shareView;
    public View flipItButton;

    /**
     * Three modes: large screens stack the metadata at the top and put the images below; phone
     * gallery mode puts the images at the top and the footer at the bottom; normal phone mode
     * stacks the action bar, attribution and title upward from the bottom, with the images filling
     * the space above.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;

        int y = itemSpace;

        int remainingHeight;

        if (AppSessionManager.instance.isLargeScreen()) {
            y += titleView.getMeasuredHeight();
            titleView.layout(itemSpace, itemSpace, itemSpace + titleView.getMeasuredWidth(), y);

            int hostBottom = y + hostView.getMeasuredHeight();
            if (hostView.getVisibility() != View.GONE) {
                hostView.layout(itemSpace, y, itemSpace + hostView.getMeasuredWidth(), hostBottom);
            }

            int x = w - itemSpace;
            final int BUTTON_COUNT_WITH_SWITCHER = 3;
            // The action row height is the tallest of the three buttons plus itemSpace; for
            // heights 40, 48 and 36 with itemSpace 8 it is 56, so each button is centred at 8 + 28
            // = 36.
            int[] widthModeCurrentItem = new int[] { shareView.getMeasuredHeight(), flipItButton.getMeasuredHeight(), sectionButton.getMeasuredHeight() };
            int actionBarHeight = Integer.MIN_VALUE;
            for (int i = 0; i < BUTTON_COUNT_WITH_SWITCHER; i++) {
                actionBarHeight = Math.max(actionBarHeight, widthModeCurrentItem[i]);
            }

            actionBarHeight += itemSpace;
            // Filled from the right edge in this order, so share ends up rightmost and the section
            // button leftmost.
            View[] actionBarChildren = { shareView, flipItButton, sectionButton };
            int actionBarChildCount = 3;
            // Buttons are placed right to left, centered in the action row
            for (int i = 0; i < actionBarChildCount; i++) {
                View v2 = actionBarChildren[i];
                int actionLeft = x - v2.getMeasuredWidth();
                int verticalCenter = itemSpace + actionBarHeight / 2;
                v2.layout(actionLeft, verticalCenter - v2.getMeasuredHeight() / 2, x, verticalCenter + v2.getMeasuredHeight() / 2);
                x = actionLeft - itemSpace;
            }

            // Attribution starts below whichever is lower, the host text or the action row height.
            int rowBottom = Math.max(actionBarHeight, hostBottom);

            y = rowBottom;
            int attributionBottom = y + attributionView.getMeasuredHeight();
            attributionView.layout(itemSpace, y, itemSpace + attributionView.getMeasuredWidth(), attributionBottom);
            y = attributionBottom + itemSpace;
            remainingHeight = h - y;
            layoutAreas(y, w, remainingHeight);
            return;
        }

        // With a gallery only the images and the optional gallery footer are shown
        if (hasGallery && galleryFooter != null) {
            // The footer keeps its measured height at the bottom, and the images get everything
            // above it, starting at y = 0.
            remainingHeight = h - galleryFooter.getMeasuredHeight();

            layoutAreas(0, w, remainingHeight);

            y = remainingHeight;
            galleryFooter.layout(0, y, galleryFooter.getMeasuredWidth(), y + galleryFooter.getMeasuredHeight());

            return;
        } else if (hasGallery) {
            remainingHeight = h;

            layoutAreas(0, w, remainingHeight);

            return;
        }

        y = h - actionBar.getMeasuredHeight();
        actionBar.layout(0, y, actionBar.getMeasuredWidth(), y + actionBar.getMeasuredHeight());

        y -= attributionView.getMeasuredHeight();
        attributionView.layout(0, y, w, y + attributionView.getMeasuredHeight());

        y -= titleView.getMeasuredHeight();
        titleView.layout(itemSpace, y, itemSpace + titleView.getMeasuredWidth(), y + titleView.getMeasuredHeight());

        // The images stop one itemSpace above the title.
        remainingHeight = y - itemSpace;
        layoutAreas(0, w, remainingHeight);

        // The topic tag's bottom sits two itemSpace gaps above the title's top, which is one gap
        // inside the image region, so it overlaps the lowest photos.
        y -= itemSpace * 2;
        topicTagView.layout(itemSpace, y - topicTagView.getMeasuredHeight(), itemSpace + topicTagView.getMeasuredWidth(), y);
    }

    // Places each image in its template area, shifted down by topPadding
    public final void layoutAreas(int topPadding, int w, int remainingHeight) {
        // The orientation test must match onMeasure so that each image is placed in the same area
        // it was sized for; for example w = 600, footerHeight = 0 and remainingHeight = 800 choose
        // the vertical areas.
        boolean vertical = w < footerHeight + remainingHeight;
        // Pairs image i with area i, so the template must have at least as many areas as there are
        // media views.
        for (int i = 0, size = mediaViews.size(); i < size; i++) {
            FLMediaView view = mediaViews.get(i);
            SectionPageTemplate.Area area = group.getTemplate().getAreas(vertical).get(i);
            int x = (int) (area.getX(vertical) * w);
            // Margins are added to the position only for areas away from the left or top edge;
            // onMeasure shrinks those same areas by the margin, so gaps appear between photos and
            // not at the outer edges.
            if (area.getX(vertical) > 0) {
                x += albumPhotoMargin;
            }
            int y = (int) (area.getY(vertical) * remainingHeight);
            if (area.getY(vertical) > 0) {
                y += albumPhotoMargin;
            }
            y += topPadding;
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the full spec sizes in any mode, so the card always fills the space it is offered.
        setMeasuredDimension(w, h);

        int metaHeight = 0;

        int errw = MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST);
        int errh = MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);

        if (AppSessionManager.instance.isLargeScreen()) {
            shareView.measure(errw, errh);
            flipItButton.measure(errw, errh);
            sectionButton.measure(errw, errh);
        }

        topicTagView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(h, MeasureSpec.UNSPECIFIED));

        // Title width is what remains of w after four itemSpace gaps and the sizes of the three
        // inline buttons.
        int textWidth = w - itemSpace - shareView.getMeasuredWidth() - itemSpace - flipItButton.getMeasuredWidth() - itemSpace - sectionButton.getMeasuredWidth() - itemSpace;

        // Adjust tiny text for long headlines
        int letterCount = item.getTitle() != null ? item.getTitle().length() : 0;
        if (!AppSessionManager.instance.isLargeScreen()) {
            // On phones only, titles of 80 characters or more use the smaller text size.
            if (letterCount >= 80) {
                titleView.setTextSizeDp(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.section_post_title_small_phone));
            } else {
                titleView.setTextSizeDp(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.section_post_title_normal_phone));
            }
        }
        titleView.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST), errh);

        if (AppSessionManager.instance.isLargeScreen()) {
            hostView.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST), errh);
        }

        int titleHeight = titleView.getMeasuredHeight();
        int hostHeight = hostView.getMeasuredHeight();
        int firstRowHeight = titleHeight + hostHeight;
        int[] widthModeCurrentItem = new int[] { shareView.getMeasuredHeight(), flipItButton.getMeasuredHeight(), sectionButton.getMeasuredHeight() };
        int actionBarHeight = Integer.MIN_VALUE;
        for (int i = 0, count = widthModeCurrentItem.length; i < count; i++) {
            int v = widthModeCurrentItem[i];
            actionBarHeight = Math.max(actionBarHeight, v);
        }

        // metaHeight is the height kept free of images. In gallery mode it is the footer height,
        // or 0 without a footer; on large screens it is the taller of title plus host or the
        // buttons, plus attribution and two gaps; on phones it is title plus host plus action bar
        // plus one gap. For example, 60 + 0 + 48 + 8 = 116, which leaves 784 of h = 900 for
        // images.
        if (hasGallery) {
            if (galleryFooter != null) {
                metaHeight = footerHeight;
            }
        } else {
            if (AppSessionManager.instance.isLargeScreen()) {
                attributionView.measure(MeasureSpec.makeMeasureSpec(w - itemSpace * 2, MeasureSpec.EXACTLY), errh);
                int secondRowHeight = Math.max(firstRowHeight, actionBarHeight);
                metaHeight = secondRowHeight + attributionView.getMeasuredHeight() + itemSpace * 2;
            } else {
                actionBar.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
                metaHeight = firstRowHeight + actionBar.getMeasuredHeight() + itemSpace;
            }
        }

        int imageHeight = h - metaHeight;
        // Taller-than-wide regions use the template's vertical areas; footerHeight is added back
        // in gallery mode, so the footer counts toward the height.
        boolean vertical = w < footerHeight + imageHeight;

        // The group and media views are built only on the first measure; later passes reuse them
        // and only re-measure the images.
        if (group == null) {
            if (hasGallery) {
                ArrayList<SectionPageTemplate.Area> areaList = new ArrayList<SectionPageTemplate.Area>();
                for (int i = 0; i < item.getItems().size(); i++) {
                    // Each child with gallery customizations contributes one area from the first
                    // customization's frame, used only when it holds exactly four values, passed
                    // in order to the Area constructor.
                    FeedItem v3 = item.getItems().get(i);
                    if (v3.getGalleryCustomizations() == null || v3.getGalleryCustomizations().isEmpty())
                        continue;

                    GalleryCustomizations first = v3.getGalleryCustomizations().get(0);
                    List<Float> frames = first.getFrame();
                    if (frames != null && frames.size() == 4) {
                        areaList.add(new SectionPageTemplate.Area(frames.get(0), frames.get(1), frames.get(2), frames.get(3), true, false, false));
                    }
                }

                // The custom template is sized to w by imageHeight as they were on this first
                // measure.
                SectionPageTemplate template = new SectionPageTemplate("StoryBoard", "Custom StoryBoard Layout",
                        Collections.singletonList("Custom"), 0, 0, w, imageHeight, 0.f, areaList, null, true, true, false, false);

                group = new Group(section, template, item.getItems(), null, vertical, w, imageHeight, true);
            } else {
                // Tries each shared template and keeps the highest-scoring Group; templates with a
                // single area are tried only when the item has at most one child, and on a tie the
                // earlier template wins because the comparison is strict.
                int bestScore = Integer.MIN_VALUE;
                for (SectionPageTemplate template: PageTemplates.templates) {
                    if (template.getAreas().size() > 1 || item.getItems().size() <= 1) {
                        Group g = new Group(section, template, item.getItems(), null, vertical, w, imageHeight, false);
                        if (g.getScore() > bestScore) {
                            group = g;
                            bestScore = g.getScore();
                        }
                    }
                }
            }

            // One image is created per item the group actually holds, which can be fewer than the
            // item's children.
            mediaViews = new ArrayList<FLMediaView>(group.getItems().size());

            for (int i = 0, count = group.getItems().size(); i < count; i++) {

                FLMediaView image = (FLMediaView) View.inflate(getContext(), R.layout.item_album_image_tablet, null);

                mediaViews.add(image);

                // The click listener is attached only if it was set before this first measure.
                if (clickListener != null) {
                    image.setTag(group.getItems().get(i));
                    image.setOnClickListener(clickListener);
                }

                FeedItem feedItem = group.getItems().get(i);
                ImageRequestBuilder requestBuilder = ImageLoader.with(getContext());
                requestBuilder.setImage(feedItem.getAvailableImage());
                requestBuilder.into(image);

                image.setTag(feedItem);
                addView(image);

            }

            // Moves the topic tag above the images just added, so it draws over the photos it
            // overlaps.
            bringChildToFront(topicTagView);
        }

        for (int i = 0, count = mediaViews.size(); i < count; ++i) {
            FLMediaView image = mediaViews.get(i);
            SectionPageTemplate.Area area = group.getTemplate().getAreas(vertical).get(i);
            int x = (int) (area.getX(vertical) * w);
            int y = (int) (area.getY(vertical) * imageHeight);
            // An area that reaches the right or bottom edge exactly takes all the remaining
            // pixels, so rounding cannot leave a gap; for example, with w = 601 an area at x 0.5
            // and width 0.5 gets 601 - 300 = 301.
            boolean useFullHeight = Float.compare(area.getHeight(vertical) + area.getY(vertical), 1) == 0;
            boolean useFullWidth = Float.compare(area.getWidth(vertical) + area.getX(vertical), 1) == 0;

            int maxWidth;

            if (useFullWidth) {
                maxWidth = w - x;
            } else {
                // Inner areas are truncated to their fraction and lose the margin when they don't
                // start at the left; for example, with w = 601, x 0.5, width 0.25 and a margin of
                // 4, the width is min(301, 150) - 4 = 146.
                maxWidth = Math.min(w - x, (int) (area.getWidth(vertical) * w));
                if (area.getX(vertical) > 0) {
                    maxWidth -= albumPhotoMargin;
                }
            }

            int maxHeight;

            if (useFullHeight) {
                maxHeight = imageHeight - y;
            } else {
                maxHeight = Math.min(imageHeight - y, (int) (area.getHeight(vertical) * imageHeight));
                if (area.getY(vertical) > 0) {
                    maxHeight -= albumPhotoMargin;
                }
            }

            // Images are measured exactly, so they fill their areas whatever their content size.
            image.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }

        // The footer exists only when footerHeight was set in setItem, so it is measured to
        // exactly w by that height.
        if (galleryFooter != null) {
            galleryFooter.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public flipboard.model.FeedItem getItem() {
        return item;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Forwards the carousel page state to every image; mediaViews is created on the first measure,
     * so this expects the view to have been measured already.
     */
    @Override
    public void setCarouselPageActive(boolean active) {
        for (FLMediaView mediaView : mediaViews) {
            mediaView.setActive(active);
        }
    }

}
