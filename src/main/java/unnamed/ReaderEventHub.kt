package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** Events of the reader view: the address of each link tapped in the reader page. */
class ReaderEventHub {
    private val subject = PublishSubject.create<Any>().toSerialized()
    val stream: Observable<Any> = subject

    fun publish(event: Any) = subject.onNext(event)

    companion object {
        @JvmField
        val shared = ReaderEventHub()
    }
}
