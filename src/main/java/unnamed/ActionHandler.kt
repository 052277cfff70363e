/*
 * Serves as one callback object whose behaviour is picked by the opcode byte and three untyped
 * argument slots. Each interface method casts the slots to the types its branch expects. It
 * handles settings preference clicks, player position callbacks, SQLite event-store inserts,
 * cursor reads and metrics snapshots, usage-event runnables, remote-config and messaging task
 * continuations, ad load listeners and a location emitter. Callers must put the arguments in the
 * slot order the target branch casts them; a wrong order or opcode fails with a ClassCastException
 * only when the callback fires. Some branches build further instances, such as execute creating an
 * opcode-26 handler to run inside the store's transaction.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.TwoStatePreference

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

import flipboard.activities.FlipboardActivity
import flipboard.activities.MuteActivity
import flipboard.app.R
import flipboard.gui.board.HomeCarouselActivity
import flipboard.model.Ad
import flipboard.model.DfpAdSize
import flipboard.model.FeedSection
import flipboard.model.ItemFromServer
import flipboard.model.TocSection
import flipboard.preference.RadioButtonPreference
import flipboard.toolbox.usage.UsageEvent

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * firstArg, secondArg and thirdArg have no fixed meaning; each branch casts them. The opcode
 * chooses a branch only inside onPreferenceClick, apply, run and then(task); the other overrides
 * ignore it and always read the same slot types.
 */
