/*
 * Collects section and magazine actions in one object whose JvmStatic functions show action
 * sheets, settings menus and delete confirmations, run a load behind a loading dialog, add
 * sections to the home feed, and build and submit usage events. Menus are built by adding options
 * to an ActionDialogHolder in display order and then calling show; each option carries a handler
 * built from the activity, section and event data. Home-adding first requires an account and a
 * title, then either fetches section details or follows directly, depending on the method string.
 * Usage events are assembled with chained set calls and sent only on submit.
 */
package unnamed

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import android.content.Context
import androidx.lifecycle.lifecycleScope
import flipboard.activities.AccountLoginActivity
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.model.Magazine
import flipboard.model.TocSection
import flipboard.toolbox.usage.UsageEvent
import kotlinx.coroutines.launch

object MagazineSectionActions {
    /**
     * The loading dialog, tagged "loading", is shown before the stream is built and subscribed, so
     * it is up for the whole load. Upstream work runs on Schedulers.io() and delivery
     * happens on the main thread. The stream is bound to the activity; each result logs a successful
     * event of eventDataType, an error logs a failed one and shows an error toast. The dialog is
     * dismissed when the stream ends, either way.
     */
    @JvmStatic
    fun showLoadingAndRun(
        loadData: Observable<Any>,
        flipboardActivity: FlipboardActivity,
        referringSectionIdentifier: String?,
        section: Section,
        eventDataType: UsageEvent.EventDataType,
        methodEventData: UsageEvent.MethodEventData,
        latitude: String?,
    ) {
        val loadingDialogFragment = ProgressDialogFragment()
        loadingDialogFragment.setMessage(R.string.loading)
        loadingDialogFragment.show(flipboardActivity.supportFragmentManager, "loading")
        // Delivery switches to the main thread after subscribeOn, so the downstream callbacks that
        // touch the dialog and activity run on the UI thread.
        val observable = loadData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val stream = bindToLifecycle(observable, flipboardActivity)
            .doOnNext { submitMagazineEditEvent(section, eventDataType, methodEventData, referringSectionIdentifier.orEmpty(), 1) }
            .doOnError {
                submitMagazineEditEvent(section, eventDataType, methodEventData, referringSectionIdentifier.orEmpty(), 0)
                ToastUtils.showError(R.string.something_wrong_error_message, flipboardActivity)
            }
        stream.doFinally { loadingDialogFragment.dismissAllowingStateLoss() }.subscribe({ }, RxActions.ON_ERROR)
    }

