/*
 * What one feed update learned from userMetadata items: a newer user-state revision, or that a
 * new user id needs a sync. FeedSectionUpdater.checkUserStateRevision acts on it at stream end.
 */
package unnamed

class RevisionCheck {
    var revision = 0
    var syncRequested = false
}
