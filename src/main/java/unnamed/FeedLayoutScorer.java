/*
 * Scores how well a feed item fits a layout tile: higher scores mean a better fit, and large
 * negative values rule a pairing out. scoreItem turns the area's width and height fractions into
 * tile sizes in pixels and dp, applies a short-page penalty, and then branches on the item's kind.
 * Each kind has its own test: text and image area estimates for statuses and posts, aspect-ratio
 * matching for images, and min/max dp size bands passed to ScoreMath.penalize for media, sections
 * and ads. measureTextSize supplies the text area estimates and reads display metrics from
 * AppSessionManager.instance. Native ads without a flint ad, or whose flint ad is a "magazine" one,
 * score by recursing on the item they refer to.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.MediaContent;

import flipboard.app.R;
import flipboard.model.Ad;
import flipboard.model.Creative;
import flipboard.model.FeedItem;
import flipboard.model.Image;
import flipboard.model.ItemFromServer;
import flipboard.model.Linear;
import flipboard.model.MediaFile;
import flipboard.model.SectionPageTemplate;
import flipboard.model.Vast;
import flipboard.model.VastAd;
import flipboard.model.ads.AdSize;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Class that abstracts out the score a (tile, item) pair gets.
 */
public final class FeedLayoutScorer {
    /**
     * Tells how big the initial text will be before any possible scaling
     */
    public static TextBounds measureTextSize(int widthDp, int textSizeResourceId, String textString) {
        // Estimates how much area the text needs at two sizes: the resource size passed in, and
        // the medium text size. Both areas are in dp² and are scaled by scaledDensity/density so
        // the user's font scale counts. Each character is counted as 0.8 of the text size wide.
        // With width 300 and a 16dp size, that gives int(300/16/0.8) = 23 chars per line, so a
        // 50-char string needs ceil(50/23) = 3 lines, or 3*300*16 = 14400 when there is no font
        // scaling.
        AppSessionManager flipboardManager = AppSessionManager.instance;
        Resources res = flipboardManager.getResources2();
        DisplayMetrics dm1 = res.getDisplayMetrics();
        float density = dm1.density;
        int textMinDp = (int) (res.getDimensionPixelSize(textSizeResourceId) / density);
        int textMaxDp = (int) (res.getDimensionPixelSize(R.dimen.text_size_medium) / density);
        float width = widthDp;

        float textMinSize = textMinDp;
        int lineCharMin = (int) (width / textMinSize / 0.8F);
        // The floor of one line means an empty string still reserves one full line of area.
        int lineCountMin = Math.max((int) Math.ceil((float) textString.length() / lineCharMin), 1);
        int areaTotal = (int) (lineCountMin * width * textMinSize * dm1.scaledDensity / density);

        float textMaxSize = textMaxDp;
        int lineCharMax = (int) (width / textMaxSize / 0.8F);
        int lineCountMax = Math.max((int) Math.ceil((float) textString.length() / lineCharMax), 1);
        int mediumArea = (int) (width * lineCountMax * textMaxSize * dm1.scaledDensity / density);
        return new TextBounds((byte) 1, mediumArea, areaTotal);
    }