    /**
     * Options are added in display order: edit (only when the current user authored the matching
     * magazine), share (only when requested and the section is shareable), then either
     * remove-from-home or add-to-home, then delete, then copy-handle when a federated name exists.
     * The sheet is shown once, after all options are added.
     */
    @JvmStatic
    fun showSectionActionSheet(
        flipboardActivity: FlipboardActivity,
        section: Section,
        showShareOption: Boolean,
        methodEventData: UsageEvent.MethodEventData,
        latitude: String?,
    ) {
        // The lookup uses the section's magazine target and is null when the current user has no
        // such magazine, which skips the edit option.
        val magazine = AppSessionManager.instance.currentUser()
            .findMagazineByTarget(section.getMeta().magazineTarget)

        ActionDialogHolder(flipboardActivity).apply {
            magazine?.let {
                if (magazine.author?.userid == AppSessionManager.instance.currentUser().userId) {
                    ActionDialogHolder.addOption(
                        this,
                        LenientFormatter.format(
                            flipboardActivity.getString(R.string.action_sheet_edit_section_format),
                            magazine.title
                        ),
                        null, 0, null, null,
                        MagazineActionCallback(flipboardActivity, section, magazine, methodEventData, latitude, 4),
                        1022
                    )
                }
            }
            if (showShareOption && section.isShareable()) {
                ActionDialogHolder.addOptionRes(
                    this,
                    R.string.share_button, 0, 0, 0, false,
                    { CommonUtils.launchAction(ActionRequest(flipboardActivity, section, latitude.orEmpty(), false), ShareSectionAction(section)) },
                    1022
                )
            }
            // Exactly one of remove-from-home and add-to-home is added. The remove option also
            // gets a subtitle formatted with the section title and the tertiary text colour.
            if (section.isFollowed()) {
                ActionDialogHolder.addOption(
                    this,
                    flipboardActivity.getString(R.string.action_sheet_remove_from_home),
                    LenientFormatter.format(
                        flipboardActivity.getString(R.string.action_sheet_remove_from_home_subtitle_format),
                        section.getTitle()
                    ),
                    ToastUtils.getAttrColor(R.attr.textTertiary, flipboardActivity),
                    null, null,
                    SectionActionHandler(flipboardActivity, section, methodEventData, latitude, 3), 1012
                )
            } else {
                ActionDialogHolder.addOptionRes(
                    this,
                    R.string.action_sheet_add_to_home, 0, 0, 0, false,
                    SectionActionHandler(section, flipboardActivity, methodEventData, latitude, 4), 1022
                )
            }
            // Boards, or magazines owned by the current user
            if (section.isBoardFeed() ||
                AppSessionManager.instance.currentUser()
                    .findMagazineByTarget(section.getMeta().magazineTarget)?.author?.userid ==
                AppSessionManager.instance.currentUser().userId
            ) {
                // The check has the same owner condition as the edit option, but it is OR-ed with
                // isBoardFeed, so a board shows delete even when the user does not own a
                // matching magazine.
                ActionDialogHolder.addOption(
                    this,
                    flipboardActivity.getString(R.string.action_sheet_delete_section),
                    LenientFormatter.format(
                        flipboardActivity.getString(R.string.action_sheet_delete_subtitle_format),
                        section.getTitle()
                    ),
                    ToastUtils.getAttrColor(R.attr.textTertiary, flipboardActivity),
                    null, null,
                    SectionActionHandler(section, flipboardActivity, methodEventData, latitude, 5), 1012
                )
            }
            // The option is added only when the federated name is non-null; the name serves both
            // as subtitle and as the value given to ClickHandler.
            section.getMeta().magazineFederatedName?.let {
                ActionDialogHolder.addOption(
                    this,
                    flipboardActivity.getString(R.string.federated_handle_copy),
                    it,
                    0,
                    DrawableLoader.getDrawable(R.drawable.ic_service_fediverse, flipboardActivity),
                    null, ClickHandler(flipboardActivity, it, 2), 1004
                )
            }
        }.show()
    }

