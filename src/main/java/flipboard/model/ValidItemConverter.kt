/*
 * Turns a raw FeedItem into a typed ValidItem by switching on its type string, and returns null
 * whenever a field the target type needs is missing. Every branch first builds shared metadata
 * through getValidCore. getValidCore may convert the flip attribution item with toStatusItem,
 * which calls getValidCore again, so the two recurse into each other. Status, activity, group and
 * post conversions also recurse into nested FeedItems through toValidItem. toValidItem then wraps
 * the result in an AdItem when an ad is attached and the result is an AbstractAnalyticsEvent.
 */
package flipboard.model

import unnamed.AbstractAnalyticsEvent
import unnamed.ActivitySectionItem
import unnamed.AdItem
import unnamed.AlbumItem
import unnamed.DeepLinkRequest
import unnamed.DirectVideoItem
import unnamed.ErrorReporter2
import unnamed.AppSessionManager
import unnamed.ItemGroup
import unnamed.ImageItem
import unnamed.ImageSize
import unnamed.ImageSource
import unnamed.ItemMeta
import unnamed.LinkInfo
import unnamed.PostCallback
import unnamed.PostRequest
import unnamed.FeedHeader
import unnamed.FeedSourceItem
import unnamed.SimilarPostsItem
import unnamed.UnknownItem
import unnamed.ValidItem
import unnamed.VideoItem
import unnamed.YouTubeVideoItem
import unnamed.nullIfBlank
import unnamed.nullIfEmpty

/**
 * getValidCore falls back to this when contentQuality is null, so ItemMeta always gets a non-null
 * quality string.
 */
const val CONTENT_QUALITY_DEFAULT = "default"

/**
 * Optional parts are converted only when present, so a missing link or image becomes null instead
 * of failing the whole item.
 */
fun FeedItem.getAuthor(): LinkInfo {
    return LinkInfo(
            authorDisplayName,
            authorSectionLink?.toValidSectionLink(),
            authorImage?.toValidImage(),
            authorUsername)
}

/**
 * Reads the size hint through the customizer chain and yields null if any link in that chain is
 * absent.
 */
val FeedItem.displaySize: CustomizationsRenderHints.Size?
    get() = customizer?.customizations?.itemRenderHints?.size

/**
 * Yields null when the title is null or blank, which makes post conversion fail. Images are the
 * images of image-type inline items followed by inlineImage, and any that fail toValidImage are
 * dropped. Videos are video-type inline items converted recursively.
 */
fun FeedItem.getPostItemCore(): PostCallback? {
    val allImages = (inlineItems?.filter { it.isImage }?.mapNotNull { it.image } ?: emptyList()) +
            listOfNotNull(inlineImage)
    return title?.takeUnless { it.isBlank() }?.let { title ->
        val excerpt = strippedExcerptText
        val targetUrl = sourceAMPURL
        //now get the images and videos
        val images = allImages.mapNotNull { it.toValidImage() }

        // Conversions that yield any ValidItem other than a VideoItem are dropped here. The list
        // is null when inlineItems is null.
        val videos = inlineItems?.filter { it.isVideo }?.mapNotNull { it.toValidItem() }
                ?.filterIsInstance<VideoItem>()
        PostCallback(title, excerpt, images, videos)
    }
}

val FeedItem.style
    get() = customizer?.customizations?.itemRenderHints?.style

/**
 * Yields null only when id is null, because the early return inside the argument list stops
 * construction. A dateCreated of 0 or less becomes null. The flip attribution item goes through
 * toStatusItem, which calls this function again, so attribution chains recurse until an item has
 * no attribution.
 */
fun FeedItem.getValidCore(isInGroup: Boolean): ItemMeta? {
    return ItemMeta(
            id ?: return null,
            positionInFeed,
            this,
            flipAttributionItem?.
                    toStatusItem(isInGroup),
            isInGroup,
            service,
            dateCreated.takeIf { it > 0 },
            contentQuality ?: CONTENT_QUALITY_DEFAULT,
            displaySize?.toValidItemSize(),
            sourceDomain,
            moreStoriesSectionLink?.toValidSectionLink(),
            paywall
    )
}

/**
 * Null text is treated as an empty string. Blank text is rejected unless isRetweetText is set, so
 * a retweet with null text is kept with "". A missing sectionLinks becomes an empty list, and
 * original is converted recursively when present.
 */
