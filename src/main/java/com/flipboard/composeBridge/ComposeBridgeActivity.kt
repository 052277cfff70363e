/*
 * Hosts one of several Compose screens, called presenters, and chooses which one from an integer
 * intent extra that indexes ComposeMode. onCreate builds the presenter from intent extras,
 * registers the presenter's lifecycle observer, picks an enter animation and installs a Compose
 * host view that renders the presenter. If no presenter can be built, the activity finishes
 * straight away. finish and onDestroy reverse the setup: finish applies the exit animation and
 * onDestroy removes the observer. inject fills flipboardManager once, and both onCreate and finish
 * read it to choose animations for large screens.
 */
package com.flipboard.composeBridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import unnamed.AppComponent
import unnamed.AppSessionManager
import unnamed.BrandState
import unnamed.SocialDisplayType
import unnamed.ComposeBridgeActivityInjector
import unnamed.ComposeBridgeNavigator
import unnamed.ComposeBridgeContent
import unnamed.ComposeBridgePresenter
import unnamed.ComposeMode
import unnamed.ContextReadyListener
import unnamed.CustomFeedEditor
import unnamed.CustomFeedTuner
import unnamed.ExtraKeys
import unnamed.PickerStep
import unnamed.ComposeBridgeHolder
import unnamed.ProfileViewModel
import unnamed.MentionInputState
import unnamed.SocialCardView
import unnamed.ToastUtils
import unnamed.UsageEvents
import unnamed.ViewUtils2

open class ComposeBridgeActivity : FlipboardActivity() {
    /**
     * Set in onCreate; calling getScreenName before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenterType: ComposeMode
    /**
     * Stays null until onCreate has built a presenter. finish checks it to decide whether to
     * override the exit animation, so the early finish at the end of onCreate keeps the default
     * transition.
     */
    private var presenter: ComposeBridgePresenter? = null
    lateinit var flipboardManager: AppSessionManager
    private var injected = false

    init {
        addOnContextAvailableListener(ContextReadyListener(this, 3))
    }

    /**
     * Runs at most once because of the injected flag. The component must cast to both
     * ComposeBridgeActivityInjector and AppComponent, or this throws ClassCastException.
     */
    final override fun inject() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as ComposeBridgeActivityInjector
            flipboardManager = (component as AppComponent).serviceFactory.sessionManagerProvider.get()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        // Throws IllegalArgumentException when the presenter-type extra is missing or out of
        // range, so no branch below runs in that case.
        presenterType = parsePresenterType(intent)

