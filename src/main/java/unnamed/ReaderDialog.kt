/*
 * A bottom-sheet dialog fragment that shows reader-view HTML in a WebView under a toolbar whose
 * social-action menu is trimmed to fit the feed item. onCreate copies the fragment arguments into
 * fields: flags, partner id, reader document, section and item. onCreateDialog then reads those
 * fields to build the toolbar and the WebView, so the arguments must be parsed before the dialog
 * is built. Each lifecycle callback pushes a matching FragmentLifecycleEvent event into lifecycleSubject. While
 * the sheet is shown, the host DetailActivity's banner ad is paused and marked covered; on dismiss
 * the flag is cleared and the ad is either reloaded or resumed and refreshed.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.core.os.BundleCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import flipboard.activities.DetailActivity
import flipboard.app.R
import flipboard.gui.actionbar.FLToolbar
import flipboard.model.FeedItem
import flipboard.model.ReaderDocument

/**
 * Dialog that displays reader view content with the reader view toolbar.
 */
class ReaderDialog : BaseDialogFragment() {
    /**
     * Assigned from the sheet dialog in onCreateDialog and read in onStart, so onStart depends on
     * the dialog having been created first.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    var readerDocument: ReaderDocument? = null
    var launchedFromInsideFlipboard = false
    var partnerId: String? = null
    /**
     * Along with section, assigned only inside the arguments block of onCreate; onCreateDialog
     * reads both, so the fragment has to be created with arguments.
     */
    lateinit var item: FeedItem
    lateinit var section: Section
    val lifecycleSubject = ActivityRef()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleSubject.onNext(FragmentLifecycleEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentLifecycleEvent.CREATE)
        arguments?.let {
            launchedFromInsideFlipboard = it.getBoolean(
                "argument_launched_from_inside_flipboard",
                launchedFromInsideFlipboard
            )
            partnerId = it.getString("argument_partner_id", partnerId)
            // The cast is to a nullable type, so a missing "reader_document" entry leaves
            // readerDocument null and the WebView client gets no document.
            readerDocument = BundleCompat.getParcelable(it, "reader_document", ReaderDocument::class.java) as ReaderDocument?
            section = AppSessionManager.instance.currentAccount.getOrCreateSectionById(
                it.getString("argument_section_id") ?: ""
            )
            // If the item id is missing or not found in the section, an empty FeedItem is used, so
            // the menu rules below always have an item to check.
            item = section.findItem(it.getString("argument_item_id")) ?: FeedItem()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A bottom-sheet dialog (the plain DialogFragment base makes none); its behavior is kept so
        // onStart can expand the sheet.
        val dialog = BottomSheetDialog(requireContext(), theme)

        val contentView = View.inflate(context, R.layout.reader_view_bottomsheet, null)
        dialog.setContentView(contentView)
        bottomSheetBehavior = dialog.behavior

        contentView.findViewById<FLToolbar>(R.id.toolbar).apply {
            showBackButton = true
            // The up-to-Flipboard control appears only when the dialog was opened from outside the
            // app.
            showUpToFlipboard = !launchedFromInsideFlipboard
            subtitleText = partnerId
            updateNavigation()
            val section = this@ReaderDialog.section
            val item = this@ReaderDialog.item
            val flipId = FLToolbar.MENU_ITEM_FLIP
            val replyId = FLToolbar.MENU_ITEM_REPLY
            val likeId = FLToolbar.MENU_ITEM_LIKE
            val configService = AppSessionManager.instance.getConfigService("flipboard")
            val likeStateListener = LikeStateListener(this, configService)
            val toolbarMenu = menu
            // The menu is cleared before social_actions is inflated so items from an earlier
            // inflation are not duplicated; every removal below prunes this fresh set.
            toolbarMenu.clear()
            ToastUtils.activityOf(this).menuInflater.inflate(R.menu.social_actions, toolbarMenu)
            if (!item.canShareLink) {
                toolbarMenu.removeItem(FLToolbar.MENU_ITEM_SHARE)
            }
            // A likeable item keeps the like entry, with its title, icon and checked state taken
            // from the current like status; the attach listener links the LikeStateListener to
            // this toolbar.
            if (item.isLikeableByUser(AppSessionManager.instance.currentAccount)) {
                val liked = item.isLiked
                toolbarMenu.findItem(likeId)
                    .setTitle(MenuTitleFormatter.format(SocialCardCounts.getLikeActionLabel(context, configService)))
                    .setIcon(getLikeIconDrawable(configService, liked))
                    .setChecked(liked)
                addOnAttachStateChangeListener(ItemLikeAttachListener(item, likeStateListener))
            } else {
                toolbarMenu.removeItem(likeId)
            }
            item.primaryItem.canReply
            toolbarMenu.removeItem(replyId)
            // Flip is gated on canShareLink, the same flag that controls the share entry.
            if (item.canShareLink) {
                toolbarMenu.findItem(flipId)
                    .setTitle(MenuTitleFormatter.format(resources.getString(R.string.flip_button)))
            } else {
                toolbarMenu.removeItem(flipId)
            }
            if (!FeedItemMenuRules.allowsExtraAction(item)) {
                toolbarMenu.removeItem(FLToolbar.MENU_ITEM_EXTRA)
            }
            // The first item URL wins; fall back to the source URL
            val url = item.urls?.firstOrNull() ?: item.sourceURL
            // Open-URL stays only when a first item URL or the source URL is non-blank.
            if (url.isNullOrBlank()) {
                toolbarMenu.removeItem(FLToolbar.MENU_ITEM_OPEN_URL)
            }
            // Mark-unread survives only when all three hold: the item can be read, can be unread
            // and is already read. For example, an unread item loses the entry.
            if (!item.canRead || !item.canUnread || !item.isRead) {
                toolbarMenu.removeItem(FLToolbar.MENU_ITEM_MARK_UNREAD)
            }
            toolbarMenu.removeItem(FLToolbar.MENU_ITEM_DISPLAY_MODES)
            toolbarMenu.removeItem(FLToolbar.MENU_ITEM_TRANSLATE)
            bindSection(section)
            addMenuItemClickListener(ToolbarMenuClickListener(this, section, item, item))
            tintMenuIcons()
            // When up-to-Flipboard is shown, like is dropped and every remaining entry is forced
            // into the overflow; the reader entry is pulled back out right after.
            if (showUpToFlipboard) {
                val overflowMenu = menu
                overflowMenu.removeItem(likeId)
                val size = overflowMenu.size()
                for (i in 0 until size) {
                    overflowMenu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                }
            }
            // Runs after the overflow loop so the reader-view entry always stays visible, and
            // icons are tinted again so its new filled icon matches.
            val readerItem = menu.findItem(R.id.menu_reader_view_mode)
            readerItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            readerItem.setEnabled(true)
            readerItem.setIcon(R.drawable.ic_blnc_reader_filled)
            tintMenuIcons()
            addMenuItemClickListener(
                MenuClickListener(this@ReaderDialog, 3.toByte())
            )
        }
        // JavaScript is on, the client gets the reader document if one exists, and HTML comes only
        // from the "reader_html" argument; without that argument nothing is loaded.
        contentView.findViewById<WebView>(R.id.reader_view_preview).apply {
            webChromeClient = ReaderWebChromeClient()
            settings.javaScriptEnabled = true
            webViewClient = ReaderWebViewClient().apply {
                readerDocument?.let {
                    document = it
                }
            }
            arguments?.getString("reader_html")?.let {
                loadDataWithBaseURL("", it, "text/html", "UTF-8", "")
            }
        }

        return dialog
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DETACH)
        super.onDetach()
    }

    /**
     * If a banner reload was pending and reloadBannerAd returns true, nothing else happens.
     * Otherwise the existing ad view is resumed and refreshed, but only when both a request and a
     * section exist.
     */
    override fun onDismiss(di: DialogInterface) {
        (activity as? DetailActivity)?.let {
            it.bannerCovered = false
            if (it.adReloadDeferred) {
                it.adReloadDeferred = false
                if (it.reloadBannerAdForNewConfiguration()) {
                    super.onDismiss(di)
                    return
                }
            }
            val bannerAdView = it.bannerAdView
            if (bannerAdView != null) {
                val log = DetailActivity.LOG
                if (log.isEnabled) {
                    Log.d(
                        if (log === DebugLogger.main) DebugLogger.TAG else DebugLogger.TAG + ": " + log.name,
                        "[resumeBannerAdAfterUncovered] resuming banner ad and refresh"
                    )
                }
                bannerAdView.resume()
                val bannerAdRequest = it.bannerAdRequest
                if (bannerAdRequest != null) {
                    val activitySection = it.section
                    if (activitySection != null) {
                        it.scheduleAdRefresh(bannerAdRequest, activitySection, it.item)
                    }
                }
            }
        }
        super.onDismiss(di)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentLifecycleEvent.START)
        (activity as? DetailActivity)?.let {
            val log = DetailActivity.LOG
            if (log.isEnabled) {
                Log.d(
                    if (log === DebugLogger.main) DebugLogger.TAG else DebugLogger.TAG + ": " + log.name,
                    "[pauseBannerAdWhileCovered] pausing banner ad and refresh"
                )
            }
            // Marks the ad as covered and stops its refresh job and view; onDismiss undoes all
            // three.
            it.bannerCovered = true
            it.adRefreshJob?.cancel(null)
            it.bannerAdView?.pause()
        }
        // The sheet opens fully expanded instead of peeking, and the callback is registered on
        // every start.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this))
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.STOP)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentLifecycleEvent.CREATE_VIEW)
    }
}
