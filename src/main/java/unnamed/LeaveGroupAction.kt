/*
 * Takes the server's answer to a leave-group request (LeaveGroupDialog, kind 19): a success
 * records 1 in the shared result, which the leave_group usage event reports, and marks the section
 * as no longer joined.
 */
package unnamed

import flipboard.model.flapresponse.FlipboardBaseResponse
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class LeaveGroupAction(val result: Ref.IntRef, val section: Section, val args: LeaveGroupArgs, val kind: Int) :
    Consumer<FlipboardBaseResponse> {
    override fun accept(response: FlipboardBaseResponse) {
        if (response.success) {
            result.element = 1
            section.meta.isMember = false
        }
    }
}
