/*
 * Turns incoming push messages into system notifications. showNotification logs receipt, then
 * drops a message with a "dropped" usage event if its actor is muted or missing, an addedPost has
 * no magazine, or it has no text or a uid that does not match. Otherwise it records the message's
 * experiment cell, picks a group id, and either builds a standalone notification for messages with
 * an action URL or merges the message into a cached per-group list. Grouped notifications take
 * their title from buildTitle and their lines from getContentTexts. The caches and the magazine id
 * list live in a DiskCache, reached through getPreferences.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import flipboard.app.R
import flipboard.model.NotificationMessage
import flipboard.notifications.ClearNotificationReceiver
import flipboard.toolbox.usage.UsageEvent

object NotificationDisplay {
    /**
     * Built on first access from the factory; getPreferences reads it and casts the value.
     */
    @JvmField
    val preferencesLazy: LazyValue =
        LazyValue(ValueFactory(15))

    /**
     * Returns one entry per message in list order; an entry is null when a message has no content
     * text.
     */
    @JvmStatic
    fun getContentTexts(
        context: Context,
        list: ArrayList<NotificationMessage>
    ): Array<String?> {
        val messages = ArrayList<String?>(CollectionSizeKt.sizeOrDefault(list, 10))
        for (notificationMessage in list) {
            messages.add(notificationMessage.getContentText(context))
        }
        return messages.toTypedArray()
    }

    /**
     * type is the grouping id from showNotification: 1 for follows, 2 for shares, 101 and up for a
     * magazine, anything else for the catch-all.
     */
    @JvmStatic
    fun buildTitle(
        context: Context,
        type: Int,
        list: ArrayList<NotificationMessage>
    ): String {
        val count = list.size
        return when (type) {
            1 -> {
                // With 2 followers the title names both actors; with 5 it names the first actor
                // and passes "4" as the count of the others.
                when (count) {
                    1 -> list[0].getContentText(context)
                    2 -> context.getString(
                        R.string.notification_title_followed_two,
                        list[0].group.actor.name,
                        list[1].group.actor.name
                    )

                    else -> context.getString(
                        R.string.notification_title_followed_multiple,
                        list[0].group.actor.name, (count - 1).toString()
                    )
                }
            }

            2 -> {
                when (count) {
                    1 -> list[0].getContentText(context)
                    2 -> context.getString(
                        R.string.notification_title_shared_two,
                        list[0].group.actor.name,
                        list[1].group.actor.name
                    )

                    else -> context.getString(
                        R.string.notification_title_shared_multiple,
                        list[0].group.actor.name, (count - 1).toString()
                    )
                }
            }

            else -> {
                // Types 1 and 2 never get here, so ids below 101 get a plain count title and
                // magazine ids name the first message's magazine.
                if (type < 101) {
                    if (count == 1) {
                        return list[0].getContentText(context)
                    }
                    // For example, three uncategorised messages pass the string "3".
                    context.getString(R.string.number_new_notifications, count.toString())
                } else {
                    if (count == 1) {
                        return list[0].getContentText(context)
                    }
                    context.getString(
                        R.string.notification_title_added_post_multiple,
                        count.toString(),
                        list[0].group.magazine.magazineText
                    )
                }
            }
        }
    }

    /** The grouped messages still waiting in the system tray; cleared once the user opens notifications. */
    @JvmStatic
    fun pendingNotifications(): DiskCache = getPreferences()

    @JvmStatic
    fun getPreferences(): DiskCache {
        return preferencesLazy.value as DiskCache
    }

    @JvmStatic
    fun showNotification(context: Context, notificationMessage: NotificationMessage) {
        val actionURL: String? = notificationMessage.actionURL
        val usageEventType: String? = notificationMessage.usage_event_type
        // The "received" event is submitted for every message, including those dropped below.
        val event = UsageEvent.create(
            UsageEvent.EventAction.system_notification,
            UsageEvent.EventCategory.push_message
        ).set(UsageEvent.CommonEventData.method, "received")
            .set(UsageEvent.CommonEventData.url, actionURL)
            .set(UsageEvent.CommonEventData.type, usageEventType)
        event.submit()
        val actor: NotificationMessage.Group.Actor? = notificationMessage.group.actor
        if (actor != null && actor.isMuted()) {
            submitDroppedEvent(
                "muted",
                notificationMessage.actionURL,
                notificationMessage.usage_event_type
            )
            return
        }
        // Known types need an actor, because their titles and images read the actor's name and
        // image.
        if (notificationMessage.isOfKnownType()) {
            val actor2: NotificationMessage.Group.Actor? = notificationMessage.group.actor
            if (actor2 == null) {
                submitDroppedEvent(
                    "missing actor",
                    notificationMessage.actionURL,
                    notificationMessage.usage_event_type
                )
                return
            }
        }
        // Titles for added posts read the magazine text, so an addedPost without a magazine is
        // dropped.
        if ("addedPost" == notificationMessage.group.type && notificationMessage.group.magazine == null) {
            submitDroppedEvent(
                "missing magazine",
                notificationMessage.actionURL,
                notificationMessage.usage_event_type
            )
            return
        }
        val ignoreUid: String? = notificationMessage.ignoreUid
        // An ignoreUid of "true", in any case, lets the message through without the account uid
        // check below.
        val isValidMessage: Boolean =
            ignoreUid != null && ignoreUid.equals("true", ignoreCase = true)
        val notificationText: String? = notificationMessage.getContentText(context)
        // Needs non-blank text, and either the ignoreUid override or a uid equal to the current
        // account's uid.
        if (notificationText != null && !StringUtils.isBlank(notificationText) &&
            (isValidMessage || (notificationMessage.uid != null &&
                    notificationMessage.uid == AppSessionManager.instance.getCurrentAccount().userId))
        ) {
            val flab_experiment_id = notificationMessage.flab_experiment_id
            val flab_cell_id = notificationMessage.flab_cell_id
            // An experiment is recorded only when both ids are present; if either is blank, it
            // goes to ConfigDispatcher.throwIllegalArgument and nothing is shown.
            if (flab_experiment_id != null && flab_cell_id != null) {
                if (StringUtils.isBlank(flab_experiment_id) || StringUtils.isBlank(flab_cell_id)) {
                    ConfigDispatcher.throwIllegalArgument(
                        "Experiment Id:$flab_experiment_id or group id:$flab_cell_id is null or empty"
                    )
                    return
                }
                // Stored as "experiment_cell" pairs separated by commas.
                val flabBucket: String? = AppPreferences.get()
                    .getString("experiments_from_client", null)
                val experiments: String
                if (flabBucket != null && !StringUtils.isBlank(flabBucket)) {
                    // LinkedHashMap keeps the stored order, so an updated experiment keeps its
                    // place and a new one is added at the end. For example, stored "e1_c1,e2_c2"
                    // with incoming e2 in cell c3 gives e1→c1, e2→c3 before joining with commas.
                    val experimentCells: MutableMap<String, String> = LinkedHashMap<String, String>()
                    val buckets = (flabBucket.split(',') as Iterable<*>).iterator()

                    while (buckets.hasNext()) {
                        val parts =
                            (buckets.next() as String).split('_')
                        experimentCells[parts[0]] = parts[1]
                    }

                    if (experimentCells[flab_experiment_id] != flab_cell_id) {
                        experimentCells[flab_experiment_id] = flab_cell_id
                    }
                    experiments = experimentCells.entries.joinToString(",") { "${it.key}_${it.value}" }
                } else {
                    // With nothing stored, the value is just this pair: experiment e1 in cell c1
                    // gives "e1_c1".
                    experiments = "${flab_experiment_id}_$flab_cell_id"
                }
                val editor = AppPreferences.get().edit()
                editor.putString("experiments_from_client", experiments)
                editor.apply()
            }
            // These extras go into whichever notifier is built below, for use in its later events.
            val extras = Bundle()
            extras.putLong("timeReceived", System.currentTimeMillis())
            val actionURL = notificationMessage.actionURL
            if (actionURL != null) {
                extras.putString(
                    UsageEvent.CommonEventData.url.toString(),
                    actionURL
                )
            }
            var usageEventType1 = notificationMessage.usage_event_type
            if (usageEventType1 != null) {
                usageEventType1 = ViewUtils2.nullIfBlank(usageEventType1) as String?
            } else {
                usageEventType1 = null
            }
            val commonEventData = UsageEvent.CommonEventData.type
            extras.putString(commonEventData.toString(), usageEventType1)
            // Grouping id: 1 for follows, 2 for shares, 101 and up per magazine, 6 for everything else.
            val notificationId: Int = (if (notificationMessage.isOfKnownType()) {
                val type = notificationMessage.group.type
                if (type != null) {
                    when (type) {
                        "followedYou" -> 1
                        "sharedWithYou" -> 2
                        "addedPost" -> notificationMessage.group.magazine.magazineId?.let {
                            // Magazine ids map to their index in a persisted list plus 101. With a
                            // stored list of "a" and "b", magazine "b" gets 102.
                            val arrayList =
                                getPreferences().read(
                                    "magazine_id_list",
                                    MagazineIdCache()
                                ) as ArrayList<String?>?
                            val list = arrayList ?: ArrayList<String?>()
                            val indexOf = list.indexOf(it)
                            if (indexOf >= 0) {
                                indexOf + 101
                            } else {
                                (list.size + 101).also { _ ->
                                    list.add(it)
                                    getPreferences().write(list, "magazine_id_list")
                                }
                            }
                        } ?: 6
                        else -> 6
                    }
                } else {
                    6
                }
            } else {
                6
            })
            // Messages already shown under this group id, or an empty list if none are stored.
            val cached =
                getPreferences().read(
                    "notification_$notificationId",
                    NotificationCache()
                ) as ArrayList<NotificationMessage>?
            val messages = cached ?: ArrayList<NotificationMessage>()
            val actionURL2 = notificationMessage.actionURL
            var channelId = "general_flipboard"
            var notifier: LaunchNotifier
            val cacheId: Int
            // A message with an action URL gets its own notification and is not added to the group
            // list.
            if (actionURL2 != null && !StringUtils.isBlank(actionURL2)) {
                // Taking requestCodeBase++ gives each such notification a new request code. A
                // large image is used when present; otherwise the small image is used.
                notifier = if (notificationMessage.largeImage != null) {
                    LargeImageNotification(
                        LaunchNotifier.requestCodeBase++,
                        notificationMessage.getContentTitle(context),
                        notificationMessage.getContentText(context),
                        notificationMessage.actionURL,
                        notificationMessage.largeImage,
                        notificationMessage.dateSent,
                        extras
                    )
                } else {
                    NotificationItem(
                        LaunchNotifier.requestCodeBase++,
                        notificationMessage.getContentTitle(context),
                        notificationMessage.getContentText(context),
                        notificationMessage.actionURL,
                        notificationMessage.smallImage,
                        notificationMessage.dateSent,
                        extras
                    )
                }
                // A positive expireAt wraps the notifier so that it carries the expiry time.
                if (notificationMessage.expireAt > 0L) {
                    notifier = ExpiringNotification(notifier, notificationMessage.expireAt)
                }
                val currentSDK_INT: Int = Build.VERSION.SDK_INT
                // The analytics event and the breaking-news channel both apply only on API level
                // 26 and above.
                if (currentSDK_INT >= Build.VERSION_CODES.O) {
                    val analyticsBundle = Bundle()
                    analyticsBundle.putString("item_name", notificationMessage.title)
                    AppSessionManager.instance
                        .getFirebaseAnalytics()
                        .logEvent("breaking_news_notification", analyticsBundle)
                }
                // The channel changes only when the "show_in_breaking_news_channel" feature check
                // is also enabled; otherwise it stays on the general channel.
                if (currentSDK_INT >= Build.VERSION_CODES.O &&
                    TokenCheckTask.getInstance().isEnabled("show_in_breaking_news_channel")
                ) {
                    channelId = "breaking_news"
                }
                // cacheId stays the group id, so the write at the end stores this group's list
                // back unchanged.
                cacheId = notificationId
            } else {
                // The message joins the group list, which is used for the notification below and
                // saved once it is shown.
                messages.add(notificationMessage)
                if (notificationMessage.isOfKnownType()) {
                    val image: String?
                    if (messages.size == 1) {
                        image = notificationMessage.group.actor.image
                    } else {
                        extras.putString(
                            UsageEvent.CommonEventData.type.toString(),
                            notificationMessage.group.type
                        )
                        submitGroupEvent(
                            messages.size, notificationMessage.group.type
                        )
                        image = null
                    }
                    extras.putInt(
                        UsageEvent.CommonEventData.number_items.toString(),
                        messages.size
                    )
                    cacheId = notificationId
                    // Grouped notifications use the group id itself, so each new message in a
                    // group replaces the earlier notification's content.
                    notifier = GroupNotification(
                        notificationId,
                        notificationMessage.actionURL,
                        image,
                        buildTitle(context, notificationId, messages),
                        getContentTexts(context, messages),
                        extras
                    )
                } else {
                    cacheId = notificationId
                    extras.putInt(
                        UsageEvent.CommonEventData.number_items.toString(),
                        messages.size
                    )
                    // Unknown types always have group id 6, so with one message buildTitle returns
                    // that message's content text as the body.
                    if (messages.size == 1) {
                        notifier = if (notificationMessage.largeImage != null) LargeImageNotification(
                            cacheId,
                            notificationMessage.getContentTitle(context),
                            buildTitle(context, cacheId, messages),
                            notificationMessage.actionURL,
                            notificationMessage.largeImage,
                            notificationMessage.dateSent,
                            extras
                        ) else NotificationItem(
                            cacheId,
                            notificationMessage.getContentTitle(context),
                            buildTitle(context, cacheId, messages),
                            notificationMessage.actionURL,
                            notificationMessage.smallImage,
                            notificationMessage.dateSent,
                            extras
                        )
                    } else {
                        // For two or more messages, buildTitle with id 6 gives the "number new
                        // notifications" title, and each message adds one content line.
                        notifier = GroupNotification(
                            cacheId,
                            notificationMessage.actionURL,
                            buildTitle(context, cacheId, messages),
                            getContentTexts(context, messages),
                            extras
                        )
                        extras.putString(
                            UsageEvent.CommonEventData.type.toString(),
                            notificationMessage.group.type
                        )
                        submitGroupEvent(
                            messages.size, notificationMessage.group.type
                        )
                    }
                }
            }
            // The clear broadcast carries the notifier's own id, so it can point to either a
            // per-message or a group notification.
            val intent = Intent(context, ClearNotificationReceiver::class.java)
            intent.putExtra("extra_clear_id", notifier.notificationId)
            // FLAG_CANCEL_CURRENT | FLAG_IMMUTABLE; the request code is the notifier's id, so a
            // later notification's intent cancels only the one it replaces.
            notifier.pendingIntent = PendingIntent.getBroadcast(
                context,
                notifier.notificationId,
                intent,
                335544320
            )
            notifier.showReminder(context, channelId)
            // The list is saved only after the notification has been shown.
            getPreferences().write(messages, "notification_$cacheId")
        } else {
            // The reason is "bad uid" when text exists but the uid check failed, and "no message"
            // otherwise.
            val contentText: String? = notificationMessage.getContentText(context)
            submitDroppedEvent(
                if (contentText != null && !StringUtils.isBlank(contentText)) "bad uid" else "no message",
                notificationMessage.actionURL,
                notificationMessage.usage_event_type
            )
            val logger = FlipLogger.INTERNAL
            if (logger.enabled) {
                // The default logger uses the bare tag; any other logger adds ": " and its name.
                val tag = if (logger === FlipLogger.DEFAULT) {
                    FlipLogger.TAG
                } else {
                    "${FlipLogger.TAG}: ${logger.name}"
                }
                Log.w(
                    tag,
                    "unable to display notification: (uid=" + notificationMessage.uid + "): " +
                            notificationMessage + " [" + notificationMessage.actionURL + "]"
                )
            }
        }
    }

    @JvmStatic
    fun submitDroppedEvent(itemType: String, url: String?, type: String?) {
        UsageEvent.create(
            UsageEvent.EventAction.system_notification,
            UsageEvent.EventCategory.push_message
        ).set(UsageEvent.CommonEventData.method, "dropped")
            .set(UsageEvent.CommonEventData.url, url)
            .set(UsageEvent.CommonEventData.type, type)
            .set(UsageEvent.CommonEventData.item_type, itemType)
            .submit()
    }

    @JvmStatic
    fun submitGroupEvent(count: Int, type: String?) {
        UsageEvent.create(
            UsageEvent.EventAction.system_notification,
            UsageEvent.EventCategory.push_message
        ).set(UsageEvent.CommonEventData.method, "display_group")
            .set(UsageEvent.CommonEventData.number_items, count)
            .set(UsageEvent.CommonEventData.type, type)
            .submit()
    }
}