fun FeedItem.toStatusItem(isInGroup: Boolean): ImageSource? {
    val core = getValidCore(isInGroup) ?: return null
    val targetUrl = sourceURL
    return ImageSource(
            core,
            (text ?: "").takeUnless { !isRetweetText && it.isBlank() } ?: return null,
            sectionLinks?.mapNotNull { it.toValidSectionLink() } ?: emptyList(),
            getAuthor(),
            style,
            original?.toValidItem()
    )
}

/**
 * The ad is attached only when flintAd is non-null and the converted item is an
 * AbstractAnalyticsEvent; otherwise the item is returned as it is. Null clickTrackingUrls become
 * an empty list.
 */
fun FeedItem.toValidItem(isInGroup: Boolean = false): ValidItem? {
    val ad = flintAd
    val item = toValidItemIgnoringAds(isInGroup) ?: return null
    return if (ad == null || item !is AbstractAnalyticsEvent) {
        item
    } else {
        val value = clickValue
        AdItem(
                item,
                ad,
                clickTrackingUrls.orEmpty()
        )
    }
}

/**
 * Each "?: return null" inside an argument list returns from this whole function, so a missing
 * required field gives null rather than a partial object.
 */
private fun FeedItem.toValidItemIgnoringAds(isInGroup: Boolean = false): ValidItem? {
    return when (type) {
        "status" -> toStatusItem(isInGroup)
        "album" -> {
            // An album needs a non-blank stripped title, a sourceURL, a webUrl and at least one
            // valid image among its image-type children. nullIfEmpty turns an empty image list
            // into null, which rejects the album.
            AlbumItem(
                    getValidCore(isInGroup) ?: return null,
                    getAuthor(),
                    strippedTitle?.nullIfBlank() ?: return null,
                    description?.nullIfBlank(),
                    items?.filter { it.isImage }?.
                            mapNotNull { it.image?.toValidImage() }?.
                            nullIfEmpty() ?: return null,
                    sourceURL ?: return null,
                    webUrl ?: return null
            )
        }
        "post" -> {
            // The choice depends only on whether similarItems is null or empty; both types get the
            // same arguments.
            val valid = if (similarItems.isNullOrEmpty()) {
                PostRequest(
                        getValidCore(isInGroup) ?: return null,
                        sourceURL ?: return null,
                        webUrl ?: return null,
                        getAuthor(),
                        getPostItemCore() ?: return null)
            } else {
                SimilarPostsItem(
                        getValidCore(isInGroup) ?: return null,
                        sourceURL ?: return null,
                        webUrl ?: return null,
                        getAuthor(),
                        getPostItemCore() ?: return null)
            }
            valid

        }
        "image" -> ImageItem(
                getValidCore(isInGroup) ?: return null,
                sourceURL ?: return null,
                webUrl ?: return null,
                availableImage?.toValidImage() ?: return null,
                // Prioritize the image title. If that's empty, use the excerpt.
                title?.nullIfBlank() ?: strippedExcerptText
                ?: urls?.firstOrNull(),
                getAuthor(),
                adMetricValues?.toValidAdMetrics()
        )
        "video" -> toVideoItem(isInGroup)
        "audio" -> {
            // When this item's audioURL is null or blank, it falls back to the first inline item,
            // but only if that item has a non-blank audioURL. Title and artist come from the
            // chosen item, while postedBy, description and album art stay with the outer item.
            val actualItem = if (audioURL.isNullOrBlank())
                inlineItems?.firstOrNull()?.takeUnless { it.audioURL.isNullOrBlank() } ?: return null
            else
                this
            DeepLinkRequest(
                    getValidCore(isInGroup) ?: return null,
                    getAuthor(),
                    actualItem.audioURL ?: return null,
                    actualItem.strippedTitle?.nullIfBlank(),
                    actualItem.artist?.nullIfBlank(),
                    postedBy?.nullIfBlank(),
                    description?.nullIfBlank(),
                    albumArtImage?.toValidImage()
            )
        }
        "section" -> {
            // A missing sourceURL or webUrl falls back to a fixed URL string instead of rejecting
            // the item. The title and a valid detail section link are required. The section's
            // follower count wins over the item's own.
            FeedSourceItem(
                    getValidCore(isInGroup) ?: return null,
                    sourceURL ?: "https://www.site.example",
                    webUrl ?: "https://www.site.example",
                    title ?: return null,
                    detailSectionLink?.toValidSectionLink() ?: return null,
                    section?.feedType,
                    section?.tileImage?.toValidImage(),
                    getAuthor(),
                    isStoryboardSection,
                    section?.followers ?: followers
            )
        }
        "sectionCover" -> {
            // A section cover needs the core, a section with a remoteid, and a title. Everything
            // else is optional.
            val core = getValidCore(isInGroup) ?: return null
            val feedSection = section ?: return null
            FeedHeader(
                    core,
                    feedSection.remoteid ?: return null,
                    title ?: return null,
                    feedSection.tileImage?.toValidImage(),
                    imageAttribution?.nullIfBlank(),
                    description,
                    getAuthor()
            )
        }
        "activity" -> ActivitySectionItem(
                getValidCore(isInGroup) ?: return null,
                getAuthor(),
                refersTo?.toValidItem() ?: return null)
        "feed" -> FeedSourceItem(
                getValidCore(isInGroup) ?: return null,
                sourceURL ?: "https://www.site.example",
                webUrl ?: "https://www.site.example",
                title ?: return null,
                kotlin.run {
                    // The section link is looked up through the current account. The return inside
                    // run leaves the whole function, because run is inline, so a null remoteid or
                    // a failed link conversion drops the item.
                    val service = AppSessionManager.instance.currentAccount.findSectionLink(
                            remoteid ?: return null, feedType, title, service, imageUrl)
                    service.toValidSectionLink() ?:
                            return null
                },
                feedType,
                image?.toValidImage(),
                getAuthor(),
                isStoryboardSection,
                section?.followers ?: followers
        )
        "group" -> ItemGroup(
                getValidCore(isInGroup) ?: return null,
                customizer?.customizations?.title ?: title,
                items?.mapNotNull { it.toValidItem(true) }?.nullIfEmpty() ?: return null,
                detailSectionLink?.toValidSectionLink(),
                customizer?.customizations?.itemRenderHints?.numbered ?: false,
                customizer?.customizations?.text ?: description,
                style,
                customizer?.customizations?.franchise?.preferredLayoutStyle,
                groupType
        )
        else -> {
            // An unknown type still needs core, sourceURL and webUrl. The warning is logged in
            // also, after construction succeeds, so an unknown item missing those fields returns
            // null without logging.
            UnknownItem(
                    "synthetic-client-unknown-item-type",
                    getValidCore(isInGroup) ?: return null, sourceURL ?: return null, webUrl ?:
                    return null)
                        .also {
                            //pop a warning about the unknown item type
                            val warning = IllegalArgumentException(
                                    "Trying to convert unknown item type: $type")
                            ErrorReporter2.report(null, warning)
                        }
        }
    }
}

