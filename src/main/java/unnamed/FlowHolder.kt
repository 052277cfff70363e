package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flipboard.model.Magazine
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import flipboard.model.FeedItem
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.MutableStateFlow
import java.net.URL

/**
 * State of the flip flow in ComposeBridgeContent: where the flip came from, the current step, the
 * selection and the preview of what is flipped. The constructor takes the providers that the
 * service component hands in.
 */
class FlowHolder(
    val api: Any?,
    val operators: Any?,
    /** Gives the install's client id (ContextFunction 0), which the picker and caption screens are handed. */
    @JvmField val titleProvider: () -> Any?,
    /** Gives the avatar URL of a user id. */
    val avatarUrlOf: (Any?) -> Any?,
    val userEvents: Any?,
    val defaults: Any?,
    val magazines: Any?,
    val sectionEvents: Any?,
    val argumentMapper: Any?
) : ViewModel() {
    @JvmField
    var section: Section? = null
    @JvmField
    var item: FeedItem? = null
    @JvmField
    var navFrom: String = "other_app"
    @JvmField
    var promoted = false
    @JvmField
    var referUrl: String? = null
    @JvmField
    var targetServiceId: String? = null

    @JvmField
    val visible = mutableStateOf(false)
    @JvmField
    val step = MutableStateFlow(PickerStep.SelectMagazines)
    @JvmField
    val selectionSkipped = mutableStateOf(false)
    @JvmField
    val isBusy = MutableStateFlow(false)
    /** What is chosen to flip: a site, a link or an item. */
    @JvmField
    val selected = MutableStateFlow<Any?>(null)
    @JvmField
    val isWaiting = mutableStateOf(false)
    @JvmField
    val hasNoMagazines = mutableStateOf(false)

    /** What is being flipped, as field name to value: url, title, imageUrl and the item fields. */
    @JvmField
    val preview = mutableStateOf<Map<String, Any?>?>(null)

    /** A message about the flip (a failed attachment); null when there is none. */
    @JvmField
    val status = mutableStateOf<String?>(null)

    /** "Add from a link": asks for the website address. */
    fun onAddFromLinkClicked() {
        step.value = PickerStep.SelectUrl
    }

    fun clearStatus() {
        status.value = null
    }

    /** The typed address becomes what is flipped: its preview loads and the caption step follows. */
    fun onWebsiteSelectionComplete(url: String) {
        selected.value = UrlInput(url)
        visible.value = true
        step.value = PickerStep.AddCaption
        viewModelScope.launch(Dispatchers.IO) { loadLinkPreview(url) }
    }

    /**
     * Flips what is selected (a typed link, else the previewed or given item's URL) into [magazine] with
     * [caption]; [onDone] gets the magazine's title, or the error, on the main thread.
     */
    fun post(magazine: Magazine?, caption: String, onDone: (String?, Throwable?) -> Unit) {
        val media = selected.value as? MediaSelection
        val url = (selected.value as? UrlInput)?.url ?: preview.value?.get("url") as String? ?: item?.sourceURL
        if (magazine == null || url == null && media == null) {
            onDone(null, IllegalStateException("nothing to flip"))
            return
        }
        isBusy.value = true
        val api = DeviceUtils.api(AppSessionManager.instance)
        // A picture is uploaded first; the flip then carries the uploaded image's URL.
        val flip = if (media != null) {
            api.uploadImage(media.bytes.toRequestBody("image/jpeg".toMediaType()))
                .flatMap { api.flip(magazine.magazineTarget, it.result, caption, null) }
        } else {
            api.flip(magazine.magazineTarget, url, caption, item?.id)
        }
        DeviceUtils.track(flip
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                isBusy.value = false
                if (it.success) onDone(magazine.title, null) else onDone(null, IllegalStateException(it.errormessage))
            }
            .doOnError {
                isBusy.value = false
                onDone(null, it)
            })
    }

    /** The usage session's id, sent with a text post. */
    @JvmField
    val sessionIdProvider = javax.inject.Provider<String?> { AppUsageManager.instance?.sessionId }

    /**
     * Posts [draft] as text with its mention links (MentionLinksUploader), into [magazine] when one is chosen, in the
     * community group the composer came from, else on the target service; [onDone] as for [post].
     */
    fun postText(draft: ReplyInput, magazine: Magazine?, onDone: (String?, Throwable?) -> Unit) {
        val group = section?.takeIf { it.isCommunityFeed }
        val target = if (group != null) SectionComposeTarget(group.toc.remoteid) else ComposeTarget()
        isBusy.value = true
        viewModelScope.launch(block = MentionLinksUploader(draft, this, target, magazine, { title, error -> onDone(title as String?, error as Throwable?) }))
    }

    /** Reads the page at [url] for its title and image; a failed read leaves a preview of the URL alone. */
    fun loadLinkPreview(url: String) {
        isWaiting.value = true
        var title: String? = null
        var imageUrl: String? = null
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                val html = connection.inputStream.bufferedReader().use { it.readText().take(200_000) }
                title = META_TITLE.find(html)?.groupValues?.get(1) ?: TITLE.find(html)?.groupValues?.get(1)?.trim()
                imageUrl = META_IMAGE.find(html)?.groupValues?.get(1)
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            // Without a readable page the preview shows the URL only.
        }
        preview.value = mapOf("url" to url, "title" to title, "imageUrl" to imageUrl)
        selected.value = PreviewSelection(url)
        isWaiting.value = false
    }

    /** Builds the preview from what the caller already knows about the item. */
    fun loadItemPreview(
        isStatusOrImage: Boolean, itemType: String?, url: String, content: String?, authorDisplayName: String?,
        sourceTitle: String?, authorImageUrl: String?, originalId: String?, createdTime: Long, thumbnail: String?,
        title: String?
    ) {
        preview.value = mapOf(
            "isStatusOrImage" to isStatusOrImage, "itemType" to itemType, "url" to url, "content" to content,
            "authorDisplayName" to authorDisplayName, "sourceTitle" to sourceTitle, "authorImageUrl" to authorImageUrl,
            "originalId" to originalId, "createdTime" to createdTime.takeIf { it != Long.MIN_VALUE },
            "imageUrl" to thumbnail, "title" to title
        )
        selected.value = PreviewSelection(url)
    }

    private companion object {
        val META_TITLE = Regex("<meta[^>]+property=[\"']og:title[\"'][^>]+content=[\"']([^\"']*)", RegexOption.IGNORE_CASE)
        val META_IMAGE = Regex("<meta[^>]+property=[\"']og:image[\"'][^>]+content=[\"']([^\"']*)", RegexOption.IGNORE_CASE)
        val TITLE = Regex("<title[^>]*>([^<]*)</title>", RegexOption.IGNORE_CASE)
    }
}
