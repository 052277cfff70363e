/*
 * The per-device and per-session fields sent with every usage event, read from the usage manager.
 * init refills a pooled event's properties from the current manager.
 */
package flipboard.toolbox.usage

class Properties(usageManager: UsageManager) {
    var ver: String? = null
    var udid: String? = null
    var user_id: Long = 0L
    var session_id: String? = null
    var network: String? = null
    var carrier: String? = null
    var app_mode: String? = null
    var variant: String? = null
    var activated_version: String? = null
    var content_guide_edition: String? = null
    var referring_campaign: String? = null
    var experiments: String? = null
    /**
     * Holds minutes, taken from the manager's utcOffsetMinutes.
     */
    var utc_offset: Int = 0
    var dark_mode: Boolean = false
    var from_briefing: Boolean? = null
    var time: Long = 0L

    /**
     * A new instance is filled by the same init that refills it later, so both paths set exactly
     * the same fields.
     */
    init {
        init(usageManager)
    }

    /**
     * Overwrites every field from usageManager, so no value survives from an earlier fill;
     * from_briefing takes the manager's value even when that is null.
     */
    fun init(usageManager: UsageManager) {
        ver = usageManager.version
        udid = usageManager.udid
        user_id = usageManager.userId
        session_id = usageManager.sessionId
        network = usageManager.network
        carrier = usageManager.networkOperatorName
        app_mode = usageManager.appMode
        variant = usageManager.variant
        activated_version = usageManager.activatedVersion
        content_guide_edition = usageManager.contentGuideEdition
        referring_campaign = usageManager.referringCampaign
        experiments = usageManager.runningExperiments
        utc_offset = usageManager.utcOffsetMinutes
        dark_mode = usageManager.isInDarkTheme
        from_briefing = usageManager.fromBriefing
        // Stamped on each init call in epoch milliseconds, so a reused instance carries its latest
        // refill time, not its creation time.
        time = System.currentTimeMillis()
    }
}