    /**
     * Unlike the action sheet, this menu checks no ownership. It always adds edit, contributors,
     * reset cover, privacy and delete in that order, plus copy-handle when a federated name
     * exists. After show is called, it logs the opening through CommunityGroupUtils and submits an
     * enter event of type magazine_settings carrying the section's remote id.
     */
    @JvmStatic
    fun showMagazineSettingsMenu(
        section: Section,
        flipboardActivity: FlipboardActivity,
        magazine: Magazine,
        methodEventData: UsageEvent.MethodEventData,
        action: String?,
    ) {
        ActionDialogHolder(flipboardActivity).apply {
            // Edit, reset cover and privacy share the MagazineActionCallback type and differ only
            // in the last argument. Delete uses another constructor, with the section first and no
            // trailing integer.
            ActionDialogHolder.addOption(
                this,
                flipboardActivity.getString(R.string.edit_magazine_title),
                null, 0, null, null,
                MagazineActionCallback(flipboardActivity, section, magazine, methodEventData, action, 0), 1022)
            ActionDialogHolder.addOption(
                this,
                flipboardActivity.getString(R.string.magazine_menu_edit_contributors),
                null, 0, null, null,
                ChatActionHandler(flipboardActivity, section, action, 1), 1022)
            ActionDialogHolder.addOption(
                this,
                flipboardActivity.getString(R.string.action_sheet_reset_cover),
                null, 0, null, null,
                MagazineActionCallback(flipboardActivity, section, magazine, methodEventData, action, 1), 1022)
            ActionDialogHolder.addOption(
                this,
                flipboardActivity.getString(R.string.magazine_menu_privacy),
                null, 0, null, null,
                MagazineActionCallback(flipboardActivity, section, magazine, methodEventData, action, 2), 1022)
            ActionDialogHolder.addOption(
                this,
                flipboardActivity.getString(R.string.action_sheet_delete_section),
                LenientFormatter.format(
                    flipboardActivity.getString(R.string.action_sheet_delete_subtitle_format),
                    section.getTitle()
                ),
                ToastUtils.getAttrColor(R.attr.textTertiary, flipboardActivity),
                null, null,
                MagazineActionCallback(section, flipboardActivity, magazine, methodEventData, action), 1012
            )
            section.getMeta().magazineFederatedName?.let {
                ActionDialogHolder.addOption(
                    this,
                    flipboardActivity.getString(R.string.federated_handle_copy),
                    it, 0,
                    DrawableLoader.getDrawable(R.drawable.ic_service_fediverse, flipboardActivity),
                    null, ClickHandler(flipboardActivity, it, 3), 1004
                )
            }
        }.show()
        // Logging happens right after show is called, not after the user picks an option.
        CommunityGroupUtils.logEditMagazineEvent(section, action, null)
        UsageEvent.Companion.create(
            UsageEvent.EventAction.enter,
            UsageEvent.EventCategory.general
        )
            .set(
                UsageEvent.CommonEventData.type,
                UsageEvent.CommonEventData.magazine_settings
            )
            .set(UsageEvent.CommonEventData.section_id, section.tocSection.remoteid)
            .submit()
    }

    @JvmStatic
    fun showDeleteFailedError(context: Context) {
        ToastUtils.showToast(R.string.flip_error_delete_failed, context)
    }

    /**
     * Nothing is deleted here. The dialog only asks for confirmation, and DeleteSectionAction, set
     * as the listener, receives the button result. The dialog is shown through the activity's
     * support fragment manager under the tag "delete_magazine_dialog".
     */
    @JvmStatic
    fun showDeleteSectionDialog(
        section: Section,
        flipboardActivity: FlipboardActivity,
        methodEventData: UsageEvent.MethodEventData,
        action: String?,
        latitude: String?,
    ) {
        AlertDialogBuilder().apply {
            title = flipboardActivity.getString(R.string.delete_section_alert_title)
            message = LenientFormatter.format(
                flipboardActivity.getString(R.string.delete_section_alert_message_format),
                section.getTitle()
            )
            setPositiveButton(R.string.delete_button)
            setNegativeButton(R.string.cancel_button)
            listener = DeleteSectionAction(
                section,
                flipboardActivity, methodEventData, latitude, action
            )
        }.show(flipboardActivity.supportFragmentManager, "delete_magazine_dialog")
    }

    /**
     * Looks up the user's magazine by the section's remote id and forwards referringSectionID into
     * the action slot and the magazine target into the latitude slot. The target is null when no
     * magazine matches.
     */
    @JvmStatic
    fun showDeleteSectionDialogForMagazine(
        section: Section,
        activity: FlipboardActivity,
        method: UsageEvent.MethodEventData,
        referringSectionID: String?,
    ) {
        val magazine = AppSessionManager.instance.currentUser().findMagazineByRemoteId(section.tocSection.remoteid)
        showDeleteSectionDialog(section, activity, method, referringSectionID, magazine?.magazineTarget)
    }

