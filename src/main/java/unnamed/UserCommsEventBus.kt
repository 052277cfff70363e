/*
 * Carries the ids of user communications that were marked shown, in order; events is the stream
 * that screens subscribe to.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class UserCommsEventBus {
    @JvmField val relay: Subject<String> = PublishSubject.create<String>().toSerialized()
    @JvmField val events: Observable<String> = relay.hide()
}
