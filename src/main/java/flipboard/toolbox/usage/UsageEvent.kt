/*
 * Builds analytics events from a shared pool, fills them with key/value data and hands them to a
 * shared manager for submission. The companion's create takes an instance from the recycle bin or
 * builds a new one, then sets its product type, category and action. Callers add data through the
 * indexing set operators and call submit, which passes the event to usageManager. recycle puts
 * finished events back in the bin, and onRemoveFromBin clears a pooled event's data and properties
 * so it can be reused. usageManager must be assigned before any event is created, submitted or
 * reset. The nested enums and string constants name the keys and values that events carry.
 */
package flipboard.toolbox.usage

import unnamed.EventData
import unnamed.Recyclable
import unnamed.ViewRecycler

/**
 * The private constructor means instances come only from the companion's create, and the same
 * object can be handed out again after recycle. Every create call assigns category and action, so
 * the lateinit fields are set before any caller can touch them.
 */
class UsageEvent private constructor() : Recyclable {

    /**
     * Nullable only because a freshly constructed instance has no value yet; create always assigns
     * it, from the argument or from usageManager.productType.
     */
    var prod_type: ProductType? = null
    /**
     * Reading this or event_action on an instance that create has not filled would throw
     * UninitializedPropertyAccessException, so instances are only usable through create.
     */
    lateinit var event_category: EventCategory
    lateinit var event_action: EventAction
    /**
     * Key/value store that both set operators write into. It is cleared when a pooled event is
     * reused, so data from an earlier use does not leak into a new event.
     */
    var event_data: EventData? = null
    /**
     * Built from the companion's usageManager, so it depends on that lateinit being assigned
     * first.
     */
    var properties: Properties? = null

    /**
     * Nothing is reset when an event goes into the bin, so it keeps its old data while pooled; the
     * reset happens in onRemoveFromBin instead.
     */
    override fun onAddToBin(usageViewRecycler: ViewRecycler<*>) {
    }

    /**
     * Returns a pooled event to the same empty state a fresh instance gets in create. The data map
     * is emptied, or created if missing. The properties are re-initialized with the current
     * usageManager, or created if missing.
     */
    override fun onRemoveFromBin(usageViewRecycler: ViewRecycler<*>) {
        if (event_data != null) {
            event_data!!.clear()
        } else {
            event_data = EventData(0)
        }
        if (properties != null) {
            // Existing properties are re-initialized in place against the current manager instead
            // of being allocated again.
            properties!!.init(usageManager)
        } else {
            properties = Properties(usageManager)
        }
    }

    /**
     * A null key is ignored. A null value removes the key, so event["source"] = "email" followed
     * by event["source"] = null leaves no source entry. If event_data is null, the safe calls make
     * this a silent no-op. The method returns this so calls can be chained.
     */
    operator fun set(key: String?, value: Any?): UsageEvent {
        if (key != null) {
            if (value == null) {
                event_data?.remove(key)
            } else {
                event_data?.put(key, value)
            }
        }
        return this
    }

    /**
     * Uses the enum constant's name as the key, so CommonEventData.item_id is stored under
     * "item_id".
     */
    operator fun set(key: CommonEventData, value: Any?): UsageEvent {
        return set(key.name, value)
    }

    @JvmOverloads
    fun submit(alsoSendToFirebase: Boolean = false) {
        usageManager.submit(this, alsoSendToFirebase)
    }

    /**
     * Action names for an event, fixed once per event by create. `init` is written in backticks so
     * the constant is not read as an initializer block.
     */
    enum class EventAction {
        accept_contributor_invite,
        activated,
        ad_error,
        ad_placement,
        ad_timeout,
        amazon_content_url,
        associate_board,
        block,
        click,
        click_notification,
        comment,
        compose,
        connect_find_friends,
        crash_report,
        create,
        create_invite_link,
        disable_notifications,
        display,
        display_error,
        display_item,
        edit,
        edit_home,
        enable_notifications,
        end_of_feed,
        enter,
        enter_bar,
        exit,
        favorite,
        flip,
        follow,
        hint,
        hint_tap,
        `init`,
        install_attribution,
        interact,
        inventory,
        invite_contributor,
        join_group,
        leave_group,
        like,
        link_webenter,
        link_webview,
        login,
        mute,
        load_failed,
        navigate,
        open_flipboard,
        open_helpshift_chat,
        pagebox_display,
        pagebox_tap,
        playback,
        quartile,
        receive,
        receive_contributor_invite,
        reload,
        remove_flipboard_icon,
        report,
        save_image,
        schedule_notification,
        share,
        share_image_data,
        show_find_friends,
        show_hidden_comment,
        show_less,
        social_card_view,
        social_likes,
        social_flips,
        subscribe,
        swipe,
        system_notification,
        tap,
        tap_action,
        tap_adds,
        tap_create,
        tap_edit,
        tap_fast_section_switcher,
        tap_flip,
        tap_followers,
        tap_invite_contributor,
        tap_item_overflow,
        tap_likes,
        tap_magazines,
        tap_report,
        tap_share,
        tap_show_less,
        tap_storyboards,
        tap_view_on_web,
        toggle_off,
        toggle_on,
        trigger_notification,
        unfavorite,
        unfollow,
        unlike,
        unsubscribe,
        use_preloaded_data,
        viewed;

    }