        var presenter: ComposeBridgePresenter? = null
        when (presenterType) {
            ComposeMode.CustomFeeds -> {
                // The section may be null here, and nav-from falls back to "unknown".
                presenter = CustomFeedEditor(this, ExtraKeys.getSectionFromIntent(getIntent()),
                    getIntent().getStringExtra("extra_nav_from") ?: "unknown")
            }
            ComposeMode.CustomFeedsTuning -> {
                // Tuning needs both an item and a section; if either is missing, presenter stays
                // null and the activity finishes.
                presenter = ExtraKeys.getItemFromIntent(getIntent())?.let { item ->
                    ExtraKeys.getSectionFromIntent(getIntent())?.let { section ->
                        CustomFeedTuner(this, section, item)
                    }
                }
            }
            ComposeMode.ItemFlip -> {
                // Decides what to flip, in priority order: a shared image stream, then a URL found
                // in the shared text, then the itemType and referenceLink extras. Returns null,
                // which leads to finish, when there is nothing to flip.
                presenter = run {
                    val isNewComposeItem = getIntent().getBooleanExtra("isNewComposeItem", false)
                    val itemType: String?
                    val referenceLink = getIntent().getStringExtra("referenceLink")
                    var flippedUrl: String? = null
                    var shareUrl: String? = null

                    val sharedImageUri = IntentCompat.getParcelableExtra(getIntent(), Intent.EXTRA_STREAM, Uri::class.java)
                    var uriString = sharedImageUri?.toString()

                    getIntent().getStringExtra(Intent.EXTRA_TEXT)?.let {
                        // Takes only the first web URL in the trimmed text, so surrounding words
                        // are dropped; a match that is all whitespace counts as no URL.
                        val urlFromMessage = Patterns.WEB_URL.matcher(it.trim()).let {
                            if (it.find())
                                it.group().takeIf { it.isNotBlank() } // Ignore blank matches

                            else null
                        }

                        // A URL the builder rejects with IllegalArgumentException becomes null and
                        // is treated like text that has no URL.
                        val url = try {
                            urlFromMessage?.toHttpUrl()
                        } catch (e: IllegalArgumentException) { null }

                        // Share links carry the URL to flip in their "url" query parameter.
                        val shouldFlipUrl = url?.host == "share.app.example" &&
                                url.encodedPath.startsWith(getString(R.string.share_link_path_prefix))

                        if (shouldFlipUrl && url != null) {
                            // flippedUrl is the link's "url" query parameter, which is null if
                            // that parameter is absent. The full share link is kept in shareUrl
                            // and later becomes sourceUrl.
                            flippedUrl = url.queryParameter("url")
                            shareUrl = url.toString()
                        } else {
                            // Not a share link: post the found URL itself.
                            flippedUrl = url?.toString()
                        }
                    }

                    // A new compose item, a reference link, a stream or a found URL is enough to
                    // continue; with none of them the user sees a generic error.
                    if (!isNewComposeItem && referenceLink == null && uriString == null && flippedUrl == null)  {
                        ToastUtils.showToast(R.string.flip_error_generic, this)
                        return@run null
                    }

                    val mimeType = getIntent().type

                    // The image branch wins even when a URL was also found. A stream whose MIME
                    // type is not an image, with no found URL, falls to the last branch, where
                    // uriString is overwritten by the referenceLink extra and the stream is
                    // dropped.
                    if (uriString != null // We have a shared stream URI
                        && mimeType != null // Mime type is not null
                        && mimeType.startsWith("image")) { // Shared image
                        itemType = "image"
                    }
                    else if (flippedUrl != null) {
                        uriString = flippedUrl
                        itemType = "post"
                    } else {
                        itemType = getIntent().getStringExtra("itemType")
                        uriString = getIntent().getStringExtra("referenceLink")
                    }

                    val navFrom = getIntent().getStringExtra("extra_nav_from")
                    if (navFrom == null) {
                        val event = UsageEvents.createTapFlipEvent(
                            null,
                            null,
                            "other_app"
                        )
                        event.submit()
                    }

                    val composeBridgeContent = ComposeBridgeContent(this)
                    val bridgeViewModel = composeBridgeContent.bridgeViewModel

                    bridgeViewModel.section = ExtraKeys.getSectionFromIntent(getIntent())
                    bridgeViewModel.item = ExtraKeys.getItemFromIntent(getIntent())
                    bridgeViewModel.navFrom = navFrom ?: "other_app"
                    bridgeViewModel.promoted = getIntent().getBooleanExtra("isNavFromItemPromoted", false)
                    // A share link found in the text takes precedence over the referUrl extra.
                    bridgeViewModel.referUrl = shareUrl ?: getIntent().getStringExtra("referUrl")

                    // With no URI at all, for example a new compose item with no link, the flip
                    // editor is not opened here.
                    if (uriString != null) {
                        bridgeViewModel.visible.value = true
                        // A URI that is not http or https, such as a content URI, is attached as
                        // media; network URLs get a preview instead.
                        if (!URLUtil.isNetworkUrl(uriString)) {
                            composeBridgeContent.handleMediaUri(false, Uri.parse(uriString))
                        } else {
                            val thumbnail = getIntent().getStringExtra("itemThumbnail")
                            val linkTitle = getIntent().getStringExtra("itemTitle")
                            val authorImageUrl = getIntent().getStringExtra("flipAttributionAvatar")
                            val authorDisplayName = getIntent().getStringExtra("flipAttributionName")
                            val sourceTitle = getIntent().getStringExtra("itemAttributionName")
                            val content = getIntent().getStringExtra("itemText")
                            val originalId = getIntent().getStringExtra("itemSocialId")
                            val itemService = getIntent().getStringExtra("itemService")
                            // Long.MIN_VALUE is used when the dateCreated extra is absent.
                            val createdTime = getIntent().getLongExtra("dateCreated", Long.MIN_VALUE)
                            // A status or image counts as such only when its service is not
                            // "twitter"; for example, itemType "image" from service "twitter" is
                            // previewed as a link.
                            val isStatusOrImage = (itemType == "status" || itemType == "image") &&
                                    itemService != "twitter"
                            val itemUrl: String = uriString

                            // A link preview is fetched only for non-status items that have no
                            // title; every other case builds the preview from the intent extras.
                            if (!isStatusOrImage && linkTitle == null && itemUrl.length > 0) {
                                // Without a title the link preview has to be loaded.
                                bridgeViewModel.viewModelScope.launch(Dispatchers.IO) {
                                    bridgeViewModel.loadLinkPreview(itemUrl)
                                }
                            } else {
                                bridgeViewModel.viewModelScope.launch(Dispatchers.IO) {
                                    bridgeViewModel.loadItemPreview(
                                        isStatusOrImage,
                                        itemType,
                                        itemUrl,
                                        content,
                                        authorDisplayName,
                                        sourceTitle,
                                        authorImageUrl,
                                        originalId,
                                        createdTime,
                                        thumbnail,
                                        linkTitle,
                                    )
                                }
                            }
                        }
                    }
                    val magazinePickerViewModel = composeBridgeContent.magazinePickerViewModel

                    val magazineId = getIntent().getStringExtra("selectedMagazineId")
                    val originSectionRemoteId = bridgeViewModel.section?.toc?.remoteid
                    val showOriginSectionAsTarget = getIntent().getBooleanExtra("allowFlipIntoOriginSection", true)

                    magazinePickerViewModel.originSectionRemoteId = originSectionRemoteId
                    magazinePickerViewModel.showOriginSectionAsTarget = showOriginSectionAsTarget
                    // The picker is reset with its current search query before the preselected
                    // target is looked up, so the selection made below is not wiped by the reset.
                    magazinePickerViewModel.reset(magazinePickerViewModel.searchQueryState.value)
                    if (magazineId != null) {
                        magazinePickerViewModel.selectedTarget = magazinePickerViewModel.getTarget(magazineId)
                    }

                    // Defaults to "flipboard" when no target service is given; the same id is then
                    // passed to the content view model's reset below.
                    val targetServiceId = getIntent().getStringExtra("targetServiceId") ?: "flipboard"
                    bridgeViewModel.targetServiceId = targetServiceId

                    // Skipping magazine selection marks the skip and jumps the step navigator
                    // straight to content selection.
                    if (getIntent().getBooleanExtra("skipMagazineSelection", false)) {
                        bridgeViewModel.selectionSkipped.value = true
                        bridgeViewModel.step.value = PickerStep.SelectContent
                    }

                    composeBridgeContent.contentViewModel.beginSession(
                        targetServiceId,
                        MentionInputState()
                    )

                    // The configured content becomes the value of run and therefore the presenter.
                    composeBridgeContent
                }
            }
            ComposeMode.MagazineCreateOrEdit -> {
                val intent = intent
                // with(), not apply(): the holder's own apply(Object) (its Rx Function role) would take the call.
                presenter = ComposeBridgeHolder(this).also { holder -> with(holder) {
                    val viewModelClass = ProfileViewModel::class
                    // Gets the ProfileViewModel from this activity's ViewModelStore using
                    // ViewModelProvider's default key format, so repeated lookups return the same
                    // instance.
                    val creator = ViewModelProvider(
                        viewModelStore,
                        defaultViewModelProviderFactory,
                        defaultViewModelCreationExtras
                    )
                    // qualifiedName is null for local and anonymous classes, and such classes
                    // cannot be used for the key.
                    val className = viewModelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    viewModel = creator.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", viewModelClass)

                    viewModel.navFrom = intent.getStringExtra("extra_nav_from")

                    // Editing an existing magazine: it is looked up in the current account, and a
                    // missing magazine leaves magazine null and title and description empty.
                    intent.getStringExtra("magazine_id")?.let { id ->
                        val currentUser = AppSessionManager.instance.currentAccount
                        val magazine = currentUser.findMagazineByRemoteId(id)
                        viewModel.magazine = magazine
                        viewModel.magazineTitle.value =
                            magazine?.title.orEmpty().let { TextFieldValue(it, TextRange(it.length)) }

                        viewModel.magazineDescription.value =
                            magazine?.description.orEmpty().let { TextFieldValue(it, TextRange(it.length)) }

                        // A null magazine yields true; a magazine that reports visible yields
                        // false.
                        viewModel.magazineVisibility.value = !(magazine?.isMagazineVisible() ?: false)
                    }

                    intent.getStringExtra("section_id")?.let { id ->
                        viewModel.sectionId = id
                        val currentUser = AppSessionManager.instance.currentAccount
                        viewModel.section = currentUser.findSection(id)
                    }

                    viewModel.method = IntentCompat.getSerializableExtra(getIntent(), "nav_method", UsageEvent.MethodEventData::class.java)
                    viewModel.addToHome = intent.getBooleanExtra("add_to_home", false)

                    val id = viewModel.sectionId
                    val navFrom = viewModel.navFrom
                    // Logs a tap_create magazine event with the section id, the account's magazine
                    // count and nav-from; target_id is explicitly null.
                    val event = UsageEvent.create(
                        UsageEvent.EventAction.tap_create,
                        UsageEvent.EventCategory.magazine,
                    )

                    event.set(UsageEvent.CommonEventData.section_id, id)
                    event.set(UsageEvent.CommonEventData.target_id, null)

                    val currentUser = AppSessionManager.instance.currentAccount
                    event.set(UsageEvent.CommonEventData.number_items, currentUser.getMagazines().size)
                    event.set(UsageEvent.CommonEventData.nav_from, navFrom)

                    event.submit()
                } }
            }
            ComposeMode.Commentary -> {
                // A comment screen needs an item, a section and a non-null social post; otherwise
                // presenter stays null and the activity finishes.
                getIntent()?.let { intent ->
                    val item = ExtraKeys.getItemFromIntent(intent)
                    val section = ExtraKeys.getSectionFromIntent(intent)
                    if (item != null  && section != null) {
                        val isReply = intent.getBooleanExtra("extra_is_magazine_comment", false)
                        val navFrom = intent.getStringExtra("extra_nav_from") ?: "unknown"
                        val socialPost = BrandState.create(this, item, section, isReply, navFrom)
                        if (socialPost != null) {
                            // Create SocialCardView
                            val displayType = intent.getIntExtra("extra_commentary_display_type", 0)
                            val expandComment = intent.getBooleanExtra("extra_expand_comment_on_open", false)
                            presenter = SocialCardView(this, socialPost, SocialDisplayType.entries[displayType], expandComment)
                        }
                    }
                }
            }
        }

