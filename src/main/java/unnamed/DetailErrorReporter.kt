/*
 * Reports a failed load of a detail page's web content (MultiRoleCallback kind 14): as for a page error
 * (DetailWebViewClient), the web view resets and the progress goes back to 0.
 */
package unnamed

import flipboard.activities.DetailActivity

class DetailErrorReporter(val owner: UriOptions) {
    fun reportError() {
        owner.scheduler.schedule(WebViewResetTask(owner, 1))
        owner.progress = 0
        (owner.progressHolder?.secondary as DetailActivity?)?.progressBar?.progress = 0
    }
}