    /**
     * Category names, passed to create together with an action.
     */
    enum class EventCategory {
        ad,
        alert,
        app,
        branch_firstlaunch,
        email,
        firstlaunch,
        general,
        item,
        magazine,
        personalize_for_you,
        profile,
        push_message,
        search,
        section,
        social,
        toc,
        user_comm,
        widget
    }

    /**
     * Keys for set(CommonEventData, value). Each constant's name becomes the string key in
     * event_data, which is why the constants are lowercase snake_case.
     */
    enum class CommonEventData {
        accept,
        ad_campaign,
        ad_group,
        ad_id,
        ad_network,
        ad_query_id,
        ad_type,
        display_style,
        duration,
        event_url,
        filter,
        flint_ms,
        flip_count,
        franchise_id,
        franchise_type,
        gam_ms,
        imp_event,
        imp_type,
        item_density_override,
        item_id,
        item_partner_id,
        item_sponsored_campaign,
        item_type,
        item_why,
        layout_time_spent,
        line_item_id,
        magazine_category,
        magazine_id,
        magazine_list,
        magazine_name,
        magazine_settings,
        magazine_type,
        method,
        nav_from,
        num_items,
        number_items,
        order_id,
        paywall,
        page_num,
        partner_id,
        phantom_follow,
        piped,
        preroll_ad,
        promoted,
        refer_url,
        referring_section_id,
        search_term,
        section_id,
        server_properties,
        source,
        success,
        tam_ms,
        tap_count,
        target_id,
        time_spent,
        top_result_offered,
        top_result_selected,
        tracker_token,
        type,
        url,
        view_count;

    }

    /**
     * Value choices for event data entries. This class never reads them, so callers supply them as
     * values through set.
     */
    enum class EventDataMethod {
        with_caption,
        without_caption
    }

    /**
     * Values for entries such as the type key. Like the other value enums, they reach event_data
     * only when a caller passes them to set.
     */
    enum class EventDataType {
        add_to_home,
        adjust_deep_link,
        branch_deep_link,
        category_selector,
        change_cover,
        clear_view_history,
        clear_view_history_confirmed,
        connect,
        create_account,
        delete,
        dialog,
        direct_response,
        discovery_module,
        dynamic_home_feed_hidden_section_viewed,
        dynamic_home_feed_hide_forever_alert,
        dynamic_home_feed_hide_forever_confirm,
        dynamic_home_feed_sheet,
        dynamic_home_feed_unhide,
        edit_privacy,
        edit_sources,
        edit_title_description,
        empty_token,
        flint,
        following,
        gam,
        gps_prompt_location_services,// GPS Location Prompt
        gps_prompt_soft,
        gps_prompt_system,
        gps_reprompt,
        group_magazine_invite_accept,
        home_tab,
        local_add_to_home_selector,
        local_category_selector,
        more_to_follow,
        ngl_opt_in_settings,
        no_network,
        notification_activity,
        notification_content,
        notification_conversations,
        notification_settings,
        paywall_indicator,
        personalize,
        pin_widget_to_home,
        private_mag,
        public_mag,
        reader_mode,
        recommended_follow,
        remove_from_home,
        report_ad,
        reset_data_and_settings,
        settings,
        tooltip,
        user_cancelled
    }

    enum class Filter {
        search_history
    }

    enum class ItemType {
        article_slow_to_load_snackbar,
        history_profile_tab_tooltip,
        history_tooltip,
        like_feedback_snackbar,
        toxic_warning_dialog
    }

    /**
     * Values for the method key, which callers pass to set.
     */
    enum class MethodEventData {
        anonymous_user,
        cover,
        displayed_favorites_full_alert,
        existing_user,
        favorites_full,
        fetch_topics,
        home_carousel,
        magazine_view,
        mute_profile,
        new_user,
        overflow_menu,
        personalize,
        unknown
    }

