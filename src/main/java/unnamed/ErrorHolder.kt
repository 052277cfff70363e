/*
 * Something that a section being refreshed keeps, to be told when the refresh fails (see Section.errorHolder); error
 * is that failure, which a dialog about it logs (DialogClickHandler's default action).
 */
package unnamed

abstract class ErrorHolder {
    @JvmField
    var error: Throwable? = null
}
