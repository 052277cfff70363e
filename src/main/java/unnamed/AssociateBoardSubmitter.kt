/*
 * Builds and submits an associate_board magazine usage event for a given status code. The event
 * records the board's privacy, the magazine and source section ids, the target id, and the status
 * as success.
 */
package unnamed

import flipboard.toolbox.usage.UsageEvent

class AssociateBoardSubmitter(
    val section: Section,
    val sectionSource: Section,
    val targetId: String
) : ThrowingConsumer<Int> {

    override fun accept(status: Int) {
        val event = UsageEvent.create(
            UsageEvent.EventAction.associate_board, UsageEvent.EventCategory.magazine)
        val type = UsageEvent.CommonEventData.type
        val toc = this.section.toc
        // Private magazines are tagged private_mag and all others public_mag.
        event.set(type, if (toc.get_private()) UsageEvent.EventDataType.private_mag else UsageEvent.EventDataType.public_mag)
        event.set(UsageEvent.CommonEventData.magazine_id, toc.remoteid)
        event.set(UsageEvent.CommonEventData.target_id, this.targetId)
        event.set(UsageEvent.CommonEventData.section_id, this.sectionSource.toc.remoteid)
        event.set(UsageEvent.CommonEventData.success, status)
        event.submit()
    }
}