    // Note: Parameters widthPx and heightPx are the page size in pixels.
    public static int scoreItem(int widthPx, int heightPx, SectionPageTemplate.Area area, Section section, FeedItem item, boolean isPortrait) {
        // The item's prominence, possibly replaced by the section override, feeds the size
        // multiplier below and the later image and excerpt checks in the post branch.
        float prominence = item.getProminence();
        String prominenceOverride = section.getProminenceOverride();
        float fudgeFactor;
        // Only editorial items get a prominence-based size multiplier; native ads, videos,
        // sections and audio always use 1.0.
        if (!item.isNativeAd() && !item.isVideo() && !item.isSection() && !item.isAudio()) {
            if (prominenceOverride != null) {
                if (prominenceOverride.equals("highDensity")) {
                    prominence = 0.3F;
                } else if (prominenceOverride.equals("lowDensity")) {
                    prominence = 0.6F;
                }
            }

            // The formula has two slopes around 0.5. For example, prominence 0.3 (the highDensity
            // override) gives 2.0 - 0.6 = 1.4.
            fudgeFactor = prominence > 0.5F ? 1.5F - prominence : 2.0F - prominence * 2.0F;
        } else {
            fudgeFactor = 1.0F;
        }

        float widthPercentage = area.getWidth(isPortrait);
        float heightPercentage = area.getHeight(isPortrait);
        float pageWidth = widthPx;
        float pageHeight = heightPx;
        float density = AppSessionManager.instance.getResources2().getDisplayMetrics().density;
        // The int cast truncates the multiplier, so 1.4 becomes 1 and only prominence 0 reaches 2;
        // multipliers below 1 count as 1, so tile sizes are whole multiples of the area's pixel size.
        int fudge = Math.max(1, (int) fudgeFactor);
        // The area width and height are fractions of the page; multiplying them by the page pixel
        // size gives the tile size in pixels.
        int tileWidth = (int) (widthPercentage * pageWidth) * fudge;
        int tileHeight = (int) (heightPercentage * pageHeight) * fudge;
        // Page and item sizes are also kept in dp because every size band below is written in dp.
        int pageWidthDp = (int) (pageWidth / density);
        int pageHeightDp = (int) (pageHeight / density);
        float tileWidthF = tileWidth;
        int itemWidthDp = (int) (tileWidthF / density);
        float tileHeightF = tileHeight;
        int itemHeightDp = (int) (tileHeightF / density);
        // A tile that rounds down to 0dp in either direction skips all scoring and gets the final
        // -50000.
        if (itemWidthDp > 0 && itemHeightDp > 0) {
            float aspectRatio = tileWidthF / tileHeightF;
            // Short pages get a penalty that grows with the missing height
            int score = pageHeightDp < 275 ? -1000 - (275 - pageHeightDp) * 10 : 0;
            // The full-bleed flag comes from the area for the current orientation only; the image
            // and post branches use it for a bonus.
            boolean fullBleedMode = isPortrait && area.getFullBleedPortrait() || !isPortrait && area.getFullBleedLandscape();
            DisplayMetrics displayMetrics = AppSessionManager.instance.getResources2().getDisplayMetrics();
            // The round-up size score is added to score, but control then falls through to the
            // later branches rather than returning.
            if (item.isRoundUp()) {
                int widthTarget = Math.min(320, pageWidthDp);
                int heightTarget = Math.min(480, pageHeightDp);
                item.getType();
                int sizeScore;
                // The width result seeds the height call as its last argument, so the two
                // penalties chain; the targets are capped at the page size so a full-page tile can
                // meet them.
                if (itemWidthDp < widthTarget) {
                    sizeScore = ScoreMath.penalize(itemWidthDp, widthTarget, 500, 150);
                } else if (itemWidthDp > 0) {
                    sizeScore = ScoreMath.penalize(0, itemWidthDp, 50, 150);
                } else {
                    sizeScore = 150;
                }

                if (itemHeightDp < heightTarget) {
                    sizeScore = ScoreMath.penalize(itemHeightDp, heightTarget, 500, sizeScore);
                } else if (itemHeightDp > 0) {
                    sizeScore = ScoreMath.penalize(0, itemHeightDp, 50, sizeScore);
                }
                score += sizeScore;
            }

            // The caption counts only when it is non-blank and the item's own prominence is at
            // least 0.5; this uses the raw prominence, not the section override.
            ItemFromServer captionItem = item.getCaptionItem();
            String captionText = captionItem != null ? captionItem.getText() : null;
            boolean showCaption = captionText != null && !StringsKt.isBlank(captionText) && item.getProminence() >= 0.5F;
            // For activity items, the checks below look at the item they refer to; if there is
            // none, the item itself is used.
            FeedItem itemOriginal = item.isActivityItem() ? item.getRefersTo() : null;
            if (itemOriginal == null) {
                itemOriginal = item;
            }

            // With the notes setting on, first-party status items are scored here and return
            // early, before the general status branch.
            if (AdConfig.get().getEnableVenetiaNotes() && !itemOriginal.isFromThirdPartyService() && itemOriginal.isStatus()) {
                // A tile shorter than the full area height gets -1000000, which rules this pairing
                // out.
                if (heightPercentage < 1.0F) {
                    return score - 1000000;
                }

                // Logged-out users also require the full width for these items.
                if (AppSessionManager.instance.isNotLoggedIn() && widthPercentage < 1.0F) {
                    return score - 1000000;
                }

                int minWidth = Math.min(360, pageWidthDp);
                int minHeight = Math.min(400, pageHeightDp);
                int maxWidth = Math.min(450, pageWidthDp);
                int maxHeight = Math.min(600, pageHeightDp);
                item.getType();
                int sizeScore;
                if (itemWidthDp < minWidth) {
                    sizeScore = ScoreMath.penalize(itemWidthDp, minWidth, 500, 150);
                } else if (itemWidthDp > maxWidth) {
                    sizeScore = ScoreMath.penalize(maxWidth, itemWidthDp, 50, 150);
                } else {
                    sizeScore = 150;
                }

                if (itemHeightDp < minHeight) {
                    sizeScore = ScoreMath.penalize(itemHeightDp, minHeight, 500, sizeScore);
                } else if (itemHeightDp > maxHeight) {
                    sizeScore = ScoreMath.penalize(maxHeight, itemHeightDp, 50, sizeScore);
                }
                return score + sizeScore;
            }

            // Wide tiles (aspect above 1.2) gain 200 and tall ones (below 0.8) lose 200 before the
            // text fit is measured.
            if (item.isStatus()) {
                if (aspectRatio > 1.2F) {
                    score += 200;
                }

                if (aspectRatio < 0.8F) {
                    score -= 200;
                }

                // The text is read from findOriginal(), which may differ from the activity-based
                // itemOriginal set above.
                itemOriginal = item.findOriginal();
                String itemText = itemOriginal.getPlainText();
                // With no plain text, the first URL stands in so that link-only statuses still get
                // a size estimate.
                if (itemText == null || itemText.length() == 0) {
                    List<String> urls = itemOriginal.getUrls();
                    if (urls != null) {
                        itemText = (String) CollectionsKt.firstOrNull(urls);
                    } else {
                        itemText = null;
                    }
                }

                if (itemText != null) {
                    TextBounds bounds = measureTextSize(itemWidthDp, R.dimen.section_status_text_large, itemText);
                    int largestLineArea = bounds.mediumArea;
                    int totalTextArea = bounds.area;
                    // The heights reserved for chrome are in dp: 50 (65 with retweet attribution),
                    // then another 60, or 150 when the item itself has double-chin attribution.
                    int heightLeft = itemHeightDp - 50;
                    if (itemOriginal.hasRetweetAttribution()) {
                        heightLeft = itemHeightDp - 65;
                    }

                    int totalHeightLeft = heightLeft - 60;
                    if (item.hasDoubleChinAttribution()) {
                        totalHeightLeft = heightLeft - 150;
                    }

                    int captionTextSize;
                    int captionTextArea;
                    // The caption is measured at the small status size and its areas are added to
                    // the main text's areas.
                    if (showCaption && captionText != null) {
                        TextBounds bounds2 = measureTextSize(itemWidthDp, R.dimen.section_status_text_small, captionText);
                        captionTextSize = bounds2.mediumArea;
                        captionTextArea = bounds2.area;
                    } else {
                        captionTextArea = 0;
                        captionTextSize = 0;
                    }

                    // The item spacing resource is converted to dp and doubled so that both edges
                    // are counted.
                    int spacing = (int) (AppSessionManager.instance.getResources2().getDimensionPixelSize(R.dimen.item_space) / density * 2.0F);
                    // The floor of 1 keeps availableArea positive when the reserved heights exceed
                    // the tile.
                    int availableArea = Math.max(totalHeightLeft - spacing, 1) * itemWidthDp;
                    // The int division truncates before the float conversion. For example,
                    // 9000/2000 gives 4, which crosses the 4.0 threshold.
                    float uniformityRatio = availableArea / (totalTextArea + captionTextArea);
                    if (uniformityRatio >= 4.0F) {
                        // The ratio is capped at 100, so this penalty is at most about -1584. For
                        // a ratio of 4, pow(4, 1.1) is about 4.59, which gives -45.
                        score += (int) (Math.pow(Math.min(uniformityRatio, 100.0F), 1.1) * -10.0);
                    }

                    // The coverage is taken at the medium text size. For example, a ratio of 0.9
                    // is above 0.8 and costs (int)(-1500*0.9) = -1350.
                    float coverageRatio = ((float) largestLineArea + captionTextSize) / availableArea;
                    return coverageRatio > 0.8 ? score + (int) (-1500.0F * coverageRatio) : score;
                }

                // A status with neither text nor URLs cannot be measured, so it gets a flat
                // -10000.
                score -= 10000;
                return score;
            }

            String itemTitle = item.getStrippedTitle();
            String itemAttribution = item.getPrimaryItem().getPlainText();
            // The image branch works in pixels: it shrinks tileHeight by the text drawn over or
            // under the image and then compares aspect ratios.
            if (item.isImage()) {
                // Double-chin attribution takes 90dp, converted to pixels with density.
                if (item.hasDoubleChinAttribution()) {
                    tileHeight -= (int) (90.0F * density);
                }

                if (itemTitle != null) {
                    // Lines are estimated as tileWidth*1.8/textHeightPx characters each. For
                    // example, a 600px tile with 30px text fits 36 chars per line, so an 80-char
                    // title takes ceil(2.22) = 3 lines, or 90px.
                    int idx = AppSessionManager.instance.isLargeScreen() ? R.dimen.section_item_text_normal : R.dimen.section_status_text_small;
                    int textHeightPx = AppSessionManager.instance.getResources2().getDimensionPixelSize(idx);
                    tileHeight -= (int) Math.ceil((float) itemTitle.length() / (int) (tileWidth * 1.8 / textHeightPx))
                            * textHeightPx;
                }

                if (itemAttribution != null) {
                    int textHeightPx = AppSessionManager.instance.getResources2().getDimensionPixelSize(R.dimen.attribution_status_body);
                    tileHeight -= (int) Math.ceil((float) itemAttribution.length() / (int) (tileWidth * 1.8 / textHeightPx))
                            * textHeightPx;
                }

                // Full bleed earns 250 and gives back 54dp of height, which makes the effective
                // tile taller for the aspect test.
                if (fullBleedMode && item.canShowFullBleedImage(widthPercentage, heightPercentage)) {
                    score += 250;
                    tileHeight += (int) (54.0F * density);
                }

                Image image = item.getAvailableImage();
                float imageTileHeight = tileHeight;
                float tileAspectRatio = tileWidthF / imageTileHeight;
                float imageWidth = image != null ? image.getOriginal_width() : 0;
                float imageHeight = image != null ? image.getOriginal_height() : 0;
                // An image with a zero original dimension is scored as if it were 480x320, an
                // aspect of 1.5.
                if (image != null && (image.getOriginal_width() == 0 || image.getOriginal_height() == 0)) {
                    imageWidth = 480.0F;
                    imageHeight = 320.0F;
                }

                int imageScore;
                if (imageWidth > 0.0F && imageHeight > 0.0F) {
                    // The difference is the image aspect minus the tile aspect. At 0, the score is
                    // 100/0.07 = 1428. At 0.5, it is -50/0.5 + 100/0.5 = 100. At -0.5 (image
                    // taller than the tile), it is -600/0.5 = -1200, so tall mismatches cost the
                    // most.
                    float difference = imageWidth / imageHeight - tileAspectRatio;
                    double differenceIntegral = difference;
                    imageScore = (differenceIntegral > 0.2 ? (int) (-50.0 / Math.max(0.07, 1.0F - difference)) : 0)
                            + (differenceIntegral < -0.07
                            ? (int) (-600.0 / Math.max(0.01, 1.0F + difference))
                            : (int) (100.0 / Math.max(0.07, differenceIntegral)));
                    // Stretching the image more than 3x to fill the tile costs 100 per unit of
                    // scale. The width penalty applies when width needs the larger stretch;
                    // otherwise height is checked.
                    float widthScalingRatio = tileWidthF / imageWidth;
                    float heightScalingRatio = imageTileHeight / imageHeight;
                    if (widthScalingRatio > 3.0F && widthScalingRatio > heightScalingRatio) {
                        imageScore += (int) (widthScalingRatio * -100.0F);
                    } else if (heightScalingRatio > 3.0F) {
                        imageScore += (int) (heightScalingRatio * -100.0F);
                    }
                } else {
                    // With no usable image, the penalty grows with the tile's larger pixel side.
                    imageScore = Math.max(tileWidth, tileHeight) * -2;
                }

                return score + imageScore;
            }

            // Posts start at 150, or 250 when full bleed is possible. The score then compares the
            // dp² area the tile offers against the area the title, excerpt and image need.
            if (item.isPost()) {
                Image image = item.getAvailableImage();
                int postScore = score + 150;
                if (fullBleedMode && item.canShowFullBleedImage(widthPercentage, heightPercentage)) {
                    postScore = score + 250;
                }

                int totalImageHeight;
                int contentHeight;
                // Two title estimates are made: one at the large title size (stored in
                // totalImageHeight) and one at the smallest title size (stored in contentHeight).
                // They feed the loose and tight checks below.
                if (itemTitle != null) {
                    int minContentHeightDp = (int) (AppSessionManager.instance.getResources2().getDimensionPixelSize(R.dimen.section_post_title_large) / density);
                    int shortestTextRes = AppSessionManager.instance.isLargeScreen() ? R.dimen.section_post_title_small_tablet : R.dimen.section_post_title_tiny;
                    int shortestTextHeightDp = (int) (AppSessionManager.instance.getResources2().getDimensionPixelSize(shortestTextRes) / density);
                    double lineWidth = itemWidthDp * 1.8;
                    int titleLines = (int) Math.ceil((float) itemTitle.length() / (int) (lineWidth / minContentHeightDp));
                    float itemWidth = itemWidthDp;
                    totalImageHeight = (int) (titleLines * itemWidth * minContentHeightDp * displayMetrics.scaledDensity / density);
                    contentHeight = (int) (itemWidth * (int) Math.ceil((float) itemTitle.length() / (int) (lineWidth / shortestTextHeightDp))
                            * shortestTextHeightDp * displayMetrics.scaledDensity / density);
                } else {
                    contentHeight = 0;
                    totalImageHeight = 0;
                }

                // When there is no excerpt, the attribution text is measured in its place.
                String excerptText = item.getStrippedExcerptText();
                if (excerptText == null) {
                    excerptText = itemAttribution;
                }

                int titleTextHeightDp;
                int subtitleHeight;
                // The excerpt likewise gets a large-size estimate (titleTextHeightDp) and a
                // compact one (subtitleHeight).
                if (excerptText != null) {
                    int excerptLargeDp = (int) (AppSessionManager.instance.getResources2().getDimensionPixelSize(R.dimen.section_item_text_excerpt_large) / density);
                    double lineWidth = itemWidthDp * 1.8;
                    int excerptLines = (int) Math.ceil((float) excerptText.length() / (int) (lineWidth / excerptLargeDp));
                    float itemWidth = itemWidthDp;
                    titleTextHeightDp = (int) (excerptLines * itemWidth * excerptLargeDp * displayMetrics.scaledDensity / density);
                    int excerptTextHeightDp = (int) (AppSessionManager.instance.getResources2().getDimensionPixelSize(R.dimen.section_item_text_excerpt) / density);
                    // On small screens, an item with an image allows only 2 compact excerpt lines,
                    // instead of 5.
                    int maxExcerptLines = !AppSessionManager.instance.isLargeScreen() && image != null ? 2 : 5;
                    subtitleHeight = (int) ((float) Math.min(maxExcerptLines, (int) Math.ceil((float) excerptText.length() / (int) (lineWidth / excerptTextHeightDp))) * excerptTextHeightDp
                            * itemWidth * displayMetrics.scaledDensity / density);
                } else {
                    subtitleHeight = 0;
                    titleTextHeightDp = 0;
                }

                // contentAreaSpace is the loose total: the large title and the large excerpt, plus
                // the image below.
                int contentAreaSpace = totalImageHeight + titleTextHeightDp;
                if (image != null && image.hasValidDimensions() && prominence > 0.25F) {
                    // The scale is an int quotient, 0 to 2. For example, a 400px-wide image in a
                    // 1000px tile gets possibleWidth 800 and scale 2. A tile narrower than the
                    // image gives scale 0, so the area falls to the 240000 dp² floor.
                    int possibleWidth = Math.min(tileWidth, image.getOriginal_width() * 2);
                    int possibleScale = possibleWidth / image.getOriginal_width();
                    double columnBaseArea = (double) possibleWidth * (image.getOriginal_height() * possibleScale);
                    double densityD = density;
                    contentAreaSpace += Math.max((int) (columnBaseArea / densityD / densityD), 240000);
                }

                // The override-adjusted prominence decides whether a distinct primary item counts
                // as attribution.
                boolean hasPrimaryItem = prominence >= 0.5F && item.getPrimaryItem() != item;
                boolean hasAttribution = item.hasDoubleChinAttribution() || hasPrimaryItem;
                int parabolicAreaSpace;
                int statusTextHeightDp;
                int statusAreaSpace;
                // Only logged-out users with attribution have height reserved for it. The amount
                // is 100dp, or 180dp with double-chin attribution, and 140dp more for a non-blank
                // service attribution. A shown caption also adds its measured areas.
                if (AppSessionManager.instance.isNotLoggedIn() && hasAttribution) {
                    parabolicAreaSpace = itemHeightDp - 100;
                    if (item.hasDoubleChinAttribution()) {
                        parabolicAreaSpace = itemHeightDp - 180;
                    }

                    if (item.hasServiceItem() && itemAttribution != null && !StringsKt.isBlank(itemAttribution)) {
                        parabolicAreaSpace -= 140;
                    }

                    if (showCaption && captionText != null) {
                        TextBounds bounds3 = measureTextSize(itemWidthDp, R.dimen.section_status_text_small, captionText);
                        statusAreaSpace = bounds3.mediumArea;
                        statusTextHeightDp = bounds3.area;
                    } else {
                        statusAreaSpace = 0;
                        statusTextHeightDp = 0;
                    }
                } else {
                    // In every other case, the whole item height is available and no status text
                    // is added.
                    parabolicAreaSpace = itemHeightDp;
                    statusAreaSpace = 0;
                    statusTextHeightDp = 0;
                }

                // The ratio is offered area over needed area, so values of 1 and above mean the
                // loose estimate fits.
                float availableAreaPx1 = itemWidthDp * parabolicAreaSpace;
                float parabolicPenalty = availableAreaPx1 / ((float) contentAreaSpace + statusTextHeightDp);
                // Each dp beyond 1000 in either direction costs 100, which pushes posts away from
                // very large tiles.
                int excessWidth = itemWidthDp - 1000;
                if (excessWidth > 0) {
                    postScore += excessWidth * -100;
                }

                int excessHeight = itemHeightDp - 1000;
                if (excessHeight > 0) {
                    postScore += excessHeight * -100;
                }

                // Reserving the attribution height can leave no room at all, and that rules the
                // tile out with -100000.
                if (parabolicAreaSpace <= 0) {
                    return postScore - 100000;
                }

                // Spare room is penalized 500 per unit above a fit of 1.0, capped at 18 units
                // (-9000). For example, a ratio of 3 gives -1000.
                if (parabolicPenalty >= 1.0F) {
                    return postScore + (int) (Math.min(parabolicPenalty - 1.0F, 18.0F) * -500.0F);
                }

                // If the loose estimate does not fit, the compact title and excerpt estimates are
                // checked instead. A post with an image and prominence above 0.25 adds a fixed
                // image allowance of 87500 dp² on large screens or 55000 dp² otherwise.
                float statusTextAreaPx = contentHeight + subtitleHeight;
                if (item.getImageUrl() != null && prominence > 0.25F) {
                    statusTextAreaPx += AppSessionManager.instance.isLargeScreen() ? 87500.0F : 55000.0F;
                }

                // At 0.5 or more of the area, the penalty is -100/(1.5 - 1.2r). For example, r =
                // 0.8 gives about -185, and any r of 1.24 or more hits the 0.01 floor and costs
                // -10000.
                double statusAreaPenalty = (statusTextAreaPx + statusAreaSpace) / availableAreaPx1;
                return statusAreaPenalty >= 0.5 ? postScore + (int) (-100.0 / Math.max(1.5 - statusAreaPenalty * 1.2, 0.01)) : postScore;
            }

            // Videos use a fixed dp band of 325..450 wide and 400..600 high. Each bound is capped
            // at the page size.
            if (item.isVideo()) {
                int minWidth = Math.min(325, pageWidthDp);
                int minHeight = Math.min(400, pageHeightDp);
                int maxWidth = Math.min(450, pageWidthDp);
                int maxHeight = Math.min(600, pageHeightDp);
                item.getType();
                int sizeScore;
                if (itemWidthDp < minWidth) {
                    sizeScore = ScoreMath.penalize(itemWidthDp, minWidth, 500, 150);
                } else if (itemWidthDp > maxWidth) {
                    sizeScore = ScoreMath.penalize(maxWidth, itemWidthDp, 50, 150);
                } else {
                    sizeScore = 150;
                }

                if (itemHeightDp < minHeight) {
                    sizeScore = ScoreMath.penalize(itemHeightDp, minHeight, 500, sizeScore);
                } else if (itemHeightDp > maxHeight) {
                    sizeScore = ScoreMath.penalize(maxHeight, itemHeightDp, 50, sizeScore);
                }
                return score + sizeScore;
            }

            // Audio uses a band of 300..450 wide and 450..600 high.
            if (item.isAudio()) {
                int minWidth = Math.min(300, pageWidthDp);
                int minHeight = Math.min(450, pageHeightDp);
                int maxWidth = Math.min(450, pageWidthDp);
                int maxHeight = Math.min(600, pageHeightDp);
                item.getType();
                int sizeScore;
                if (itemWidthDp < minWidth) {
                    sizeScore = ScoreMath.penalize(itemWidthDp, minWidth, 500, 150);
                } else if (itemWidthDp > maxWidth) {
                    sizeScore = ScoreMath.penalize(maxWidth, itemWidthDp, 50, 150);
                } else {
                    sizeScore = 150;
                }

                if (itemHeightDp < minHeight) {
                    sizeScore = ScoreMath.penalize(itemHeightDp, minHeight, 500, sizeScore);
                } else if (itemHeightDp > maxHeight) {
                    sizeScore = ScoreMath.penalize(maxHeight, itemHeightDp, 50, sizeScore);
                }
                return score + sizeScore;
            }

            if (item.isSection()) {
                int minWidth = Math.min(300, pageWidthDp);
                // Sections need at least 500dp of height on large screens and 450dp otherwise.
                int minHeight = Math.min(AppSessionManager.instance.isLargeScreen() ? 500 : 450, pageHeightDp);
                int maxWidth = Math.min(450, pageWidthDp);
                int maxHeight = Math.min(600, pageHeightDp);
                item.getType();
                int sizeScore;
                if (itemWidthDp < minWidth) {
                    sizeScore = ScoreMath.penalize(itemWidthDp, minWidth, 500, 150);
                } else if (itemWidthDp > maxWidth) {
                    sizeScore = ScoreMath.penalize(maxWidth, itemWidthDp, 50, 150);
                } else {
                    sizeScore = 150;
                }

                if (itemHeightDp < minHeight) {
                    sizeScore = ScoreMath.penalize(itemHeightDp, minHeight, 500, sizeScore);
                } else if (itemHeightDp > maxHeight) {
                    sizeScore = ScoreMath.penalize(maxHeight, itemHeightDp, 50, sizeScore);
                }
                return score + sizeScore;
            }

            // Native ads with a non-magazine flint ad are sized from the item they refer to. Those
            // with no flint ad, or a magazine one, score as the referred item plus 100.
            if (item.isNativeAd()) {
                Ad flintAd = item.getFlintAd();
                if (flintAd != null && !"magazine".equals(flintAd.sub_type)) {
                    int minWidth = Math.min(300, pageWidthDp);
                    int minHeight = Math.min(305, pageHeightDp);
                    int maxWidth = Math.min(450, pageWidthDp);
                    int maxHeight = Math.min(450, pageHeightDp);
                    FeedItem refersToItem = item.getRefersTo();
                    if (refersToItem != null) {
                        Image referredBackgroundImage = refersToItem.getAvailableImage();
                        String subtitleText = refersToItem.getStrippedExcerptText();
                        if (subtitleText == null) {
                            subtitleText = refersToItem.getSubtitle();
                        }

                        int contentHeight;
                        // Excerpt lines use the same width*1.8/textSize character estimate. For
                        // example, 300dp and 14dp text give 38 chars per line, so 120 chars take 4
                        // lines, or 56dp.
                        if (subtitleText != null && subtitleText.length() > 0) {
                            int excerptHeightDp = (int) (AppSessionManager.instance.getResources2().getDimensionPixelSize(R.dimen.section_item_text_excerpt) / density);
                            contentHeight = (int) Math.ceil((float) subtitleText.length() / (int) (itemWidthDp * 1.8 / excerptHeightDp)) * excerptHeightDp;
                        } else {
                            contentHeight = 0;
                        }

                        // The height band follows the referred image's height at tile width. For
                        // example, an aspect of 1.5 on 300dp gives 200, so the band runs from
                        // 200+150+56 = 406 to 556, capped at the page.
                        if (referredBackgroundImage != null && referredBackgroundImage.aspectRatio() > 0.0F) {
                            int imageHeightDp = (int) (itemWidthDp / referredBackgroundImage.aspectRatio());
                            minHeight = Math.min(imageHeightDp + 150 + contentHeight, pageHeightDp);
                            maxHeight = Math.min(imageHeightDp + 300 + contentHeight, pageHeightDp);
                        } else {
                            // Without an image, a DFP video sets the band instead, using 1.77 when
                            // the reported aspect ratio is 0.
                            MediaContent mediaContent = refersToItem.getDfpMediaContent();
                            if (mediaContent != null && mediaContent.hasVideoContent()) {
                                int videoHeightDp = (int) (itemWidthDp / (mediaContent.getAspectRatio() == 0.0F ? 1.77F
                                        : mediaContent.getAspectRatio()));
                                minHeight = Math.min(videoHeightDp + 150 + contentHeight, pageHeightDp);
                                maxHeight = Math.min(videoHeightDp + 300 + contentHeight, pageHeightDp);
                            }
                        }

                        item.getType();
                        int sizeScore;
                        if (itemWidthDp < minWidth) {
                            sizeScore = ScoreMath.penalize(itemWidthDp, minWidth, 500, 150);
                        } else if (itemWidthDp > maxWidth) {
                            sizeScore = ScoreMath.penalize(maxWidth, itemWidthDp, 50, 150);
                        } else {
                            sizeScore = 150;
                        }

                        if (itemHeightDp < minHeight) {
                            sizeScore = ScoreMath.penalize(itemHeightDp, minHeight, 500, sizeScore);
                        } else if (itemHeightDp > maxHeight) {
                            sizeScore = ScoreMath.penalize(maxHeight, itemHeightDp, 50, sizeScore);
                        }
                        return score + sizeScore;
                    }
                    // A flint-ad native item with no referred item is reported and then scored 0.
                    ErrorLogger.report("Missing content item for native ad");
                } else {
                    FeedItem refersToItem = item.getRefersTo();
                    if (refersToItem != null) {
                        // Recursing lets the ad inherit the referred item's kind-specific score,
                        // with a bonus of 100.
                        int referredScore = scoreItem(widthPx, heightPx, area, section, refersToItem, isPortrait) + 100;
                        // Tiles under 290dp high are passed to penalize against that height, with
                        // the recursive score as its base.
                        return itemHeightDp < 290 ? ScoreMath.penalize(itemHeightDp, 290, 50, referredScore) : referredScore;
                    }
                    ErrorLogger.report("Missing content item for native ad");
                }

                // Native ads reach 0 only when the referred item is missing.
                return 0;
            }

            // The rate-me tile band is 360..600 dp wide and 310..380 dp high.
            if (item.isRateMe()) {
                int minWidth = Math.min(360, pageWidthDp);
                int minHeight = Math.min(310, pageHeightDp);
                int maxWidth = Math.min(600, pageWidthDp);
                int maxHeight = Math.min(380, pageHeightDp);
                item.getType();
                int sizeScore;
                if (itemWidthDp < minWidth) {
                    sizeScore = ScoreMath.penalize(itemWidthDp, minWidth, 500, 150);
                } else if (itemWidthDp > maxWidth) {
                    sizeScore = ScoreMath.penalize(maxWidth, itemWidthDp, 50, 150);
                } else {
                    sizeScore = 150;
                }

                if (itemHeightDp < minHeight) {
                    sizeScore = ScoreMath.penalize(itemHeightDp, minHeight, 500, sizeScore);
                } else if (itemHeightDp > maxHeight) {
                    sizeScore = ScoreMath.penalize(maxHeight, itemHeightDp, 50, sizeScore);
                }
                return score + sizeScore;
            }

            // The default band for video ads is 300..450 wide and 450..600 high. When the VAST
            // data yields a media file with positive dimensions, the band is replaced.
            if (item.isVideoAd()) {
                int minWidth = Math.min(300, pageWidthDp);
                int minHeight = Math.min(450, pageHeightDp);
                int maxWidth = Math.min(450, pageWidthDp);
                int maxHeight = Math.min(600, pageHeightDp);
                // The first creative's linear media files are handed to MediaFileSelector. Any
                // null link in the chain leaves the defaults unchanged.
                if (item.getVAST() != null) {
                    Vast vast = item.getVAST();
                    VastAd vastAd = vast == null ? null : vast.getAd();
                    List<Creative> creatives = vastAd == null ? null : vastAd.getCreatives();
                    Creative creative = creatives == null ? null : (Creative) CollectionsKt.firstOrNull(creatives);
                    Linear linear = creative == null ? null : creative.getLinear();
                    List<MediaFile> mediaFiles = linear == null ? null : linear.getMediaFiles();
                    // The width band is also capped at the tile's own width, so the width never
                    // counts as too small.
                    MediaFile mediaFile = MediaFileSelector.select(mediaFiles);
                    if (mediaFile != null && mediaFile.getWidth() > 0 && mediaFile.getHeight() > 0) {
                        int nativeWidth = mediaFile.getWidth();
                        int nativeHeight = mediaFile.getHeight();
                        minWidth = Math.min(Math.min(itemWidthDp, 300), pageWidthDp);
                        maxWidth = Math.min(Math.min(itemWidthDp, 450), pageWidthDp);
                        // The product is taken before dividing, in ints. For example, a 640x360
                        // file in a 400dp tile gives a minimum height of 225 and a maximum of 375.
                        minHeight = Math.min(nativeHeight * itemWidthDp / nativeWidth, pageHeightDp);
                        maxHeight = Math.min(nativeHeight * itemWidthDp / nativeWidth + 150, pageHeightDp);
                    }
                }

                item.getType();
                int sizeScore;
                if (itemWidthDp < minWidth) {
                    sizeScore = ScoreMath.penalize(itemWidthDp, minWidth, 500, 150);
                } else if (itemWidthDp > maxWidth) {
                    sizeScore = ScoreMath.penalize(maxWidth, itemWidthDp, 50, 150);
                } else {
                    sizeScore = 150;
                }

                if (itemHeightDp < minHeight) {
                    sizeScore = ScoreMath.penalize(itemHeightDp, minHeight, 500, sizeScore);
                } else if (itemHeightDp > maxHeight) {
                    sizeScore = ScoreMath.penalize(maxHeight, itemHeightDp, 50, sizeScore);
                }
                return score + sizeScore;
            }

            // MRAID ads default to 300..360 wide and 300..350 high. A known ad size replaces the
            // height band with the ad height plus 50..100.
            if (item.isMraidAd()) {
                int minWidth = Math.min(300, pageWidthDp);
                int minHeight = Math.min(300, pageHeightDp);
                int maxWidth = Math.min(360, pageWidthDp);
                int maxHeight = Math.min(350, pageHeightDp);
                AdSize adSize = item.getSize();
                if (adSize != null) {
                    minHeight = Math.min(adSize.getHeight() + 50, pageHeightDp);
                    maxHeight = Math.min(adSize.getHeight() + 100, pageHeightDp);
                }

                item.getType();
                int sizeScore;
                if (itemWidthDp < minWidth) {
                    sizeScore = ScoreMath.penalize(itemWidthDp, minWidth, 500, 150);
                } else if (itemWidthDp > maxWidth) {
                    sizeScore = ScoreMath.penalize(maxWidth, itemWidthDp, 50, 150);
                } else {
                    sizeScore = 150;
                }

                if (itemHeightDp < minHeight) {
                    sizeScore = ScoreMath.penalize(itemHeightDp, minHeight, 500, sizeScore);
                } else if (itemHeightDp > maxHeight) {
                    sizeScore = ScoreMath.penalize(maxHeight, itemHeightDp, 50, sizeScore);
                }
                return score + sizeScore;
            }

            // The bounds come from the item's DFP ad sizes, with 50dp added to both height bounds.
            if (item.isMraidAdx()) {
                int minWidth = Math.min(item.getMinDfpAdWidth(), pageWidthDp);
                int minHeight = Math.min(item.getMinDfpAdHeight() + 50, pageHeightDp);
                int maxWidth = Math.min(item.getMaxDfpAdWidth(), pageWidthDp);
                int maxHeight = Math.min(item.getMaxDfpAdHeight() + 50, pageHeightDp);
                item.getType();
                int sizeScore;
                if (itemWidthDp < minWidth) {
                    sizeScore = ScoreMath.penalize(itemWidthDp, minWidth, 500, 150);
                } else if (itemWidthDp > maxWidth) {
                    sizeScore = ScoreMath.penalize(maxWidth, itemWidthDp, 50, 150);
                } else {
                    sizeScore = 150;
                }

                if (itemHeightDp < minHeight) {
                    sizeScore = ScoreMath.penalize(itemHeightDp, minHeight, 500, sizeScore);
                } else if (itemHeightDp > maxHeight) {
                    sizeScore = ScoreMath.penalize(maxHeight, itemHeightDp, 50, sizeScore);
                }
                return score + sizeScore;
            }

            // Any item that matches none of the kinds above gets a flat -10000.
            score -= 10000;
            return score;
        }

        // Reached only when the tile is 0dp wide or high.
        return -50000;
    }
}
