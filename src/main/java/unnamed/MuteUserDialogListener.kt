/*
 * Confirms muting the author behind a profile link: the positive button mutes that author.
 */
package unnamed

import flipboard.model.FeedSectionLink

class MuteUserDialogListener(val link: FeedSectionLink) : ComposeSupport() {
    override fun onFragmentResumed(fragment: BaseDialogFragment) {
        SocialHelper.muteAuthor(link.username, link.userID, link.title)
    }
}