        if (presenter != null) {
            this.presenter = presenter
            val lifecycleObserver = presenter.lifecycleObserver()
            if (lifecycleObserver != null) {
                lifecycle.addObserver(lifecycleObserver)
            }

            val enterAnimation: Int
            // Large screens fade in; other screens slide up from the bottom, while the previous
            // activity runs R.anim.stay.
            if (flipboardManager.isLargeScreen) {
                enterAnimation = R.anim.fade_in
            } else {
                enterAnimation = R.anim.slide_in_from_bottom
            }
            overridePendingTransition(enterAnimation, R.anim.stay)
            val shown: ComposeBridgePresenter = presenter
            val composable: @Composable () -> Unit = { shown.Content() }

            // Reuses a ComposeHostView2 if one is already the first child of the content frame,
            // and otherwise builds and installs a new one.
            val view = (this.window.decorView.findViewById<ViewGroup>(android.R.id.content)).getChildAt(
                0
            )
            val composeView = view as? ComposeView
            if (composeView != null) {
                composeView.setParentCompositionContext(null)
                composeView.setContent(composable)
            } else {
                val composeHostView = ComposeView(this)
                composeHostView.setParentCompositionContext(null)

                composeHostView.setContent(composable)

                // Make the decor view the owner lookup root when nothing is set yet.
                val decorViewTarget = window.decorView
                // Each tag is set only when no owner is found, so owners that are already
                // registered are kept; the host view reads these tags to find lifecycle,
                // ViewModelStore and saved-state owners.
                if (decorViewTarget.findViewTreeLifecycleOwner() == null) {
                    decorViewTarget.setViewTreeLifecycleOwner(this)
                }
                if (decorViewTarget.findViewTreeViewModelStoreOwner() == null) {
                    decorViewTarget.setViewTreeViewModelStoreOwner(this)
                }
                if (decorViewTarget.findViewTreeSavedStateRegistryOwner() == null) {
                    decorViewTarget.setViewTreeSavedStateRegistryOwner(this)
                }

                // The content view is set only after the owner tags are in place on the decor
                // view.
                setContentView(composeHostView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }

            // Edge-to-edge layout is applied to the content frame only when the presenter asks for
            // it.
            if (presenter.isEdgeToEdge()) {
                val content = findViewById<View>(android.R.id.content)
                ViewUtils2.setupEdgeToEdge(this, content)
            }

            return
        }

        // Reached when no presenter could be built for the mode or intent.
        finish()
    }