    /**
     * Values describing how playback started, for callers to store through set.
     */
    enum class PlaybackStartMethodData {
        auto_next_countdown,
        auto_next_manual,
        item,
        manual_next,
        manual_previous
    }

    /**
     * Values naming why a preroll ad was or was not shown, stored through set by callers.
     */
    enum class PrerollReason {
        ad_load_error,
        dont_show_ad,
        duration_threshold,
        failed_to_create_tag,
        first_video,
        frequency_cap,
        incompatible_app_version,
        invalid_feed_item,
        pre_roll_fetch_in_progress,
        show_ad,
        waiting_for_consent
    }

    /**
     * The product type used when create is called without one comes from usageManager.productType,
     * not from a constant here.
     */
    enum class ProductType {
        android, briefing_plus, notification
    }

    /**
     * Quartile markers from q0 to q100, stored as event data values by callers.
     */
    enum class QuartileEventData {
        q0,
        q25,
        q50,
        q75,
        q100
    }

    enum class SourceData {
        id,
        original_id,
        original_service_id,
        service_id
    }

    enum class TargetId {
        accept,
        briefing,
        email,
        flipboard,
        play_store,
        pull_down
    }

    enum class AdNetwork {
        admob, facebook
    }

    enum class DisplayStyle {
        carousel, grid, snackbar, story_roundup
    }

