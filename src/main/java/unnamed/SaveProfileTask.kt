/*
 * Handles the save action of a profile modal. It logs a save_profile click for the group and
 * writes the new name, description and image URL into the account's service object. It then
 * requests to join the group and subscribes to the result. The join's success and error handlers
 * and the final subscriber are all bound to the modal, and the first and last share resultRef.
 */
package unnamed

import flipboard.model.UserService
import flipboard.service.Account
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import flipboard.toolbox.usage.UsageEvent

class SaveProfileTask(
        private val userService: Account,
        private val newName: String?, private val newDescription: String?,
        private val newImageUrl: String?, private val app: AppSessionManager,
        private val profileModal: CommunityGroupJoinView, private val feedSource: String) : Consumer<Any> {

    override fun accept(t: Any) {
        val event = UsageEvent.create(UsageEvent.EventAction.click, UsageEvent.EventCategory.general)
        event.set(UsageEvent.CommonEventData.type, profileModal.group.toc.feedType)
        event.set(UsageEvent.CommonEventData.method, "save_profile")
        event.set(UsageEvent.CommonEventData.section_id, profileModal.group.toc.remoteid)
        event.set(UsageEvent.CommonEventData.nav_from, "complete_profile_modal")
        event.submit()

        val service: UserService = userService.userService
        service.setName(newName)
        if (service != null) {
            service.setDescription(newDescription)
        }
        service.setProfileImageUrl(newImageUrl)

        val resultRef = Ref.IntRef()
        // The join request is bound to the modal's host view. Results go to a ResultConsumer and
        // errors go to TaskDispatcher2 kind 15 (the join button's reset and a toast) before subscription.
        val request = ViewLifecycle.bind(
                DeviceUtils.api(app).joinGroup(profileModal.group.getMeta().joinTarget).subscribeOn(Schedulers.io()),
                profileModal.view
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ResultConsumer(profileModal, resultRef, 25)).doOnError(TaskDispatcher2(profileModal, 15.toByte()))
        val subscriber = ActionHandler(profileModal, resultRef, feedSource, 2)
        // NullPointerException is rethrown unchanged. Any other Throwable becomes the cause of a
        // NullPointerException, which is thrown instead.
        try {
            request.subscribe({ }, { }, { subscriber.run() })
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            throw NullPointerException("Actually not, but can't throw other exceptions due to RS").apply { initCause(e) }
        }
    }
}
