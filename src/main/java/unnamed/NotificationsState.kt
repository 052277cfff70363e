/*
 * What a notifications page shows: its tab's section, and whether that section is loading
 * (identifier, as NotificationsViewHolder.bindState reads it).
 */
package unnamed

class NotificationsState(@JvmField val section: Section?, @JvmField val identifier: Boolean)