    /**
     * State here is shared by every event: one manager, one recycle bin and the string constants
     * used as data values.
     */
    companion object {
        const val SOURCE_EMAIL = "email"
        const val SOURCE_SINGLE_ITEM_BACK = "single_item_back"

        // NavFrom
        const val NAV_FROM_ABOUT = "about"
        /**
         * NAV_FROM values are meant for the nav_from key, usually through create(action, category,
         * navFrom). NAV_FROM_EMAIL and SOURCE_EMAIL share the same string "email".
         */
        const val NAV_FROM_ADVERTISEMENT = "advertisement"
        const val NAV_FROM_APP_ICON = "app_icon"
        const val NAV_FROM_APP_LAUNCH = "app_launch"
        const val NAV_FROM_APP_LINK = "app_link"
        const val NAV_FROM_BACKGROUND = "background"
        const val NAV_FROM_BIXBY_FLIPBOARD_LOGO = "bixby_flipboard_logo"
        const val NAV_FROM_BIXBY_HOME_CUSTOMIZE = "bixby_home_customize"
        const val NAV_FROM_BIXBY_HOME_FIRST_LAUNCH = "bixby_home_first_launch"
        const val NAV_FROM_BIXBY_VIEW_MORE = "bixby_view_more"
        const val NAV_FROM_BOARDS = "boards"
        const val NAV_FROM_BOTTOM_NAV = "bottom_nav"
        const val NAV_FROM_BRANCH = "branch_deep_link"
        const val NAV_FROM_BRIEFING = "briefing"
        const val NAV_FROM_BRIEFING_COVER = "briefing_cover"
        const val NAV_FROM_BRIEFING_LAYOUT = "briefing_layout"
        const val NAV_FROM_BRIEFING_SECTION_LINK = "briefing_section_link"
        const val NAV_FROM_BRIEFING_PROFILE = "briefing_profile"
        const val NAV_FROM_BRIEFING_PUSH_NOTIFICATION = "briefing_push_notification"
        const val NAV_FROM_BRIEFING_READ_MORE = "briefing_read_more"
        const val NAV_FROM_BRIEFING_SEARCH = "briefing_search"
        const val NAV_FROM_BRIEFING_TOPIC_CARD = "briefing_topic_card"
        const val NAV_FROM_BRIEFING_TOPIC_TAG = "briefing_topic_tag"
        const val NAV_FROM_BRIEFING_TOC = "briefing_toc"
        const val NAV_FROM_BRIEFING_TOP_STORIES = "briefing_top_stories"
        const val NAV_FROM_COMPLETE_PROFILE_MODAL = "complete_profile_modal"
        const val NAV_FROM_CONTINUE = "continue"
        const val NAV_FROM_CONTRIBUTOR_LIST = "contributor_list"
        const val NAV_FROM_CUSTOM_FEED_BUILDER = "custom_feed_builder"
        const val NAV_FROM_CUSTOM_TABS = "custom_tabs"
        const val NAV_FROM_DEFAULT_TOC = "default_toc"
        const val NAV_FROM_DETAIL = "detail"
        const val NAV_FROM_DETAIL_BUTTON = "detail_button"
        const val NAV_FROM_EDIT_HOME = "edit_home"
        const val NAV_FROM_ENDCARD = "endcard"
        const val NAV_FROM_EXTERNAL_LINK = "external_link"
        const val NAV_FROM_FAST_SECTION_SWITCHER = "fast_section_switcher"
        const val NAV_FROM_FIND_FRIENDS = "find_friends"
        const val NAV_FROM_FIND_FRIENDS_CONTACTS = "find_friends_contacts"
        const val NAV_FROM_FIND_FRIENDS_FLIPBOARD = "find_friends_flipboard"
        const val NAV_FROM_FIND_FRIENDS_TWITTER = "find_friends_twitter"
        const val NAV_FROM_FIRSTLAUNCH = "firstlaunch"
        const val NAV_FROM_FLIPBOARD_DATA_LIB = "flipboard_data_lib"
        const val NAV_FROM_FLIPBOARD_TV_HOME = "flipboard_tv_home"
        const val NAV_FROM_FLIP_COMPOSE = "flip_compose"
        const val NAV_FROM_FLIP_FEED = "flip_feed"
        const val NAV_FROM_FOLLOW_BUTTON = "follow_button"
        const val NAV_FROM_FOLLOWERS_LIST = "followers_list"
        const val NAV_FROM_FRANCHISE_MORE = "franchise_more"
        const val NAV_FROM_FRANCHISE_OPT_OUT = "franchise_opt_out"
        const val NAV_FROM_GROUP = "group"
        const val NAV_FROM_GROUP_MEMBER_LIST = "group_member_list"
        const val NAV_FROM_HOME_CAROUSEL = "home_carousel"
        const val NAV_FROM_INVITE = "invite"
        const val NAV_FROM_LAYOUT = "layout"
        const val NAV_FROM_LAYOUT_BUTTON = "layout_button"
        const val NAV_FROM_LAYOUT_END_OF_FEED = "layout_end_of_feed"
        const val NAV_FROM_LAYOUT_ITEM = "layout_item"
        const val NAV_FROM_LAYOUT_NAV_BAR = "layout_nav_bar"
        const val NAV_FROM_LAYOUT_OVERFLOW = "layout_overflow"
        const val NAV_FROM_LAYOUT_OVERFLOW_ROOT = "layout_overflow_root"
        const val NAV_FROM_LOCAL_PROMPT = "local_prompt"
        const val NAV_FROM_LOGIN_LINK = "login_link"
        const val NAV_FROM_LOGOUT = "logout"
        const val NAV_FROM_MAGAZINE_COVER = "magazine_cover"
        const val NAV_FROM_MAGAZINE_CREATE = "magazine_create"
        const val NAV_FROM_MAGAZINE_VIEW = "magazine_view"
        const val NAV_FROM_MAGAZINE_CONTRIBUTORS = "magazine_contributors"
        const val NAV_FROM_MAGAZINE_HEADER = "magazine_header"
        const val NAV_FROM_MAIN_SEARCH = "main_search"
        const val NAV_FROM_MEDIA_NOTIFICATION = "media_notification"
        const val NAV_FROM_MEDIA_PLAYER = "media_player"
        const val NAV_FROM_NOTIFICATION_LIST = "notification_list"
        const val NAV_FROM_OTHER_APP = "other_app"
        const val NAV_FROM_PACKAGE_AUTHOR = "package_author"
        const val NAV_FROM_PAGEBOX = "pagebox"
        const val NAV_FROM_PERSONALIZE_SHEET = "personalize_sheet"
        const val NAV_FROM_PROFILE = "profile"
        const val NAV_FROM_PUSH_NOTIFICATION = "push_notification"
        const val NAV_FROM_RECENT_SEARCH = "recent_search"
        const val NAV_FROM_REMINDER_NOTIFICATION = "reminder_notification"
        const val NAV_FROM_STORY_BOARD = "story_board"
        const val NAV_FROM_SECTIONLINK = "sectionLink"
        const val NAV_FROM_SECTION_ITEM = "section_item"
        const val NAV_FROM_SERVICE_CONNECT_MASTODON = "service_connect_mastodon"
        const val NAV_FROM_SERVICE_CONNECT_PIXELFED = "service_connect_pixelfed"
        const val NAV_FROM_SETTINGS = "settings"
        const val NAV_FROM_SHORTCUT_ACTION = "shortcut_action"
        const val NAV_FROM_SIGNIN = "signin"
        const val NAV_FROM_SIGNUP = "signup"
        const val NAV_FROM_SIMPLE_CONTENT_GUIDE = "simple_content_guide"
        const val NAV_FROM_SNACKBAR = "snackbar"
        const val NAV_FROM_SOCIAL_CARD = "social_card"
        const val NAV_FROM_SOCIAL_CARD_VIEW = "social_card_view"
        const val NAV_FROM_SOCIAL_LOGIN = "social_login"
        const val NAV_FROM_SPOTLIGHT = "spotlight"
        const val NAV_FROM_STARTUP = "startup"
        const val NAV_FROM_STORY_ROUNDUP = "story_roundup"
        const val NAV_FROM_SUBTAB = "subtab"
        const val NAV_FROM_SYSTEM_SETTINGS = "system_settings"
        const val NAV_FROM_TOPIC_TAG = "topic_tag"
        const val NAV_FROM_TRENDING_SEARCH = "trending_search"
        const val NAV_FROM_TYPEAHEAD_SEARCH = "typeahead_search"
        const val NAV_FROM_TOC = "toc"
        const val NAV_FROM_FOLLOW_DISCOVERY = "follow_discovery"
        const val NAV_FROM_TOPIC_PICKER = "topic_picker"
        const val NAV_FROM_JOIN_GROUP_PROMPT = "join_group_prompt"
        const val NAV_FROM_PROFILE_ICON_BUTTON = "profile_icon_button"
        const val NAV_FROM_GROUP_MAGAZINE_NOT_NOW = "group_magazine_not_now"
        const val NAV_FROM_GROUP_MAGAZINE_INVITE_ACCEPT = "group_magazine_invite_accept"
        const val NAV_FROM_DISCOVERY_MODULE_CAROUSEL = "discovery_module_carousel"
        const val NAV_FROM_DISCOVERY_MODULE_GRID = "discovery_module_grid"
        const val NAV_FROM_NGL_CAROUSEL = "ngl_carousel"
        const val NAV_FROM_FIND_FRIENDS_WEIBO = "find_friends_weibo"
        const val NAV_FROM_EMAIL = "email"
        const val NAV_FROM_FIND_YOUR_PASSION = "find_your_passion"
        const val NAV_FROM_UNKNOWN = "unknown"
        const val NAV_FROM_WIDGET = "widget"
        /**
         * Must be assigned before the first create, submit or pooled reuse. create's default
         * product type, new Properties objects and submit all read it, and reading it unassigned
         * throws UninitializedPropertyAccessException.
         */
        lateinit var usageManager: UsageManager
        /**
         * A single private bin shared by all events. Only create and recycle reach it.
         */
        private val recycleBin = ViewRecycler<UsageEvent>(1, 15)

        // Reuses a recycled event when one is available, otherwise builds a fresh one.
        @JvmStatic
        @JvmOverloads
        fun create(
            action: EventAction,
            category: EventCategory,
            productType: ProductType = usageManager.productType
        ): UsageEvent {
            // The bin is queried by class, and the result is cast to a nullable type because the
            // bin may have nothing to return. A reused event's data and properties are reset in
            // its Recyclable hook, onRemoveFromBin.
            var usageEvent = recycleBin.obtain(UsageEvent::class.java, UsageEvent::class.java) as UsageEvent?
            if (usageEvent == null) {
                // A new instance gets the same empty data map and fresh properties that the reset
                // hook produces, so both paths start from the same state.
                usageEvent = UsageEvent()
                usageEvent.event_data = EventData(0)
                usageEvent.properties = Properties(usageManager)
            }
            // All three fields are overwritten every time, so a reused event never keeps the
            // action, category or product type from its previous use.
            usageEvent.prod_type = productType
            usageEvent.event_category = category
            usageEvent.event_action = action
            return usageEvent
        }

        fun create(
            action: EventAction,
            category: EventCategory,
            navFrom: String
        ): UsageEvent {
            val usageEvent = create(action, category, usageManager.productType)
            // Goes through set(CommonEventData, value), so the stored key is the constant's name,
            // "nav_from".
            usageEvent[CommonEventData.nav_from] = navFrom
            return usageEvent
        }

        /**
         * Puts each event back in the shared bin; an empty list does nothing. A caller must not
         * use or submit an event after this, because a later create may return the same object
         * with its data cleared and its fields replaced.
         */
        fun recycle(usageEvents: List<UsageEvent>) {
            for (usageEvent in usageEvents) {
                recycleBin.recycle(UsageEvent::class.java, usageEvent)
            }
        }
    }
}
