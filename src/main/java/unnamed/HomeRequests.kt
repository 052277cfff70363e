package unnamed

import io.reactivex.rxjava3.core.Observable

/** Adds a section to the user's home (the carousel's sections); emits the section as it stands in the list. */
object HomeRequests {
    @JvmStatic
    fun addSection(section: Section, navFrom: String?): Observable<Section> = Observable.fromCallable {
        AppSessionManager.instance.currentAccount.addSection(section, -1, true, true, true, navFrom, null, null, true)
    }
}