class ActionHandler(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val opcode: Byte
) : ListenerEvent,
    ValueConsumer,
    Continuation<Any?, Any?>,
    StoreFunction,
    GuardedBlock,
    TrackInfoFactory,
    SuccessContinuation<Any?, Any?>,
    ObservableOnSubscribe<Any>,
    PreferenceClickHandler,
    Task2,
    OnAdManagerAdViewLoadedListener,
    NativeCustomFormatAd.OnCustomFormatAdLoadedListener,
    OnSuccessListener<Any?>,
    StateChange {

    /**
     * Reorders the parameters so the opcode-23 branch finds the switch in firstArg, the
     * PushSettings in secondArg and the subscription key in thirdArg.
     */
    constructor(settings: PushSettings, key: String, preference: SwitchPreferenceCompat) :
        this(preference, settings, key, 23)

    /**
     * Maps to opcode 13 with the fragment first, the category second and the clicked preference
     * third, matching the casts in that branch.
     */
    constructor(preference: Preference, fragment: OverrideSettingsFragment, category: PreferenceCategory) :
        this(fragment, category, preference, 13)

    /**
     * Maps to opcode 22; the context goes into secondArg and the fragment into thirdArg, the
     * reverse of the parameter order.
     */
    constructor(preference: SwitchPreferenceCompat, fragment: SettingsFragment2, context: Context) :
        this(preference, context, fragment, 22)

    /**
     * Every branch returns true, so the click is always reported as handled. Any opcode not listed
     * falls into the else branch, which treats the slots as a share-target radio choice.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (opcode) {
            // Federation toggle: the switch's current checked state is compared with the signed-in
            // user's stored federation flag. A confirmation dialog appears only when they differ;
            // when they match, nothing happens.
            0.toByte() -> {
                val switchPref: SwitchPreferenceCompat = firstArg as SwitchPreferenceCompat
                val ctx: Context = secondArg as Context
                val pref: Preference = thirdArg as Preference
                val enabled = switchPref.isChecked
                val toggleAction = FederationSwitchAction(switchPref, 2)
                val refreshAction = FederationPreferenceAction(switchPref, pref, 0)
                // The same SwitchStateAction, which holds the switch and the checked state read
                // above, is handed to the confirm, cancel, neutral and dismiss paths. Every way
                // out of the dialog therefore reaches it.
                val restoreAction = SwitchStateAction(switchPref, enabled, 0)
                val k0 = AppSessionManager.instance
                if (k0.currentAccount.apEnabled != enabled) {
                    val builder = AlertBuilder(ctx, 0)
                    // The title and the message are both picked by the new state, so enabling and
                    // disabling show different texts.
                    DialogUtils.withTitle(
                        builder,
                        if (enabled) R.string.activity_pub_federation_confirm_enable_title else R.string.activity_pub_federation_confirm_disable_title
                    )
                    builder.setMessage(
                        if (enabled) R.string.activity_pub_federation_confirm_enable_message else R.string.activity_pub_federation_confirm_disable_message
                    )
                    builder.setPositiveButton(
                        R.string.ok_button,
                        FederationConfirmListener(toggleAction, enabled, restoreAction, ctx, refreshAction, 1)
                    )
                    builder.setNegativeButton(R.string.cancel_button, DialogButtonAction(restoreAction, 2))
                    builder.setNeutralButton(
                        R.string.profile_view_get_started_button_title,
                        GetStartedListener(ctx, restoreAction, 0)
                    )
                    // Dismissing the dialog with back or a tap outside routes to the same action
                    // as the Cancel button, so no exit path skips it.
                    builder.setOnCancelListener(DialogDismissAction(restoreAction, 1))
                    builder.show()
                }
                return true
            }
            // Radio-style choice: FlowState.value holds the highlighted row. The previously
            // highlighted row is unchecked only when a different row is clicked, and the new row
            // becomes current.
            7.toByte() -> {
                val builder: FlowState = firstArg as FlowState
                val p: RadioButtonPreference = secondArg as RadioButtonPreference
                val option: NglOptInMode = thirdArg as NglOptInMode
                if (builder.value != p) {
                    val previousHighlightedPref = builder.value as CheckBoxPreference?
                    previousHighlightedPref?.isChecked = false
                    builder.value = p
                }
                // Only NglOptInMode.Scroll stores true; every other mode stores false and logs
                // toggle_off.
                val newValue = option == NglOptInMode.Scroll
                NglPreferences.setScrollOptIn(newValue)
                val event = UsageEvent.create(
                    if (newValue) UsageEvent.EventAction.toggle_on else UsageEvent.EventAction.toggle_off,
                    UsageEvent.EventCategory.general
                )
                event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.ngl_opt_in_settings)
                event.submit(true)
                return true
            }
            // Theme choice uses the same radio bookkeeping as opcode 7 before the mode is saved.
            8.toByte() -> {
                val current: FlowState = firstArg as FlowState
                val pref: RadioButtonPreference = secondArg as RadioButtonPreference
                val option: ThemeOption = thirdArg as ThemeOption
                if (current.value != pref) {
                    val previousHighlightedPref = current.value as CheckBoxPreference?
                    previousHighlightedPref?.isChecked = false
                    current.value = pref
                }
                // The preference is written and the mode re-applied only when the choice differs
                // from the current mode, so clicking the active option does nothing more.
                if (ThemeSettings.currentMode() != option) {
                    val editor: SharedPreferences.Editor =
                        AppPreferences.get().edit()
                    // The ThemeOption ordinal is what gets stored, so reordering the ThemeOption
                    // entries would change what previously saved values mean.
                    editor.putInt("pref_key_day_night_mode", option.ordinal)
                    editor.apply()
                    ThemeSettings.applyCurrentMode()
                }
                return true
            }
            // Opens a text-entry dialog for a custom ad unit ID. The valid IDs and a
            // DispatchLambda2 bound to the fragment and category go to the Add button's listener,
            // which validates the input and stores it.
            13.toByte() -> {
                val preference: Preference = thirdArg as Preference
                val fragment: OverrideSettingsFragment = firstArg as OverrideSettingsFragment
                val preferenceCategory: PreferenceCategory = secondArg as PreferenceCategory

                val context: Context = preference.context
                val validIds = fragment.customUnitIds()
                val setCustomRemoteId = DispatchLambda2(
                    fragment,
                    preferenceCategory,
                    4
                )

                val dialogTextEdit: View = View.inflate(context, R.layout.dialog_edit_text, null)
                val editText = dialogTextEdit.findViewById<EditText>(R.id.dialog_edit_text_input)

                editText.setText("/NETWORK_CODE/", TextView.BufferType.EDITABLE)
                // Places the cursor after the prefilled text so typing appends to it.
                editText.setSelection(editText.getText().length)

                val dialog2: Dialog = DialogUtils.withTitle(
                    AlertBuilder(context, 0), "Enter custom GAM unit ID"
                ).setView(dialogTextEdit)
                    .setPositiveButton(R.string.add_button, AddAdUnitListener(editText, validIds, setCustomRemoteId, 4))
                    .setNegativeButton(R.string.cancel_button, null)
                    .create()
                val window: Window? = dialog2.window
                if (window != null) {
                    // Bring up the keyboard together with the dialog
                    window.setSoftInputMode(4)
                }
                dialog2.show()
                // Focus is requested after show(), once the dialog's window exists, so the edit
                // field gets the keyboard.
                editText.requestFocus()

                return true
            }
            // Navigation mode: custom tabs are enabled only for NavigationMode.CustomTabs; every
            // other mode turns them off.
            15.toByte() -> {
                val builder: FlowState = firstArg as FlowState
                val pref: RadioButtonPreference = secondArg as RadioButtonPreference
                val option: NavigationMode = thirdArg as NavigationMode
                if (builder.value != pref) {
                    val previousHighlightedPref = builder.value as CheckBoxPreference?
                    previousHighlightedPref?.isChecked = false
                    builder.value = pref
                }
                val z1 = option == NavigationMode.CustomTabs
                LinkSettings.useCustomTabs = z1
                return true
            }
            // MuteActivity is started with a result callback only when the hosting activity is a
            // FlipboardActivity. With any other host, or a detached fragment, nothing launches,
            // yet the click still counts as handled.
            21.toByte() -> {
                val fragment: Fragment =
                    firstArg as SettingsFragment2
                val ctx: Context = secondArg as Context
                val pref: Preference = thirdArg as Preference
                val fragmentActivity: FragmentActivity? = fragment.activity
                val activity: FlipboardActivity? =
                    if (fragmentActivity is FlipboardActivity) fragmentActivity else null
                activity?.startActivityWithCallback(
                    Intent(ctx, MuteActivity::class.java),
                    1338,
                    MuteResultCallback(pref, fragment, 1),
                    null
                )
                return true
            }
            // Push switch: when turned on, a permission request is attempted. If requestNotificationPermission
            // returns false, the switch is turned back off and a dialog offers to close the app or
            // wait. When turned off, notifications are disabled and the switch state is saved as
            // false.
            22.toByte() -> {
                val b: TwoStatePreference = firstArg as SwitchPreferenceCompat
                val selfRef: SettingsFragment2 =
                    thirdArg as SettingsFragment2
                val ctx: Context = secondArg as Context
                if (b.isChecked) {
                    val activity = selfRef.requireActivity()
                    if (!NotificationPermissions.requestNotificationPermission(
                            activity,
                            selfRef.permissionLauncher
                        )
                    ) {
                        // This runs only in the checked branch, so it always sets the switch to
                        // unchecked.
                        b.isChecked = !b.isChecked
                        val builder = DialogUtils.withTitle(
                            AlertBuilder(ctx, 0),
                            R.string.push_notifications_permission_reenable_error_title
                        )
                        builder.setMessage(R.string.push_notifications_permission_reenable_error_message)
                        builder.setPositiveButton(
                            R.string.close_app_button,
                            DialogActionListener(ctx, 4)
                        )
                            .setNegativeButton(R.string.restart_dialog_button_later, null)
                            .show()
                    }
                } else {
                    NotificationPermissions.revokeNotificationPermission(ctx)
                    SettingsFragment2.setSwitchState(b, false)
                }
                return true
            }
            // Records the subscription under its key. If the subscriptions map is null, nothing is
            // stored, but changed is still set to true.
            23.toByte() -> {
                val categoryPref: PushSettings = secondArg as PushSettings
                val id: String = thirdArg as String
                val pref: SwitchPreferenceCompat = firstArg as SwitchPreferenceCompat
                val map = categoryPref.subscriptions
                map?.put(id, pref.isChecked)
                categoryPref.changed = true
                val event = UsageEvent.create(
                    if (pref.isChecked) UsageEvent.EventAction.subscribe else UsageEvent.EventAction.unsubscribe,
                    UsageEvent.EventCategory.push_message
                )
                // The event type is the title lowercased with Locale.ROOT, with spaces replaced by
                // underscores; for example "Top Stories" becomes "top_stories". A null title
                // yields the text "null".
                val title: CharSequence? = pref.title
                event.set(
                    UsageEvent.CommonEventData.type,
                    title.toString().lowercase(
                        Locale.ROOT
                    ).replace(" ", "_")
                )
                    .submit()
                return true
            }
            else -> {
                // Mobile data option: after the radio bookkeeping, the option's key is stored as the
                // sync manager's mobile data setting.
                val builder: FlowState = firstArg as FlowState
                val pref: RadioButtonPreference = secondArg as RadioButtonPreference
                val option: MobileDataOption = thirdArg as MobileDataOption
                if (builder.value != pref) {
                    val previousHighlightedPref = builder.value as CheckBoxPreference?
                    previousHighlightedPref?.isChecked = false
                    builder.value = pref
                }
                val k0 = AppSessionManager.instance
                k0.getSyncManager().setMobileDataSetting(option.key)
                return true
            }
        }
    }

    /**
     * Passes the position index of the previous and current PlayerState to the listener, with the
     * reason, which may be null.
     */
    override fun invoke(o: Any?) {
        val previous = firstArg as StateBox
        val current = secondArg as StateBox
        val reason = thirdArg as Int?
        (o as PlayerStateListener).onPositionChanged(
            (previous.value as PlayerState).position.index,
            (current.value as PlayerState).position.index,
            reason
        )
    }

    /**
     * Opcode 26 inserts one event and returns its row id, opcode 27 turns a query cursor into
     * StoredEvents, and any other opcode builds a metrics snapshot.
     */
    override fun apply(o: Any?): Any? {
        when (opcode) {
            // Runs through store.runInTransaction (see execute), so o is the open database and
            // every insert below commits or rolls back together.
            26.toByte() -> {
                val store: SqliteEventStore = firstArg as SqliteEventStore
                val event: EventRecord = secondArg as EventRecord
                val payload: EncodedPayload = event.payload
                val transportName = event.transportName
                val context: TransportContext = thirdArg as TransportContext
                val db: SQLiteDatabase = o as SQLiteDatabase
                // The database size is page_size times page_count; for example, 4096-byte pages
                // times 250 pages gives 1,024,000 bytes. At or above maxStorageBytes, the event is
                // counted as dropped for CACHE_FULL and -1 is returned without any insert.
                val pageCount = store.database().compileStatement("PRAGMA page_count")
                    .simpleQueryForLong()
                val usedBytes: Long =
                    store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val result: Long = if (usedBytes >= config.maxStorageBytes) {
                    store.recordDroppedEvent(1L, LogEventDropReason.CACHE_FULL, transportName)
                    -1L
                } else {
                    // An existing transport_contexts row is reused. Otherwise a new row is
                    // inserted, and the id db.insert returns becomes the context id.
                    val existingId: Long? = SqliteEventStore.findContextId(db, context)
                    val transportContextId: Long = if (existingId != null) {
                        existingId
                    } else {
                        val contextValues = ContentValues()
                        contextValues.put("backend_name", context.backendName)
                        contextValues.put("priority", Priority.toValue(context.priority))
                        contextValues.put("next_request_ms", 0)
                        val extras = context.extras
                        if (extras != null) {
                            // Extras are stored as Base64 text only when present; a null extras
                            // leaves the column unset.
                            contextValues.put("extras", Base64.encodeToString(extras, 0))
                        }
                        db.insert("transport_contexts", null, contextValues)
                    }

                    val maxBlobSize = config.maxBlobBytes
                    val bytes = payload.bytes
                    // A payload exactly maxBlobBytes long still counts as inline; only larger ones
                    // are chunked.
                    val inline: Boolean = bytes.size <= maxBlobSize

                    val event1 = ContentValues()
                    event1.put("context_id", transportContextId)
                    event1.put("transport_name", transportName)
                    event1.put("timestamp_ms", event.eventMillis)
                    event1.put("uptime_ms", event.uptimeMillis)
                    event1.put("payload_encoding", payload.encoding.name)
                    event1.put("code", event.code)
                    event1.put("num_attempts", 0)
                    event1.put("inline", inline)
                    // Non-inline events keep an empty byte array in the events row, and their
                    // bytes go to event_payloads.
                    event1.put("payload", if (inline) bytes else ByteArray(0))
                    event1.put("product_id", event.productId)
                    event1.put("pseudonymous_id", event.pseudonymousId)
                    event1.put("experiment_ids_clear_blob", event.experimentIdsClear)
                    event1.put("experiment_ids_encrypted_blob", event.experimentIdsEncrypted)
                    val eventId = db.insert("events", null, event1)
                    if (!inline) {
                        // Payloads larger than the blob limit are split into numbered chunks
                        val blobCount = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()

                        for (i in 1..blobCount) {
                            val blob = Arrays.copyOfRange(
                                bytes,
                                (i - 1) * maxBlobSize,
                                Math.min(i * maxBlobSize, bytes.size)
                            )

                            val cv = ContentValues()
                            cv.put("event_id", eventId)
                            cv.put("sequence_num", i)
                            cv.put("bytes", blob)
                            db.insert("event_payloads", null, cv)
                        }
                    }

                    // Each metadata entry becomes its own row keyed by the new event id; keys and
                    // values are cast to String.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String)
                        metadataValues.put("value", entry.value as String)
                        db.insert("event_metadata", null, metadataValues)
                    }

                    // The new row id becomes the transaction result, which execute casts to Long.
                    eventId
                }

                return result
            }
            // Expects cursor columns in this order: 0 id, 1 transport name, 2 event time, 3
            // uptime, 4 encoding, 5 inline payload, 6 code, 7 inline flag, 8 product id, 9
            // pseudonymous id, 10 and 11 experiment id blobs. Each row is appended to the caller's
            // events list as a StoredEvent, and the method returns null.
            27.toByte() -> {
                val store: SqliteEventStore = firstArg as SqliteEventStore
                val events = secondArg as ArrayList<StoredEvent>
                val context: TransportContext = thirdArg as TransportContext
                val cursor: Cursor = o as Cursor

                while (cursor.moveToNext()) {
                    val id: Long = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val builder = EventBuilder()
                    builder.metadata = HashMap<String, String>()
                    val transportName: String? = cursor.getString(1)
                    // At a row with no transport name, Failures.nullPointer is called and the loop
                    // stops, so that row and any later rows are not added.
                    if (transportName == null) {
                        Failures.nullPointer("Null transportName")
                        break
                    }

                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (inline) {
                        val encoding: String? = cursor.getString(4)
                        // A NULL encoding column falls back to SqliteEventStore.DEFAULT_ENCODING.
                        val payloadEncoding = if (encoding == null) {
                            SqliteEventStore.DEFAULT_ENCODING
                        } else {
                            TransportName(encoding)
                        }
                        val blob = cursor.getBlob(5)
                        builder.payload = EncodedPayload(payloadEncoding, blob)
                    } else {
                        val encoding: String? = cursor.getString(4)
                        val payloadEncoding = if (encoding == null) {
                            SqliteEventStore.DEFAULT_ENCODING
                        } else {
                            TransportName(encoding)
                        }

                        // Chunks are ordered by sequence_num so the payload is rebuilt in the
                        // order the insert branch split it.
                        val chunkCursor = store.database().query(
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(id.toString()),
                            null,
                            null,
                            "sequence_num"
                        )

                        // Reassemble the payload from its stored chunks in sequence order
                        val combinedPayload = try {
                            val tempQueue = ArrayList<ByteArray>()
                            var totalLength = 0

                            while (chunkCursor.moveToNext()) {
                                val blob = chunkCursor.getBlob(0)
                                tempQueue.add(blob)
                                totalLength += blob.size
                            }

                            // Done in two passes: the lengths are summed first, then each chunk is
                            // copied at a running offset. Chunks of 1000, 1000 and 500 bytes give
                            // a 2500-byte array written at offsets 0, 1000 and 2000. No chunk rows
                            // gives an empty payload.
                            val joined = ByteArray(totalLength)
                            var currentIndex = 0
                            var index = 0

                            while (index < tempQueue.size) {
                                val block = tempQueue.get(index)
                                System.arraycopy(block, 0, joined, currentIndex, block.size)
                                currentIndex += block.size
                                ++index
                            }
                            joined
                        } finally {
                            // The chunk cursor is closed even if reading or copying throws.
                            chunkCursor.close()
                        }
                        builder.payload = EncodedPayload(payloadEncoding, combinedPayload)
                    }

                    // Optional columns are set only when not NULL, so the builder keeps its own
                    // defaults for missing values.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }

                    if (!cursor.isNull(8)) {
                        builder.productId = cursor.getInt(8)
                    }

                    if (!cursor.isNull(9)) {
                        builder.pseudonymousId = cursor.getString(9)
                    }

                    if (!cursor.isNull(10)) {
                        builder.experimentIdsClear = cursor.getBlob(10)
                    }

                    if (!cursor.isNull(11)) {
                        builder.experimentIdsEncrypted = cursor.getBlob(11)
                    }

                    val event = builder.build()
                    events.add(StoredEvent(id, context, event))
                }

                return null
            }
            else -> {
                // Builds a metrics snapshot. holder.second must already hold the
                // ArrayList<SourceDrops> that is filled here, and holder.first, third and fourth
                // are set along the way before being read back into the result.
                val store: SqliteEventStore = firstArg as SqliteEventStore
                val map = secondArg as HashMap<String?, MutableList<DropCount>>
                val holder: ValueHolder = thirdArg as ValueHolder
                val sources = holder.second as ArrayList<SourceDrops>
                val cursor: Cursor = o as Cursor

                while (cursor.moveToNext()) {
                    val logSource: String? = cursor.getString(0)
                    val reasonNumber = cursor.getInt(1)
                    // Known reason numbers map to their enum; any other number is logged and
                    // counted as REASON_UNKNOWN.
                    var reason = LogEventDropReason.REASON_UNKNOWN
                    if (reasonNumber != reason.number) {
                        reason = when (reasonNumber) {
                            LogEventDropReason.MESSAGE_TOO_OLD.number -> LogEventDropReason.MESSAGE_TOO_OLD
                            LogEventDropReason.CACHE_FULL.number -> LogEventDropReason.CACHE_FULL
                            LogEventDropReason.PAYLOAD_TOO_BIG.number -> LogEventDropReason.PAYLOAD_TOO_BIG
                            LogEventDropReason.MAX_RETRIES_REACHED.number -> LogEventDropReason.MAX_RETRIES_REACHED
                            LogEventDropReason.INVALID_PAYLOD.number -> LogEventDropReason.INVALID_PAYLOD
                            LogEventDropReason.SERVER_ERROR.number -> LogEventDropReason.SERVER_ERROR
                            else -> {
                                TransportLog.log(
                                    "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                    reasonNumber
                                )
                                LogEventDropReason.REASON_UNKNOWN
                            }
                        }
                    }
                    // Drop counts are grouped by log source; a null source is its own HashMap key.
                    val count = cursor.getLong(2)
                    if (!map.containsKey(logSource)) {
                        map.put(logSource, ArrayList())
                    }
                    (map.get(logSource) as MutableList<DropCount>).add(DropCount(count, reason))
                }

                for (entry in map.entries) {
                    SourceDrops.defaultCount
                    ArrayList<Any?>()
                    val key = entry.key
                    // Each source's list is wrapped as unmodifiable before it goes into the
                    // snapshot.
                    val drops = Collections.unmodifiableList(entry.value)
                    sources.add(SourceDrops(key, drops))
                }

                val now = store.clock.now()
                val db: SQLiteDatabase = store.database()
                // Reads the last metrics upload time inside a transaction. The time window runs
                // from that stored value to the clock reading taken just before.
                db.beginTransaction()
                val timeWindow = try {
                    val uploadCursor = db.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        arrayOf<String>()
                    )
                    val window = try {
                        uploadCursor.moveToNext()
                        val lastUpload = uploadCursor.getLong(0)
                        LogMetricsState(lastUpload, now)
                    } finally {
                        uploadCursor.close()
                    }
                    // Marked successful only after the read finishes; endTransaction in the
                    // finally block always closes the transaction.
                    db.setTransactionSuccessful()
                    window
                } finally {
                    db.endTransaction()
                }
                holder.first = timeWindow
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // The reported limit comes from StoreConfig.DEFAULT, not from the store.config
                // value that the insert branch checks.
                val maxBytes = StoreConfig.DEFAULT.maxStorageBytes
                val stats = StorageStats(usedBytes, maxBytes)
                holder.third = SessionMetadata(stats)
                holder.fourth = store.namespaceProvider.get() as String
                return SessionInfo(
                    holder.first as LogMetricsState,
                    Collections.unmodifiableList(sources),
                    holder.third as SessionMetadata,
                    holder.fourth as String
                )
            }
        }
    }

    /**
     * Opcodes 1 and 2 log leave_group and join_group usage events with the section's feed type,
     * id, result status and origin; any other opcode opens a magazine section.
     */
    override fun run() {
        when (opcode) {
            1.toByte() -> {
                val t: Section = firstArg as Section
                val myResponse: ActionResult = secondArg as ActionResult
                val data: LeaveGroupArgs = thirdArg as LeaveGroupArgs
                val event = UsageEvent.create(
                    UsageEvent.EventAction.leave_group,
                    UsageEvent.EventCategory.social
                )
                event.set(UsageEvent.CommonEventData.type, t.tocSection.feedType)
                event.set(UsageEvent.CommonEventData.section_id, t.tocSection.remoteid)
                event.set(UsageEvent.CommonEventData.success, myResponse.status)
                event.set(UsageEvent.CommonEventData.nav_from, data.navFrom)
                event.submit()
            }
            2.toByte() -> {
                val joinView: CommunityGroupJoinView = firstArg as CommunityGroupJoinView
                val result: ActionResult = secondArg as ActionResult
                val b = thirdArg as String
                // The join button is refreshed before the event is logged, regardless of the
                // result status.
                joinView.joinButton.refresh()
                val event = UsageEvent.create(
                    UsageEvent.EventAction.join_group,
                    UsageEvent.EventCategory.social
                )
                val section = joinView.section
                event.set(UsageEvent.CommonEventData.type, section.tocSection.feedType)
                event.set(UsageEvent.CommonEventData.section_id, section.tocSection.remoteid)
                event.set(UsageEvent.CommonEventData.success, result.status)
                event.set(UsageEvent.CommonEventData.nav_from, b)
                event.submit()
            }
            else -> {
                val navFrom = thirdArg as String
                val context = firstArg as HomeCarouselActivity
                val providedSection = secondArg as Section
                MagazineSectionActions.open(providedSection, context, navFrom, "magazine_create")
            }
        }
    }

    /**
     * Logs the store request when debug logging is enabled for the tag, then stores the event
     * through an opcode-26 handler inside the store's transaction.
     */
    override fun execute(): Any? {
        val persister: EventPersister = firstArg as EventPersister
        val var2: TransportContext = secondArg as TransportContext
        val record: EventRecord = thirdArg as EventRecord
        val store = persister.store
        val priority = var2.priority
        val transportName = record.transportName
        val backendName = var2.backendName
        val tag = TransportLog.tag("SQLiteEventStore")
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                StringBuilder("Storing event with priority=").append(priority).append(", name=").append(transportName)
                    .append(" for destination ").append(backendName).toString()
            )
        }
        // The returned row id, which is -1 when the cache is full, is cast but not inspected, so
        // scheduling below happens in both cases.
        store.runInTransaction(ActionHandler(store, record, var2, 26)) as Long
        persister.scheduler.schedule(var2, 1, false)
        return null
    }

    /**
     * Builds one TrackSelectionInfo per track in the group, passing the track index and iss[i].
     * iss must have at least ow.length entries.
     */
    override fun create(rendererIndex: Int, ow: TrackGroupInfo, iss: IntArray): FrozenCollection {
        val var4 = firstArg as SelectorParameters
        val primaryTag = secondArg as String?
        val secondaryTag = thirdArg as String?
        val var7 = FrozenList.builder()
        var i = 0

        while (i < ow.length) {
            var7.add(TrackSelectionInfo(rendererIndex, ow, i, var4, iss[i], primaryTag, secondaryTag))
            ++i
        }
        return var7.build()
    }

    /**
     * Ignores o and reads the result of the task held in secondArg. A non-null RolloutsState is
     * converted and handed to the executor in holder.third. A ConfigException is logged and
     * swallowed so the listener keeps running.
     */
    override fun onSuccess(o: Any?) {
        val holder = firstArg as ValueHolder
        val task = secondArg as Task<*>
        val configUpdateRequest = thirdArg as ConfigUpdateRequest
        try {
            val result = task.result as RolloutsState?
            if (result != null) {
                val rolloutState = (holder.second as MultiRoleAdapter2).toRolloutsUpdate(result)
                (holder.third as Executor).execute(ThrowingConsumer(configUpdateRequest, rolloutState, 1))
            }
        } catch (e: ConfigException) {
            Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                e
            )
        }
    }

    /**
     * Forwards the target's index and both loaded values to the observer passed as o.
     */
    override fun accept(o: Any?) {
        val listener = firstArg as EventTarget
        val rolloutState = secondArg as LoadDetails
        val configTaskResults = thirdArg as LoadedData
        (o as LoadObserver).onLoad(listener.index, rolloutState, configTaskResults)
    }

    /**
     * Caches the new token with the current time and app version under a key built from the
     * subtype, "|T|", the sender id and "|*". The app named [DEFAULT] contributes no subtype. The
     * returned task is always already completed with the token.
     */
    override fun then(o: Any?): Task<Any?> {
        val firebaseMessaging = firstArg as FirebaseMessaging
        val senderId = secondArg as String
        val cachedToken = thirdArg as CachedToken?
        val token = o as String
        val store = FirebaseMessaging.c(firebaseMessaging.b)
        val app = firebaseMessaging.a
        app.checkActive()
        val subtype = if ("[DEFAULT]" == app.name) "" else app.persistenceKey()
        val appVersion = firebaseMessaging.i.versionCode()
        // The write is synchronized on the store and uses commit(), so concurrent writers do not
        // interleave and the value is on disk before the method goes on.
        synchronized(store) {
            val encoded = CachedToken.encode(System.currentTimeMillis(), token, appVersion)
            if (encoded != null) {
                val editor = (store.prefs as SharedPreferences).edit()
                editor.putString(StringBuilder(subtype).append("|T|").append(senderId).append("|*").toString(), encoded)
                editor.commit()
            }
        }
        // A token broadcast is sent only for the default app, and only in proxy mode, when nothing
        // was cached, or when the token differs from the cached one.
        if (firebaseMessaging.d.isProxyMode() || cachedToken == null || token != cachedToken.token as String?) {
            val defaultApp = firebaseMessaging.a
            defaultApp.checkActive()
            val appName = defaultApp.name
            if ("[DEFAULT]" == appName) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.checkActive()
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + appName)
                }
                val proxyMode = firebaseMessaging.d.isProxyMode()
                val intent = Intent()
                intent.putExtra("token", token)
                // Proxy mode uses the FCM_REGISTERED action; otherwise NEW_TOKEN is sent.
                if (proxyMode) {
                    intent.setAction("com.google.firebase.messaging.FCM_REGISTERED")
                } else {
                    intent.setAction("com.google.firebase.messaging.NEW_TOKEN")
                }
                TokenBroadcaster(firebaseMessaging.b).send(intent)
            }
        }
        return Tasks.forResult<Any?>(token)
    }

    /**
     * If the flag is already set, the ad is destroyed and the subject never emits. Otherwise the
     * ad is attached to the item, prepared, emitted once and the subject completed.
     */
    override fun onCustomFormatAdLoaded(var1: NativeCustomFormatAd) {
        val atomicBoolean = firstArg as AtomicBoolean
        val ad = secondArg as Ad
        val responseSubject = thirdArg as ResultSubject<Any?>

        if (atomicBoolean.get()) {
            var1.destroy()
        } else {
            // The "Hide" asset text is read only for the debug log line below.
            val hide = NativeAdTexts.text(var1, "Hide")

            val loggingManager = AdManager.logger
            if (loggingManager.isEnabled) {
                val message = "DFP unified request header bidding ad loaded, hide = "
                Log.d(
                    if (loggingManager == FlipLogger.DEFAULT) FlipLogger.TAG else FlipLogger.TAG + ": " + loggingManager.name,
                    message + hide
                )
            }

            ad.item.setDfpNativeCustomTemplateAd(var1)

            val adHolder = AdHolder(ad)
            DfpAdHelper.prepare(adHolder)
            responseSubject.onNext(adHolder)
            responseSubject.onComplete()
        }
    }

    /**
     * Fills the holder's Ad from the loaded banner: the shortened mediation adapter name, the
     * response id, the "standard" ad type, the "mraid-adx" item type and the size. It then wraps
     * the view in a FeedAdView bound to the section and emits the holder once before completing.
     */
    override fun onAdManagerAdViewLoaded(var1: AdManagerAdView) {
        val holder = firstArg as AdHolder
        val subject = secondArg as ResultSubject<Any?>
        val section = thirdArg as Section
        val logger = AdManager.logger
        if (logger.isEnabled) {
            Log.d(
                if (logger == FlipLogger.DEFAULT) FlipLogger.TAG else FlipLogger.TAG + ": " + logger.name,
                "DFP unified request banner ad loaded"
            )
        }

        val var26: Ad = holder.ad
        val var6: ResponseInfo? = var1.responseInfo
        val adapterName = var6?.mediationAdapterClassName
        var26.setMediationAdapterClassName(
            if (adapterName != null) DfpAdHelper.shortAdapterName(adapterName) else null
        )
        val var27: ResponseInfo? = var1.responseInfo
        var26.gamResponseId = var27?.responseId

        var26.ad_type = "standard"
        var26.item.setType("mraid-adx")
        val var23: ItemFromServer = var26.item
        val var15: AdSize? = var1.adSize
        // A missing AdSize gives a 0 by 0 size entry instead of failing.
        val width = if (var15 != null) var15.width else 0
        val var16: AdSize? = var1.adSize
        val height = if (var16 != null) var16.height else 0

        var23.setDfp_ad_sizes(listOf(DfpAdSize(width, height)))
        val context: Context = AppSessionManager.instance.appContext
        val var22 = FeedAdView(context)
        var22.setFromBriefing(false)
        var22.setPublisherAdView(var1)
        var22.bind(null, section, var26.item)
        holder.adView = var22
        // prepare runs after adView is set, so it sees the finished holder before subscribers do.
        DfpAdHelper.prepare(holder)
        subject.onNext(holder)
        subject.onComplete()
    }

    /**
     * A cached location is emitted at once and the emitter completed. Otherwise the client's last
     * location is requested, and TaggedCallback (kind 8) is responsible for emitting the result.
     */
    override fun subscribe(hx: ObservableEmitter<Any>) {
        val kr: FusedLocationProviderClient = firstArg as FusedLocationProviderClient
        val activity = secondArg as Activity
        val cts = thirdArg as CancellationToken
        val cached: Location? = LocationPermissionHelper.lastLocation

        if (cached != null) {
            hx.onNext(cached)
            hx.onComplete()
            return
        }
        kr.lastLocation.addOnCompleteListener(
            TaggedCallback(hx, activity, kr, cts, 8)
        )
    }

    /**
     * Opcodes 3 and the default branch read their tasks from the argument slots and ignore the
     * task parameter; only opcode 4 uses it.
     */
    override fun then(task: Task<Any?>): Any? {
        var url: URL? = null
        when (opcode) {
            3.toByte() -> {
                val client = firstArg as ConfigStreamClient
                val tokenTask = secondArg as Task<*>
                val idTask = thirdArg as Task<*>
                val result: Task<*>
                // The token task is checked before the ID task, so if both failed the error names
                // the token.
                if (!tokenTask.isSuccessful) {
                    result = Tasks.forException<Any?>(
                        ConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            tokenTask.exception
                        )
                    )
                } else if (!idTask.isSuccessful) {
                    result = Tasks.forException<Any?>(
                        ConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            idTask.exception
                        )
                    )
                } else {
                    val connection = try {
                        try {
                            url = URL(client.streamUrl())
                        } catch (e: MalformedURLException) {
                            Log.e("FirebaseRemoteConfig", "URL is malformed")
                        }
                        val opened = url!!.openConnection() as HttpURLConnection
                        val authToken = (tokenTask.result as InstallationToken).token
                        // Gets the installation ID and auth token from the two completed tasks and
                        // passes both to prepareConnection with the opened connection.
                        client.prepareConnection(opened, idTask.result as String, authToken)
                        opened
                    } catch (e: IOException) {
                        // An IOException is returned as a failed task rather than thrown.
                        return Tasks.forException<Any?>(ConfigClientException("Failed to open HTTP stream connection", e))
                    }
                    result = Tasks.forResult(connection)
                }
                return result
            }
            4.toByte() -> {
                val source = firstArg as TaskCompletionSource<Any?>
                val flag = secondArg as AtomicBoolean
                val cancellationTokenSource = thirdArg as CancellationTokenSource
                // The first outcome wins because trySet ignores later results. A task with neither
                // result nor exception cancels the token source only if the flag was already set:
                // the first such task sets the flag and returns without cancelling, and the second
                // one cancels.
                if (task.isSuccessful) {
                    source.trySetResult(task.result)
                } else if (task.exception != null) {
                    source.trySetException(task.exception!!)
                } else if (flag.getAndSet(true)) {
                    cancellationTokenSource.cancel()
                }
                return Tasks.forResult(null)
            }
            else -> {
                val configureTask = firstArg as FlowState
                val contentLoadTask = secondArg as Task<*>
                val configUpdateTask = thirdArg as Task<*>
                val result: Task<*>
                // Returns false when the content load failed or returned null, or when a
                // successful update has the same fetch time. Otherwise the content is written on
                // the storage executor, then the write continuation runs, and
                // ActivationContinuation runs on the configure executor.
                if (contentLoadTask.isSuccessful && contentLoadTask.result != null) {
                    val contentLoadResult = contentLoadTask.result as RolloutsState
                    if (configUpdateTask.isSuccessful) {
                        val current = configUpdateTask.result as RolloutsState?
                        if (current != null && contentLoadResult.fetchTime.equals(current.fetchTime)) {
                            return Tasks.forResult(false)
                        }
                    }
                    val storage = configureTask.activeStorage
                    val executor: Executor = storage.executor
                    result = Tasks.call(executor, ConfigWriteCall(storage, contentLoadResult, 0))
                        .onSuccessTask(executor, ConfigWriteContinuation(storage, contentLoadResult, 7))
                        .continueWith(configureTask.executor, ActivationContinuation(configureTask, 7))
                } else {
                    result = Tasks.forResult(false)
                }
                return result
            }
        }
    }

    /**
     * Copies fields from the FeedSection into the TocSection while tracking whether any value
     * changed. Nullable fields are copied only when non-null, while the private and
     * blocking-author flags are always copied.
     */
    override fun applyChange(): Boolean {
        val feedSection = firstArg as FeedSection
        val section = secondArg as Section
        val readObject = thirdArg as TocSection

        val remoteid = feedSection.remoteid
        var changeOccurred: Boolean
        if (remoteid != null) {
            changeOccurred = readObject.getRemoteid() != remoteid
            readObject.setRemoteid(remoteid)
        } else {
            changeOccurred = false
        }
        val isPrivate = feedSection._private
        // Once a change is found, later comparisons are skipped by the short-circuit, but every
        // setter still runs, so all fields are copied either way.
        changeOccurred = changeOccurred || readObject.get_private() != isPrivate
        readObject.set_private(isPrivate)
        val service = feedSection.service
        if (service != null) {
            changeOccurred = changeOccurred || readObject.getService() != service
            readObject.setService(service)
        }
        val blockingAuthor = feedSection.isBlockingAuthor
        changeOccurred = changeOccurred || readObject.isBlockingAuthor() != blockingAuthor
        readObject.setBlockingAuthor(blockingAuthor)
        val title = feedSection.title
        if (title != null) {
            changeOccurred = changeOccurred || readObject.getTitle() != title
            readObject.setTitle(title)
        }
        val description = feedSection.description
        if (description != null) {
            changeOccurred = changeOccurred || readObject.getDescription() != description
            readObject.setDescription(description)
        }
        val image = feedSection.getImage()
        if (image != null) {
            changeOccurred = changeOccurred || readObject.getImageUrl() != image
            readObject.setImageUrl(image)
        }
        val userid = feedSection.userid
        if (userid != null) {
            changeOccurred = changeOccurred || readObject.getUserid() != userid
            readObject.setUserid(userid)
        }
        val feedType = feedSection.feedType
        if (feedType != null) {
            changeOccurred = changeOccurred || readObject.getFeedType() != feedType
            readObject.setFeedType(feedType)
        }

        // Reports true only when something changed and the section is active; the copying above
        // happens even when this returns false.
        return changeOccurred && section.isActive
    }
}