    final override fun finish() {
        // The transition is overridden after super.finish so that it applies to the closing
        // animation.
        super.finish()

        // Override default transitions
        if (presenter != null) {
            val exitAnimation: Int
            if (flipboardManager.isLargeScreen) {
                exitAnimation = R.anim.fade_out
            } else {
                exitAnimation = R.anim.slide_out_to_bottom
            }
            overridePendingTransition(R.anim.stay, exitAnimation)
        }
    }

    /**
     * Maps the extra to a ComposeMode by ordinal; for example, 2 gives the third entry. The
     * default of -1 and any out-of-range index give null, and requireNotNull then throws.
     * Subclasses may override this mapping.
     */
    open fun parsePresenterType(intent: Intent): ComposeMode {
        val typeIndex = intent.getIntExtra("extra_presenter_type", -1)
        val type = ComposeMode.entries.getOrNull(typeIndex)
        return requireNotNull(type)
    }

    final override fun onDestroy() {
        val presenter = presenter
        if (presenter != null) {
            // The observer registered in onCreate is removed before super.onDestroy.
            val lifecycleObserver = presenter.lifecycleObserver()
            if (lifecycleObserver != null) {
                lifecycle.removeObserver(lifecycleObserver)
            }
        }
        super.onDestroy()
    }

    final override fun getScreenName(): String {
        // For example, mode CustomFeeds gives "compose_bridge_customfeeds"; Locale.ROOT keeps the
        // lowercasing the same in every locale.
        return "compose_bridge_" + presenterType.name.lowercase(Locale.ROOT)
    }

    companion object : ComposeBridgeNavigator {
        /** An intent that opens this activity on the given screen. */
        fun createIntent(context: Context, mode: ComposeMode): Intent =
            Intent(context, ComposeBridgeActivity::class.java).putExtra("extra_presenter_type", mode.ordinal)
    }
}
