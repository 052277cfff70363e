/*
 * Builds and launches a share chooser for a feed item or section, with separate texts for plain
 * sharing, SMS and email. share() first submits a tap_share usage event and then works out the
 * share URL. Sections build it from their source URL; other items use resolveShareLinks, which
 * consults the repository. A blank URL stops the share with a toast and an error report. Otherwise
 * share() builds a broadcast PendingIntent whose sender goes to the chooser with three text
 * variants, so ShareResultReceiver receives the item, section and navigation extras after a target
 * is picked. buildShareBody is shared by the section SMS text and the section email body.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import com.flipboard.share.ShareResultReceiver
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl

class ShareItemHelper(val repository: SharePrefs) {

    companion object {
        /**
         * Builds the text for a shared section, using the separator as the line break ("\n" for
         * SMS, "<br />" for email). For example, a magazine item with title "A", no description
         * and a URL U, given "\n", produces the check_out_magazine text handed to appendAll with
         * two separators, then "A\n", then U. The URL always comes last.
         */
        fun buildShareBody(context: Context, item: FeedItem, canonicalUrl: String, separator: String) = StringBuilder().apply {
            // The attached section's feed type takes priority over the item's own, and unknown
            // types add no action line.
            val feedType = item.section?.feedType ?: item.feedType
            val actionText = when (feedType) {
                "profile" -> context.getString(R.string.check_out_profile)
                "magazine" -> context.getString(R.string.check_out_magazine)
                "bundle" -> context.getString(R.string.check_out_package)
                "topic" -> context.getString(R.string.check_out_topic)
                else -> null
            }
            actionText?.let { append(it, separator, separator) }
            item.title?.trim()?.nullIfBlank()?.let { append(it).append(separator) }
            item.description?.trim()?.nullIfBlank()?.let { append(it).append(separator) }
            append(canonicalUrl)
        }.toString()
    }

    /**
     * Returns null when the item has no sourceURL or when parsing it throws
     * IllegalArgumentException, which share() then reports as a failed share.
     */
    private fun buildSectionShareUrl(item: FeedItem): String? {
        val parsedUrl = item.sourceURL?.let {
            try {
                it.toHttpUrl()
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: return null

        // Only URLs whose parsed host contains the service's own domain get the tracking pairs;
        // any other URL is returned without changes.
        return if (parsedUrl.host.contains("flipboard.com")) {
            // A detail section remoteid that starts with "auth/", in any letter case, marks a
            // curator share; a missing link or remoteid counts as false.
            val isTocCuratorFlipboard = item.detailSectionLink?.remoteid?.startsWith("auth/", true) ?: false
            parsedUrl.newBuilder().apply {
                addQueryParameter("from", "share")
                addQueryParameter("utm_source", "flipboard")
                addQueryParameter("utm_medium", if (isTocCuratorFlipboard) "curator_share" else "share")
            }.toString()
        } else {
            parsedUrl.toString()
        }
    }

    /**
     * The three repository calls run one after another, each inside withContext(Dispatchers.IO). With no
     * sourceURL, both URLs stay null, and with no section the image stays null.
     */
    suspend fun resolveShareLinks(item: FeedItem, section: Section?): ShareLinks {
        var url: String? = null
        var altUrl: String? = null
        var imageUrl: String? = null
        item.sourceURL?.let { sourceUrl ->
            url = withContext(Dispatchers.IO) {
                repository.resolveSourceUrl(sourceUrl, null)
            } ?: item.sourceURL
            // The second lookup passes the item id and has no fallback, so altUrl may be null
            // while url is set.
            altUrl = withContext(Dispatchers.IO) {
                repository.resolveSourceUrl(sourceUrl, item.id)
            }
        }

        section?.let {
            imageUrl = withContext(Dispatchers.IO) {
                repository.resolveSectionImage(it.toc.remoteid, it.getTitleForDisplay(), it.toc.imageUrl)
            }
        }
        return ShareLinks(url, altUrl, imageUrl)
    }

    suspend fun share(
        context: Context,
        item: FeedItem,
        section: Section?,
        navFrom: String?,
        isNavFromItemPromoted: Boolean
    ) {
        // The event is submitted before any URL work, so a tap is logged even when the share later
        // fails.
        val eventCategory = if (item.isSection) UsageEvent.EventCategory.section else UsageEvent.EventCategory.item
        val event = UsageEvents.createItemEvent(
            eventCategory,
            UsageEvent.EventAction.tap_share,
            section,
            item,
            magazineList = null,
            tabNumber = -1
        )
        event.set(UsageEvent.CommonEventData.nav_from, navFrom)
        event.submit()

        val url: String?
        val altUrl: String?
        val imageUrl: String?

        if (item.isSection) {
            url = buildSectionShareUrl(item)
            altUrl = null
            imageUrl = null
        } else {
            val result = resolveShareLinks(item, section)
            url = result.url
            altUrl = result.altUrl
            imageUrl = result.imageUrl
        }

        // A null or blank URL ends the share here, before any intent or PendingIntent is created.
        if (url.isNullOrBlank()) {
            ToastUtils.showToast(R.string.share_error_title, context)
            ErrorReporter2.report("Opened from $navFrom\n\n${item.toLogString()}", IllegalArgumentException("URL is null when trying to share"))
            return
        }

        // These extras are what ShareResultReceiver gets back through the PendingIntent once the
        // user picks a target.
        val intent = Intent(context, ShareResultReceiver::class.java).apply {
            ExtraKeys.putSectionExtra(this, section)
            ExtraKeys.putItemExtras(this, item)
            putExtra("extra_nav_from", navFrom)
            putExtra("extra_is_nav_from_item_promoted", isNavFromItemPromoted)
        }

        val pendingIntent = PendingIntent.getBroadcast(context, 2025, intent, FlipboardHelpers.pendingIntentFlags())
        val sendPlainTextIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            replaceExtras(Bundle().apply {
                val body = StringBuilder().apply {
                    // Status items share their plain text instead of the title; a blank value is
                    // left out, so the body may be just the URL.
                    val titleOrRecommendation = if (item.isStatus) item.plainText else item.title
                    titleOrRecommendation?.nullIfBlank()?.let { appendLine(it).appendLine() }
                    append(url)
                }.toString()
                putString(Intent.EXTRA_TEXT, body)
            })
        }

        val sender = pendingIntent.intentSender

        val shortText = Bundle().apply {
            val title = item.title?.trim()?.nullIfBlank()
            // For non-sections, the checks run in order: topic, then non-private profile, then
            // non-private magazine. Each needs imageUrl and section to be non-null. The topic
            // check ignores toc._private. Any other case falls to the no-section string, with or
            // without the trimmed title.
            val shortBodyText = if (item.isSection) {
                buildShareBody(context, item, url, "\n")
            } else {
                if (imageUrl == null || section == null || !section.isTopicFeed) {
                    if (imageUrl == null || section == null || !section.isProfile || section.toc._private) {
                        if (imageUrl == null || section == null || !section.isMagazine || section.toc._private) {
                            if (title != null)
                                context.getString(R.string.share_package_story_no_section_with_title, title, url)
                            else
                                context.getString(R.string.share_package_story_no_section, url)
                        } else {
                            if (title != null)
                                context.getString(
                                    R.string.share_package_story_magazine_with_title,
                                    title,
                                    url,
                                    section.getTitleForDisplay(),
                                    imageUrl
                                )
                            else
                                context.getString(
                                    R.string.share_package_story_magazine,
                                    url,
                                    section.getTitleForDisplay(),
                                    imageUrl
                                )
                        }
                    } else {
                        if (title != null)
                            context.getString(
                                R.string.share_package_story_generic_with_title,
                                title,
                                url,
                                section.getTitleForDisplay(),
                                imageUrl
                            )
                        else
                            context.getString(
                                R.string.share_package_story_generic,
                                url,
                                section.getTitleForDisplay(),
                                imageUrl
                            )
                    }
                } else {
                    if (title != null)
                        context.getString(
                            R.string.share_package_story_topic_with_title,
                            title,
                            url,
                            section.getTitleForDisplay(),
                            imageUrl
                        )
                    else
                        context.getString(
                            R.string.share_package_story_topic,
                            url,
                            section.getTitleForDisplay(),
                            imageUrl
                        )
                }
            }
            putString(Intent.EXTRA_TEXT, shortBodyText)
            // The same text goes under EXTRA_TEXT and "sms_body", so messaging apps that read
            // either key get it.
            putString("sms_body", shortBodyText)
        }

        // A status item needs both an author name and a service to get the status subject;
        // otherwise it falls through to the title checks like any other item.
        val savedRecommendation = if (item.isStatus && !item.authorDisplayName.isNullOrBlank() && !item.service.isNullOrBlank()) {
            context.getString(
                R.string.tweet_by_name_on_service_format,
                context.getString(R.string.status_update),
                item.authorDisplayName,
                AppSessionManager.instance.getConfigService(item.service).displayName()
            )
        } else if (item.title.isNullOrBlank()) {
            null
        } else if (item.isPost) {
            context.getString(R.string.item_of_category, context.getString(R.string.article), item.title)
        } else if (item.isVideo) {
            context.getString(R.string.item_of_category, context.getString(R.string.video), item.title)
        } else if (item.isImage) {
            context.getString(R.string.item_of_category, context.getString(R.string.picture), item.title)
        } else if (item.isAlbum) {
            context.getString(R.string.item_of_category, context.getString(R.string.album), item.title)
        } else if (item.isAudio) {
            context.getString(R.string.item_of_category, context.getString(R.string.audio), item.title)
        } else {
            context.getString(R.string.you_might_like_section_on_flipboard_format, item.title)
        }

        val emailBundle = Bundle().apply {
            savedRecommendation?.let {
                putString(Intent.EXTRA_SUBJECT, it)
            }
            val body = StringBuilder().apply {
                if (item.isSection) {
                    append(buildShareBody(context, item, url, "<br />"))
                } else {
                    item.strippedExcerptText?.trim()?.nullIfBlank()?.let {
                        // Excerpts of up to 300 characters are kept whole; a 450-character excerpt
                        // is cut to its first 299 characters and wrapped in the ellipsized_text
                        // string.
                        if (it.length <= 300) {
                            append(it)
                        } else {
                            append(context.getString(R.string.ellipsized_text, it.substring(0, 299)))
                        }
                        append("<br /><br />")
                    }
                    append(context.getString(R.string.view_article_flipboard))
                         .append("<br />")
                         .append(context.getString(R.string.html_anchor_element, url, url))
                    // The second link is added only when the repository resolved an item-specific
                    // alternate URL.
                    altUrl?.let {
                        append("<br /><br />")
                             .append(context.getString(R.string.view_article_more_flipboard))
                             .append("<br />")
                             .append(context.getString(R.string.html_anchor_element, altUrl, altUrl))
                    }
                }
            }.append("<br /><br />").let { b ->
                val feedType = if (item.isSection) {
                    item.section?.feedType ?: item.feedType
                } else {
                    null
                }
                val downloadUrl = when (feedType) {
                    "bundle" -> AdConfig.current().appDownloadUrlForSharePackage
                    else -> if (item.isSection) AdConfig.current().appDownloadUrlForShareMagazine else AdConfig.current().appDownloadUrlForShareItem
                }
                b.append(context.getString(R.string.share_email_body_footer, downloadUrl))
                 .append("<br />")
                 .append(downloadUrl)
            }
            // The body is assembled as HTML and converted to styled text, so email clients get
            // links and line breaks rather than raw tags.
            putCharSequence(Intent.EXTRA_TEXT, Html.fromHtml(body.toString(), Html.FROM_HTML_MODE_LEGACY))
        }

        context.startActivity(ExtraKeys.createShareChooser(sendPlainTextIntent, context, sender, null, shortText, emailBundle, 4))
    }
}
