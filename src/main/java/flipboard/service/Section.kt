/*
 * Section.Meta holds section metadata that the app may edit after loading, and tracks whether any
 * edit happened. Every property setter compares the incoming value with the current one and writes
 * only on a real change, setting the shared modified flag at the same moment. A caller can
 * therefore read modified to tell whether any value differs from how the object began. Many
 * setters also ignore null, or ignore zero for the timestamp, so once those properties hold a
 * value it cannot be cleared by assigning through them. modified is transient, so JVM serializers
 * that honour that keyword leave it out of the stored form.
 */
package flipboard.service

import flipboard.model.AdHints
import flipboard.model.Author
import flipboard.model.FeedSectionLink
import flipboard.model.Image
import flipboard.model.Note

import unnamed.BaseModel

class Section {
    /**
     * All values in this class are allowed to be modified by the app after initialization;
     * every change marks the meta as modified.
     */
    class Meta : BaseModel() {
        /**
         * Write-on-change pattern shared by every setter here: assigning true while the field is
         * already true changes nothing and leaves modified as it was, while assigning false stores
         * it and sets modified to true.
         */
        var isMember = true
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        var isProfileFederated = false
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * Null is dropped here, not stored: assigning null is a no-op, so a stored avatar image
         * survives any later null from a caller and cannot be cleared this way.
         */
        var mastHeadAvatarLight: Image? = null
            set(value) {
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        var mastheadLogoDark: Image? = null
            set(value) {
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        var mastheadLogoLight: Image? = null
            set(value) {
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * Unlike the image setters above, null is accepted here, so assigning null clears a stored
         * URL and marks the meta modified.
         */
        var sourceURL: String? = null
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        var sponsoredAuthor: Author? = null
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * campaignTarget ignores null, while joinTarget below accepts it; magazineTarget again
         * ignores it.
         */
        var campaignTarget: String? = null
            set(value) {
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        var joinTarget: String? = null
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        var magazineTarget: String? = null
            set(value) {
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        var magazineFederatedName: String? = null
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * Both notes accept null, and the change check relies on Note's equality, so an equal but
         * distinct Note instance does not set modified.
         */
        var reasonSimple: Note? = null
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        var reason: Note? = null
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * Null values are ignored.
         */
        var rootTopic: String? = null
            set(value) {
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * Zero plays the role null plays elsewhere: starting at 0, setting 5000 stores it and sets
         * modified, and a later assignment of 0 is ignored, so the time stays 5000.
         */
        var lastShownFollowDiscoveryTimeMillis: Long = 0L
            set(value) {
                if (value != 0L && field != value) {
                    field = value
                    modified = true
                }
            }

        var profileSectionLink: FeedSectionLink? = null
            set(value) {
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * authorDisplayName, authorUsername and authorImage ignore null, while authorDescription
         * and authorUrl accept it and can be cleared.
         */
        var authorDisplayName: String? = null
            set(value) {
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        var authorUsername: String? = null
            set(value) {
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        var authorDescription: String? = null
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        var authorImage: Image? = null
            set(value) {
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        var authorUrl: String? = null
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        var noItemsText: String? = null
            set(value) {
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        var topicImage: Image? = null
            set(value) {
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * Ad hints accept null, and the change check uses AdHints equality.
         */
        var adHints: AdHints? = null
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * canAddToFlipboard and canShare start as true, so the first assignment of true is not
         * counted as a change.
         */
        var canAddToFlipboard = true
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        var canShare = true
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        var briefingSectionImageUrl: String? = null
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        // For Briefing topics.
        var briefingCategoryId: String? = null
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        // Section Attribute that indicate the Section Dynamicity.
        var dynamicFeed = false
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * Unlike lastShownFollowDiscoveryTimeMillis, this nullable time can be set back to null,
         * which counts as a change.
         */
        var lastUpdateTime: Long? = null
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        var videoIcon = false
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * `partner_id` is an optional attribute to specify a slug identifier for
         * the source / publisher associated with the feed / section.
         */
        var partnerId: String? = null
            set(value) {
                // partnerId and verifiedType both ignore null, so a stored slug or type stays
                // until replaced by another non-null string.
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * `verified_type` is an optional attribute to specify whether a feed / section
         * is / isn't associated with a specific source / publisher.
         */
        var verifiedType: String? = null
            set(value) {
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * Specifies what visibility setting the magazine has.
         */
        var magazineVisibility = "public"
            set(value) {
                // Starts as "public" and is non-nullable, so only a different string marks the
                // meta modified.
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * Specifies whether the contributors of a magazine are allowed and able to invite other people.
         */
        var magazineContributorsCanInviteOthers = false
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * Specifies whether notifications are enabled for the individual magazine.
         */
        var magazineBellNotificationsEnabled = false
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * Raised by every effective setter write and never lowered by any code in this class.
         */
        @Transient
        var modified = false

        /**
         * Content service controls permissions on the section. I.e. what you're allowed to do with this
         * content.
         */
        var contentService: String? = null
            set(value) {
                // contentService ignores null, so permissions once set are only replaced by
                // another non-null value.
                if (value != null && field != value) {
                    field = value
                    modified = true
                }
            }

        var numbered = false
            set(value) {
                if (field != value) {
                    field = value
                    modified = true
                }
            }

        /**
         * Exposed as a shared constant on Meta; nothing in this class reads it.
         */
        companion object {
            const val ROOT_TOPIC_NONE = "no_root_topic-bag_board"
        }
    }
}