/**
 * The when is exhaustive over the enum with no else branch, so any new Size constant must be
 * mapped here before it compiles.
 */
private fun CustomizationsRenderHints.Size.toValidItemSize(): ImageSize {
    return when (this) {
        CustomizationsRenderHints.Size.Small -> ImageSize.Small
        CustomizationsRenderHints.Size.Medium -> ImageSize.Medium
        CustomizationsRenderHints.Size.Large -> ImageSize.Large
    }
}

/**
 * The branch needs an exact match on "youtube.com", so other host strings take the direct-video
 * path. A YouTube item uses sourceURL for both URL slots, requires a title, and takes its author
 * from primaryItem when service is "youtube". A direct video requires webUrl and videoUrl, and a
 * duration of 0 or less becomes null.
 */
fun FeedItem.toVideoItem(isInGroup: Boolean): VideoItem? {
    return if (sourceDomain == "youtube.com") {
        YouTubeVideoItem(
                getValidCore(isInGroup) ?: return null,
                sourceURL ?: return null,
                sourceURL ?: return null,
                title ?: return null,
                description,
                posterImage?.toValidImage(),
        // YouTube items take their author from the primary item
        if (service == "youtube") primaryItem.getAuthor() else getAuthor(),
        null
        )
    } else {
        DirectVideoItem(
                getValidCore(isInGroup) ?: return null,
                sourceURL ?: return null,
                webUrl ?: return null,
                title,
                description,
                posterImage?.toValidImage(),
                getAuthor(),
                duration.takeIf { it > 0 },
                mimeType,
                videoUrl ?: return null
        )
    }
}
