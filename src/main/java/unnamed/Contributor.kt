/*
 * A person shown as a contributor of a magazine: display name and avatar.
 */
package unnamed

import flipboard.model.Image

class Contributor(@JvmField val name: String?, @JvmField val image: Image?)