    /**
     * Loads sections through the flap client off the main thread and maps the result to a
     * SectionHolder of the section with sectionId (null when the list lacks it); errors are
     * logged. Nothing is subscribed here; callers subscribe.
     */
    @JvmStatic
    fun fetchSectionDetails(sectionId: String): Observable<SectionHolder> {
        val repository = AppSessionManager.instance.flapClient().loadSections()
        val mapped = repository.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response -> SectionHolder(response.results?.firstOrNull { it.remoteid == sectionId }) }
        return mapped.doOnError(RxActions.ON_ERROR)
    }

    /**
     * Unpacks the remote id, title and image URL from the section and forwards them, with the
     * image URL landing in parameter b.
     */
    @JvmStatic
    fun addSectionToHome(
        section: Section,
        flipboardActivity: FlipboardActivity,
        method: String?,
        navFrom: String?,
    ) {
        addSectionToHomeScreen(
            flipboardActivity, section.tocSection.remoteid, section.getTitle(),
            section.toc.imageUrl, method, navFrom
        )
    }

    /**
     * Builds the event without submitting it. number_items is the current user's magazine count at
     * build time, and descriptionLength is recorded under tap_count.
     */
    @JvmStatic
    fun createMagazineUsageEvent(
        eventType: String?,
        successCount: Int,
        prevNav: String?,
        sectionId: String?,
        title: String?,
        descriptionLength: Int?,
    ): UsageEvent {
        return UsageEvent.Companion.create(
            UsageEvent.EventAction.create,
            UsageEvent.EventCategory.magazine
        ).apply {
            set(UsageEvent.CommonEventData.type, eventType)
            set(UsageEvent.CommonEventData.magazine_id, sectionId)
            set(UsageEvent.CommonEventData.magazine_name, title)
            set(UsageEvent.CommonEventData.number_items, AppSessionManager.instance.currentUser().getMagazines().size)
            set(UsageEvent.CommonEventData.success, successCount)
            set(UsageEvent.CommonEventData.nav_from, prevNav)
            set(UsageEvent.CommonEventData.tap_count, descriptionLength)
        }
    }

    /**
     * number_items counts the section's items without cover items; for example, five items
     * including one cover gives 4.
     */
    @JvmStatic
    fun submitMagazineViewEvent(section: Section) {
        UsageEvent.Companion.create(UsageEvent.EventAction.click, UsageEvent.EventCategory.general)
            .set(UsageEvent.CommonEventData.type, section.tocSection.feedType)
            .set(UsageEvent.CommonEventData.method, UsageEvent.MethodEventData.magazine_view)
            .set(UsageEvent.CommonEventData.number_items, section.items.filterNot { it.isSectionCover }.size)
            .set(UsageEvent.CommonEventData.section_id, section.tocSection.remoteid)
            .submit()
    }

    /**
     * The event has category magazine and action edit, and entryMethod is recorded as nav_from.
     */
    @JvmStatic
    fun submitMagazineEditEvent(
        section: Section, type: UsageEvent.EventDataType,
        method: UsageEvent.MethodEventData, entryMethod: String,
        successUpdated: Int,
    ) {
        UsageEvents.createSectionEvent(UsageEvent.EventCategory.magazine, UsageEvent.EventAction.edit, section)
            .set(UsageEvent.CommonEventData.type, type)
            .set(UsageEvent.CommonEventData.method, method)
            .set(UsageEvent.CommonEventData.nav_from, entryMethod)
            .set(UsageEvent.CommonEventData.success, successUpdated)
            .submit()
    }

    @JvmStatic
    fun submitMagazineVisibilityEvent(
        visibility: MagazineVisibility,
        successCount: Int,
        prevNav: String?,
        descriptionLength: Int?,
        sectionId: String?,
        boardTitle: String?,
    ) {
        // Only privateMagazine maps to "private_mag"; every other visibility value reports
        // "public_mag".
        val eventType = if (visibility == MagazineVisibility.privateMagazine) "private_mag" else "public_mag"
        createMagazineUsageEvent(eventType, successCount, prevNav, sectionId, boardTitle, descriptionLength).submit()
    }

    @JvmStatic
    fun submitEmailShareEvent(
        action: UsageEvent.EventAction,
        shareId: String?,
        browser: String?,
        url: String?,
        navFrom: String?,
    ) {
        // shareId is written to both section_id and magazine_id, and target_id is always email.
        UsageEvent.Companion.create(action, UsageEvent.EventCategory.general)
            .set(UsageEvent.CommonEventData.section_id, shareId)
            .set(UsageEvent.CommonEventData.magazine_id, shareId)
            .set(UsageEvent.CommonEventData.partner_id, browser)
            .set(UsageEvent.CommonEventData.url, url)
            .set(UsageEvent.CommonEventData.target_id, UsageEvent.TargetId.email)
            .set(UsageEvent.CommonEventData.nav_from, navFrom)
            .submit()
    }

    /**
     * Built on createMagazineUsageEvent, so this is a magazine create event. With a null
     * tocSection, the id, title, description length and target_id are all null. Otherwise
     * target_id lists the subsection remote ids joined by commas, for example "a,b" for two
     * subsections.
     */
    @JvmStatic
    fun submitSectionUsageEvent(eventType: String?, successCount: Int, navFrom: String?, tocSection: TocSection?) {
        val sectionEvent = createMagazineUsageEvent(
            eventType, successCount, navFrom, tocSection?.remoteid, tocSection?.title, tocSection?.description?.length
        ).set(UsageEvent.CommonEventData.section_id, tocSection?.remoteid)
        sectionEvent.set(UsageEvent.CommonEventData.target_id,
            tocSection?.subsections?.joinToString(",") { it.remoteid }).submit()
    }

    /**
     * Needs both a "flipboard" account and a non-null title. If either is missing, it opens the
     * login screen in a coroutine on the activity's lifecycle scope and returns. A null or blank method
     * fetches section details and then follows with the account's service. Any other
     * method follows directly, using the account's service name as the channel.
     */
    @JvmStatic
    fun addSectionToHomeScreen(
        flipboardActivity: FlipboardActivity,
        sectionId: String, title: String?, b: String?,
        method: String?, navFrom: String?,
    ) {
        val user = StringUtils2.findAccount(AppSessionManager.instance, "flipboard")
        if (user == null || title == null) {
            flipboardActivity.lifecycleScope.launch {
                AppEvent.startLogin(AccountLoginActivity.Companion, flipboardActivity, navFrom ?: "add_to_home", null, false, false, false, 0, null)
            }
            return
        }
        // isBlank also covers whitespace, so a method of "  " takes the fetch path.
        if (method == null || method.isBlank()) {
            DeviceUtils.track(
                fetchSectionDetails(sectionId)
                    .doOnNext { followMagazine(flipboardActivity, user.userService.service, sectionId, title, b, null, navFrom) }
            )
        } else {
            followMagazine(flipboardActivity, user.userService.service, sectionId, title, b, method, navFrom)
        }
    }

    /**
     * Calls addSection with a null fourth argument and true, forwarding method; an accepted follow
     * adds the magazine to the user's sections. DeviceUtils.track starts the request.
     */
    @JvmStatic
    fun followMagazine(
        activity: FlipboardActivity,
        channel: String, sectionId: String,
        title: String?, b: String?, method: String?,
        navFrom: String?,
    ) {
        DeviceUtils.track(
            AppSessionManager.instance.flapClient()
                .addSection(activity, sectionId, title, null, true, method)
                .doOnNext {
                    // An accepted follow adds the magazine to the user's sections.
                    if (it.success) {
                        AppSessionManager.instance.currentAccount.addSection(Section(false, sectionId, "magazine", title, channel, b), -1, true, true, true, navFrom, null, null, false)
                    }
                }
        )
    }

    /**
     * Refetches the section by its remote id and hands each notification to EmojiInitializer with
     * the context and false.
     */
    @JvmStatic
    fun updateSectionFromServer(context: Context, section: Section) {
        DeviceUtils.track(
            fetchSectionDetails(section.tocSection.remoteid).doOnNext(EmojiInitializer(context, false))
        )
    }

}
